/*
 * Supplies a fixed seven-row side menu whose labels and icons are hard-coded arrays paired by
 * index. getView inflates the inflate_side_menu layout once per row view and fills one label and
 * one icon for each position.
 */
package com.telbenia.v2.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbenia.v2.R;

public class AdapterSideMenu extends BaseAdapter {

	int count;
	Context context;
	/**
	 * getCount reads this array, so side_icon needs an entry at every index used here. Both arrays
	 * currently hold seven items in matching order.
	 */
	String side_menu[] = {"Item Tersimpan","Akomodasi","Sekitar Saya","Telepon Darurat","Tentang Aplikasi","Konfigurasi","Ceritakan Negerimu"};
	int side_icon[] = {R.drawable.around,R.drawable.kesini,R.drawable.peta,R.drawable.phone,R.drawable.about_us,R.drawable.setting,R.drawable.camera};

	public AdapterSideMenu(Context context) {
		this.context = context;
	}


	@Override
	public int getCount() {
		return side_menu.length;
	}

	@Override
	public Object getItem(int pos) {
		// Returns the position itself, autoboxed to an Integer, rather than a menu entry.
		return pos;
	}
	
	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		ViewHolder vHolder = null;
		View v = view;

		if (v == null) {
			LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflate.inflate(R.layout.inflate_side_menu, null);
			vHolder = new ViewHolder();

			vHolder.img_menu = (ImageView) v.findViewById(R.id.img_type_opt);
			vHolder.txt_menu = (TextView) v.findViewById(R.id.txt_type_opt);

			v.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) v.getTag();
		}


		// Label and icon are reassigned on every call, so a recycled row always shows this
		// position's entry and never a stale one.
		vHolder.txt_menu.setText(side_menu[position]);
		vHolder.img_menu.setImageDrawable(context.getResources().getDrawable(side_icon[position]));
		
		return v;
	}
	static class ViewHolder {
		public ImageView img_menu;
		TextView txt_menu;
	}
}
