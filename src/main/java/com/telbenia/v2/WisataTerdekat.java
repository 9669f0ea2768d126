/*
 * Lists nearby tourist objects fetched from the server for a lat/long string and offers per-row
 * actions through a quick-action popup. On create it builds the widgets, image loader,
 * connectivity receiver and location helper, and takes the location from StaticData or else from
 * GetLocation. If the device is online, it then starts LoadWisataTerdekat. Both the load and
 * refresh tasks request list_nearby.php with ll off the UI thread and pass the response to
 * fetchResponse. That method fills the adapter, keeps the raw array for the map menu, and builds
 * the value table that the popup handlers read through selectedRow. The refresh task, started from
 * the options menu, also drives the parent TabWisata's indicator and address bar.
 */
package com.telbenia.v2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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

import com.telbenia.v2.adapters.AdapterWisataTerdekat;
import com.telbenia.v2.lib.connection.Connection;
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.lib.location.GetLocation;
import com.telbenia.v2.lib.utilities.ConnectivityReceiver;
import com.telbenia.v2.lib.utilities.ImageLoader;
import com.telbenia.v2.lib.utilities.ShareDialog;
import com.telbenia.v2.lib.utilities.Utilities;
import com.telbenia.v2.quicaction.ActionItem;
import com.telbenia.v2.quicaction.QuickAction;

import org.json.JSONArray;
import org.json.JSONObject;

public class WisataTerdekat extends Activity implements ConnectivityReceiver.onNetworkAvailableListener {
	
	public ListView lv_wisata;
	public TextView txt_error;
	public ImageLoader loader;
	/**
	 * Stays null until a response parses as a JSON array, and the map menu item does nothing while
	 * it is null.
	 */
	public JSONArray result_terdekat = null;
	public ConnectivityReceiver receiver;
	public QuickAction quickAction = null;
	private GetLocation getLocation;
	/**
	 * Set by the list click just before the popup is shown, and every popup action indexes value
	 * with it.
	 */
	private int selectedRow = 0;
	/**
	 * Appended unencoded to the request URL, and replaced with a fresh reading on each refresh.
	 */
	private String ll = "";
	/**
	 * Filled only by the refresh menu item, and when it is empty the refresh hides the parent's
	 * address bar.
	 */
	public String geoAddress = "";
	public String[][] value;
	private ProgressBar indicator;
	private EditText edtCari;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wisata_terdekat);
		initWidget();
		initLib();
		initQuickAction();
		initFirstThread();
		initProcess();
	}
	
	/**
	 * Share is created after Web but added before it, and the add order, not the creation order,
	 * sets each item's position.
	 */
	private void initQuickAction() {
		final ActionItem detil = new ActionItem();
		detil.setTitle("Detil");
		detil.setIcon(getResources().getDrawable(R.drawable.kirim_info));
		
		final ActionItem driving = new ActionItem();
		driving.setTitle("Direction");
		driving.setIcon(getResources().getDrawable(R.drawable.driving_map));
		
		final ActionItem browser = new ActionItem();
		browser.setTitle("Web");
		browser.setIcon(getResources().getDrawable(R.drawable.website));
		
		final ActionItem share = new ActionItem();
		share.setTitle("Share");
		share.setIcon(getResources().getDrawable(R.drawable.speaker));
		
		quickAction = new QuickAction(this);
		quickAction.addActionItem(detil);
		quickAction.addActionItem(driving);
		quickAction.addActionItem(share);
		quickAction.addActionItem(browser);
	}
	
	private void initWidget() {
		lv_wisata = (ListView) findViewById(R.id.lv_wisata_terdekat);
		lv_wisata.setCacheColorHint(Color.TRANSPARENT);
		indicator = (ProgressBar) findViewById(R.id.indicator_refresh);
		txt_error = (TextView) findViewById(R.id.txt_error);
		edtCari = (EditText) findViewById(R.id.edtCari);
	}
	
	private void initLib() {
		loader = new ImageLoader(this);
		receiver = new ConnectivityReceiver(this);
		getLocation = new GetLocation(this);
		ll = StaticData.getLatLong();
		
		// When StaticData holds no cached location, GetLocation is asked once, and that reading is
		// not written back to StaticData here.
		if(ll.equals("")) ll = getLocation.ObtainLocation();
	}
	
	/**
	 * When offline, only a toast is shown and no task runs, so neither the list nor the error text
	 * changes.
	 */
	private void initFirstThread() {
		if(Utilities.haveInternet(this)) {
			LoadWisataTerdekat load = new LoadWisataTerdekat();
			load.execute();
		} else {
			Toast.makeText(this, R.string.no_internet, Toast.LENGTH_LONG).show();
		}
	}
	
	private void initProcess() {
		edtCari.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onSearchRequested();
			}
		});
	}

	@Override
	public void onNetworkAvailable() {
		
	}

	@Override
	public void onNetworkUnAvailable() {
		Toast.makeText(this, R.string.connection_lost, Toast.LENGTH_LONG).show();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		receiver.bind(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		receiver.unbind(this);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// The image loader's thread is stopped in both onStop and onDestroy.
		loader.stopThread();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		loader.stopThread();
	}
	
	/**
	 * Runs the first load and hides this activity's own progress bar when it finishes.
	 */
	private class LoadWisataTerdekat extends AsyncTask<Void, Void, String> {
		
		@Override
		public void onPreExecute() {
			
		}
		
		@Override
		protected String doInBackground(Void... params) {
			String respon;
			String url = "list_nearby.php?ll=" + ll;
			
			try {
				// Any exception becomes an empty string, which onPostExecute treats as a failed
				// load.
				respon = Connection.basic_get(url);
			} catch(Exception e) {
				respon = "";
				Log.d(StaticData.APP_TAG, "LOAD WISATA TERDEKAT : " + e.getMessage());
			}
			
			return respon;
		}
		
		@Override
		public void onPostExecute(String str) {
			
			indicator.setVisibility(View.GONE);
			
			// A non-empty response that is not a valid array fails later, inside fetchResponse,
			// which then shows the eror_load text.
			if(str.equals("")) {
				txt_error.setVisibility(View.VISIBLE);
			} else {
				fetchResponse(str);
			}
		}
	}
	
	/**
	 * Runs a refresh and shows progress on the parent's indicator instead of this activity's, so
	 * it casts getParent() to TabWisata.
	 */
	private class RefreshWisataTerdekat extends AsyncTask<Void, Void, String> {
		
		@Override
		public void onPreExecute() {
			((TabWisata) getParent()).indicator_refresh.setVisibility(View.VISIBLE);
		}
		
		@Override
		protected String doInBackground(Void... params) {
			String respon;
			String url = "list_nearby.php?ll=" + ll;
			
			try {
				respon = Connection.basic_get(url);
			} catch(Exception e) {
				respon = "";
				Log.d(StaticData.APP_TAG, "LOAD WISATA TERDEKAT : " + e.getMessage());
			}
			
			return respon;
		}
		
		@Override
		public void onPostExecute(String str) {
			
			((TabWisata) getParent()).indicator_refresh.setVisibility(View.GONE);
			
			if(str.equals("")) {
				lv_wisata.setVisibility(View.GONE);
				txt_error.setVisibility(View.VISIBLE);
			} else {
				fetchResponse(str);
				// geoAddress was set by onOptionsItemSelected before this task started.
				if(geoAddress.equals("")) {
					((TabWisata) getParent()).ln_reverse.setVisibility(View.GONE);
				} else {
					((TabWisata) getParent()).ln_reverse.setVisibility(View.VISIBLE);
					((TabWisata) getParent()).txt_geocoder.setText(geoAddress);
				}
			}
		}
	}
	
	/**
	 * The list is made visible first and hidden again on any parse error. The listeners are
	 * registered again on each call and replace the earlier ones.
	 */
	private void fetchResponse(String str) {
		lv_wisata.setVisibility(View.VISIBLE);
		txt_error.setVisibility(View.GONE);
		
		try {
			JSONArray json;
			JSONObject jwis;
			AdapterWisataTerdekat adapter;
			
			json = new JSONArray(str);
			adapter = new AdapterWisataTerdekat(this, json);
			lv_wisata.setAdapter(adapter);
			result_terdekat = json;
			// Columns: 0 id_obyek, 1 obyek_wisata, 2 keterangan, 3 foto, 4 alamat, 5 id_kategori,
			// 6 rating, 7 longitude, 8 latitude, 9 website, 10 propinsi, 11 distance. A missing
			// key makes getString throw, which ends the loop and shows the load error instead of
			// the list.
			value = new String[json.length()][12];
			
			for(int i = 0; i < json.length(); i++) {
				jwis = json.getJSONObject(i);
				value[i][0] = jwis.getString("id_obyek");
				value[i][1] = jwis.getString("obyek_wisata");
				value[i][2] = jwis.getString("keterangan");
				value[i][3] = jwis.getString("foto");
				value[i][4] = jwis.getString("alamat");
				value[i][5] = jwis.getString("id_kategori");
				value[i][6] = jwis.getString("rating");
				value[i][7] = jwis.getString("longitude");
				value[i][8] = jwis.getString("latitude");
				value[i][9] = jwis.getString("website");
				value[i][10] = jwis.getString("propinsi");
				value[i][11] = jwis.getString("distance");
			}
			
			lv_wisata.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View view, int position,
						long id) {
					selectedRow = position;
					quickAction.show(view);
				}
			});
			
			// positions follow the order in initQuickAction: detil, direction, share, web
			quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
				
				@Override
				public void onItemClick(int pos) {
					switch (pos) {
						case 0:
							// The argument order follows the showWis signature, not the column
							// order: for example, column 7 (longitude) comes before column 8
							// (latitude), and alamat (4) and rating (6) come last.
							showWis(value[selectedRow][0], value[selectedRow][1], value[selectedRow][2], value[selectedRow][3], value[selectedRow][7], value[selectedRow][8], value[selectedRow][9], value[selectedRow][10], value[selectedRow][4], value[selectedRow][6]);
							break;
						case 1:
							// The route runs from the stored user latitude and longitude to the
							// destination's latitude (column 8) and longitude (column 7), and
							// parseDouble needs numeric text in both columns.
							Utilities.tampilDriveMap(StaticData.getUserLat(), StaticData.getUserLng(), Double.parseDouble(value[selectedRow][8]), Double.parseDouble(value[selectedRow][7]), WisataTerdekat.this);
							break;
						case 2:
							ShareDialog sd = new ShareDialog(WisataTerdekat.this);
							sd.setPropinsi(value[selectedRow][10]);
							sd.setObyek_wisata(value[selectedRow][1]);
							sd.setUrl(value[selectedRow][9]);
							// The share dialog gets the province, the name, the website column as
							// its URL, and the coordinates parsed from columns 8 and 7.
							sd.setType("obwis");
							sd.setLatitude(Double.parseDouble(value[selectedRow][8]));
							sd.setLongitude(Double.parseDouble(value[selectedRow][7]));
							sd.dialogSosMed();
							break;
						case 3:
							Utilities.showWeb(value[selectedRow][9], WisataTerdekat.this);
							break;
						default:
							break;
					}
				}
			});
			
		} catch(Exception e) {
			Log.d(StaticData.APP_TAG, "FETCH RESP NEARBY WISATA : " + e.getMessage());
			lv_wisata.setVisibility(View.GONE);
			txt_error.setVisibility(View.VISIBLE);
			txt_error.setText(R.string.eror_load);
		}
	}
	
	/**
	 * Forwards all ten strings as extras under their own names to DetilObyekWisata.
	 */
	public void showWis(String id_obyek, String obyek_wisata, String keterangan, String foto, String longitude, String latitude, String website, String propinsi, String alamat, String rating) {
		Intent k = new Intent(this, DetilObyekWisata.class);
		k.putExtra("id_obyek", id_obyek);
		k.putExtra("obyek_wisata", obyek_wisata);
		k.putExtra("keterangan", keterangan);
		k.putExtra("foto", foto);
		k.putExtra("longitude", longitude);
		k.putExtra("latitude", latitude);
		k.putExtra("website", website);
		k.putExtra("propinsi", propinsi);
		k.putExtra("alamat", alamat);
		k.putExtra("rating", rating);
		startActivityForResult(k, 0);
	}
	
	@Override
	public void onBackPressed() {
		getParent().onBackPressed();
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.menu_map, menu);
	    return true;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_show_map) {
        	// An empty parsed array serialises as "[]", so it still passes this check, and only a
        	// null array blocks the map.
        	if(result_terdekat != null && !result_terdekat.toString().equals("")) {
            	Intent k = new Intent(WisataTerdekat.this, PetaWisata.class);
            	// The map screen gets the whole response as a JSON string rather than the parsed
            	// table.
            	k.putExtra("listObwis", result_terdekat.toString());
    			startActivityForResult(k, 40);
            }
        }
        
        if (item.getItemId() == R.id.menu_refresh) {
        	
        	if(Utilities.haveInternet(this)) {
        		// The location is read again and reverse-geocoded, and both results are cached in
        		// StaticData before the task starts, so the background request uses the new ll.
        		ll = getLocation.ObtainLocation();
            	geoAddress = getLocation.goToGeocoder(ll);
        		StaticData.setLatLong(ll);
        		StaticData.setAddress(geoAddress);
        		RefreshWisataTerdekat refresh = new RefreshWisataTerdekat();
        		refresh.execute();
        	} else {
        		// An offline refresh hides the list and shows the no-internet text in place of the
        		// error text.
        		lv_wisata.setVisibility(View.GONE);
				txt_error.setVisibility(View.VISIBLE);
				txt_error.setText(R.string.no_internet);
        	}
        }
        
        // Returns true for every item, including items that neither branch handles.
        return true;
    }
}
