/*
 * Drives the nearby-hotel screen end to end under Robolectric. It seeds a device position, starts
 * the activity with an "ll" extra and waits for the hotel list to arrive. It then taps each row's
 * three targets (detail, directions, website) and the refresh menu. A second refresh is served a
 * copy of the same list with the second hotel's coordinates removed, which checks how a recycled
 * row, the directions tap and the detail map handle a hotel with no position.
 */
package com.telbenia.v2;

import static com.telbenia.v2.DetilObyekWisataTest.loaded;
import static com.telbenia.v2.DetilObyekWisataTest.started;
import static com.telbenia.v2.TerdekatObyekWisataTest.venue;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.maps.MapView;
import com.telbenia.v2.host.Host;
import com.telbenia.v2.lib.connection.Connection;
import com.telbenia.v2.lib.data.StaticData;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HotelTerdekatTest {
	/**
	 * Reads a TextView's text by id in any activity; it throws ClassCastException if the id is not
	 * a TextView and NullPointerException if the layout lacks it.
	 */
	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void listDetailDirectionsWebAndRefresh() throws Exception {
		StaticData.setLatLong("-6.2,106.8");
		// The directions link takes its origin from the "ll" extra, not from the StaticData
		// position set above, as the saddr asserted below shows.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), HotelTerdekat.class).putExtra("ll", "-6.175392,106.827153");
		HotelTerdekat a = Robolectric.buildActivity(HotelTerdekat.class, i).setup().get();
		// The list loads asynchronously and the adapter is set only once the response arrives, so
		// counting rows before this wait would fail.
		Host.waitFor(() -> a.lv_resto.getAdapter() != null);
		assertEquals(10, a.lv_resto.getAdapter().getCount());
		assertEquals("Hotel Merdeka Indah | 783.43 meters", venue(a.lv_resto, 0));

		// The third argument picks the row's target: 0 opens DetilHotel, 1 starts directions and 2
		// opens the website, as the assertions that follow show.
		Taps.tap(a.lv_resto, 0, 0);
		// Robolectric records the started intent but does not run it, so building DetilHotel from
		// that intent is what produces the detail screen.
		DetilHotel d = Robolectric.buildActivity(DetilHotel.class, shadowOf(a).getNextStartedActivity()).setup().get();
		assertEquals("Hotel Merdeka Indah", text(d, R.id.txtJudulEvent));
		assertEquals("Hotel Bintang : 4(180 Kamar)", text(d, R.id.txtEventDate));
		assertEquals("Hotel bisnis dekat Monas dengan kolam renang di atap.", text(d, R.id.txtEventDesc));
		assertEquals("Untuk Detil : http://www.merdekaindah.example", text(d, R.id.txtEventSumber));
		assertEquals("Ingin Booking Hotel : http://booking.example/hotel/H01", text(d, R.id.txtEventWebsite));
		MapView map = (MapView) d.findViewById(R.id.mapViewEvent);
		// The map centre is in E6 units: -6.1812 degrees times one million gives -6181200, the
		// same point as the daddr in the directions link.
		assertEquals(-6181200, map.getMapCenter().getLatitudeE6());
		assertEquals(1, map.getOverlays().size());
		Host.waitFor(() -> loaded((ImageView) d.findViewById(R.id.img_detil_event)));

		Taps.tap(a.lv_resto, 0, 1);
		assertEquals(Intent.ACTION_VIEW + " http://maps.google.com/maps?&saddr=-6.175392,106.827153&daddr=-6.1812,106.8231", started(a));
		Taps.tap(a.lv_resto, 0, 2);
		assertEquals(Intent.ACTION_VIEW + " http://www.merdekaindah.example", started(a));

		String[][] before = a.value;
		shadowOf(a).clickMenuItem(R.id.refresh);
		// This compares references: the refresh installs a new array, so a different reference
		// marks completion even when the contents are equal.
		Host.waitFor(() -> a.value != before);
		assertEquals("Hotel Merdeka Indah", a.value[0][1]);

		// a refresh whose second hotel has no position
		JSONArray hotels = new JSONArray(Connection.get("http://api.example/telbenia/siGaruda/publik/list_hotel_nearby.php?la=-6.175392&lo=106.827153"));
		// Fetches the list the screen loaded and strips both coordinates from the second hotel's
		// details. The refresh then runs inside Host.answering so that this edited body is what
		// the screen receives.
		hotels.getJSONObject(1).getJSONObject("hotel_detail").remove("Latitude");
		hotels.getJSONObject(1).getJSONObject("hotel_detail").remove("Longitude");
		String[][] known = a.value;
		Host.answering("list_hotel_nearby.php", hotels.toString(), () -> {
			shadowOf(a).clickMenuItem(R.id.refresh);
			Host.waitFor(() -> a.value != known);
		});
		// its row, recycled from the first, shows no distance
		View row = a.lv_resto.getAdapter().getView(0, null, a.lv_resto);
		// Passing row 0's view as convertView makes the adapter reuse it, so a distance left over
		// from row 0 has to be cleared for row 1.
		a.lv_resto.getAdapter().getView(1, row, a.lv_resto);
		assertEquals("", ((TextView) row.findViewById(R.id.txt_distance)).getText().toString());
		// Without coordinates, the directions target shows a toast instead of starting an intent.
		Taps.tap(a.lv_resto, 1, 1);
		assertEquals("Koordinat tidak tersedia", ShadowToast.getTextOfLatestToast());
		Taps.tap(a.lv_resto, 1, 0);
		DetilHotel unplaced = Robolectric.buildActivity(DetilHotel.class, shadowOf(a).getNextStartedActivity()).setup().get();
		// The detail screen hides its map for a hotel that has no position.
		assertEquals(View.GONE, unplaced.findViewById(R.id.mapViewEvent).getVisibility());
	}
}
