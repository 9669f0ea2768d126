/*
 * Checks the comments-and-tips screen opened for attraction id 1: a two-page pager with a tab
 * indicator, the comments list on the first page, and the tips list after the second tab is
 * tapped. Both lists are static fields of KomentarTips that are filled asynchronously, so each one
 * is awaited before its rows are read through row.
 */
package com.telbenia.v2;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telbenia.v2.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KomentarTipsTest {
	/**
	 * Renders row i fresh from the adapter with no view to reuse, and joins sender and message as
	 * "sender: message".
	 */
	static String row(ListView list, int i) {
		View v = list.getAdapter().getView(i, null, list);
		return ((TextView) v.findViewById(R.id.txtPengirim)).getText() + ": " + ((TextView) v.findViewById(R.id.txtPesan)).getText();
	}

	@Test
	public void commentsAndTipsPages() {
		// as the Navigasi page of Monumen Nasional sends it
		Intent i = new Intent(RuntimeEnvironment.getApplication(), KomentarTips.class).putExtra("id", "1");
		KomentarTips a = Robolectric.buildActivity(KomentarTips.class, i).setup().get();
		assertEquals(2, a.pager.getAdapter().getCount());
		assertEquals("Komentar", ((TextView) a.tabPageIndicator.getChildAt(0)).getText().toString());
		Host.waitFor(() -> KomentarTips.lv_interaksi.getAdapter() != null);
		assertEquals(2, KomentarTips.lv_interaksi.getAdapter().getCount());
		assertEquals("Rudi: Naik ke puncak Monas pagi hari, antreannya belum panjang.", row(KomentarTips.lv_interaksi, 0));

		// Clicking the second tab's view must move the pager to page 1 before the tips list is
		// awaited.
		a.tabPageIndicator.getChildAt(1).performClick();
		assertEquals(1, a.pager.getCurrentItem());
		Host.waitFor(() -> KomentarTips.lv_interaksi_tips.getAdapter() != null);
		assertEquals(1, KomentarTips.lv_interaksi_tips.getAdapter().getCount());
		assertEquals("Rudi: Beli tiket ke puncak sebelum jam 9 pagi.", row(KomentarTips.lv_interaksi_tips, 0));
	}
}
