/*
 * Runs the attraction search the way the system delivers it, as an ACTION_SEARCH intent carrying
 * the keyword, after the dashboard has started. Results are read from the screen's list and acted
 * on through the row's quick-action menu. An empty keyword must show a message and leave the list
 * hidden.
 */
package com.telbenia.v2;

import static org.junit.Assert.assertEquals;

import android.app.SearchManager;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.telbenia.v2.host.Host;
import com.telbenia.v2.lib.data.StaticData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CariObyekWisataTest {
	@Before
	public void device() {
		// Clears the stored position and address before each test, and sets the position the
		// search's distances are measured from.
		StaticData.setLatLong("");
		StaticData.setAddress("");
		Host.setPosition(-6.2, 106.8, "Jl. Medan Merdeka, Jakarta Pusat");
	}

	/** Starts the app from the launcher, then searches from it. */
	private CariObyekWisata search(String keyword) {
		Robolectric.buildActivity(Dashboard.class).setup();
		Intent i = new Intent(Intent.ACTION_SEARCH);
		i.putExtra(SearchManager.QUERY, keyword);
		return Robolectric.buildActivity(CariObyekWisata.class, i).setup().get();
	}

	@Test
	public void findsAttractionsWithTheirQuickActions() {
		CariObyekWisata cari = search("pantai ancol");
		ListView lv = cari.lv_cari;
		// The test waits for the list to get its adapter before counting rows, and exactly one
		// attraction must match the keyword.
		Host.waitFor(() -> lv.getAdapter() != null);
		assertEquals(1, lv.getAdapter().getCount());
		assertEquals("Pantai Ancol", Taps.text(lv, 0, R.id.txtObyekWis));
		assertEquals("9.31 Km", Taps.text(lv, 0, R.id.txtJarak));
		Taps.tapRow(lv, 0);
		Taps.tapAction("Detil");
		Intent detil = Taps.next();
		assertEquals(DetilObyekWisata.class.getName(), detil.getComponent().getClassName());
		assertEquals("5", detil.getStringExtra("id_obyek"));
		// The row is tapped again before the second action, so each action comes from a fresh
		// menu.
		Taps.tapRow(lv, 0);
		Taps.tapAction("Web");
		assertEquals("http://www.ancol.com", Taps.next().getDataString());
	}

	@Test
	public void anEmptyKeywordGetsItsMessage() {
		CariObyekWisata cari = search("");
		assertEquals("Uppss... field keyword masih kosong", ShadowToast.getTextOfLatestToast());
		// An empty keyword leaves the list hidden rather than showing it empty.
		assertEquals(View.GONE, cari.lv_cari.getVisibility());
	}
}
