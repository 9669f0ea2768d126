/*
 * Shows one place on a map. The caller's intent gives its coordinates, name and address, which
 * appear as text and as a single marker at zoom 15. onCreate looks up the views, then reads the
 * intent, then builds the map, because initProcess needs both. The directions button passes the
 * user's position from StaticData and the place's position to Utilities.tampilDriveMap.
 */
package com.telbenia.v2;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.lib.utilities.Utilities;

/**
 * Map of one tourist object, with its name, address and a driving directions button.
 */
public class TampilMap extends MapActivity {

	private MapView mapView;
	private TextView txtObyekWisata, txtAlamat;
	private Button btnDirection;

	double latitude, longitude;
	String obyek_wisata, alamat;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map);

		initAnim();
		initWidget();
		initIntent();
		initProcess();
	}

	private void initAnim() {
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}

	private void initWidget() {
		mapView = (MapView) findViewById(R.id.mapView);
		txtObyekWisata = (TextView) findViewById(R.id.txt_obyek_wisata);
		txtAlamat = (TextView) findViewById(R.id.txt_alamat);
		btnDirection = (Button) findViewById(R.id.btn_direction);
	}

	private void initIntent() {
		// Missing extras default to 0, so an intent without coordinates puts the marker at 0,0
		// instead of failing.
		latitude = getIntent().getDoubleExtra("latitude", 0);
		longitude = getIntent().getDoubleExtra("longitude", 0);
		obyek_wisata = getIntent().getStringExtra("obyek_wisata");
		alamat = getIntent().getStringExtra("alamat");
	}

	private void initProcess() {
		txtObyekWisata.setText(obyek_wisata);
		txtAlamat.setText(alamat);

		// GeoPoint takes integer microdegrees, latitude first.
		GeoPoint point = new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6));
		mapView.setBuiltInZoomControls(true);
		mapView.getController().setZoom(15);
		mapView.getController().setCenter(point);
		mapView.getController().animateTo(point);
		mapView.getOverlays().add(new PlaceOverlay(getResources().getDrawable(R.drawable.marker2),
				new OverlayItem(point, obyek_wisata, alamat)));

		btnDirection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The user's position is read at tap time, so a position stored after this screen
				// opened is still used; it is 0,0 while StaticData holds none.
				Utilities.tampilDriveMap(StaticData.getUserLat(), StaticData.getUserLng(),
						latitude, longitude, TampilMap.this);
			}
		});
	}

	/**
	 * MapActivity requires this. No route is drawn here.
	 */
	protected boolean isRouteDisplayed() {
		return false;
	}

	/**
	 * The place's marker. MyItemizedOverlay is not used: its balloon tap reads PetaWisata's rows.
	 */
	static class PlaceOverlay extends ItemizedOverlay<OverlayItem> {
		private OverlayItem item;

		PlaceOverlay(Drawable marker, OverlayItem item) {
			// boundCenter sets the drawable's bounds so its centre sits on the point. populate
			// must run after item is assigned, because it calls size and createItem to build the
			// overlay's items.
			super(boundCenter(marker));
			this.item = item;
			populate();
		}

		@Override
		protected OverlayItem createItem(int i) {
			// i is ignored: size is always 1, so index 0 is the only one ever asked for.
			return item;
		}

		@Override
		public int size() {
			return 1;
		}
	}
}
