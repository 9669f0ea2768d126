/*
 * Renders a JSON array as a captioned gallery. Each element's "foto" field is appended to
 * StaticData.IMAGE_DIR and loaded into the row image through ImageLoader, and its "obyek_wisata"
 * field becomes the caption.
 */
package com.telbenia.v2.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbenia.v2.R;
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.lib.utilities.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdapterPropGallery extends BaseAdapter {

	JSONArray jsonArray;
	Context context;
	int count;
	ImageLoader loader;

	public AdapterPropGallery(Context context, JSONArray jsonArray) {
		this.jsonArray = jsonArray;
		this.context = context;
		// The row count is a snapshot of the array length at construction; elements put into the
		// JSONArray afterwards are not shown until a new adapter is built.
		this.count = jsonArray.length();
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
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.inflate_gallery_item, null);
			vHolder.img_item = (ImageView) v.findViewById(R.id.img_item_gallery);
			vHolder.txtItem = (TextView) v.findViewById(R.id.txt_item_name);
			v.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) v.getTag();
		}
		
		JSONObject obj;
		// getJSONObject and getString throw JSONException when the element or key is missing. The
		// catch only logs it, so a missing "foto" also skips the caption, and a recycled row keeps
		// the caption of its earlier position.
		try {
			obj = jsonArray.getJSONObject(position);
			loader.DisplayImage(StaticData.IMAGE_DIR + obj.getString("foto"),context, vHolder.img_item, 100);
			vHolder.txtItem.setText(obj.getString("obyek_wisata"));
		} catch (Exception e) {
			Log.d(StaticData.APP_TAG, "FETCH PROP GALLERY WISATA : "+e.getMessage());
		}
		return v;
	}

	static class ViewHolder {
		ImageView img_item;
		TextView txtItem;
	}
}
