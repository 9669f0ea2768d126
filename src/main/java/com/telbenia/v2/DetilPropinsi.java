/*
 * Shows one propinsi record as pages of a ViewPager with a title indicator. initIntent copies
 * thirteen string extras into public fields, and initWidget passes all of them to PropinsiPager,
 * which builds the pages. The connectivity receiver is bound between onResume and onPause, and the
 * image loader's thread is stopped in onDestroy.
 */
package com.telbenia.v2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.telbenia.v2.lib.utilities.ConnectivityReceiver;
import com.telbenia.v2.lib.utilities.ImageLoader;
import com.telbenia.v2.viewpager.PropinsiPager;
import com.viewpagerindicator.TitlePageIndicator;

public class DetilPropinsi extends Activity implements ConnectivityReceiver.onNetworkAvailableListener{

	public String id_propinsi, propinsi, review, sejarah, transportasi, 
	budaya, link, foto, id_kantor, alamat, telp, fax, website, 
	response_wisata = "";	
	public ConnectivityReceiver receiver;
	public ImageLoader loader;
	public TitlePageIndicator titlePageIndicator;
	public ViewPager propPager;
	PropinsiPager pager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detil_propinsi);
		initAnim();
		// initIntent has to run before initWidget, because the pager is built from the field
		// values at that moment.
		initIntent();
		initWidget();
		initLib();
	}
	
	private void initWidget(){
		propPager = (ViewPager) findViewById(R.id.prop_pager);
		titlePageIndicator = (TitlePageIndicator) findViewById(R.id.title_page_indicator);
		pager = new PropinsiPager(DetilPropinsi.this, 
				id_propinsi, propinsi, review, sejarah, transportasi, budaya
				, link, foto, id_kantor, alamat, telp, fax, website);
		propPager.setAdapter(pager);
		titlePageIndicator.setViewPager(propPager);
		// Opens on index 1, the second page.
		propPager.setCurrentItem(1);
	}
	
	private void initAnim(){
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}
	
	private void initIntent(){
		Intent i = getIntent();
		id_propinsi = i.getStringExtra("id_propinsi");
		propinsi =  i.getStringExtra("propinsi");
		review = i.getStringExtra("review");
		sejarah = i.getStringExtra("sejarah");
		transportasi = i.getStringExtra("transportasi");
		budaya = i.getStringExtra("budaya");
		link = i.getStringExtra("link");
		foto = i.getStringExtra("foto");
		id_kantor = i.getStringExtra("id_kantor");
		alamat = i.getStringExtra("alamat");
		telp = i.getStringExtra("telp");
		fax = i.getStringExtra("fax");
		website = i.getStringExtra("website");
}
	
	private void initLib(){
		receiver = new ConnectivityReceiver(this);
		loader = new ImageLoader(this);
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
	public void onDestroy() {
		super.onDestroy();
		// Needs the loader that initLib created, and stops its thread.
		loader.stopThread();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after the activity is finished, so the closing transition uses the same animations
		// as the opening one.
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}
}
