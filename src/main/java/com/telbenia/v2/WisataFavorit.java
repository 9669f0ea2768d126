/*
 * Shows the favourite objects for the user's position and offers details, directions, sharing and
 * the web page for each through a quick-action popup. The position string ll comes from StaticData
 * or, when that is empty, from GetLocation. LoadWisataFavorit sends it to list_favorit.php, and
 * fetchResponse turns the returned JSON array into the list adapter, the value table and the click
 * handlers. A list tap stores its row in selectedRow and opens the popup, whose handler reads that
 * row from value. The refresh menu item re-reads and geocodes the position, stores both in
 * StaticData, and runs RefreshWisataFavorit, which also updates widgets of the parent TabWisata.
 */
package com.telbenia.v2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telbenia.v2.adapters.AdapterWisataFavorit;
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

public class WisataFavorit extends Activity implements ConnectivityReceiver.onNetworkAvailableListener{

	/** Library **/
	public ConnectivityReceiver receiver;
	private GetLocation getLocation;
	public ImageLoader loader;
	/**
	 * Built once in initQuickAction; fetchResponse replaces only its click listener.
	 */
	public QuickAction quickAction=null;
	
	/** Widget **/
	public ListView lv_wisata;
	public TextView txt_error;
	private ProgressBar indicator;
	private EditText edtCari;
	
	/** Container **/
	public JSONArray result_terdekat=null;
	public String[][] value;
	
	/** Var / String **/
	private int selectedRow=0;
	private String ll="";
	public String geoAddress="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wisata_terdekat);
		
		initWidget();
		// initLib must run before initFirstThread, because the load task reads ll.
		initLib();
		initQuickAction();
		initFirstThread();
		initProcess();
	}


	private void initQuickAction() {
		
		ActionItem itemDetil=new ActionItem();
		itemDetil.setTitle("Detil");
		itemDetil.setIcon(getResources().getDrawable(R.drawable.kirim_info));
		
		ActionItem itemArah=new ActionItem();
		itemArah.setTitle("Direction");
		itemArah.setIcon(getResources().getDrawable(R.drawable.driving_map));
		
		ActionItem itemBrowser=new ActionItem();
		itemBrowser.setTitle("Web");
		itemBrowser.setIcon(getResources().getDrawable(R.drawable.website));
		
		ActionItem itemShare=new ActionItem();
		itemShare.setTitle("Share");
		itemShare.setIcon(getResources().getDrawable(R.drawable.speaker));
		
		// Popup positions follow the order in which items are added: 0 Detil, 1 Direction, 2
		// Share, 3 Web. The switch in fetchResponse depends on this order, not on the order the
		// items are built.
		quickAction=new QuickAction(this);
		quickAction.addActionItem(itemDetil);
		quickAction.addActionItem(itemArah);
		quickAction.addActionItem(itemShare);
		quickAction.addActionItem(itemBrowser);
		
	}


	private void initWidget() {
		
		lv_wisata   = (ListView) findViewById(R.id.lv_wisata_terdekat);
		lv_wisata.setCacheColorHint(Color.TRANSPARENT);
		indicator   = (ProgressBar) findViewById(R.id.indicator_refresh);
		txt_error   = (TextView) findViewById(R.id.txt_error);
		edtCari		= (EditText) findViewById(R.id.edtCari);
	}


	private void initLib() {
		loader      = new ImageLoader(this);
		receiver    = new ConnectivityReceiver(this);
		getLocation = new GetLocation(this);
		
		ll = StaticData.getLatLong();
		// ll is only obtained from GetLocation when StaticData holds no position yet.
		if(ll.equals(""))
		ll=getLocation.ObtainLocation();
	}
	
	
	private void initFirstThread() {
		if(Utilities.haveInternet(this)){
			LoadWisataFavorit loadWisataFavorit = new LoadWisataFavorit();
			loadWisataFavorit.execute();
		}else{
			// Without a connection only a toast appears, and no list loads until the refresh menu
			// item is used.
			Toast.makeText(this, R.string.no_internet, Toast.LENGTH_LONG).show();
		}
	}
	
	
	private void initProcess() {
		edtCari.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
	public void onResume(){
		super.onResume();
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
		// The image loader is stopped on every onStop and again in onDestroy.
		loader.stopThread();
	}


	@Override
	public void onDestroy(){
		super.onDestroy();
		loader.stopThread();
	}

	
	private void fetchResponse(String result) {
		
		// Resetting visibility first lets a later refresh bring the list back after an earlier
		// failure showed the error text.
		lv_wisata.setVisibility(View.VISIBLE);
		txt_error.setVisibility(View.GONE);
		try {
			
			JSONArray ar			  = new JSONArray(result);
			AdapterWisataFavorit adapterWisataFavorit = new AdapterWisataFavorit(this, ar);
			lv_wisata.setAdapter(adapterWisataFavorit);
			result_terdekat			  = ar;
			/* row 0   1   2      3	  4		5           6      7      8        9		 10		  11 */
			/*    id  title desc photo addr 	id_cat 	 rating  long   lat     website prop     distance */
			value=new String[ar.length()][12];	
			
			// Every field is required. getString throws on the first missing key, which sends
			// control to the catch, where the list is hidden and the load error shown.
			for(int i=0;i<ar.length();i++){
				JSONObject o=ar.getJSONObject(i);
				value[i][0]=o.getString("id_obyek");
				value[i][1]=o.getString("obyek_wisata");
				value[i][2]=o.getString("keterangan");
				value[i][3]=o.getString("foto");
				value[i][4]=o.getString("alamat");
				value[i][5]=o.getString("id_kategori");
				value[i][6]=o.getString("rating");
				value[i][7]=o.getString("longitude");
				value[i][8]=o.getString("latitude");
				value[i][9]=o.getString("website");
				value[i][10]=o.getString("propinsi");
				value[i][11]=o.getString("distance");
			}
			

			// Both listeners are set again on each parse, replacing the earlier ones, so they read
			// the newest value table.
			lv_wisata.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View theView, int position, long arg3) {
					selectedRow 	  = position;
					quickAction.show(theView);
				}
			});
			
			quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
				@Override
				public void onItemClick(int pos) {
					switch(pos){
						// Details opens DetilObyekWisata. showWis takes longitude before latitude,
						// so columns 7 and then 8 are passed.
						case 0:showWis(value[selectedRow][0], value[selectedRow][1], value[selectedRow][2], value[selectedRow][3], value[selectedRow][7], value[selectedRow][8], value[selectedRow][9],value[selectedRow][10],value[selectedRow][4],value[selectedRow][6]);break;
						// Column 8 is latitude and column 7 longitude, as in the table layout
						// above. The origin is the user position kept in StaticData.
						case 1:Utilities.tampilDriveMap(StaticData.getUserLat(), StaticData.getUserLng(), Double.parseDouble(value[selectedRow][8]), Double.parseDouble(value[selectedRow][7]), WisataFavorit.this);break;
						case 2:ShareDialog sd=new ShareDialog(WisataFavorit.this);
							sd.setPropinsi(value[selectedRow][10]);
							sd.setObyek_wisata(value[selectedRow][1]);
							sd.setUrl(value[selectedRow][9]);
							sd.setType("obwis");
							sd.setLatitude(Double.parseDouble(value[selectedRow][8]));
							sd.setLongitude(Double.parseDouble(value[selectedRow][7]));
							sd.dialogSosMed();break;
						case 3:Utilities.showWeb(value[selectedRow][9], WisataFavorit.this);break;
					}
				}
			});
					
		} catch (Exception e) {
			Log.d(StaticData.APP_TAG, "FETCH RESP NEARBY WISATA FAVORIT: "+e.getMessage());
			lv_wisata.setVisibility(View.GONE);
			txt_error.setVisibility(View.VISIBLE);
			txt_error.setText(R.string.eror_load);
		}
		
	}
	
	
	public void showWis(String id_obyek, String obyek_wisata, String keterangan, String foto, String longitude, String latitude, String website, String propinsi, String alamat,String rating) {
		Intent i=new Intent(this,DetilObyekWisata.class);
		i.putExtra("id_obyek",id_obyek);
		i.putExtra("obyek_wisata",obyek_wisata);
		i.putExtra("keterangan",keterangan);
		i.putExtra("foto",foto);
		i.putExtra("longitude",longitude);
		i.putExtra("latitude",latitude);
		i.putExtra("website",website);
		i.putExtra("propinsi",propinsi);
		i.putExtra("alamat",alamat);
		i.putExtra("rating",rating);
		
		startActivityForResult(i, 0);
		
	}
	
	
	@Override
	public void onBackPressed() {		
		getParent().onBackPressed();
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);		
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_map, menu);
		 return true;
	}
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// the list is only available once a load has succeeded
		if(item.getItemId()==R.id.menu_show_map && result_terdekat!=null){
			Intent i = new Intent(this,PetaWisata.class);
			i.putExtra("listObwis", result_terdekat.toString());
			startActivityForResult(i,40);
		}
		if(item.getItemId()==R.id.menu_refresh){
			if(Utilities.haveInternet(this)){
				// A fresh fix replaces ll, and its geocoded address is kept in geoAddress for the
				// refresh task to show in the parent's address row.
				ll=getLocation.ObtainLocation();
				geoAddress=getLocation.goToGeocoder(ll);
				
				StaticData.setLatLong(ll);
				StaticData.setAddress(geoAddress); 
				
				RefreshWisataFavorit rt = new RefreshWisataFavorit();
				rt.execute();
			}else{
				lv_wisata.setVisibility(View.GONE);
			    txt_error.setVisibility(View.VISIBLE);
			    txt_error.setText(R.string.no_internet);
			}
		}
		// Returns true for every item, including items that neither branch handles.
		return true;
	}

	
	private class LoadWisataFavorit extends AsyncTask<Void, Void, String>{

		@Override
		public void onPreExecute(){
			
		}
		
		@Override
		protected String doInBackground(Void... params) {
			String result="",url;
			try {
				
				url = "list_favorit.php?ll="+ll;
				result = Connection.basic_get(url);
				
			} catch (Exception e) {
				Log.d(StaticData.APP_TAG, "LOAD WISATA TERDEKAT : "+e.getMessage());
			}
			
			// An empty result marks a failed request, and onPostExecute shows the error text for
			// it.
			return result;
			
		}

		@Override
		public void onPostExecute(String result){
			
			indicator.setVisibility(View.GONE);
			
			if(result.equals("")){
				txt_error.setVisibility(View.VISIBLE);
			}else{
				fetchResponse(result);
			}
			
		}
		
	}
	
	
	private class RefreshWisataFavorit extends AsyncTask<Void, Void, String>{

		@Override
		public void onPreExecute(){
			
			// The parent activity must be a TabWisata. Its refresh indicator stands in for this
			// screen's own spinner while a refresh runs.
			TabWisata tabWisata = (TabWisata) WisataFavorit.this.getParent();
			tabWisata.indicator_refresh.setVisibility(View.VISIBLE);
			
		}
		
		@Override
		protected String doInBackground(Void... params) {
			String result="",url;
			try {
				
				url = "list_favorit.php?ll="+ll;
				result = Connection.basic_get(url);
				
			} catch (Exception e) {
				Log.d(StaticData.APP_TAG, "LOAD WISATA TERDEKAT : "+e.getMessage());
			}
			
			return result;
			
		}

		@Override
		public void onPostExecute(String result){
			
			TabWisata tabWisata = (TabWisata) WisataFavorit.this.getParent();
			tabWisata.indicator_refresh.setVisibility(View.GONE);;
			
			if(result.equals("")){
				
				txt_error.setVisibility(View.VISIBLE);
				
			}else{
				
				fetchResponse(result);
				
				// The parent's address row is updated only after a non-empty response, and an
				// empty geoAddress hides it.
				if(geoAddress.equals("")){
					
					tabWisata.ln_reverse.setVisibility(View.GONE);
					
				}else{
					
					tabWisata.ln_reverse.setVisibility(View.VISIBLE);
					tabWisata.txt_geocoder.setText(geoAddress);
					
				}

			}
			
		}

	}
	
}
