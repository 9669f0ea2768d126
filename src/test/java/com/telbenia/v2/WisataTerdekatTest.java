/*
 * Drives the nearby-places tab from end to end under Robolectric. The host first puts the device
 * in central Jakarta, the tab activity is built, and the test waits for its "nearby" child's list
 * to fill. Each row action (detail, directions, web, share), the map menu and refresh are then
 * checked in turn. A last refresh with no active network must show the error text instead.
 */
package com.telbenia.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import com.telbenia.v2.host.Host;
import com.telbenia.v2.lib.data.StaticData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WisataTerdekatTest {
	@Before
	public void device() {
		// StaticData is static and outlives a single test, so both values are emptied before each
		// run; the position and address can then come only from what Host sets next.
		StaticData.setLatLong("");
		StaticData.setAddress("");
		Host.setPosition(-6.2, 106.8, "Jl. Medan Merdeka, Jakarta Pusat");
	}

	@Test
	public void listsNearestWithDistancesActionsMapAndRefresh() {
		TabWisata tabs = Robolectric.buildActivity(TabWisata.class).setup().get();
		// The child is fetched by its tab id from the group's LocalActivityManager. That works
		// only because the host shadows let the real tab host start the tab's activity.
		WisataTerdekat near = (WisataTerdekat) tabs.getLocalActivityManager().getActivity("nearby");
		ListView lv = near.lv_wisata;
		// The list fills from a background load, so the test pumps the main looper until an
		// adapter exists instead of asserting at once.
		Host.waitFor(() -> lv.getAdapter() != null);
		assertEquals(10, lv.getAdapter().getCount());
		assertEquals("Museum Nasional", Taps.text(lv, 0, R.id.txtObyekWis));
		assertEquals("DKI Jakarta", Taps.text(lv, 0, R.id.txtPropWis));
		assertEquals("3.6 Km", Taps.text(lv, 0, R.id.txtJarak));

		// The row is tapped again before every action, so each action starts from a menu of its
		// own.
		Taps.tapRow(lv, 0);
		Taps.tapAction("Detil");
		Intent detil = Taps.next();
		assertEquals(DetilObyekWisata.class.getName(), detil.getComponent().getClassName());
		assertEquals("2", detil.getStringExtra("id_obyek"));
		assertEquals("-6.176214", detil.getStringExtra("latitude"));
		assertEquals("106.822170", detil.getStringExtra("longitude"));
		Taps.tapRow(lv, 0);
		Taps.tapAction("Direction");
		// saddr is the device position and daddr the place. The place longitude appears as
		// 106.82217 here while the detail extra kept 106.822170, so the link carries the number as
		// a double prints it, not the extra's text.
		assertEquals("http://maps.google.com/maps?&saddr=-6.2,106.8&daddr=-6.176214,106.82217", Taps.next().getDataString());
		Taps.tapRow(lv, 0);
		Taps.tapAction("Web");
		assertEquals("https://www.museumnasional.or.id", Taps.next().getDataString());
		Taps.tapRow(lv, 0);
		Taps.tapAction("Share");
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share.isShowing());
		assertEquals(2, ((ListView) share.findViewById(R.id.lv_dialog_menu)).getAdapter().getCount());

		Taps.menu(near, R.id.menu_show_map);
		Intent map = Taps.next();
		assertEquals(PetaWisata.class.getName(), map.getComponent().getClassName());
		assertTrue(map.getStringExtra("listObwis").contains("Monumen Nasional"));

		// Moving the device and refreshing must geocode again. The wait ends when the tab's
		// address text shows the new street, and the saved lat-long and nearest place must follow
		// it.
		Host.setPosition(-7.8, 110.37, "Jl. Malioboro, Yogyakarta");
		Taps.menu(near, R.id.menu_refresh);
		Host.waitFor(() -> tabs.txt_geocoder.getText().toString().equals("Jl. Malioboro, Yogyakarta"));
		assertEquals("-7.8,110.37", StaticData.getLatLong());
		assertEquals("Keraton Yogyakarta", Taps.text(lv, 0, R.id.txtObyekWis));

		// With no active network, refresh must show the error view.
		shadowOf((ConnectivityManager) near.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Taps.menu(near, R.id.menu_refresh);
		assertEquals(View.VISIBLE, near.txt_error.getVisibility());
	}
}
