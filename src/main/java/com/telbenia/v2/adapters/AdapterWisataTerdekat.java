/*
 * Fills a list of nearby tourist sites from a JSON array, each row showing the name, province,
 * distance from the user and a thumbnail. The constructor parses the user's "lat,lng" string from
 * StaticData once, and getView reuses those two numbers for every row's distance via
 * Utilities.hitung_jarak. A view is inflated only when no recycled one is passed in, and its
 * children are kept in a ViewHolder attached as the tag.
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

import org.json.JSONArray;
import org.json.JSONObject;

public class AdapterWisataTerdekat extends BaseAdapter{
	
	private JSONArray jsonArray;
	Context context;
	ImageLoader loader;
	/**
	 * Fixed at construction from the array's length.
	 */
	int count;
	double lat, lng;
	
	public AdapterWisataTerdekat(Context context, JSONArray array) {
		
		this.context = context;
		this.jsonArray = array;
		this.count = array.length();
		loader = new ImageLoader(this.context);

        // Text before the first comma becomes lat and text after it becomes lng. A string without
        // a comma makes substring throw here.
        lat = Double.parseDouble(StaticData.getLatLong().substring(0, StaticData.getLatLong().indexOf(",")));
        lng = Double.parseDouble(StaticData.getLatLong().substring(StaticData.getLatLong().indexOf(",")+1));
		
	}

	@Override
	public int getCount() {
		return this.count;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		
		if(v == null) {

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.inflate_wisata_terdekat, null);
			ViewHolder hold = new ViewHolder();
			
			hold.txt_obyek = (TextView) v.findViewById(R.id.txtObyekWis);
			hold.txt_propinsi = (TextView) v.findViewById(R.id.txtPropWis);
			hold.txt_jarak = (TextView) v.findViewById(R.id.txtJarak);
			hold.img_obyek = (ImageView) v.findViewById(R.id.img_thumb_terdekat);
			
			v.setTag(hold);
		}
		
		ViewHolder vHolder = (ViewHolder) v.getTag();
		
		final String jarak;
		
		try {
			
			JSONObject obj = jsonArray.getJSONObject(position);
			
			// Name and province come first. If a coordinate is missing or unparsable, the row
			// shows them with no distance.
			vHolder.txt_obyek.setText(obj.getString("obyek_wisata"));
			vHolder.txt_propinsi.setText(obj.getString("propinsi"));
			// Cleared before the computation so a recycled row never shows the distance of the row
			// it last held.
			vHolder.txt_jarak.setText("");
			jarak = Utilities.hitung_jarak(lat, lng, Double.parseDouble(obj.getString("latitude")), Double.parseDouble(obj.getString("longitude")));
			vHolder.txt_jarak.setText(jarak);
			
			// Skipped when any earlier step throws, since the whole row is filled inside one try
			// block.
			String link = StaticData.IMAGE_DIR+obj.getString("foto");
			loader.DisplayImage(link, context, vHolder.img_obyek, 50);
			
			
		} catch(Exception e) {
			
			Log.d(StaticData.APP_TAG, "FETCH-ADAPTER-TERDEKAT : "+e.getMessage());
		}
		
		return v;
		
	}

	static class ViewHolder {
		
		TextView txt_obyek;
		TextView txt_propinsi;
		TextView txt_jarak;
		ImageView img_obyek;

	}

}
