/*
 * Lists the "propinsi" string of each object in a JSON array, one TextView per row. The row count
 * is fixed at construction from the array length.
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

import org.json.JSONArray;
import org.json.JSONObject;

public class AdapterPropinsi extends BaseAdapter {

	int count;
	Context context;
	JSONArray jsonArray;
	
	public AdapterPropinsi(Context context, JSONArray jsonArray) {
		this.context = context;
		this.jsonArray = jsonArray;
		this.count  = jsonArray.length();
	}

	@Override
	public int getCount() {
		return count;
	}
	@Override
	public Object getItem(int pos) { return null; }

	@Override
	public long getItemId(int pos) { return pos; }

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View v = view;
		ViewHolder vHolder = null;
		
		// The first time a row is needed, its layout is inflated and its TextView is cached in a
		// ViewHolder on the tag. Recycled rows fetch the holder back instead of searching the view
		// tree.
		if(v == null){
			vHolder = new ViewHolder();
			LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.inflate_propinsi, null);
			vHolder.textView = (TextView) v.findViewById(R.id.txt_propinsi);
			v.setTag(vHolder);
		}else{
			vHolder =(ViewHolder) v.getTag();
		}
		JSONObject obj;
		// A missing object or "propinsi" key throws JSONException, which is logged. The row then
		// keeps the text it had from its previous position or from the layout.
		try {
			obj = jsonArray.getJSONObject(position);
			vHolder.textView.setText(obj.getString("propinsi"));
		} catch (Exception e) {
			Log.d(StaticData.APP_TAG, "FETCH PROPINSI : "+e.getMessage());
		}
		
		return v;
	}
	
	static class ViewHolder {
		public TextView textView;
	}

}
