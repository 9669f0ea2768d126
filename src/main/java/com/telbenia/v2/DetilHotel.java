/*
 * Shows one hotel using the event-detail layout and its views: the name, a bold star line with the
 * room count in the date view, an HTML description, detail and booking links, a logo, and a map
 * pin. Extras fill the fields, the views are found, and initProcess then writes the fields into
 * them. Connectivity, image loading, map setup and transitions follow the same steps as
 * DetilEvent, but there is no share action.
 */
package com.telbenia.v2;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;
import com.telbenia.v2.lib.utilities.ConnectivityReceiver;
import com.telbenia.v2.lib.utilities.ImageLoader;
import com.telbenia.v2.mapsoverlays.MyItemizedOverlay;

import java.util.List;

public class DetilHotel extends MapActivity implements ConnectivityReceiver.onNetworkAvailableListener{
	
	private String id, nama, kota, bintang, kamar, logo, deskripsi, url, url_booking;
	private double latitude,longitude;
	private TextView txtTitle, txtDate, txtDesc, txtSumber, txtWebsite;
	private ImageView imgEvent;
	private Button btnSideMenu;
	private MapView mapViewEvent;
	ImageLoader loader;
	ConnectivityReceiver receiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The event layout is reused here, which is why the view fields keep event names such as
		// txtDate and imgEvent.
		setContentView(R.layout.detil_event);
		initAnim();
		initLib();
		initIntent();
		initViews();
		initProcess();
	}
	
	private void initLib(){
		loader = new ImageLoader(this);
		receiver = new ConnectivityReceiver(this);
	}
	
	/**
	 * Reads the extra keys HotelTerdekat.toDetilHotel puts. latitude and longitude that are
	 * not numeric (a hotel without a position) both stay 0.0, which hides the map.
	 */
	private void initIntent(){
		Intent i = getIntent();
		id = i.getStringExtra("id");
		nama=i.getStringExtra("nama");
		kota=i.getStringExtra("kota");
		bintang=i.getStringExtra("bintang");
		kamar=i.getStringExtra("kamar");
		logo=i.getStringExtra("logo");
		try {
			latitude = Double.parseDouble(i.getStringExtra("latitude"));
			longitude = Double.parseDouble(i.getStringExtra("longitude"));
		} catch (NumberFormatException e) {
			latitude = longitude = 0.0;
		}
		url=i.getStringExtra("url");
		url_booking=i.getStringExtra("url_booking");
		deskripsi=i.getStringExtra("deskripsi");
	}
	
	private void initViews(){
		imgEvent = (ImageView) findViewById(R.id.img_detil_event);
		txtTitle = (TextView) findViewById(R.id.txtJudulEvent);
		txtDate = (TextView) findViewById(R.id.txtEventDate);
		txtDesc = (TextView) findViewById(R.id.txtEventDesc);
		txtSumber = (TextView) findViewById(R.id.txtEventSumber);
		txtWebsite = (TextView) findViewById(R.id.txtEventWebsite);
		mapViewEvent = (MapView) findViewById(R.id.mapViewEvent);
		btnSideMenu = (Button) findViewById(R.id.btnEventMenu);
		// The side menu button is hidden, and no click listener is set on it.
		btnSideMenu.setVisibility(View.GONE);
	}
	
	private void initProcess(){
		// A hotel with both coordinates at 0.0 gets no map, but a point such as 0.0, 110.4 still
		// shows one.
		if(latitude==0.0 && longitude==0.0){
			mapViewEvent.setVisibility(View.GONE);
		}else{
			configureMap();
		}
		
		txtTitle.setText(nama);
		// Only the star text is bold, and the room count follows the closing tag with no space, so
		// bintang 4 and kamar 120 render as Hotel Bintang : 4(120 Kamar).
		txtDate.setText(Html.fromHtml("<b>Hotel Bintang : " + bintang + "</b>"
		+ "(" + kamar + " Kamar)"));
		
		txtDesc.setText(Html.fromHtml(deskripsi));
		txtSumber.setText("Untuk Detil : " + url);
		txtWebsite.setText("Ingin Booking Hotel : " + url_booking);
		
		// Linkify has to run after the setText calls, because it scans the text already in each
		// view.
		Linkify.addLinks(txtDesc, Linkify.ALL);
		Linkify.addLinks(txtSumber, Linkify.WEB_URLS);
		Linkify.addLinks(txtWebsite, Linkify.WEB_URLS);		
		loader.DisplayImage(logo, this, imgEvent, 200);
	}

	@Override
	public void onNetworkAvailable() {
	}
	
	private void initAnim(){
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}

	@Override
	public void onNetworkUnAvailable() {
		Toast.makeText(this, R.string.connection_lost, Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// bind here is paired with unbind in onPause, so each resume has a matching release.
		receiver.bind(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		receiver.unbind(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		loader.stopThread();
	}
	
	@Override
	protected boolean isRouteDisplayed() {
		// MapActivity requires this override; false states that no route is drawn.
		return false;
	}

	private void configureMap() {
		mapViewEvent.setBuiltInZoomControls(false);
		// Converts degrees to integer microdegrees, so -7.25 becomes -7250000. The map then
		// centres on that point, and one marker item is added there.
		GeoPoint point = new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6));
		mapViewEvent.getController().animateTo(point);
		mapViewEvent.getController().setZoom(17);
		List<Overlay> mapOverlays = mapViewEvent.getOverlays();
		Drawable drawable = this.getResources().getDrawable(R.drawable.marker);
		MyItemizedOverlay itemizedoverlay = new MyItemizedOverlay(drawable,mapViewEvent,DetilHotel.this);
		OverlayItem overlayitem = new OverlayItem(point, null, null);
		itemizedoverlay.addOverlay(overlayitem);
		mapOverlays.add(itemizedoverlay);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// This runs after super.onBackPressed finishes the activity, so the closing transition
		// uses the same animations as the opening one.
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}
}
