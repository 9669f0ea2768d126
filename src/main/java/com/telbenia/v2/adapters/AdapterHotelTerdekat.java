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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Nearby hotels from a JSON array. Each element holds a "hotel_detail" object, and distance is
 * measured from the latitude and longitude given at construction.
 */
public class AdapterHotelTerdekat extends BaseAdapter {
	
	Context context;
	// JSON Array
	JSONArray jsonArray;
	// Default Value
	int count;
	// Image Loader lazy Adapter
	ImageLoader loader;
	// Current Position
	double latitude;
	double longitude;

	/*
	 * Default Constructor
	 */
	public AdapterHotelTerdekat(Context context, JSONArray jsonArray, 
			double latitude, double longitude) {

		this.context = context;
		this.jsonArray = jsonArray;
		// The count is fixed at construction, and a null array throws here.
		count = this.jsonArray.length();
		loader = new ImageLoader(context);
		this.latitude = latitude;
		this.longitude = longitude;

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
	
	/*
	 * ViewHolder Pattern untuk caching listview item ketika mengklik inflate
	 */
	static class ViewHolder {
		ImageView img_icon_venue;
		TextView txt_venue;
		TextView txt_address;
		TextView txt_distance;

	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		
		View view = v;
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.inflate_sekitar_wisata, null);

			ViewHolder viewHolder = new ViewHolder();
			
			viewHolder.txt_venue = (TextView)view.findViewById(R.id.txt_venue);
			viewHolder.txt_address = (TextView)view.findViewById(R.id.txt_address);
			viewHolder.txt_distance = (TextView)view.findViewById(R.id.txt_distance);
			viewHolder.img_icon_venue = (ImageView)view.findViewById(R.id.img_icon_venue);
			
			
			view.setTag(viewHolder);
			
		}
		
		ViewHolder vHolder = (ViewHolder)view.getTag();
		// A recycled row keeps no distance or logo of the hotel it showed before.
		vHolder.txt_distance.setText("");
		vHolder.img_icon_venue.setImageResource(R.drawable.hotel);
		
		try{
			
			JSONObject jo = jsonArray.getJSONObject(position).getJSONObject("hotel_detail");
			
			if(!jo.equals("null") || !jo.equals(null) || jo!=null){
				
				vHolder.txt_venue.setText(jo.optString("CompanyName"));
				vHolder.txt_address.setText(jo.optString("city"));
				// Latitude and Longitude arrive as strings and are parsed here. A non-numeric
				// value jumps to the catch, so the row shows no distance and the bundled hotel
				// icon.
				vHolder.txt_distance.setText(Utilities.hitung_jarak(latitude, longitude, 
						Double.parseDouble(jo.getString("Latitude")),
						Double.parseDouble(jo.getString("Longitude"))));
				
				// An empty Logo falls back to the bundled hotel icon. A missing Logo key throws
				// instead.
				if(jo.getString("Logo").equals("")){
					
					vHolder.img_icon_venue.setImageResource(R.drawable.hotel);
					
				}else{
				
				loader.DisplayImage(jo.getString("Logo"), context, vHolder.img_icon_venue, 50);
				
				}

			}
			
		}catch(Exception e){
			
			// Any failure for a row is only logged, and the row is still returned.
			Log.d(StaticData.APP_TAG, "FETCH-ADAPTER-HOTEL-TERDEKAT-DARI-OBYEK-WISATA : "+e.getMessage());
			
		}

		return view;
	}
}
