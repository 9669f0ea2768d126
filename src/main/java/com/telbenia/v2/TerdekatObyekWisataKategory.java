/*
 * Lists places near a given point for one category, fetched from the Foursquare venue search, and
 * opens driving directions to a tapped place. onCreate reads the category id, title and origin
 * coordinates from the launching intent, binds the widgets, then starts LoadAllNearby. Its
 * background step builds the query and returns the raw body, or an empty string on failure.
 * onPostExecute picks the group of type nearby, hands its items to the list adapter and copies
 * each item's fields into nearbyData, which the item click handler reads by list position. The
 * connectivity receiver is bound only between onResume and onPause.
 */
package com.telbenia.v2;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telbenia.v2.adapters.AdapterTerdekatObyekWisata;
import com.telbenia.v2.lib.connection.Connection;
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.lib.utilities.ConnectivityReceiver;
import com.telbenia.v2.lib.utilities.ImageLoader;
import com.telbenia.v2.lib.utilities.Utilities;

import org.json.JSONArray;
import org.json.JSONObject;

public class TerdekatObyekWisataKategory extends Activity implements ConnectivityReceiver.onNetworkAvailableListener {
	
	/** Widget **/
	private TextView txt_title, txt_eror;
	private ListView lv_terdekat;
	private ProgressBar indicator;
	
	/** Intent extras **/
	private String id, title, latitude, longitude;
	
	/** Private array **/
	private String[][] nearbyData;
	
	/** Library **/
	ConnectivityReceiver receiver;
	ImageLoader loader;
	
	/**
	 * Base of the search request: doInBackground appends "lat,lng" and the category id, so
	 * latitude -6.2 and longitude 106.8 give ll=-6.2,106.8.
	 */
	private String url_fsq_based="https://api.foursquare.com/v2/venues/search.json?oauth_token=YOUR_FOURSQUARE_OAUTH_TOKEN&ll=";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.terdekat_obyek_category);
		
		initAnim();
		// initIntent must run before initProcess, because the header title and the query values
		// both come from the intent extras.
		initIntent();
		initLib();
		initWidget();
		initProcess();
		
	}


	private void initIntent() {
		
		Intent i = getIntent();
		id		  = i.getStringExtra("id");
		title     = i.getStringExtra("title");
		latitude  = i.getStringExtra("latitude");
		longitude = i.getStringExtra("longitude");
		
	}       
	

	private void initAnim() {
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}


	private void initLib() {
		
		receiver = new ConnectivityReceiver(this);
		loader   = new ImageLoader(this);
		
	}


	private void initWidget() {
		
		lv_terdekat = (ListView) findViewById(R.id.lv_sekitar_category);
		indicator 	= (ProgressBar) findViewById(R.id.indicator_refresh);
		txt_title 	= (TextView) findViewById(R.id.dashboard_header_terdekat);
		txt_eror	= (TextView) findViewById(R.id.txt_eror);
		
	}


	private void initProcess() {
		
		txt_title.setText(title);
		
		LoadAllNearby loadAllNearby = new LoadAllNearby();
		loadAllNearby.execute();
		
	}


	/**
	 * Nothing is reloaded when the network returns, so the list stays as the single load left it.
	 */
	@Override
	public void onNetworkAvailable() {
		
	}


	@Override
	public void onNetworkUnAvailable() {
		
		Toast.makeText(this, R.string.connection_lost, Toast.LENGTH_LONG).show();
		
		
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Registered here and released in onPause, so the connection-lost toast can only appear
		// while the screen is in the foreground.
		receiver.bind(this);
	}


	@Override
	protected void onPause() {
		super.onPause();
		receiver.unbind(this);
	}

	
	@Override
	protected void onStop() {
		super.onStop();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		loader.stopThread();
	}


	private class LoadAllNearby extends AsyncTask<Void, Void, String>{

		@Override
		protected String doInBackground(Void... params) {
			String result="",url;
			try {
				
				url=url_fsq_based+latitude+","+longitude+"&&categoryId="+id;
				result = Connection.get(url);
				
			} catch (Exception e) {
				
				Log.d(StaticData.APP_TAG, "FETCH - ALL NEARBY DATA "+title+" : "+e.getMessage());
				
			}
			// A failed request is only logged. result stays empty, and onPostExecute shows the
			// error text for it.
			return result;
		}
		
		
		@SuppressWarnings("unused")
		@Override
		protected void onPostExecute(String result) {
			
			indicator.setVisibility(View.GONE);
			
			if(result.equals("")){
				
				txt_eror.setVisibility(View.VISIBLE);
				
			}else {
				
				try {
					
					JSONObject jo_pusat = new JSONObject(result);
					JSONObject jo_resp 	= jo_pusat.getJSONObject("response");
					JSONArray dekat 	= jo_resp.getJSONArray("groups");
					
					JSONArray terdekat = null;
					
					// Only the first group whose type is nearby is used. If none matches, terdekat
					// stays null, the length call below throws, and the outer catch shows the
					// error text.
					for(int i=0;i<dekat.length();i++){
						JSONObject jo_d = dekat.getJSONObject(i);
						if(jo_d.getString("type").equals("nearby")){
							terdekat=jo_d.getJSONArray("items");
							break;
						}
						
					}
					
					if(terdekat.length()>0)	{
						
						lv_terdekat.setVisibility(View.VISIBLE);
						
						AdapterTerdekatObyekWisata ta = new AdapterTerdekatObyekWisata(TerdekatObyekWisataKategory.this, terdekat);
						lv_terdekat.setAdapter(ta);
						
						// There is one row per item, in the same order as the array given to the
						// adapter, so a list position indexes the matching row. The columns are
						// name, address, latitude, longitude and distance.
						nearbyData = new String[terdekat.length()][5];
						
						for(int i = 0; i < terdekat.length(); i++){
							
							// A missing address is left empty. When a venue lacks another field,
							// the assignments stop there, and that column and every later one stay
							// null.
							try{
								
								JSONObject jo = terdekat.getJSONObject(i);
				                nearbyData[i][0] = jo.getString("name");
				                nearbyData[i][1] = jo.getJSONObject("location").optString("address");
				                nearbyData[i][2] = jo.getJSONObject("location").getString("lat");
				                nearbyData[i][3] = jo.getJSONObject("location").getString("lng");
				                nearbyData[i][4] = jo.getJSONObject("location").getString("distance");
						        
							}catch (Exception e){}
							
						}
						
						/** ListView onItemClickListener **/
						lv_terdekat.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								
								// Directions need both venue coordinates. A row whose parsing
								// stopped before latitude or longitude has null there and gets a
								// toast instead. The origin is the latitude and longitude from the
								// intent.
								if(nearbyData[position][2]!=null&&nearbyData[position][3]!=null){
								
									Utilities.tampilDriveMap(Double.parseDouble(latitude), Double.parseDouble(longitude), Double.parseDouble(nearbyData[position][2]),
											  Double.parseDouble(nearbyData[position][3]), TerdekatObyekWisataKategory.this);
									
								}else{
									
									Toast.makeText(TerdekatObyekWisataKategory.this, "Koordinat tidak tersedia", Toast.LENGTH_LONG).show();
									
								}
								
							}
							
						});
						/** /ListView onItemClickListener **/
						
						
					}else{
						
						txt_eror.setVisibility(View.VISIBLE);
						
					}

				} catch (Exception e) {
					// Any mismatch in the JSON shape ends here. The error text is shown, and the
					// list is left as the layout had it.
					Log.d(StaticData.APP_TAG, "FETCH DATA BEFORE ADAPTER - TERDEKAT DARI WISATA "+title+" : "+e.getMessage());
					txt_eror.setVisibility(View.VISIBLE);
				}
			}
			
		}
		
	}
	
}
