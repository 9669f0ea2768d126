/*
 * Builds the home grid of five menu tiles. Each tile is a button with a selector background and a
 * caption in a font loaded from assets. getView takes the title and the background for a position
 * from two parallel arrays. It then attaches a click listener that starts the activity for that
 * tile. The arrays must keep the same length and order, since getCount uses the drawable array and
 * getView indexes both by position.
 */
package com.telbenia.v2.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.telbenia.v2.Propinsi;
import com.telbenia.v2.R;
import com.telbenia.v2.TabBudaya;
import com.telbenia.v2.TabCeritakanNegerimu;
import com.telbenia.v2.TabGNFI;
import com.telbenia.v2.TabWisata;

public class AdapterDashboard extends BaseAdapter {
	
	// Context
	private Context context;
	/**
	 * Created once in the constructor and shared by every caption, so the font asset is read once
	 * per adapter rather than once per row.
	 */
	Typeface tf;
	
	// Default image
	private Integer[] mThumbIds = { R.drawable.wisata_selector,
			R.drawable.budaya_selector, R.drawable.propinsi_selector, R.drawable.gnfi_selector, R.drawable.ceritakan_selector };
	
	private String[] title = { "wisata",
			"budaya", "propinsi", "gnfi", "ceritakan indonesia" };

	public AdapterDashboard(Context context) {
		this.context = context;
		// create assets font
        tf = Typeface.createFromAsset(context.getAssets(),
                "fonts/FTF Indonesiana Serif ;).ttf");
		
	}

	@Override
	public int getCount() {
		return mThumbIds.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}
	
	public int getPosition(int position){
		return position;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/*
	 * ViewHolder Pattern Implementation
	 */
	static class viewHolder{
		
		public Button btn_menu;
		public TextView txt_title;
		
	}

	/*
	 * ViewHolder Pattern
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View v, ViewGroup parent) {
		
		View view = v;
		if(view== null){
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.dashboard_inflate, null, true);
			
			viewHolder viHolder = new viewHolder();
			viHolder.txt_title = (TextView)view.findViewById(R.id.txt_menu_title);
			viHolder.txt_title.setTypeface(tf);
			viHolder.btn_menu = (Button)view.findViewById(R.id.btn_menu);
			
			view.setTag(viHolder);
			
		}
		
		viewHolder holder = (viewHolder)view.getTag();
		
		holder.txt_title.setText(title[position]);
		holder.btn_menu.setBackgroundResource(mThumbIds[position]);
		// Overwrites the button's id with the position on every bind. After this, the button
		// cannot be found again by R.id.btn_menu, so later code must reach it through the cached
		// holder.
		holder.btn_menu.setId(position);
		// A new listener replaces the old one on each bind, so a recycled button opens the screen
		// for its current position.
		holder.btn_menu.setOnClickListener(new MenuClickListener(position));
		

		return view;
	}
	
	/*
	 * Button Click Listener
	 */
	class MenuClickListener implements View.OnClickListener{
		
		/**
		 * Captured at bind time; onClick uses this copy, not the button id.
		 */
		private final int position;
		
		public MenuClickListener(int position) {
			this.position = position;
		}
		
		@Override
		public void onClick(View v){

			// Each index from 0 to 4 starts one activity: 0 TabWisata, 1 TabBudaya, 2 Propinsi, 3
			// TabGNFI and 4 TabCeritakanNegerimu. The checks are separate ifs, but each value
			// matches only one of them, so their order does not matter. Any other position does
			// nothing.
			if(position==0){
				
				Intent i = new Intent(context, TabWisata.class);
				// Starts the activity from the outer adapter's context, the one passed to the
				// constructor.
				context.startActivity(i);
			}
			
			if(position==1){
				
				Intent i = new Intent(context, TabBudaya.class);
				context.startActivity(i);
			}
			
			if(position==3){
				
				Intent i = new Intent(context, TabGNFI.class);
				context.startActivity(i);
			}
			
			if(position==2){
				
				Intent i = new Intent(context, Propinsi.class);
				context.startActivity(i);	
			}
			
			if(position==4){
				
				Intent i = new Intent(context, TabCeritakanNegerimu.class);
				context.startActivity(i);
			}
			}
		}
	}
