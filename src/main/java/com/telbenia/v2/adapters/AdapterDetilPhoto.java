/*
 * Feeds a ViewPager with one page per CeritakanImages entry, in list order. Each page is inflated
 * when the pager asks for it, filled with the caption rendered from HTML and the entry's photo
 * fetched through one shared ImageLoader, and then added to the pager; destroyItem removes it
 * again. The page view itself is the key object, which is why isViewFromObject compares by
 * identity.
 */
package com.telbenia.v2.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbenia.v2.R;
import com.telbenia.v2.lib.utilities.ImageLoader;
import com.telbenia.v2.model.CeritakanImages;

import java.util.ArrayList;

/**
 * One page per story: its 500 px photo over its caption.
 */
public class AdapterDetilPhoto extends PagerAdapter {

	private Context context;
	private ArrayList<CeritakanImages> listPhotos;
	private ImageLoader loader;

	/**
	 * context must be an Activity, because DisplayImage casts it to post finished images to the UI
	 * thread.
	 */
	public AdapterDetilPhoto(Context context, ArrayList<CeritakanImages> listPhotos) {
		this.context = context;
		this.listPhotos = listPhotos;
		// One loader per adapter, so all pages share its memory cache and its loader thread.
		loader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return listPhotos.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent; the pager becomes its parent in addView below.
		View v = inflater.inflate(R.layout.inflate_detil_photo, null);
		ImageView img = (ImageView) v.findViewById(R.id.img_obwis_detil_photo);
		TextView txtCaption = (TextView) v.findViewById(R.id.txtCeritakanIndonesia);

		// The caption is HTML, as in the story list.
		txtCaption.setText(Html.fromHtml(listPhotos.get(position).getPhotoCaption()));
		// The view shows the default picture until the loader delivers. 500 is the size the loader
		// scales down toward, keeping both sides at least 500 px when the original has them.
		loader.DisplayImage(listPhotos.get(position).getPhoto500(), context, img, 500);
		((ViewPager) container).addView(v);
		return v;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}
}
