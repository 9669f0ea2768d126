/*
 * Seeds one saved attraction and two saved articles straight into the databases, then checks how
 * the saved-items tabs show them and act on them. The stored position and the Facebook state are
 * set before the screen is built, since the distance, the directions link and the Facebook share
 * all read them. In the articles tab, rows are deleted one by one until the list hides itself and
 * the error text shows.
 */
package com.telbenia.v2;

import static com.telbenia.v2.TabBudayaTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.telbenia.v2.database.ArticleDbHelper;
import com.telbenia.v2.database.WisataHelper;
import com.telbenia.v2.host.Host;
import com.telbenia.v2.lib.data.Credential;
import com.telbenia.v2.lib.data.StaticData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TabItemTersimpanTest {
	@Test
	public void savedAttractionsAndArticles() {
		Context app = RuntimeEnvironment.getApplication();
		// This is the device position that the row's distance and the start point of the
		// directions come from.
		StaticData.setLatLong("-6.2,106.8");
		new Credential(app).set_facebook_state("Yes");
		WisataHelper wisata = new WisataHelper(app).open();
		// createObyek takes the longitude before the latitude, as daddr below shows: -6.175392
		// comes first there, then 106.827153.
		wisata.createObyek("Monumen Nasional", "Jl. Medan Merdeka, Gambir, Jakarta Pusat", "Tugu setinggi 132 meter.", "monas.jpg",
				"3", "4", "106.827153", "-6.175392", "www.monasjakarta.com", "DKI Jakarta");
		wisata.close();
		ArticleDbHelper articles = new ArticleDbHelper(app).open();
		articles.createNews("Rumah Gadang Minangkabau", "Atap bergonjong.", "http://palingindonesia.com/2013/03/rumah-gadang/", "palingindonesia");
		articles.createNews("Kopi Gayo Juara Lelang Kopi Spesial", "Kopi Gayo.", "http://goodnewsfromindonesia.org/2013/03/04/kopi-gayo/", "gnfi");
		articles.close();

		TabItemTersimpan tabs = Robolectric.buildActivity(TabItemTersimpan.class).setup().get();
		ObyekWisataTersimpan saved = (ObyekWisataTersimpan) tabs.getLocalActivityManager().getActivity("obyek_wisata");
		ListView lv = saved.lv_wisata;
		Host.waitFor(() -> lv.getChildCount() > 0);
		assertEquals("Monumen Nasional", text(lv.getChildAt(0), R.id.txtObyekWis));
		// -6.2,106.8 and -6.175392,106.827153 lie about 4 km apart, shown with two decimals and
		// the Km unit.
		assertEquals("4.05 Km", text(lv.getChildAt(0), R.id.txtJarak));
		Taps.tap(lv, 0, 0);
		Intent detil = shadowOf(saved).getNextStartedActivity();
		assertEquals(DetilObyekWisata.class.getName(), detil.getComponent().getClassName());
		assertEquals("-6.175392", detil.getStringExtra("latitude"));
		Taps.tap(lv, 0, 1);
		assertEquals("http://maps.google.com/maps?&saddr=-6.2,106.8&daddr=-6.175392,106.827153", shadowOf(saved).getNextStartedActivity().getDataString());
		Bundle post = Social.facebook(() -> Taps.tap(lv, 0, 2));
		assertEquals("Monumen Nasional", post.getString("name"));
		assertEquals("www.monasjakarta.com", post.getString("link"));
		Taps.tap(lv, 0, 3);
		assertEquals("http://www.monasjakarta.com", shadowOf(saved).getNextStartedActivity().getDataString());

		tabs.getTabHost().setCurrentTab(1);
		ArtikelTersimpan art = (ArtikelTersimpan) tabs.getLocalActivityManager().getActivity("artikel");
		Host.waitFor(() -> art.lv_item.getChildCount() > 0);
		// The article saved last is row 0, so Kopi Gayo is on top and Rumah Gadang is row 1.
		assertEquals("Kopi Gayo Juara Lelang Kopi Spesial", text(art.lv_item.getChildAt(0), R.id.listtitle));
		Taps.tap(art.lv_item, 1, 0);
		assertEquals("http://palingindonesia.com/2013/03/rumah-gadang/", shadowOf(art).getNextStartedActivity().getDataString());
		Taps.tap(art.lv_item, 1, 1);
		Taps.share(3);
		assertEquals("Rumah Gadang Minangkabau http://palingindonesia.com/2013/03/rumah-gadang/ | Via Nusantara Beta ",
				shadowOf(art).getNextStartedActivity().getStringExtra("sms_body"));
		// Deleting row 0 removes Kopi Gayo; the wait lets the list redraw with the one row left.
		Taps.tap(art.lv_item, 0, 2);
		assertEquals("Satu item berhasil terhapus", ShadowToast.getTextOfLatestToast());
		Host.waitFor(() -> art.lv_item.getCount() == 1 && art.lv_item.getChildCount() == 1);
		assertEquals("Rumah Gadang Minangkabau", text(art.lv_item.getChildAt(0), R.id.listtitle));
		// Deleting the last article hides the list and shows txt_eror in its place.
		Taps.tap(art.lv_item, 0, 2);
		assertEquals(View.GONE, art.lv_item.getVisibility());
		assertEquals(View.VISIBLE, art.findViewById(R.id.txt_eror).getVisibility());
	}
}
