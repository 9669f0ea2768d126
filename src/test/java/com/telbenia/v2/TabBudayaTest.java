/*
 * Drives the Budaya tab host as a user would: the article list on the first tab and the event list
 * on the second, checked through the intents, toasts and views each tap leaves behind. Row taps go
 * through Taps, which opens the row's quick-action popup and then presses one of its items, so
 * each action is checked right after its tap. The event's detail screen is built from the intent
 * the list started, which ties the list checks to the detail checks.
 */
package com.telbenia.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.maps.MapView;
import com.telbenia.v2.host.Host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TabBudayaTest {
	/**
	 * Reads a TextView's text by id inside a row or a window; the other tab tests import it
	 * statically, so its signature is shared by them.
	 */
	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void articlesAndEvents() {
		TabBudaya tabs = Robolectric.buildActivity(TabBudaya.class).setup().get();
		Budaya budaya = (Budaya) tabs.getLocalActivityManager().getActivity("budaya");
		ListView lv = budaya.lv_budaya;
		// The list fills only after its data arrives, so its rows exist once this wait ends;
		// getChildAt below would return null before then.
		Host.waitFor(() -> lv.getChildCount() > 0);
		assertEquals(5, lv.getCount());
		assertEquals("Tari Saman, Seribu Tangan dari Aceh", text(lv.getChildAt(1), R.id.listtitle));

		// Popup item 0 opens the article's link, item 1 opens the share dialog and item 2 saves
		// the article.
		Taps.tap(lv, 1, 0);
		assertEquals("http://palingindonesia.com/2013/03/tari-saman/", shadowOf(budaya).getNextStartedActivity().getDataString());
		Taps.tap(lv, 1, 1);
		// Share row 3 is SMS, so the title and link are put in sms_body.
		Taps.share(3);
		assertEquals("Tari Saman, Seribu Tangan dari Aceh http://palingindonesia.com/2013/03/tari-saman/ | Via Nusantara Beta ",
				shadowOf(budaya).getNextStartedActivity().getStringExtra("sms_body"));
		Taps.tap(lv, 1, 2);
		assertEquals("Satu item artikel berhasil tersimpan", ShadowToast.getTextOfLatestToast());
		// The same row saved a second time is refused, so the toast changes to the already-saved
		// text.
		Taps.tap(lv, 1, 2);
		assertEquals("Item ini sudah tersimpan sebelumnya", ShadowToast.getTextOfLatestToast());

		tabs.getTabHost().setCurrentTab(1);
		Event event = (Event) tabs.getLocalActivityManager().getActivity("event");
		ListView events = event.findViewById(R.id.lv_event);
		Host.waitFor(() -> events.getChildCount() > 0);
		events.performItemClick(events.getChildAt(0), 0, 0);
		Intent i = shadowOf(event).getNextStartedActivity();
		// DetilEvent is built from the intent the list started, so its title, dates and map come
		// from event 0, the one tapped.
		DetilEvent detil = Robolectric.buildActivity(DetilEvent.class, i).setup().get();
		assertEquals("Festival Komodo", text(detil.getWindow().getDecorView(), R.id.txtJudulEvent));
		assertEquals("Propinsi : Nusa Tenggara Timur , 01 Maret 2013 - 03 Maret 2013", text(detil.getWindow().getDecorView(), R.id.txtEventDate));
		MapView map = detil.findViewById(R.id.mapViewEvent);
		assertEquals(-8496800, map.getMapCenter().getLatitudeE6());
		assertEquals(1, map.getOverlays().size());
		// the description's own link and the address in its text both open
		TextView desc = detil.findViewById(R.id.txtEventDesc);
		assertTrue(desc.getMovementMethod() instanceof LinkMovementMethod);
		Spanned shown = (Spanned) desc.getText();
		List<String> links = new ArrayList<String>();
		for (URLSpan link : shown.getSpans(0, shown.length(), URLSpan.class)) links.add(shown.subSequence(shown.getSpanStart(link), shown.getSpanEnd(link)) + " " + link.getURL());
		Collections.sort(links);
		assertEquals(Arrays.asList("jadwal acara http://www.indonesia.travel/komodo", "www.festivalkomodo.com http://www.festivalkomodo.com"), links);
		detil.findViewById(R.id.btnEventMenu).performClick();
		// Share row 2 is Email, so the event title becomes the subject.
		Taps.share(2);
		Intent mail = shadowOf(detil).getNextStartedActivity();
		assertEquals("Festival Komodo", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The mail body keeps the anchor markup as raw text, while the screen turns the same
		// markup into a link.
		assertEquals("   \"Festival budaya Manggarai Barat dengan tari caci dan lomba perahu. Lihat <a href=\"http://www.indonesia.travel/komodo\">jadwal acara</a> atau www.festivalkomodo.com.\" www.indonesia.travel | Via Nusantara Beta ",
				mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
