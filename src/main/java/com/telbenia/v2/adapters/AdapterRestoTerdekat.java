/*
 * Fills rows of the inflate_sekitar_wisata layout from a JSON array of restaurants. Name and
 * address are shown as text, and distance is formatted by Utilities.torestoDistance. The icon is
 * either a bundled drawable or a remote picture whose URL is built from the item's id and its
 * URL-encoded image file name.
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
import com.telbenia.v2.lib.utilities.Utilities;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdapterRestoTerdekat extends BaseAdapter {
	Context context;
	JSONArray jsonArray;
	int count;
	ImageLoader loader;

	public AdapterRestoTerdekat(Context context, JSONArray array) {
		this.context = context;
		this.jsonArray = array;
		count = array.length();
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
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.inflate_sekitar_wisata, null);
			vHolder = new ViewHolder();
			vHolder.txt_venue = (TextView) v.findViewById(R.id.txt_venue);
			vHolder.txt_address = (TextView) v.findViewById(R.id.txt_address);
			vHolder.txt_distance= (TextView) v.findViewById(R.id.txt_distance);
			vHolder.img_icon_venue = (ImageView) v.findViewById(R.id.img_icon_venue);
			v.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) v.getTag();
		}

		JSONObject obj;
		try {
			obj = jsonArray.getJSONObject(position);
			// optString returns an empty string for a missing key, so name and address never abort
			// the row. The distance, image and id fields use getString, which throws when the key
			// is absent.
			vHolder.txt_venue.setText(obj.optString("name"));
			vHolder.txt_address.setText(obj.optString("address"));
			vHolder.txt_distance.setText(Utilities.torestoDistance(obj.getString("distance")));
			// An empty image name selects the bundled toresto drawable. Otherwise the name goes
			// through URLEncoder.encode, which turns "a b.jpg" into "a+b.jpg" before it is placed
			// after the id in the path.
			if(obj.getString("image").equals("")){
				vHolder.img_icon_venue.setImageResource(R.drawable.toresto);
			}else{
				loader.DisplayImage("http://images.toresto.com/Resto/"+obj.getString("id")+"/"+URLEncoder.encode(obj.getString("image")), context, vHolder.img_icon_venue, 50);
			}
		} catch (Exception e) {
			// Reached when distance, image or id is missing or the position is out of range. Only
			// this row stops filling, and fields already set keep their new values.
			Log.d(StaticData.APP_TAG,
					"FETCH-ADAPTER-RESTO-TERDEKAT-DARI-OBYEK-WISATA : "+e.getMessage());
		}
		
		return v;
	}

	static class ViewHolder {
		TextView txt_venue, txt_address, txt_distance;
		ImageView img_icon_venue;
	}

}
