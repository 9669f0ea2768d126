/*
 * Lists restaurants near a location and offers a pop-up menu of actions for each one. The location
 * arrives as a "lat,lng" intent extra, and a background task fetches the nearby list over HTTP.
 * fetchResponse parses the JSON into the list adapter and the value table, then wires list clicks
 * to the quick-action menu. A list click records the row in selectedRow, and the menu handler
 * reads that row's coordinates or contact. The refresh menu item reruns the same request; the
 * connectivity receiver is bound only while resumed, and the image loader's thread is stopped on
 * stop and destroy.
 */
package com.telbenia.v2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telbenia.v2.adapters.AdapterRestoTerdekat;
import com.telbenia.v2.lib.connection.Connection;
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.lib.location.GetLocation;
import com.telbenia.v2.lib.utilities.ConnectivityReceiver;
import com.telbenia.v2.lib.utilities.ImageLoader;
import com.telbenia.v2.lib.utilities.Utilities;
import com.telbenia.v2.quicaction.ActionItem;
import com.telbenia.v2.quicaction.QuickAction;

import org.json.JSONArray;
import org.json.JSONObject;

public class RestaurantTerdekat extends Activity implements ConnectivityReceiver.onNetworkAvailableListener{

	/**
	 * Holds the last successful result array; it is replaced on each successful fetch.
	 */
	public JSONArray result_terdekat = null;
	
	public ConnectivityReceiver receiver;
	public ImageLoader loader;
	
	private GetLocation getLocation;
	
	/**
	 * One row per restaurant with nine columns in this order: id, name, address, about, image,
	 * lat, lng, distance, contact; rebuilt on each successful fetch and indexed by selectedRow.
	 */
	public String[][] value;

	public QuickAction quickAction = null;
	/**
	 * Position of the last tapped list row; it is set before the menu is shown, so the menu
	 * handler acts on that row.
	 */
	private int selectedRow = 0;
	
	/**
	 * latitude and longitude are the start point for the request and for directions; they come
	 * from the intent extra, not from the ll set in initLib.
	 */
	private String ll = "", latitude="", longitude="";
	public String geoAddress = "";
	
    private EditText edtCari;
    private ProgressBar indicator;
    public TextView txt_error;
    
    public ListView lv_resto;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.restaurant_terdekat);
		
		// Order matters: initIntent must set latitude and longitude before initFirstThread builds
		// the request URL, and initQuickAction must create quickAction before a response attaches
		// its listener. initIntent also overwrites the ll read in initLib.
		initWidget();
		initLib();
		initIntent();
		initQuickAction();
		initFirstThread();
		initProcess();		
	}

	private void initIntent(){
		// The extra must be present and contain a comma; for "-6.2,106.8" latitude becomes "-6.2"
		// and longitude "106.8", and anything after a second comma is ignored.
		ll = getIntent().getStringExtra("ll");
		
		String[] latlong = ll.split(",");		
		latitude = latlong[0];
		longitude = latlong[1];		
	}
	
	private void initQuickAction(){
		ActionItem detil = new ActionItem();
		detil.setTitle("Detil");
		detil.setIcon(getResources().getDrawable(R.drawable.kirim_info));
		
		ActionItem driving = new ActionItem();
		driving.setTitle("Direction");
		driving.setIcon(getResources().getDrawable(R.drawable.driving_map));
		
		ActionItem call = new ActionItem();
		call.setTitle("Call");
		call.setIcon(getResources().getDrawable(R.drawable.phone));
		
		// Items are indexed in the order added, so the menu handler's positions are 0 for Detil, 1
		// for Direction and 2 for Call.
		quickAction = new QuickAction(this);
		quickAction.addActionItem(detil);
		quickAction.addActionItem(driving);
		quickAction.addActionItem(call);
	}
	
	private void initWidget(){
		lv_resto = (ListView)findViewById(R.id.lv_resto);
		lv_resto.setCacheColorHint(Color.TRANSPARENT);
		
		indicator = (ProgressBar)findViewById(R.id.indicator_refresh);
		
		txt_error = (TextView)findViewById(R.id.txt_error);
		
	}	
		
	private void initLib(){
		loader = new ImageLoader(this);
		receiver = new ConnectivityReceiver(this);
		getLocation = new GetLocation(this);
		
        // Prefers the shared cached location and asks GetLocation only when the cache is empty.
        ll = StaticData.getLatLong();
        if (ll.equals(""))
        	ll = getLocation.ObtainLocation(); 
	}
	
	private void initFirstThread(){
		// Without a connection no task starts, so the progress indicator is not hidden and only a
		// toast is shown.
		if (Utilities.haveInternet(this)){
			LoadRestoTerdekat loadRestoTerdekat = new LoadRestoTerdekat();
			loadRestoTerdekat.execute();
		}
		else{
			Toast.makeText(this, R.string.no_internet, Toast.LENGTH_LONG).show();				
		}
	}
	
	private void initProcess(){

	}
	
	@Override
	public void onNetworkAvailable() {
	}

	@Override
	public void onNetworkUnAvailable() {
		Toast.makeText(this, R.string.connection_lost, Toast.LENGTH_LONG).show();	
	}	
	
	@Override
	public void onResume(){
		super.onResume();
		// The receiver is registered only while the activity is in the foreground, so
		// onNetworkUnAvailable toasts only then.
		receiver.bind(this);
	}
	
	@Override
	public void onPause(){
		super.onPause();
		receiver.unbind(this);
	}
	
	@Override
	public void onStop(){
		super.onStop();
		// Stops the image loader's thread whenever the activity leaves the screen; onDestroy
		// repeats the call.
		loader.stopThread();
		
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		loader.stopThread();
	}
	
	private class LoadRestoTerdekat extends AsyncTask<Void,Void,String>{

		@Override
		public void onPreExecute() {
			
		}

		@Override
		protected String doInBackground(Void... params) {
			// Any failure, including a network exception, yields an empty string, which
			// onPostExecute treats as an error.
			String hasil = "";
			String url = "http://api2.toresto.com/toresto5/restaurant/near/api?"
			+ "lat=" + latitude + "&"
			+ "lng=" + longitude + "&"
			+ "apikey=YOUR_API_KEY&"
			+ "offset=20";

			try{				
				hasil = Connection.get(url);
			}catch(Exception e){
				hasil = "";
				Log.d(StaticData.APP_TAG, "LOAD RESTORAN DARI WISATA TERDEKAT : " + e.getMessage());
			}			
			
			return hasil;
		}

		@Override
		public void onPostExecute(String result) {
			// The indicator is hidden whether or not the fetch worked; an empty result shows the
			// error text and leaves the list as it is.
			indicator.setVisibility(View.GONE);
			if (result.equals("")){
				txt_error.setVisibility(View.VISIBLE);
			}
			else{
				fetchResponse(result);
			}
		}		
	}
	
	private class RefreshRestoTerdekat extends AsyncTask<Void,Void,String>{

		@Override
		public void onPreExecute() {
			
		}

		@Override
		protected String doInBackground(Void... params) {
			String hasil = "";
			String url = "http://api2.toresto.com/toresto5/restaurant/near/api?"
			+ "lat=" + latitude + "&"
			+ "lng=" + longitude + "&"
			+ "apikey=YOUR_API_KEY&"
			+ "offset=20";

			try{				
				hasil = Connection.get(url);
			}catch(Exception e){
				hasil = "";
				Log.d(StaticData.APP_TAG, "LOAD RESTAURANT DARI WISATA TERDEKAT : " + e.getMessage());
			}			
			
			return hasil;
		}

		@Override
		public void onPostExecute(String result) {
			// Unlike the first load, a failed refresh also hides the list and does not touch the
			// progress indicator.
			if (result.equals("")){
				lv_resto.setVisibility(View.GONE);
				txt_error.setVisibility(View.VISIBLE);
			}
			else{
				fetchResponse(result);
			}
		}		
	}	
	
	private void fetchResponse(String result){
		try{
			JSONObject jsonObject = new JSONObject(result);
			// Any status other than "success" leaves the list, value and listeners unchanged; bad
			// JSON or a missing key throws and is logged below.
			String status = jsonObject.getString("status");

			if (status.equals("success")){
			lv_resto.setVisibility(View.VISIBLE);	
			final AdapterRestoTerdekat adapterRestoTerdekat;
			JSONArray array;
				
			array = jsonObject.getJSONArray("result");
			adapterRestoTerdekat = new AdapterRestoTerdekat(this, array);
			lv_resto.setAdapter(adapterRestoTerdekat);
				
			result_terdekat = array;
			value = new String[array.length()][9];

			// Each field is read with getString, so a missing key throws and skips the listener
			// setup that follows, though the adapter is already set.
			for (int i=0;i<array.length();i++){
				JSONObject object = array.getJSONObject(i);					
				value[i][0] = object.getString("id");					
				value[i][1] = object.getString("name");					
				value[i][2] = object.getString("address");
				value[i][3] = object.getString("about");
				value[i][4] = object.getString("image");
				value[i][5] = object.getString("lat");
				value[i][6] = object.getString("lng");
				value[i][7] = object.getString("distance");
				value[i][8] = object.getString("contact");
			}
				
			lv_resto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					selectedRow = position;
					quickAction.show(view);
				}
			});
						
			// Registered again on each successful fetch, so the handler reads the latest value
			// table.
			quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
	            @Override
	            public void onItemClick(int pos) {
	               
	            	switch (pos) {
					case 0:
						
						break;	
						
					case 1:
						// Draws directions from the screen's start point to the tapped row's lat
						// and lng columns (5 and 6); all four strings must parse as doubles or
						// parseDouble throws.
						Utilities.tampilDriveMap(Double.parseDouble(latitude),
								Double.parseDouble(longitude), Double.parseDouble(value[selectedRow][5]),
								Double.parseDouble(value[selectedRow][6]),RestaurantTerdekat.this);
						break;
	                case 2:
	                	// ACTION_DIAL opens the dialer with the number filled in and does not
	                	// place the call; rows with an empty contact are ignored.
	                	if (!value[selectedRow][8].equals("")){
	        		        Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+value[selectedRow][8]));
	        		        startActivity(call);
	        		    }
	                	
	                	break;
					}
	            }
	        });				
			}					
			
		}catch(Exception e){
			Log.d(StaticData.APP_TAG, "FETCH RESP NEARBY WISATA : " + e.getMessage());
		}		
	}
	
	public void showWis(String id_obyek, String obyek_wisata, String keterangan, String foto, 
			String longitude, String latitude, String website,
			String propinsi, String alamat, String rating){
		
		// Passes each argument under an extra of the same name to the detail screen, launched with
		// request code 0.
		Intent i = new Intent(this, DetilObyekWisata.class);
		i.putExtra("id_obyek", id_obyek);
		i.putExtra("obyek_wisata", obyek_wisata);
		i.putExtra("keterangan", keterangan);
		i.putExtra("foto", foto);
		i.putExtra("longitude", longitude);
		i.putExtra("latitude", latitude);
		i.putExtra("website", website);
		i.putExtra("propinsi", propinsi);
		i.putExtra("alamat", alamat);
		i.putExtra("rating", rating);
		startActivityForResult(i, 0);		
	}	
	
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		// Applies the slide animation after the default back handling finishes the activity.
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.menu_map, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// Every menu item reports handled, but only refresh acts; it reuses the coordinates read
		// at creation.
		if (item.getItemId() == R.id.menu_refresh){
			if (Utilities.haveInternet(this)) {
				new RefreshRestoTerdekat().execute();
			}else {
				Toast.makeText(this, R.string.no_internet, Toast.LENGTH_LONG).show();
			}
		}
		
		return true;
	}	

}
