/*
 * Shows one gallery of GalleryObwis entries, one ImageView per row. Each picture is loaded by
 * ImageLoader from StaticData.IMAGE_GALLERY_DIR joined with the entry's file name. Row views are
 * inflated once and then recycled through a ViewHolder kept in the view's tag.
 */
package com.telbenia.v2.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telbenia.v2.R;
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.lib.utilities.ImageLoader;
import com.telbenia.v2.model.GalleryObwis;

import java.util.ArrayList;

public class AdapterObwisGallery extends BaseAdapter {

	ArrayList<GalleryObwis> listGallery;
	Context context;
	int count;
	ImageLoader loader;

	public AdapterObwisGallery(Context context, ArrayList<GalleryObwis> obwisList) {
		this.listGallery = obwisList;
		this.context = context;
		// The size is read once here, so adding to or removing from the passed list later does not
		// change getCount until a new adapter is made.
		this.count = listGallery.size();
		loader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View v = view;
		ViewHolder vHolder = null;

		if (v == null) {
			vHolder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.inflate_list_galery_obwis, null);
			vHolder.img_item = (ImageView) v
					.findViewById(R.id.img_item_gallery);
			v.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) v.getTag();
		}

		// Any failure while reading the entry or starting the load, such as an index past the
		// list, is only logged under StaticData.APP_TAG. The row view is returned anyway, so one
		// bad entry does not stop the list from drawing.
		try {
			loader.DisplayImage(StaticData.IMAGE_GALLERY_DIR
					+ listGallery.get(position).getFile(), context,
					vHolder.img_item, 100);
		} catch (Exception e) {
			Log.d(StaticData.APP_TAG, "FETCH OBWIS GALLERY WISATA : "+e.getMessage());
		}
		return v;
	}

	static class ViewHolder {
		ImageView img_item;
	}
}
