/*
 * Opens the tourist map from the nearby tab's menu and checks its two overlays: the user's
 * position first and the attractions second. The setup clears the stored position and address and
 * sets the device position, so the position shown comes from the device. Tapping an attraction's
 * item and then its balloon must start the attraction's detail screen with its id, name and
 * longitude as extras.
 */
package com.telbenia.v2;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.telbenia.v2.host.Host;
import com.telbenia.v2.lib.data.StaticData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PetaWisataTest {
	@Before
	public void device() {
		// Empty strings clear any position and address that another test left in StaticData.
		StaticData.setLatLong("");
		StaticData.setAddress("");
		Host.setPosition(-6.2, 106.8, "Jl. Medan Merdeka, Jakarta Pusat");
	}

	@Test
	public void showsUserAndAttractionsAndABalloonTapOpensTheDetail() {
		TabWisata tabs = Robolectric.buildActivity(TabWisata.class).setup().get();
		WisataTerdekat near = (WisataTerdekat) tabs.getLocalActivityManager().getActivity("nearby");
		// Waits for both the nearby result and the geocoded address, since the map screen shows
		// both.
		Host.waitFor(() -> near.result_terdekat != null && tabs.txt_geocoder.getText().length() > 0);
		Taps.menu(near, R.id.menu_show_map);
		// Taps.next supplies the intent that the menu item started, which is then used to build
		// the map screen.
		PetaWisata peta = Robolectric.buildActivity(PetaWisata.class, Taps.next()).setup().get();

		assertEquals("Posisi Anda Sekarang", ((TextView) peta.findViewById(R.id.txt_obyek_wisata)).getText().toString());
		assertEquals("Jl. Medan Merdeka, Jakarta Pusat", ((TextView) peta.findViewById(R.id.txt_alamat)).getText().toString());
		MapView map = (MapView) peta.findViewById(R.id.mapView);
		assertEquals(2, map.getOverlays().size());
		ItemizedOverlay<?> user = (ItemizedOverlay<?>) map.getOverlays().get(0);
		assertEquals(1, user.size());
		// E6 values are degrees times one million: -6.2 gives -6200000 and 106.8 gives 106800000.
		assertEquals(-6200000, user.getItem(0).getPoint().getLatitudeE6());
		assertEquals(106800000, user.getItem(0).getPoint().getLongitudeE6());
		ItemizedOverlay<?> wisata = (ItemizedOverlay<?>) map.getOverlays().get(1);
		assertEquals(10, wisata.size());
		assertEquals("Monumen Nasional", wisata.getItem(1).getTitle());
		assertEquals(-6175392, wisata.getItem(1).getPoint().getLatitudeE6());

		// The balloon that onTap shows is the map's last child, so clicking that child is clicking
		// the balloon.
		wisata.onTap(1);
		View balloon = map.getChildAt(map.getChildCount() - 1);
		balloon.performClick();
		Intent detil = Taps.next();
		assertEquals(DetilObyekWisata.class.getName(), detil.getComponent().getClassName());
		assertEquals("1", detil.getStringExtra("id_obyek"));
		assertEquals("Monumen Nasional", detil.getStringExtra("obyek_wisata"));
		assertEquals("106.827153", detil.getStringExtra("longitude"));
	}
}
