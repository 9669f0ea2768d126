/*
 * Checks that the accommodation list shows six rows, that its first row starts nothing, and that
 * its last, the railway row, opens a website.
 */
package com.telbenia.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AkomodasiTest {
	@Test
	public void listsSixRowsAndKeretaApiOpensItsSite() {
		Akomodasi a = Robolectric.buildActivity(Akomodasi.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.lv_akomodasi);
		// getChildCount counts the rows laid out, so this holds while all six fit on the test
		// screen.
		assertEquals(6, list.getChildCount());
		assertEquals("Hotel dan Penginapan", ((TextView) list.getChildAt(0).findViewById(R.id.txt_type_opt)).getText().toString());
		assertEquals("Kereta Api", ((TextView) list.getChildAt(5).findViewById(R.id.txt_type_opt)).getText().toString());
		// performItemClick takes the row view, its position and its id; the first row must start
		// no screen, so the next started intent stays null.
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertNull(shadowOf(a).getNextStartedActivity());
		list.performItemClick(list.getChildAt(5), 5, 5);
		Intent site = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://www.kereta-api.co.id/", site.getDataString());
	}
}
