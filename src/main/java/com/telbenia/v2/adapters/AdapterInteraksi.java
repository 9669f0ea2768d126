/*
 * Shows comments or tips from a JSON array, one row per element. The type string given at
 * construction decides which key supplies the message text. Name, time and date come from the same
 * keys in both cases. A JSON error in a row is logged, and any fields not yet set keep whatever
 * text the row had.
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

public class AdapterInteraksi extends BaseAdapter {
	
	Context context;
	JSONArray jsonArray;
	int count;
	
	// Pilihan Interaksi
	String type;
	
	public AdapterInteraksi(Context context, JSONArray jsonArray, String type){
		
		this.context = context;
		this.jsonArray = jsonArray;
		// The length is read once, so elements added to the array later are not counted.
		this.count = jsonArray.length();
		this.type = type;
		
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
	 * ViewHolder Pattern
	 */
	
	static class ViewHolder{
		
		public TextView txtPesan;
		public TextView txtPengirim;
		public TextView txtWaktu;
		public TextView txtJam;
		
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		
		View view = v;
		if(view == null){
			
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.inflate_komentar_tips, null);
			
			ViewHolder viewHolder = new ViewHolder();
			
			viewHolder.txtPesan = (TextView) view.findViewById(R.id.txtPesan);
			viewHolder.txtPengirim = (TextView) view.findViewById(R.id.txtPengirim);
			viewHolder.txtWaktu = (TextView) view.findViewById(R.id.txtWaktu);
			viewHolder.txtJam = (TextView) view.findViewById(R.id.txtJam);
			
			view.setTag(viewHolder);
			
			
		}
		
		ViewHolder holder = (ViewHolder)view.getTag();
		
		// For "komentar", the message comes from the key "komentar".
		if(type.equals("komentar")){
			
			try{
				
				// getString throws if a key is missing, so fields set before the failing key show
				// the new values while later ones keep old text. For example, a missing "jam"
				// leaves txtJam and txtWaktu unchanged.
				JSONObject jsonObject = jsonArray.getJSONObject(position);
				holder.txtPesan.setText(jsonObject.getString("komentar"));
				holder.txtPengirim.setText(jsonObject.getString("nama"));
				holder.txtJam.setText(jsonObject.getString("jam"));
				holder.txtWaktu.setText(jsonObject.getString("tanggal"));
				
				
			}catch(Exception e){
				
				Log.d(StaticData.APP_TAG, "FETCH RESPONSE ADAPTER INTERAKSI KOMENTAR : " + e.getMessage());
			}
			
		}
		
// A separate if, not else-if; for "tips" the block above is skipped and only this one runs,
// reading the message from the key "tips".
if(type.equals("tips")){
			
			try{
				
				JSONObject jsonObject = jsonArray.getJSONObject(position);
				holder.txtPesan.setText(jsonObject.getString("tips"));
				holder.txtPengirim.setText(jsonObject.getString("nama"));
				holder.txtJam.setText(jsonObject.getString("jam"));
				holder.txtWaktu.setText(jsonObject.getString("tanggal"));
				
				
			}catch(Exception e){
				
				Log.d(StaticData.APP_TAG, "FETCH RESPONSE ADAPTER INTERAKSI TIPS : " + e.getMessage());
			}
			
		}
		
		return view;
	}

}
