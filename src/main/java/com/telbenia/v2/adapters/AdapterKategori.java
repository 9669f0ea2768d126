/*
 * Lists tourism categories from a JSON array. Each row shows the element's "kategori" string and
 * an icon chosen by the row position alone, not by the category text. So the icon table only fits
 * if the array keeps a fixed order. Rows are recycled through a holder stored in the view tag.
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

import org.json.JSONArray;
import org.json.JSONObject;

public class AdapterKategori extends BaseAdapter {

	Context context;
	int count;
	JSONArray array;
	

	public AdapterKategori(Context context, JSONArray jsonArray) {

		this.context = context;
		array = jsonArray;
		// The count is taken once from the array passed in.
		count = this.array.length();
		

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
	
	static class ViewHolder {

		TextView txt_kat;
		ImageView img_kat;
		
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		
		View view = v;
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.inflate_kategori, null);

			ViewHolder viewHolder = new ViewHolder();

			viewHolder.txt_kat = (TextView) view.findViewById(R.id.txt_list_kat);
			viewHolder.img_kat = (ImageView) view.findViewById(R.id.img_list_kat);

			view.setTag(viewHolder);

		}
		ViewHolder holder = (ViewHolder) view.getTag();

		try {

			// A missing element or key throws here. The catch logs it and returns the row with its
			// text and icon unchanged.
			JSONObject jo = array.getJSONObject(position);
			holder.txt_kat.setText(jo.getString("kategori"));
			
			// Icons are tied to order: position 0 gets taman_nasional, 4 gets pantai and 10 gets
			// perdesaan. Positions 11 and above match no case and keep the icon the row was
			// inflated or recycled with.
			switch(position){
			
			case 0:
				holder.img_kat.setImageResource(R.drawable.taman_nasional);
				break;
			case 1:
				holder.img_kat.setImageResource(R.drawable.danau);
				break;
			case 2:
				holder.img_kat.setImageResource(R.drawable.monumen);
				break;
			case 3:
				holder.img_kat.setImageResource(R.drawable.gunung);
				break;
			case 4: 
				holder.img_kat.setImageResource(R.drawable.pantai);
				break;
			case 5:
				holder.img_kat.setImageResource(R.drawable.museum);
				break;
			case 6:
				holder.img_kat.setImageResource(R.drawable.taman);
				break;
			case 7:
				holder.img_kat.setImageResource(R.drawable.kebun_binatang);
				break;
			case 8:
				holder.img_kat.setImageResource(R.drawable.sungai);
				break;
			case 9:
				holder.img_kat.setImageResource(R.drawable.resort);
				break;
			case 10:
				holder.img_kat.setImageResource(R.drawable.perdesaan);
				break;
			
			}
		} catch (Exception e) {

			Log.d(StaticData.APP_TAG, "FETCH KATEGORI WISATA : " + e.getMessage());
		}

		return view;
	}

}
