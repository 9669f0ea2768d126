/*
 * Shows the tourist objects saved in the local database as a list, with a quick-action popup for
 * each entry. onCreate opens the WisataHelper and loads its rows into list. It then binds them,
 * with a lat/long string, to AdapterWisataTersimpan, or shows an error text when no row is stored.
 * A list click stores the row index in selectedItem and shows the popup, and the popup's action
 * index then picks detail, directions, share or web for list.get(selectedItem). The connectivity
 * receiver is bound in onResume and unbound in onPause, and the helper is closed in onDestroy.
 */
package com.telbenia.v2;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telbenia.v2.adapters.AdapterWisataTersimpan;
import com.telbenia.v2.database.WisataHelper;
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.lib.location.GetLocation;
import com.telbenia.v2.lib.utilities.ConnectivityReceiver;
import com.telbenia.v2.lib.utilities.ImageLoader;
import com.telbenia.v2.lib.utilities.ShareDialog;
import com.telbenia.v2.lib.utilities.Utilities;
import com.telbenia.v2.model.ObyekWisata;
import com.telbenia.v2.quicaction.ActionItem;
import com.telbenia.v2.quicaction.QuickAction;

import java.util.ArrayList;

public class ObyekWisataTersimpan extends Activity implements ConnectivityReceiver.onNetworkAvailableListener{

	WisataHelper wisataHelper;
	QuickAction quickAction;
	ArrayList<ObyekWisata> list;
	private GetLocation getLocation;
	/**
	 * Row index of the last clicked list entry; the list click listener writes it before showing
	 * the popup, and every quick-action case reads it.
	 */
	int selectedItem = 0;
	ConnectivityReceiver receiver;
	ImageLoader loader;
	ListView lv_wisata;
	Cursor cursor;
	TextView txtErr;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wisata_tersimpan);
		
		// initWidget and initLib must run before fillData, which uses the list view, the error
		// text and the opened helper; initQuickAction adds the items whose order fixes the indices
		// handled in initProcess.
		initAnim();
		initWidget();
		initLib();
		initQuickAction();
		fillData();
		initProcess();
		
	}
	
	private void initWidget(){
		lv_wisata = (ListView)findViewById(R.id.lv_wisata_tersimpan);
		lv_wisata.setCacheColorHint(Color.TRANSPARENT);
		
		txtErr = (TextView)findViewById(R.id.txt_error);
	}
	
	private void initAnim(){
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}
	
	private void initLib(){
		loader = new ImageLoader(ObyekWisataTersimpan.this);
		getLocation = new GetLocation(ObyekWisataTersimpan.this);
		receiver = new ConnectivityReceiver(ObyekWisataTersimpan.this);
		quickAction = new QuickAction(ObyekWisataTersimpan.this);
		wisataHelper = new WisataHelper(ObyekWisataTersimpan.this);
		wisataHelper.open();
	}
	
	private void initQuickAction(){
		 ActionItem detil = new ActionItem();
		 detil.setIcon(getResources().getDrawable(R.drawable.kirim_info));
		 detil.setTitle("Detil");
		 
		 ActionItem driving = new ActionItem();
		 driving.setIcon(getResources().getDrawable(R.drawable.driving_map));
		 driving.setTitle("Direction");
		 
		 ActionItem share = new ActionItem();
		 share.setIcon(getResources().getDrawable(R.drawable.speaker));
		 share.setTitle("Share");
		 
		 ActionItem web = new ActionItem();
		 web.setIcon(getResources().getDrawable(R.drawable.website));
		 web.setTitle("Web");
		 
		 // The add order sets the index passed to onItemClick: 0 Detil, 1 Direction, 2 Share, 3
		 // Web; reordering these calls changes which case each item runs.
		 quickAction.addActionItem(detil);
		 quickAction.addActionItem(driving);
		 quickAction.addActionItem(share);
		 quickAction.addActionItem(web);
	}
	
	private void fillData(){
		list = wisataHelper.loadData();
		
		if(list.size() > 0){
			String ll;
			// An empty stored lat/long string means no position is cached, so the location helper
			// is asked for one; otherwise the cached string is reused.
			if(StaticData.getLatLong().equals("")){
				ll = getLocation.ObtainLocation();
			}else{
				ll = StaticData.getLatLong();
			}
			AdapterWisataTersimpan awt = new AdapterWisataTersimpan(ObyekWisataTersimpan.this, list, ll);
			lv_wisata.setAdapter(awt);
		}else{
			lv_wisata.setVisibility(View.GONE);
			txtErr.setVisibility(View.VISIBLE);
			txtErr.setText("Tidak ada data obyek wisata yang tersimpan");
		}
	}
	
	private void initProcess(){
		lv_wisata.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View view, int position, long id){
				selectedItem = position;
				quickAction.show(view);
			}
		});
		
		quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			
			@Override
			public void onItemClick(int pos) {
				switch (pos) {
				case 0:
					Intent i = new Intent(ObyekWisataTersimpan.this, DetilObyekWisata.class);
					i.putExtra("id_obyek", list.get(selectedItem).getId());
					i.putExtra("obyek_wisata", list.get(selectedItem).getObyek_wisata());
					i.putExtra("keterangan", list.get(selectedItem).getKeterangan());
					i.putExtra("foto", list.get(selectedItem).getFoto());
					// Coordinates are put as String extras, so the detail screen has to read them
					// as strings and not as numbers.
					i.putExtra("longitude", String.valueOf(list.get(selectedItem).getLongitude()));
					i.putExtra("latitude", String.valueOf(list.get(selectedItem).getLatitude()));
					i.putExtra("website", list.get(selectedItem).getWebsite());
					i.putExtra("propinsi", list.get(selectedItem).getPropinsi());
					i.putExtra("alamat", list.get(selectedItem).getAlamat());
					i.putExtra("rating", list.get(selectedItem).getRating());
					startActivityForResult(i, 0);
					break;
				case 1:
					// The user's stored coordinates are the route origin and the selected object's
					// coordinates are the destination.
					Utilities.tampilDriveMap(StaticData.getUserLat(), StaticData.getUserLng(), list.get(selectedItem).getLatitude(), list.get(selectedItem).getLongitude(), ObyekWisataTersimpan.this);
					break;
				case 2:
					ShareDialog dialog = new ShareDialog(ObyekWisataTersimpan.this);
					dialog.dialogSosMed();
					dialog.setPropinsi(list.get(selectedItem).getPropinsi());
					dialog.setObyek_wisata(list.get(selectedItem).getObyek_wisata());
					dialog.setUrl(list.get(selectedItem).getWebsite());
					// The share dialog gets the selected object's province, name, website and
					// coordinates, tagged with the type string obwis.
					dialog.setType("obwis");
					dialog.setLatitude(list.get(selectedItem).getLatitude());
					dialog.setLongitude(list.get(selectedItem).getLongitude());
					break;
				case 3:
					Utilities.showWeb(list.get(selectedItem).getWebsite(), ObyekWisataTersimpan.this);
					break;
				}
			}
		});
	}

	@Override
	public void onNetworkAvailable() {
	}

	@Override
	public void onNetworkUnAvailable() {
		Toast.makeText(ObyekWisataTersimpan.this, R.string.connection_lost, Toast.LENGTH_LONG).show();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		receiver.bind(ObyekWisataTersimpan.this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		receiver.unbind(ObyekWisataTersimpan.this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		loader.stopThread();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		loader.stopThread();
		if(wisataHelper != null){
			wisataHelper.close();
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back is handed to the parent activity, so this screen relies on being hosted inside one.
		getParent().onBackPressed();
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}


}
