/*
 * Shows tourist-site search results for a keyword taken from an ACTION_SEARCH intent. onCreate
 * binds the views, image loader, connectivity receiver and a four-item quick-action menu, then
 * starts LoadCariWisata if the device has internet. The task fetches results for the keyword and
 * the stored lat/long, fills the list through AdapterWisataTerdekat and copies each JSON row into
 * the value table. Tapping a row records selectedRow and pops the menu; the chosen item index
 * picks detail, directions, share or web, each reading value[selectedRow].
 */
package com.telbenia.v2;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telbenia.v2.adapters.AdapterWisataTerdekat;
import com.telbenia.v2.lib.connection.Connection;
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.lib.utilities.ConnectivityReceiver;
import com.telbenia.v2.lib.utilities.ImageLoader;
import com.telbenia.v2.lib.utilities.ShareDialog;
import com.telbenia.v2.lib.utilities.Utilities;
import com.telbenia.v2.quicaction.ActionItem;
import com.telbenia.v2.quicaction.QuickAction;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class CariObyekWisata extends Activity implements ConnectivityReceiver.onNetworkAvailableListener{

	/**
	 * One row per result with 12 columns in fixed order (0 id_obyek, 1 obyek_wisata, 2 keterangan,
	 * 3 foto, 4 alamat, 5 id_kategori, 6 rating, 7 longitude, 8 latitude, 9 website, 10 propinsi,
	 * 11 distance); the quick-action handler reads columns by these indexes.
	 */
	public String [][]value;
	public ListView lv_cari;
	public ImageLoader loader;
	public JSONArray result_terdekat=null;
	public QuickAction quickAction=null;
	public ConnectivityReceiver receiver;
	public ProgressBar indicator;
	public TextView txt_error;
	/**
	 * Set by the list tap just before the menu opens, so the action handler knows which value row
	 * to use.
	 */
	private int selectedRow=0;
	/**
	 * Keyword from the search intent; doInBackground reads it to build the request URL.
	 */
	private String q="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cari_obwis);
		// initWidget and initQuickAction must run before handleIntent, because the task's
		// onPostExecute uses the views and attaches a listener to quickAction.
		initWidget();
		initLib();
		initQuickAction();
		handleIntent(getIntent());		
		initProcess();
	}
		
	//// handle keyword from intent extras
    private void handleIntent(Intent intent) {
        //intent from search widget
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
        	q = intent.getStringExtra(SearchManager.QUERY);
        	// An empty keyword shows a toast and sends no request.
        	if(!q.equals("") && !q.equals(null)){        		
        		if (Utilities.haveInternet(CariObyekWisata.this)) {
					LoadCariWisata lcw = new LoadCariWisata();
					lcw.execute();
				}else{
					Toast.makeText(CariObyekWisata.this, R.string.no_internet, Toast.LENGTH_LONG).show();
				}
        	}else{
        		Toast.makeText(CariObyekWisata.this, "Uppss... field keyword masih kosong", Toast.LENGTH_LONG).show();
        	}        	
        }
    }
		
	private void initQuickAction() {
		ActionItem detil = new ActionItem();
		detil.setTitle("Detil");
		detil.setIcon(getResources().getDrawable(R.drawable.kirim_info));
		ActionItem driving = new ActionItem();
		driving.setTitle("Direction");
		driving.setIcon(getResources().getDrawable(R.drawable.driving_map));
		ActionItem browser = new ActionItem();
		browser.setTitle("Web");
		browser.setIcon(getResources().getDrawable(R.drawable.website));
		ActionItem share = new ActionItem();
		share.setTitle("Share");
		share.setIcon(getResources().getDrawable(R.drawable.speaker));
		// Items are added in the order Detil, Direction, Share, Web; that add order, not creation
		// order, gives the positions 0 to 3 that the switch in onPostExecute expects.
		quickAction = new QuickAction(this);
		quickAction.addActionItem(detil);
		quickAction.addActionItem(driving);
		quickAction.addActionItem(share);
		quickAction.addActionItem(browser);
		
	}

	private void initWidget(){
		lv_cari = (ListView)findViewById(R.id.lv_cari);
		lv_cari.setCacheColorHint(Color.TRANSPARENT);
		indicator = (ProgressBar)findViewById(R.id.indicator_refresh);
		txt_error = (TextView)findViewById(R.id.txt_error);
	}
	
	private void initLib(){
		loader = new ImageLoader(CariObyekWisata.this);
		receiver = new ConnectivityReceiver(this);
	}
	
	private void initProcess(){
		
	}
	
	private class LoadCariWisata extends AsyncTask<Void, Void, String>{
		@Override
		public void onPreExecute(){
			
		}
		
		@Override
		protected String doInBackground(Void... arg0) {
			String result="";
			// The one-argument URLEncoder.encode uses the platform default charset and turns
			// spaces into '+', e.g. "candi prambanan" becomes "candi+prambanan".
			String url="list_result_new.php?ll="+StaticData.getLatLong()+"&q="+URLEncoder.encode(q);
			try{
				// Any failure leaves result as "", which onPostExecute treats as an error and
				// answers by showing txt_error.
				result=Connection.basic_get(url);
			}catch (Exception e) {
				Log.d(StaticData.APP_TAG, "LOAD WISATA TERDEKAT : "+e.getMessage());
			}
			return result;
		}
		
		@Override
		public void onPostExecute(String result){
			// The progress indicator is hidden whether the load succeeded or not.
			indicator.setVisibility(View.GONE);
			if(result.equals("")){
				txt_error.setVisibility(View.VISIBLE);
			}else{
				// The list is shown before parsing; if parsing throws below, it is hidden again and
				// txt_error shown.
				lv_cari.setVisibility(View.VISIBLE);
				try{
					
					JSONArray jsonArray = new JSONArray(result);
					
					AdapterWisataTerdekat wt = new AdapterWisataTerdekat(CariObyekWisata.this,
							jsonArray);
					lv_cari.setAdapter(wt);
					result_terdekat=jsonArray;
					// getString throws when a row lacks any of the 12 keys, sending control to the
					// catch below with no listeners set.
					value = new String[jsonArray.length()][12];					
					for (int i = 0; i < jsonArray.length(); i++) {
						
						JSONObject jObject = jsonArray.getJSONObject(i);
						
						value[i][0] = jObject.getString("id_obyek"); 
						value[i][1] = jObject.getString("obyek_wisata");
						value[i][2] = jObject.getString("keterangan");
						value[i][3] = jObject.getString("foto");
						value[i][4] = jObject.getString("alamat");
						value[i][5] = jObject.getString("id_kategori");
						value[i][6] = jObject.getString("rating");
						value[i][7] = jObject.getString("longitude");
						value[i][8] = jObject.getString("latitude");
						value[i][9] = jObject.getString("website");
						value[i][10] = jObject.getString("propinsi");
						value[i][11] = jObject.getString("distance");
						
					}
					// Listeners are attached only after every row has parsed, so taps never read a
					// partly filled value table.
					lv_cari.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							selectedRow=position;
							quickAction.show(view);
						}
					});
					quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
						
						@Override
						public void onItemClick(int pos) {
							switch (pos) {
							case 0:
								// showWis takes its arguments in a different order from the
								// columns: longitude (7) and latitude (8) come before website and
								// propinsi, then alamat (4) and rating (6); id_kategori and
								// distance are not passed.
								showWis(
										value[selectedRow][0], 
										value[selectedRow][1], 
										value[selectedRow][2], 
										value[selectedRow][3], 
										value[selectedRow][7], 
										value[selectedRow][8], 
										value[selectedRow][9], 
										value[selectedRow][10], 
										value[selectedRow][4], 
										value[selectedRow][6]);																																			
								break;
							case 1:
								// Route runs from the user's stored position to the selected site,
								// with latitude from column 8 and longitude from column 7.
								Utilities.tampilDriveMap(
										StaticData.getUserLat(), 
										StaticData.getUserLng(), 
										Double.parseDouble(value[selectedRow][8]), 
										Double.parseDouble(value[selectedRow][7]),
										CariObyekWisata.this);
								break;
							case 2:
								ShareDialog sd = new ShareDialog(CariObyekWisata.this);
								sd.dialogSosMed();
								sd.setPropinsi(value[selectedRow][10]);
								sd.setObyek_wisata(value[selectedRow][1]);
								sd.setUrl(value[selectedRow][9]);
								sd.setType("obwis");
								sd.setLatitude(Double.parseDouble(value[selectedRow][8]));
								sd.setLongitude(Double.parseDouble(value[selectedRow][7]));
								break;
							case 3:
								Utilities.showWeb(value[selectedRow][9], CariObyekWisata.this);
								break;

							default:
								break;
							}
						}
					});
					
				}catch (Exception e) {
					Log.d(StaticData.APP_TAG,"FETCH RESP NEARBY WISATA : "+e.getMessage());
					lv_cari.setVisibility(View.GONE);
					txt_error.setVisibility(View.VISIBLE);
				}
			}
		}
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
		// The receiver is registered only while the activity is in the foreground, so the
		// connection-lost toast appears only then.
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
		loader.stopThread();
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		// stopThread is called from both onStop and onDestroy, so the loader's thread is stopped
		// whenever the activity leaves the screen.
		loader.stopThread();
	}
	
	public void showWis(
			String id_obyek,
			String obyek_wisata,
			String keterangan,
			String foto,
			String longitude,
			String latitude,
			String website,
			String propinsi,
			String alamat,
			String rating){
		// The site's fields travel to DetilObyekWisata as string extras under the keys below.
		Intent i = new Intent(CariObyekWisata.this,DetilObyekWisata.class);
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
		// Applied after super.onBackPressed so the incoming/outgoing animation is used for the
		// closing transition.
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}
}
