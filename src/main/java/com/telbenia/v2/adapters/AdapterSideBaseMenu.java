/*
 * Builds side-menu rows from title and icon arrays and one text color, all supplied by the caller.
 * The row count is the number of titles. When no icons are given, every row shows the same next
 * drawable.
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

public class AdapterSideBaseMenu extends BaseAdapter {

	int count;
	Context context;
	int icon[], color;
	String title[];

	public AdapterSideBaseMenu(Context ctx, String[] title, int[] icon, int col) {
		context = ctx;
		this.title = title;
		this.icon = icon;
		color = col;
	}

	@Override
	public int getCount() {
		return title.length;
	}

	@Override
	public Object getItem(int pos) {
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

			// The color is applied only when a row is first inflated, because it is fixed for the
			// adapter's lifetime and recycled rows already carry it.
			vHolder.txt_menu.setTextColor(color);
			v.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) v.getTag();
		}

		vHolder.txt_menu.setText(title[position]);
		// A null or empty icon array gives every row the next drawable. A non-empty array is
		// indexed by position, so it must be at least as long as title.
		if (icon == null || icon.length == 0) {
			vHolder.img_menu.setImageDrawable(context.getResources().getDrawable(R.drawable.next));
		} else {
			vHolder.img_menu.setImageResource(icon[position]);
		}

		return v;
	}

	static class ViewHolder {
		public ImageView img_menu;
		TextView txt_menu;
	}
}
