/*
 * Shows one event whose details arrive as Intent string extras: title, province and date range, an
 * HTML description with links, source and website links, a picture, and a map pin. onCreate copies
 * the extras into fields, finds the views and then writes the fields into them. The share button's
 * listener reads those same fields later. The connectivity receiver is bound from onResume to
 * onPause, and the loader's thread is stopped in onDestroy.
 */
package com.telbenia.v2;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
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
import com.telbenia.v2.lib.utilities.ShareDialog;
import com.telbenia.v2.lib.utilities.Utilities;
import com.telbenia.v2.mapsoverlays.MyItemizedOverlay;

import java.util.List;

public class DetilEvent extends MapActivity implements ConnectivityReceiver.onNetworkAvailableListener{
	
	private String id, nama, mulai, selesai, foto, deskripsi, propinsi, sumber, website;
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
	
	private void initIntent(){
		Intent i = getIntent();
		id = i.getStringExtra("id");
		nama=i.getStringExtra("nama");
		mulai=i.getStringExtra("mulai");
		selesai=i.getStringExtra("selesai");
		foto=i.getStringExtra("foto");
		deskripsi=i.getStringExtra("deskripsi");
		// Both coordinate extras must be numeric strings, since parseDouble throws on anything
		// else and nothing in this method catches it.
		latitude = Double.parseDouble(i.getStringExtra("latitude"));
		longitude = Double.parseDouble(i.getStringExtra("longitude"));
		propinsi=i.getStringExtra("propinsi");
		sumber=i.getStringExtra("sumber");
		website=i.getStringExtra("website");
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
	}
	
	private void initProcess(){
		// Exactly 0.0 for both coordinates means the event has no position, so the map is removed
		// from the layout; a point such as 0.0, 106.8 still gets a map.
		if(latitude==0.0 && longitude==0.0){
			mapViewEvent.setVisibility(View.GONE);
		}else{
			configureMap();
		}
		
		txtTitle.setText(nama);
		// Gives "Propinsi : <province> , <start> - <end>", with each date passed through
		// Utilities.dateConversion; a null extra is printed as the text null.
		txtDate.setText("Propinsi : " + propinsi + " , "
		+ Utilities.dateConversion(mulai)
		+ " - " + Utilities.dateConversion(selesai));
		
		// desc is kept in a variable, not just set on the view, because its anchor spans are
		// copied back after Linkify below.
		Spanned desc = Html.fromHtml(deskripsi);
		txtDesc.setText(desc);
		txtSumber.setText("Sumber : " + sumber);
		txtWebsite.setText("Website : " + website);
		
		// Linkify scans the text currently set, so it has to run after the setText calls above.
		// It drops the link spans of the description's HTML anchors, so those are laid on again.
		Linkify.addLinks(txtDesc, Linkify.ALL);
		SpannableString linked = new SpannableString(txtDesc.getText());
		// Linkify only adds spans and leaves the characters as they are, so each anchor's start
		// and end in desc are still valid offsets in the linked copy.
		for (URLSpan anchor : desc.getSpans(0, desc.length(), URLSpan.class))
			linked.setSpan(anchor, desc.getSpanStart(anchor), desc.getSpanEnd(anchor), 0);
		txtDesc.setText(linked);
		// Without this movement method the spans are drawn as links, but taps on them do nothing.
		txtDesc.setMovementMethod(LinkMovementMethod.getInstance());
		// Source and website only get web address links, while the description also links emails,
		// phone numbers and map addresses.
		Linkify.addLinks(txtSumber, Linkify.WEB_URLS);
		Linkify.addLinks(txtWebsite, Linkify.WEB_URLS);		
		loader.DisplayImage(foto, this, imgEvent, 200);
		
		// The listener reads deskripsi, nama and sumber at tap time and sets them on the
		// ShareDialog before calling dialogAll.
		btnSideMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShareDialog dialog = new ShareDialog(DetilEvent.this);
				dialog.setTeks(deskripsi);
				dialog.setTitle(nama);
				dialog.setUrl(sumber);
				dialog.setType("artikel");
				dialog.setSource_artikel("event");
				dialog.dialogAll();
			}
		});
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
		// MapActivity requires this override; false states that no route is shown on the map.
		return false;
	}

	private void configureMap() {
		mapViewEvent.setBuiltInZoomControls(false);
		// GeoPoint takes integer microdegrees, so a latitude of -6.25 becomes -6250000; the cast
		// truncates toward zero.
		GeoPoint point = new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6));
		mapViewEvent.getController().animateTo(point);
		mapViewEvent.getController().setZoom(17);
		List<Overlay> mapOverlays = mapViewEvent.getOverlays();
		Drawable drawable = this.getResources().getDrawable(R.drawable.marker);
		MyItemizedOverlay itemizedoverlay = new MyItemizedOverlay(drawable,mapViewEvent,DetilEvent.this);
		OverlayItem overlayitem = new OverlayItem(point, null, null);
		itemizedoverlay.addOverlay(overlayitem);
		mapOverlays.add(itemizedoverlay);
	}
	
	@Override
	public void onBackPressed() {
		// This runs after super.onBackPressed has finished the activity, so the closing transition
		// uses the same animations that initAnim set for the opening one.
		super.onBackPressed();
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}
}
