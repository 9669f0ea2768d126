/*
 * Checks the about screen's text and that each of its six partner tiles starts a web view of its
 * own site.
 */
package com.telbenia.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutAppTest {
	@Test
	public void showsTheTextAndEachPartnerTileOpensItsSite() {
		AboutApp a = Robolectric.buildActivity(AboutApp.class).setup().get();
		String text = ((TextView) a.findViewById(R.id.txtAbout)).getText().toString();
		assertTrue(text.startsWith("Tentang Aplikasi"));
		assertTrue(text.contains("Nusantara Beta adalah aplikasi"));
		// tiles and sites are paired by index, so both arrays must keep the same order and length.
		int[] tiles = {R.id.rlBudpar, R.id.rlAboutAppGnfi, R.id.rlIndTravel, R.id.rlPalingIndonesia, R.id.rlUIN, R.id.rlToresto};
		String[] sites = {"http://www.budpar.go.id", "http://www.goodnewsfromindonesia.org", "http://www.indonesia.travel",
				"http://www.palingindonesia.com", "http://www.uin.ac.id", "http://www.toresto.com"};
		for (int i = 0; i < tiles.length; i++) {
			a.findViewById(tiles[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each pass sees only the one
			// its own click started; a click that started nothing would give null and fail on
			// getAction.
			Intent site = shadowOf(a).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, site.getAction());
			assertEquals(sites[i], site.getDataString());
		}
	}
}
