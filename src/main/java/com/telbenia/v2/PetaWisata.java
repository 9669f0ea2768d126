/*
 * Shows a map centred on the user's stored position, with one marker for the user and one marker
 * for each object in a JSON array passed through the intent extra "listObwis". onCreate runs the
 * setup steps in a fixed order, and initProcess comes last because it reads the views and the JSON
 * string set up by the earlier steps. Each parsed object is also copied into the static value
 * table, 12 strings per row. A ConnectivityReceiver is bound while the activity is resumed and
 * shows a toast when the network goes away. When state is saved, the focused item index of each
 * overlay is stored.
 */
package com.telbenia.v2;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.lib.utilities.ConnectivityReceiver;
import com.telbenia.v2.mapsoverlays.MyItemizedOverlay;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PetaWisata extends MapActivity implements ConnectivityReceiver.onNetworkAvailableListener {

	private MapView mapView;
	private TextView txtPosisiUser, txtAlamatUser;
	private Button btnDirection;

	List<Overlay> mapOverlays;
	Drawable drawableUser, drawableObwis;
	MyItemizedOverlay itemizedoverlay, itemizedUserOverlay;
	OverlayItem overlayitem;
	GeoPoint point, pointObwis;

	/**
	 * Both fields are static, so every instance shares them and they keep their values after the
	 * activity is gone; each run of initProcess replaces value with a new table.
	 */
	public static String listObwis;
	public static String[][] value;
	private ConnectivityReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map);

		// initProcess must stay last, since it reads the map and text views from initWidget and
		// listObwis from initIntent.
		initAnim();
		initWidget();
		initIntent();
		initLib();
		initProcess();
	}

	private void initAnim() {
		// initialize transition effect
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}

	private void initWidget() {
		// initialize widget
		mapView = (MapView) findViewById(R.id.mapView);
		btnDirection = (Button) findViewById(R.id.btn_direction);
		txtPosisiUser = (TextView) findViewById(R.id.txt_obyek_wisata);
		txtAlamatUser = (TextView) findViewById(R.id.txt_alamat);
		btnDirection = (Button) findViewById(R.id.btn_direction);
		btnDirection.setVisibility(View.GONE);
	}

	private void initIntent() {
		// retrieve data from intent
		listObwis = getIntent().getStringExtra("listObwis");
	}

	private void initLib() {
		// initialize connectivity receiver
		receiver = new ConnectivityReceiver(this);
	}

	private void initProcess() {
		// @DEFAULT SETTING
		txtPosisiUser.setText("Posisi Anda Sekarang");
		txtAlamatUser.setText(StaticData.getAddress());

		// @SETTING MAPVIEW (CONTROL AND POSITION, SET ZOOM AND CENTER POINT)
		mapView.setBuiltInZoomControls(false);
		mapView.getController().setZoom(9);

		double userLatitude = StaticData.getUserLat();
		double userLongitude = StaticData.getUserLng();
		// GeoPoint takes integer microdegrees, so latitude -6.2 becomes -6200000; the int cast
		// drops any digits past the sixth decimal.
		point = new GeoPoint((int) (userLatitude * 1E6),
				(int) (userLongitude * 1E6));
		mapView.getController().setCenter(point);
		mapView.getController().animateTo(point);

		// @SETTING LIST OVERLAY
		mapOverlays = mapView.getOverlays();
		drawableUser = this.getResources().getDrawable(R.drawable.marker);
		drawableObwis = this.getResources().getDrawable(R.drawable.marker2);

		overlayitem = new OverlayItem(point, "Posisi Anda Sekarang",
				StaticData.getAddress());
		// The user overlay holds a single item, the current position, with the stored address as
		// its snippet.
		itemizedUserOverlay = new MyItemizedOverlay(drawableUser, mapView, this);
		itemizedUserOverlay.addOverlay(overlayitem);

		// The object overlay starts empty and is filled inside the loop, so the user overlay is
		// the only one on the map until parsing finishes.
		itemizedoverlay = new MyItemizedOverlay(drawableObwis, mapView, this);
		mapOverlays.add(itemizedUserOverlay);

		try {

			JSONArray jaObwis = new JSONArray(listObwis);

			// Each row has 12 columns in the order of the keys read below; column 7 is longitude
			// and column 8 is latitude.
			value = new String[jaObwis.length()][12];

			for (int i = 0; i < jaObwis.length(); i++) {

				JSONObject joObwis = jaObwis.getJSONObject(i);

				// save listObwis to values (id, obwis, keterangan, foto,
				// alamat, id_kategori, rating, longitude, latitude, website,
				// propinsi, jarak)
				value[i][0] = joObwis.getString("id_obyek");
				value[i][1] = joObwis.getString("obyek_wisata");
				value[i][2] = joObwis.getString("keterangan");
				value[i][3] = joObwis.getString("foto");
				value[i][4] = joObwis.getString("alamat");
				value[i][5] = joObwis.getString("id_kategori");
				value[i][6] = joObwis.getString("rating");
				value[i][7] = joObwis.getString("longitude");
				value[i][8] = joObwis.getString("latitude");
				value[i][9] = joObwis.getString("website");
				value[i][10] = joObwis.getString("propinsi");
				value[i][11] = joObwis.getString("distance");

				// Latitude (column 8) comes first, so latitude "-8.65" and longitude "115.2" give
				// GeoPoint(-8650000, 115200000). A non-numeric string throws
				// NumberFormatException, which goes to the catch.
				pointObwis = new GeoPoint(
						(int) (Double.parseDouble(value[i][8]) * 1E6),
						(int) (Double.parseDouble(value[i][7]) * 1E6));
				// The title is the object name, and the snippet is its address and propinsi joined
				// by one space.
				overlayitem = new OverlayItem(pointObwis, value[i][1],
						value[i][4] + " " + value[i][10]);
				itemizedoverlay.addOverlay(overlayitem);
			}

			// The objects' overlay is added only after every item has parsed. A missing key or an
			// unparsable coordinate jumps to the catch and leaves the map with the user marker
			// alone. Overlays added later draw on top, so object markers cover the user marker.
			mapOverlays.add(itemizedoverlay);

		} catch (Exception ex) {
			// Any exception is only logged and shown in a toast. Rows parsed before the failure
			// stay in value, but their markers are never shown.
			Log.d("NUSANTARA BETA", "MAP : " + ex.getMessage());
			Toast.makeText(this, "NUSANTARA BETA : " + ex.getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * MapActivity requires this method; returning false reports that no route is drawn.
	 */
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	public void onNetworkAvailable() {
	}

	@Override
	public void onNetworkUnAvailable() {
		Toast.makeText(PetaWisata.this, R.string.no_internet,
				Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		receiver.bind(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		receiver.unbind(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		// A null focus means no item is selected, so the key is written only when an item has
		// focus; focused_1 is for the object overlay and focused_2 is for the user overlay.
		if (itemizedoverlay.getFocus() != null) {
			outState.putInt("focused_1",
					itemizedoverlay.getLastFocusedIndex());
		}

		if (itemizedUserOverlay.getFocus() != null) {
			outState.putInt("focused_2",
					itemizedUserOverlay.getLastFocusedIndex());
		}

		super.onSaveInstanceState(outState);
	}
}
