/*
 * Shows a fixed list of five province-detail menu labels, one text row each, reusing a cached
 * holder for recycled rows.
 */
package com.telbenia.v2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telbenia.v2.R;

public class AdapterListMenuPropinsi extends BaseAdapter{
	
	Context context;
	int length;
	String[] menu = {"Fakta Di Propinsi Ini",
			"Transportasi",
			"Sejarah",
			"Sosial",
			"Dinas Pariwisata"}; 
	
	public AdapterListMenuPropinsi(Context context){
		
		this.context = context;
		// Captured from the array, so editing the menu labels changes the row count.
		length = menu.length;
	}
	
	static class ViewHolder{
		
		TextView txtMenu;
	}

	@Override
	public int getCount() {
		
		return length;
	}

	@Override
	public Object getItem(int position) {
		
		return null;
	}

	@Override
	public long getItemId(int position) {
		
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		

		View view = convertView;
		ViewHolder vh;

		if(view == null){
			vh = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view= inflater.inflate(R.layout.inflate_list_menu_propinsi, null);
			vh.txtMenu = (TextView)view.findViewById(R.id.txt_menu_propinsi);
			view.setTag(vh);
		} else {
			vh = (ViewHolder)view.getTag();
		}

		// The position indexes menu directly, so it must stay below length, the value getCount
		// reports.
		vh.txtMenu.setText(menu[position]);
		
		
		return view;
		
	}
	

}
