/*
 * Opens the nearby-venues screen with the position of one attraction, then checks the venue list,
 * the side menu that opens one category's venues, and the map-query dialog. Venue distances and
 * route starts use the intent's latitude and longitude, while the map query uses the stored device
 * position, so both are set before the screen is built.
 */
package com.telbenia.v2;

import static com.telbenia.v2.DetilObyekWisataTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telbenia.v2.host.Host;
import com.telbenia.v2.lib.data.StaticData;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TerdekatObyekWisataTest {
	/**
	 * Formats a row as its name and distance joined by " | ". The row is built from the adapter,
	 * so the list does not need to be laid out.
	 */
	static String venue(ListView list, int row) {
		View v = list.getAdapter().getView(row, null, list);
		return ((TextView) v.findViewById(R.id.txt_venue)).getText() + " | " + ((TextView) v.findViewById(R.id.txt_distance)).getText();
	}

	@Test
	public void venuesSideMenuAndMapQueries() {
		StaticData.setLatLong("-6.2,106.8");
		// as the Navigasi page of Monumen Nasional sends it
		Intent i = new Intent(RuntimeEnvironment.getApplication(), TerdekatObyekWisata.class);
		i.putExtra("latitude", "-6.175392");
		i.putExtra("longitude", "106.827153");
		TerdekatObyekWisata a = Robolectric.buildActivity(TerdekatObyekWisata.class, i).setup().get();
		ListView list = (ListView) a.findViewById(R.id.lv_terdekat_obyek_all);
		Host.waitFor(() -> list.getAdapter() != null);
		assertEquals(6, list.getAdapter().getCount());
		// 408 m matches the distance from -6.175392,106.827153 to -6.1767,106.8306: about 145 m in
		// latitude and 381 m in longitude.
		assertEquals("Stasiun Gambir | 408 m", venue(list, 0));
		list.performItemClick(null, 0, 0);
		assertEquals(Intent.ACTION_VIEW + " http://maps.google.com/maps?&saddr=-6.175392,106.827153&daddr=-6.1767,106.8306", started(a));

		a.findViewById(R.id.btn_menu).performClick();
		// Advancing the main looper by one second lets the work posted by the menu button run
		// before ViewOptions is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(a.findViewById(R.id.ViewOptions).isEnabled());
		ListView menu = (ListView) a.findViewById(R.id.lv_terdekat_obyek_menu);
		assertEquals(5, menu.getAdapter().getCount());
		// Menu item 0 is the lodging category; its screen lists one hotel, 525 m away.
		menu.performItemClick(null, 0, 0);
		Intent hotels = shadowOf(a).getNextStartedActivity();
		TerdekatObyekWisataKategory k = Robolectric.buildActivity(TerdekatObyekWisataKategory.class, hotels).setup().get();
		assertEquals("Penginapan Terdekat", ((TextView) k.findViewById(R.id.dashboard_header_terdekat)).getText().toString());
		ListView near = (ListView) k.findViewById(R.id.lv_sekitar_category);
		Host.waitFor(() -> near.getAdapter() != null);
		assertEquals(1, near.getAdapter().getCount());
		assertEquals("Hotel Merdeka Indah | 525 m", venue(near, 0));
		near.performItemClick(null, 0, 0);
		assertEquals(Intent.ACTION_VIEW + " http://maps.google.com/maps?&saddr=-6.175392,106.827153&daddr=-6.1783,106.8309", started(k));

		menu.performItemClick(null, 4, 0);
		Dialog map = ShadowDialog.getLatestDialog();
		ListView queries = (ListView) map.findViewById(R.id.lv_side_base_menu);
		assertEquals(9, queries.getAdapter().getCount());
		// Query row 1 searches for penginapan around the stored -6.2,106.8, not around the
		// attraction's point.
		queries.performItemClick(null, 1, 0);
		assertEquals(Intent.ACTION_VIEW + " geo:-6.2,106.8?q=penginapan", started(a));
	}
}
