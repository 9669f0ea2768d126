/*
 * Hosts three tabs, Terdekat, Terfavorit and Kategori, and shows a street address for the device's
 * location above them. The address is cached in StaticData: each onResume shows the cached text if
 * there is one, otherwise it asks GetLocation for a position and geocodes it on a background
 * thread with ObtainAddress. The address row is hidden when no position or no address is found.
 */
package com.telbenia.v2;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.lib.location.GetLocation;

public class TabWisata extends TabActivity{

	public TabHost tabHost;	
	
	private GetLocation getLocation;
	
	public ProgressBar indicator_refresh;
	
	public TextView txt_geocoder;
	public LinearLayout ln_reverse;	
	
	private String ll = "";
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_wisata);
		
		initAnim();
		initLib();
		initWidget();
		initTabs();
	}
	
	private void initLib(){
		getLocation = new GetLocation(this);
	}

	private void initAnim(){
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);		
	}
	
	private void initWidget(){
		txt_geocoder = (TextView)findViewById(R.id.txt_geocoder);
		ln_reverse = (LinearLayout)findViewById(R.id.ln_geocoder);
		indicator_refresh = (ProgressBar)findViewById(R.id.indicator_refresh);
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		
		// An empty cached address counts as missing, so a failed lookup is retried on the next
		// resume.
		if (StaticData.getAddress() == null
				|| StaticData.getAddress().equals("") 
					|| StaticData.getAddress().equals(null)){
			
			String ll = getLocation.ObtainLocation();
			// An empty position means no fix, so no geocoding is attempted and the row is hidden.
			if (!ll.equals("")){
				ObtainAddress address = new ObtainAddress(ll);
				address.execute();
			}
			else{
				ln_reverse.setVisibility(View.GONE);
			}
		}
		else{
			// Uses the cached address without contacting the geocoder; the row's visibility stays
			// as the layout or an earlier lookup left it.
			txt_geocoder.setText(StaticData.getAddress());
		}

	}
	
	/**
	 * Runs the geocoder off the main thread and publishes the result to StaticData and the address
	 * row.
	 */
	private class ObtainAddress extends AsyncTask<Void,Void,String>{

		String ll = ""; 
		
		public ObtainAddress(String ll){
			this.ll = ll;
		}
		
		@Override
		protected String doInBackground(Void... params) {
			String address = "";
			
			try{
				// Any exception leaves the address empty, which hides the row.
				address = getLocation.goToGeocoder(ll);
			}catch(Exception ex){
				
			}
			
			return address;
		}

		@Override
		public void onPostExecute(String result) {
			
			// The result is cached even when empty; since onResume treats empty as missing, that
			// does not stop later lookups.
			StaticData.setAddress(result);
			
			if (!result.equals("")){
			ln_reverse.setVisibility(View.VISIBLE);
			txt_geocoder.setText(StaticData.getAddress());
			}
			else{
				ln_reverse.setVisibility(View.GONE);
			}
		}
	}
	
	private void initTabs(){
	    
	    Resources res = getResources();
	    
	    tabHost = getTabHost();

	    Intent intent = new Intent().setClass(this, WisataTerdekat.class);
	    TabHost.TabSpec spec = tabHost.newTabSpec("nearby")
	    							  .setIndicator("Terdekat", res.getDrawable(R.drawable.terdekat))
	    							  .setContent(intent);
	    tabHost.addTab(spec);	    

	    intent = new Intent().setClass(this, WisataFavorit.class);
	    spec = tabHost.newTabSpec("favorite").setIndicator("Terfavorit", res.getDrawable(R.drawable.simpan))
	                  				   .setContent(intent);
	    tabHost.addTab(spec);	    
	    
	    intent = new Intent().setClass(this, WisataKategori.class);
	    spec = tabHost.newTabSpec("category").setIndicator("Kategori", res.getDrawable(R.drawable.kategori))
	    		                       .setContent(intent);
	    tabHost.addTab(spec);
	    
	    // Opens on Terdekat, the first tab added.
	    tabHost.setCurrentTab(0);
	}

	@Override
	public void onBackPressed(){
		super.onBackPressed();
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);		
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);
	}

}
