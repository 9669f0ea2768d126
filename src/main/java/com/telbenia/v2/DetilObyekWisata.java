/*
 * Shows one obyek wisata record as pages of a ViewPager with a title indicator. Each detail string
 * read from the Intent is passed to ObyekWisataPager, which builds the pages. A WisataHelper is
 * opened in initLib and closed in onDestroy, and the connectivity receiver is bound while the
 * screen is resumed.
 */
package com.telbenia.v2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.telbenia.v2.database.WisataHelper;
import com.telbenia.v2.lib.utilities.ConnectivityReceiver;
import com.telbenia.v2.lib.utilities.ImageLoader;
import com.telbenia.v2.lib.utilities.ShareDialog;
import com.telbenia.v2.model.GalleryObwis;
import com.telbenia.v2.viewpager.ObyekWisataPager;
import com.viewpagerindicator.TitlePageIndicator;

import java.util.ArrayList;

public class DetilObyekWisata extends Activity implements ConnectivityReceiver.onNetworkAvailableListener{
	
	public String obyek_wisata,
			id_obyek, keterangan, foto, longitude, latitude, website, propinsi, alamat, rating;
	public ArrayList<GalleryObwis> listGallery;
	public ViewPager viewPager;
	public TitlePageIndicator titlePageIndicator;
	static final int NUM_ITEMS = 4;
	public ConnectivityReceiver receiver;
	public ImageLoader loader;
	public ShareDialog dialog;
	public WisataHelper wisataHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detil_obyek_wisata);
		// initIntent must run before initWidget, because the pager's constructor takes the fields
		// as they are at that moment; in the other order it would get only nulls.
		initIntent();
		initAnim();
		initWidget();
		initLib();
		initProcess();
	}
	
	private void initProcess(){
		
	}
	
	private void initAnim(){
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}

	private void initWidget(){
		viewPager = (ViewPager) findViewById(R.id.obyek_pager);
		titlePageIndicator = (TitlePageIndicator) findViewById(R.id.title_page_indicator);
		ObyekWisataPager obyekWisataPager = new ObyekWisataPager(DetilObyekWisata.this,
				id_obyek, obyek_wisata, keterangan, foto, longitude,
				latitude, website, propinsi, alamat, rating);
		viewPager.setAdapter(obyekWisataPager);
		titlePageIndicator.setViewPager(viewPager);
		// Opens on the page at index 1, the second page, rather than the first.
		viewPager.setCurrentItem(1);
	}
	
	private void initIntent(){
		Intent i = getIntent();
		if(i != null){
			id_obyek = i.getStringExtra("id_obyek");
			obyek_wisata = i.getStringExtra("obyek_wisata");
			keterangan = i.getStringExtra("keterangan");
			foto = i.getStringExtra("foto");
			longitude = i.getStringExtra("longitude");
			latitude = i.getStringExtra("latitude");
			website = i.getStringExtra("website");
			propinsi = i.getStringExtra("propinsi");
			alamat = i.getStringExtra("alamat");
			rating = i.getStringExtra("rating");
		}else{
			// finish only schedules the close, so onCreate still goes on to initWidget and the
			// later steps with the fields left null.
			finish();
		}
	}
	
	private void initLib(){
		dialog = new ShareDialog(this);
		receiver = new ConnectivityReceiver(this);
		loader = new ImageLoader(this);
		listGallery = new ArrayList<GalleryObwis>();
		wisataHelper = new WisataHelper(this);
		// The helper is opened here and closed in onDestroy, so it stays open for the whole life
		// of the activity.
		wisataHelper.open();
	}

	@Override
	public void onNetworkAvailable() {	}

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
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after the activity is finished, so the closing transition uses the same animations
		// as the opening one.
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		loader.stopThread();
		if(wisataHelper != null){
			wisataHelper.close();
		}
	}
}
