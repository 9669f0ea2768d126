/*
 * Feeds a list widget a fixed eight-row menu. The row count comes from the icon array. Each row is
 * built by inflating one layout and filling its image and text from the two arrays at the same
 * index.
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

/**
 * Fixed action menu for one tourist-object screen: row i shows icons[i] with label
 * menu_item[i].
 */
public class AdapterNavigasiObyekWisata extends BaseAdapter {

	Context context;
	/**
	 * Labels pair by index with icons. Both hold eight entries and must keep the same
	 * length and order.
	 */
	private String[] menu_item = { "Ceritakan Pengalaman Mu Disini", "Sekitar Obyek Wisata Ini", "Rumah Makan Terdekat",
	"Website", "Komentar dan Tips", "Share", "Pilih Sebagai Favorit", "Simpan" };
	private int[] icons = {  R.drawable.camera, R.drawable.foursquare_icon, R.drawable.toresto, R.drawable.website, R.drawable.komentar,
	R.drawable.speaker, R.drawable.simpan, R.drawable.ic_add };
	
	public AdapterNavigasiObyekWisata(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// The row count follows icons, so menu_item must have at least as many entries, or getView
		// fails at the missing index.
		return icons.length;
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
	public View getView(int position, View view, ViewGroup parent) {
		View v = view;
		ViewHolder viewHolder=null;
		
		// A null view means the list has no recycled row to offer. The layout is inflated once,
		// and its two child views are cached in a ViewHolder stored as the view's tag, so later
		// passes skip findViewById.
		if(v==null){
			LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.inflate_navigasi_obyek_wisata, null);
			viewHolder = new ViewHolder();
			viewHolder.img_item=(ImageView) v.findViewById(R.id.img_nav_icon);
			viewHolder.item = (TextView) v.findViewById(R.id.txtNavItem);
			v.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) v.getTag();
		}
		
		// Both image and label are set on every call, new or recycled, so a reused row never keeps
		// the previous position's icon or text.
		viewHolder.img_item.setImageResource(icons[position]);
		viewHolder.item.setText(menu_item[position]);
		return v;
	}
	
	static class ViewHolder {
		ImageView img_item;
		TextView item;
	}

}
