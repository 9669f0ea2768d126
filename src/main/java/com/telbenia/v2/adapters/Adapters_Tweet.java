/*
 * Shows tweets from a JSON array, each row holding the tweet text in double quotes and a relative
 * time built from its created_at field.
 */
package com.telbenia.v2.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telbenia.v2.R;
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.lib.utilities.Utilities;

import org.json.JSONArray;
import org.json.JSONObject;

public class Adapters_Tweet extends BaseAdapter{
	
	Context context;
	JSONArray jsArray;
	int length;
	
	public Adapters_Tweet(Context cxt, JSONArray array) {
		
		this.context = cxt;
		this.jsArray = array;
		this.length = jsArray.length();
	}

	@Override
	public int getCount() {
		
		return this.length;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {

		// Every row reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(int position, View arg1, ViewGroup r) {
		
		// A fresh row is inflated on every call and the passed-in view is ignored, so no
		// ViewHolder is needed.
		LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View v = inflate.inflate(R.layout.layout_inflate_tweet, null);
		
		TextView txt_tweet = (TextView) v.findViewById(R.id.txt_tweet);
		TextView txt_time = (TextView) v.findViewById(R.id.txt_time);
		
		try {
			
			JSONObject obj = jsArray.getJSONObject(position);
			
			txt_tweet.setText("\""+obj.getString("text")+"\"");
			
			// Utilities.timeAgo turns the raw created_at string into the time text. If it throws,
			// or a key is missing, the row keeps the layout's default text.
			String time = Utilities.timeAgo(obj.getString("created_at"));
			
			txt_time.setText(time);
			
		} catch (Exception e) {
			
			Log.d(StaticData.APP_TAG, "FETCH TWEETS ON ADAPTER: "+e.getMessage());
		}
		
		return v;
	}

}
