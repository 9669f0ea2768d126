/*
 * Renders nearby venues from a JSON array whose elements nest their data. The name is at the top
 * level, address and distance sit inside a "location" object, and the icon URL is in the first
 * element of "categories". Distances in metres are turned into text by satuan_jarak, and icons are
 * fetched through ImageLoader.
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

public class AdapterTerdekatObyekWisata extends BaseAdapter {
	Context context;
	JSONArray jsonArray;
	int count;
	ImageLoader loader;

	public AdapterTerdekatObyekWisata(Context context, JSONArray array) {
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
			vHolder.txt_venue.setText(obj.optString("name"));
			// A missing "location" object throws here. If only the "address" key is absent,
			// optString yields an empty address instead.
			vHolder.txt_address.setText(obj.getJSONObject("location").optString("address"));
			// optString gives "" for a missing distance, and Integer.parseInt("") throws
			// NumberFormatException, which ends the row before the icon is set. A fractional value
			// such as "12.5" fails the same way.
			vHolder.txt_distance.setText(satuan_jarak(Integer.parseInt(obj.getJSONObject("location").optString("distance"))));
			// Only the first category's icon is used. An empty "categories" array throws, and the
			// error is logged by the catch below.
			loader.DisplayImage(obj.getJSONArray("categories").getJSONObject(0).getString("icon"), context, vHolder.img_icon_venue, 50);
		} catch (Exception e) {
			Log.d(StaticData.APP_TAG,"FETCH-ADAPTER-TERDEKAT-DARI-OBYEK-WISATA : "+e.getMessage());
		}
		
		return v;
	}

	static class ViewHolder {
		TextView txt_venue, txt_address, txt_distance;
		ImageView img_icon_venue;
	}
	
	/**
	 * Uses integer division, so the kilometre figure is truncated: 1500 gives "1 km" and 999 gives
	 * "999 m". Exactly 1000 stays "1000 m" because the test is strictly greater than.
	 */
	private String satuan_jarak(int dis) {
		String jrk = null;
		if (dis > 1000) {
			jrk = String.valueOf(dis / 1000) +" km";
		} else {
			jrk = String.valueOf(dis)+" m";
		}
		return jrk;
	}

}
