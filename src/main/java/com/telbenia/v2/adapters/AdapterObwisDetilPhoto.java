/*
 * Feeds a ViewPager with one image-only page per GalleryObwis entry, in list order. Each page is
 * inflated when the pager asks for it, its image is fetched through one shared ImageLoader and
 * scaled toward 500 px, and the view is added to the pager and returned as the page key.
 * destroyItem removes the page by that same identity.
 */
package com.telbenia.v2.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.telbenia.v2.R;
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.lib.utilities.ImageLoader;
import com.telbenia.v2.model.GalleryObwis;

import java.util.ArrayList;

/**
 * One page per gallery photo of a tourist object.
 */
public class AdapterObwisDetilPhoto extends PagerAdapter {

	private Context context;
	private ArrayList<GalleryObwis> listGallery;
	private ImageLoader loader;

	/**
	 * context must be an Activity: it is passed to DisplayImage, which casts it to post finished
	 * images to the UI thread.
	 */
	public AdapterObwisDetilPhoto(Context context, ArrayList<GalleryObwis> listGallery) {
		this.context = context;
		this.listGallery = listGallery;
		loader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return listGallery.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent; the pager becomes its parent in addView.
		View v = inflater.inflate(R.layout.inflate_obwis_detil_photo, null);
		ImageView img = (ImageView) v.findViewById(R.id.img_obwis_detil_photo);

		// The image URL is the gallery directory followed by the entry's file name.
		loader.DisplayImage(StaticData.IMAGE_GALLERY_DIR + listGallery.get(position).getFile(),
				context, img, 500);
		((ViewPager) container).addView(v);
		return v;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}
}
