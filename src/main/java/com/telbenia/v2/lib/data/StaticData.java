/*
 * Keeps process-wide static values: the server image folders, the built-in category list, and
 * state that one screen stores for a later one to read, such as the user's position and address,
 * an image path, two bitmaps and two lists. Nothing here is saved to disk, so after a process
 * restart the strings are empty again and the rest are null.
 */
package com.telbenia.v2.lib.data;

import android.graphics.Bitmap;

import com.telbenia.v2.model.CeritakanImages;
import com.telbenia.v2.model.GalleryObwis;

import java.util.ArrayList;

/**
 * App-wide values and the state screens hand to each other while the app runs.
 */
public class StaticData {

	public static final String APP_TAG = "TELBENIA";

	/**
	 * Each folder URL ends in a slash, so callers append a bare file name, as
	 * AdapterObwisDetilPhoto does with IMAGE_GALLERY_DIR.
	 */
	public static final String IMAGE_DIR = "http://api.example/telbenia/images/obyek/";
	public static final String PROV_IMAGE_DIR = "http://api.example/telbenia/images/propinsi/";
	public static final String IMAGE_GALLERY_DIR = "http://api.example/telbenia/images/gallery/";
	public static final String VIDEO_IMAGE_DIR = "http://api.example/telbenia/images/video/";

	// Same order as the icons of AdapterKategori
	public static final String json_kategori = "["
			+ "{\"id_kategori\":\"1\",\"kategori\":\"Taman Nasional\"},"
			+ "{\"id_kategori\":\"2\",\"kategori\":\"Danau\"},"
			+ "{\"id_kategori\":\"3\",\"kategori\":\"Monumen\"},"
			+ "{\"id_kategori\":\"4\",\"kategori\":\"Gunung\"},"
			+ "{\"id_kategori\":\"5\",\"kategori\":\"Pantai\"},"
			+ "{\"id_kategori\":\"6\",\"kategori\":\"Museum\"},"
			+ "{\"id_kategori\":\"7\",\"kategori\":\"Taman\"},"
			+ "{\"id_kategori\":\"8\",\"kategori\":\"Kebun Binatang\"},"
			+ "{\"id_kategori\":\"9\",\"kategori\":\"Sungai\"},"
			+ "{\"id_kategori\":\"10\",\"kategori\":\"Resort\"},"
			+ "{\"id_kategori\":\"11\",\"kategori\":\"Perdesaan\"}]";

	// "lat,lng" of the user, "" until known
	private static String latLong = "";
	private static String address = "";
	private static String image_path = "";
	/**
	 * Held statically, so a bitmap stays in memory until it is replaced or set to null.
	 */
	private static Bitmap tempBitmap, bitmapEdited;
	/**
	 * Both lists are null until a screen sets them; the getters hand back the same list object,
	 * not a copy.
	 */
	private static ArrayList<CeritakanImages> listItem;
	private static ArrayList<GalleryObwis> listGallery;

	public static String getLatLong() {
		return latLong;
	}

	public static void setLatLong(String ll) {
		latLong = ll;
	}

	// 0 while the position is unknown
	public static double getUserLat() {
		// Expects the "lat,lng" form that GetLocation stores: for "1.5,2.5" this returns 1.5 and
		// getUserLng returns 2.5. An empty value gives 0 for both, so an unknown position reads as
		// 0,0.
		return latLong.equals("") ? 0 : Double.parseDouble(latLong.substring(0, latLong.indexOf(",")));
	}

	public static double getUserLng() {
		return latLong.equals("") ? 0 : Double.parseDouble(latLong.substring(latLong.indexOf(",") + 1));
	}

	public static String getAddress() {
		return address;
	}

	public static void setAddress(String address) {
		StaticData.address = address;
	}

	public static String getImage_path() {
		return image_path;
	}

	public static void setImage_path(String image_path) {
		StaticData.image_path = image_path;
	}

	public static Bitmap getTempBitmap() {
		return tempBitmap;
	}

	public static void setTempBitmap(Bitmap bitmap) {
		tempBitmap = bitmap;
	}

	public static Bitmap getBitmapEdited() {
		return bitmapEdited;
	}

	public static void setBitmapEdited(Bitmap bitmap) {
		bitmapEdited = bitmap;
	}

	public static ArrayList<CeritakanImages> getListItem() {
		return listItem;
	}

	public static void setListItem(ArrayList<CeritakanImages> list) {
		listItem = list;
	}

	public static ArrayList<GalleryObwis> getListGallery() {
		return listGallery;
	}

	public static void setListGallery(ArrayList<GalleryObwis> list) {
		listGallery = list;
	}
}
