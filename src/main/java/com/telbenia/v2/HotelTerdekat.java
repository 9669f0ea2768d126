/*
 * Lists lodging near a coordinate, fetched as a JSON array from an HTTP endpoint, with a popup on
 * each row to open a detail screen, a driving route or the hotel's web page. The coordinate comes
 * from the launching intent's "ll" extra, which onCreate splits into latitude and longitude before
 * the first load; both load tasks build the same query from those fields. fetchResponse is where a
 * response becomes UI: it sets the list adapter, copies each row's hotel_detail fields into the
 * value table, and installs the row and popup listeners that read value by selectedRow. The
 * refresh menu item repeats the request and rebuilds everything through fetchResponse.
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
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telbenia.v2.adapters.AdapterHotelTerdekat;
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

public class HotelTerdekat extends Activity implements ConnectivityReceiver.onNetworkAvailableListener{
	public ListView lv_resto;
	public ImageLoader loader;
	public ConnectivityReceiver receiver;
	public JSONArray result_terdekat = null;
	public QuickAction quickAction =null;
	private int selectedRow = 0;
	/**
	 * A "lat,long" string; initLib fills it from StaticData or a location fix, but initIntent then
	 * overwrites it with the intent extra, and the queries use the intent value.
	 */
	private String ll ="";
	private String latitude ="";
	private String longitude="";
	private GetLocation getLocation;
	public TextView txt_error;
	public TextView txtHeader;
	private ProgressBar indicator;
	/**
	 * One row per hotel with 11 columns in this order: id, name, city, star, latitude, longitude,
	 * total rooms, logo, description, booking URL, hotel URL.
	 */
	public String[][] value;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.restaurant_terdekat);
		initWidget ();
		initLib ();
		// Runs after initLib so the intent coordinate wins, and before initFirstThread because the
		// load task reads latitude and longitude.
		initIntent ();
		initQuickAction ();
		initFirstThread ();
		initProcess ();
	}
	
	private void initIntent ()
	{
		// Precondition: the extra is present and has the form "lat,long"; e.g. "-6.2,106.8" gives
		// latitude "-6.2" and longitude "106.8".
		ll = getIntent().getStringExtra("ll");
		String[]latlong = ll.split(",");
		latitude = latlong[0];
		longitude = latlong[1];
	}
	
	private void initQuickAction ()
	{
		ActionItem detil = new ActionItem();
		detil.setTitle("Detil");
		detil.setIcon(getResources().getDrawable(R.drawable.kirim_info));
		
		ActionItem driving = new ActionItem();
		driving.setTitle("Direction");
		driving.setIcon(getResources().getDrawable(R.drawable.driving_map));
		
		ActionItem browser = new ActionItem();
		browser.setTitle("Web");
		browser.setIcon(getResources().getDrawable(R.drawable.website));
		
		// Items are added in this order, so popup positions are 0 Detil, 1 Direction and 2 Web,
		// matching the switch in fetchResponse.
		quickAction = new QuickAction(this);
		quickAction.addActionItem(detil);
		quickAction.addActionItem(driving);
		quickAction.addActionItem(browser);
	}
	
	private void initWidget ()
	{
		lv_resto  = (ListView) findViewById(R.id.lv_resto);
		lv_resto.setCacheColorHint(Color.TRANSPARENT);
		indicator = (ProgressBar) findViewById(R.id.indicator_refresh);
		txt_error = (TextView) findViewById(R.id.txt_error);
		txtHeader = (TextView) findViewById(R.id.dashboard_header_terdekat);
		txtHeader.setText("Penginapan Terdekat Via Indonesia.is");
	}
	
	private void initLib ()
	{
		loader = new ImageLoader(this);
		receiver = new ConnectivityReceiver(this);
		getLocation = new GetLocation(this);
		ll = StaticData.getLatLong();
		// An empty stored coordinate falls back to a fresh location fix.
		if (ll.equals("")) {
			ll = getLocation.ObtainLocation();
		}
	}
	
	private void initFirstThread ()
	{
		if (Utilities.haveInternet(this)) {
			LoadHotelTerdekat loadHotelTerdekat = new LoadHotelTerdekat();
			loadHotelTerdekat.execute();
		}else {
			Toast.makeText(this, R.string.no_internet, Toast.LENGTH_LONG).show();
		}
	}
	
	private void initProcess ()
	{
	}
	
	@Override
	public void onNetworkAvailable() {
	}

	@Override
	public void onNetworkUnAvailable() {
		Toast.makeText(this, R.string.connection_lost, Toast.LENGTH_LONG).show();
	}
	
	@Override
	public void onResume ()
	{
		super.onResume();
		receiver.bind(this);
	}
	
	@Override
	public void onPause ()
	{
		super.onPause();
		receiver.unbind(this);
	}
	
	@Override
	public void onStop ()
	{
		super.onStop();
		// The image loader's thread is stopped in both onStop and onDestroy.
		loader.stopThread();
	}
	
	@Override
	public void onDestroy ()
	{
		super.onDestroy();
		loader.stopThread();
	}
	
	
	private class LoadHotelTerdekat extends AsyncTask <Void, Void, String>
	{
		@Override
		public void onPreExecute() {}
		
		@Override
		protected String doInBackground(Void... arg0) 
		{
			String result = "";
			// The coordinate strings go into the query as they are, e.g. la=-6.2&lo=106.8; if the
			// request throws, result stays empty.
			String url = "http://api.example/telbenia/siGaruda/publik/list_hotel_nearby.php?la="+latitude+"&lo="+longitude;
			try {
				result =  Connection.get(url);
			}catch (Exception e) {
				Log.d(StaticData.APP_TAG, "LOAD HOTEL DARI WISATA TERDEKAT : "+e.getMessage());
			}
			return result;
		}
		
		@Override
		public void onPostExecute(String result)
		{
			indicator.setVisibility(View.GONE);
			// An empty result means the request failed or returned nothing, so only the error text
			// is shown.
			if (result.equals("")) {
				txt_error.setVisibility(View.VISIBLE);
			}else {
				fetchResponse (result);
			}
		}
	}
	
	/**
	 * Same request as LoadHotelTerdekat, used by the refresh menu item. It leaves the indicator
	 * alone and hides the list on failure.
	 */
	private class RefreshHotelTerdekat extends AsyncTask <Void, Void, String>
	{
		@Override
		public void onPreExecute() {}
		
		@Override
		protected String doInBackground(Void... arg0) 
		{
			String result = "";
			String url = "http://api.example/telbenia/siGaruda/publik/list_hotel_nearby.php?la="+latitude+"&lo="+longitude;
			try {
				result =  Connection.get(url);
			}catch (Exception e) {
				Log.d(StaticData.APP_TAG, "LOAD HOTEL DARI WISATA TERDEKAT : "+e.getMessage());
			}
			return result;
		}
		
		@Override
		public void onPostExecute(String result)
		{
			if (result.equals("")) {
				lv_resto.setVisibility(View.GONE);
				txt_error.setVisibility(View.VISIBLE);
			}else {
				fetchResponse (result);
			}
		}
	}
	
	
	private void fetchResponse(String result)
	{
		try {
			// Visibility is reset first so that a refresh after an earlier failure shows the list
			// again.
			lv_resto.setVisibility(View.VISIBLE);
			txt_error.setVisibility(View.GONE);
			JSONArray arr = new JSONArray(result);
			// The adapter takes the query coordinate as doubles; a non-numeric latitude or
			// longitude throws here, before any adapter is set, and control goes to the catch
			// below.
			AdapterHotelTerdekat adapterHotelTerdekat = new AdapterHotelTerdekat(this, arr, Double.parseDouble(latitude), Double.parseDouble(longitude));
			lv_resto.setAdapter(adapterHotelTerdekat);
			result_terdekat = arr;
			value = new String[arr.length()][11];
			
			for (int i=0;i<arr.length();i++) {
				// getJSONObject throws when a row lacks a hotel_detail object; that ends the loop
				// and skips the listeners below, though the adapter is already set.
				JSONObject obj = arr.getJSONObject(i).getJSONObject("hotel_detail");
				
				if (obj != null || !obj.equals("null") || !obj.equals(null)) {
					// optString gives "" for a missing key, so absent fields become empty strings
					// rather than null.
					value[i][0] = obj.optString("CompanyID");
					value[i][1] = obj.optString("CompanyName");
					value[i][2] = obj.optString("city");
					value[i][3] = obj.optString("Star");
					value[i][4] = obj.optString("Latitude");
					value[i][5] = obj.optString("Longitude");
					value[i][6] = obj.optString("TotalRooms");
					value[i][7] = obj.optString("Logo");
					value[i][8] = obj.optString("Description");
					value[i][9] = obj.optString("BookingURL");
					value[i][10] = obj.optString("HotelURL");
				}
			}
			
			// Listeners are set last and replaced on every refresh, so a tap reads the value table
			// built in this same call.
			lv_resto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
						long arg3) 
				{
					selectedRow = arg2;
					quickAction.show(arg1);
				}
			});
			
			
			quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
				@Override
				public void onItemClick(int pos) 
				{
					switch (pos) {
					case 0:
						// Column 10, the hotel URL, is passed as url and column 9, the booking
						// URL, as urlBooking, following toDetilHotel's parameter order.
						toDetilHotel(value[selectedRow][0], value[selectedRow][1], value[selectedRow][2], value[selectedRow][3], value[selectedRow][4], value[selectedRow][5], value[selectedRow][6], value[selectedRow][7], value[selectedRow][8], value[selectedRow][10], value[selectedRow][9]);
					break;
					case 1:
						// A hotel whose columns 4 and 5 hold no numbers has no route.
						try {
							// The route starts at the query coordinate and ends at the hotel's
							// stored coordinate.
							Utilities.tampilDriveMap(Double.parseDouble(latitude), Double.parseDouble(longitude), Double.parseDouble(value[selectedRow][4]), Double.parseDouble(value[selectedRow][5]),HotelTerdekat.this);
						} catch (NumberFormatException e) {
							Toast.makeText(HotelTerdekat.this, "Koordinat tidak tersedia", Toast.LENGTH_LONG).show();
						}
					break;
					case 2:
						// A browser opens only when the hotel URL is non-empty; an empty one does
						// nothing.
						if (!value[selectedRow][10].equals("")) {
							Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(value[selectedRow][10]));
							startActivity(web);
						}
					break;
					default:
					break;
					}
				}
			});
		}catch (Exception e) {
			Log.d(StaticData.APP_TAG, "FETCH RESP NEARBY HOTEL WISATA : "+e.getMessage());
		}
	}
	
	
	public void toDetilHotel (String id, String nama, String city, String bintang, String latitude, String longitude, String kamar, String logo, String deskripsi, String url, String urlBooking)
	{
		Intent i = new Intent(this, DetilHotel.class);
		i.putExtra("id", id);
		i.putExtra("nama", nama);
		i.putExtra("kota", city);
		i.putExtra("bintang", bintang);
		i.putExtra("latitude", latitude);
		i.putExtra("longitude", longitude);
		i.putExtra("kamar", kamar);
		i.putExtra("logo", logo);
		i.putExtra("deskripsi", deskripsi);
		i.putExtra("url", url);
		i.putExtra("url_booking", urlBooking);
		
		
		// Starts the detail screen for a result with request code 0.
		startActivityForResult(i, 0);
	}
	
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_refresh, menu);
		return true;
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Any menu selection returns true, including ids other than refresh.
		if (item.getItemId() == R.id.refresh) 
		{
			if (Utilities.haveInternet(this)) {
				RefreshHotelTerdekat refresh = new RefreshHotelTerdekat();
				refresh.execute();
			}else {
				Toast.makeText(this, R.string.no_internet, Toast.LENGTH_LONG).show();
			}
		}
		return true;
	}

}
