/*
 * Checks the nearby-restaurant list opened with the attraction's position in "ll": its rows, the
 * directions and call targets, and the refresh menu both without and with a network. The active
 * network info is saved before it is cleared and restored afterwards, so that the second refresh
 * can load.
 */
package com.telbenia.v2;

import static com.telbenia.v2.DetilObyekWisataTest.started;
import static com.telbenia.v2.TerdekatObyekWisataTest.venue;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.telbenia.v2.host.Host;
import com.telbenia.v2.lib.data.StaticData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RestaurantTerdekatTest {
	@Test
	public void listDirectionsCallAndRefresh() {
		StaticData.setLatLong("-6.2,106.8");
		// as the Navigasi page of Monumen Nasional sends it
		Intent i = new Intent(RuntimeEnvironment.getApplication(), RestaurantTerdekat.class).putExtra("ll", "-6.175392,106.827153");
		RestaurantTerdekat a = Robolectric.buildActivity(RestaurantTerdekat.class, i).setup().get();
		Host.waitFor(() -> a.lv_resto.getAdapter() != null);
		// The list loads twelve restaurants, and the first row joins name and distance with " | ".
		assertEquals(12, a.lv_resto.getAdapter().getCount());
		assertEquals("Kedai Kopi Merdeka | 520 m", venue(a.lv_resto, 0));
		Taps.tap(a.lv_resto, 0, 1);
		assertEquals(Intent.ACTION_VIEW + " http://maps.google.com/maps?&saddr=-6.175392,106.827153&daddr=-6.1801,106.8269", started(a));
		// Target 2 of the second row dials its phone number; started reports the intent as its
		// action and data.
		Taps.tap(a.lv_resto, 1, 2);
		assertEquals(Intent.ACTION_DIAL + " tel:021-5550113", started(a));

		ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = cm.getActiveNetworkInfo();
		// A null active network is how Robolectric reports no connection; with it, the refresh
		// only shows a toast.
		shadowOf(cm).setActiveNetworkInfo(null);
		shadowOf(a).clickMenuItem(R.id.menu_refresh);
		assertEquals("Tidak ada koneksi internet", ShadowToast.getTextOfLatestToast());
		shadowOf(cm).setActiveNetworkInfo(net);
		// The array is captured after the failed refresh, so the wait ends only when the refresh
		// on the restored network replaces it.
		String[][] before = a.value;
		shadowOf(a).clickMenuItem(R.id.menu_refresh);
		Host.waitFor(() -> a.value != before);
		assertEquals("Kedai Kopi Merdeka", a.value[0][1]);
	}
}
