/*
 * Supplies a fixed list of six accommodation and transport labels to a list view. Each row uses
 * the side-menu layout, with black text and the same next drawable. getView reuses a recycled row
 * when one is given and reads its cached widgets from the view tag. It inflates and looks up
 * widgets only when it must create a new row.
 */
package com.telbenia.v2.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbenia.v2.R;

public class AdapterAkomodasi extends BaseAdapter{
	
	Context context;
	/**
	 * The row count comes from the length of this array, so adding or removing a label changes the
	 * number of rows.
	 */
	String[] side_menu = { "Hotel dan Penginapan",
							"Maskapai Penerbangan",
							"Tiket Domestik",
							"Agen Travel",
							"PO. Bus Cepat",
							"Kereta Api"};
	int[] side_icon = { R.drawable.around, 
						R.drawable.kesini,
						R.drawable.peta,
						R.drawable.phone,
						R.drawable.about_us,
						R.drawable.setting,
						R.drawable.camera};
	int count = 0;
	
	public AdapterAkomodasi (Context context){
		
		this.context = context;
	}
	
	@Override
	public int getCount() {

		return side_menu.length;
	}

	@Override
	public Object getItem(int position) {

		// Returns the position itself as the item, so callers get an Integer, not the label.
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/*
	 * ViewHolder Pattern for caching list item into ListView
	 */
	static class ViewHolder {
		public ImageView img_menu;		
		TextView txt_menu;

	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view = convertView;
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.inflate_side_menu, null);

			ViewHolder holder = new ViewHolder();

			holder.img_menu = (ImageView) view.findViewById(R.id.img_type_opt);
			holder.txt_menu = (TextView) view.findViewById(R.id.txt_type_opt);
			// The text colour is set only when a row is inflated, and nothing later changes it, so
			// recycled rows keep black text.
			holder.txt_menu.setTextColor(Color.BLACK);
			
			view.setTag(holder);

		}
		
		// Works for both new and recycled rows, because every row inflated above had its holder
		// stored as its tag.
		ViewHolder holder = (ViewHolder)view.getTag();
		holder.txt_menu.setText(side_menu[position]);
		holder.img_menu.setImageDrawable(context.getResources().getDrawable(R.drawable.next));
		
		return view;
	}

}
