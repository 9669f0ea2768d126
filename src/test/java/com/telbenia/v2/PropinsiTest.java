/*
 * Walks the province flow: the province list; its detail pager with a review page, an attraction
 * list and a menu; the full attraction list reached by "load more"; the facts and review screens
 * opened from the menu; and the office dialog. Each screen is built by hand from the intent the
 * previous one started, read through next. The last part swipes the detail pager away and back,
 * then uses newest to reach the rebuilt page.
 */
package com.telbenia.v2;

import static com.telbenia.v2.TabBudayaTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telbenia.v2.host.Host;
import com.telbenia.v2.lib.data.Credential;
import com.telbenia.v2.lib.data.StaticData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PropinsiTest {
	/**
	 * Takes the next started intent off the queue. Each call consumes one, so the calls must
	 * follow the order in which the screen started activities.
	 */
	static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	/** The list of the page built last: the pager keeps the pages it built before. */
	static ListView newest(ViewGroup pager, int id) {
		// Searches the children from the last one added backwards. The loop has no bound, so the
		// caller must know that some page holds the id.
		for (int i = pager.getChildCount() - 1; ; i--) {
			ListView v = pager.getChildAt(i).findViewById(id);
			if (v != null) return v;
		}
	}


	@Test
	public void provinceAttractionsReviewAndMenu() {
		StaticData.setLatLong("");
		Host.setPosition(-6.1754, 106.8272, "Jl. Medan Merdeka, Jakarta Pusat");
		// Marks Facebook as connected, so the share clicks below post at once instead of asking to
		// connect.
		new Credential(RuntimeEnvironment.getApplication()).set_facebook_state("Yes");
		Propinsi propinsi = Robolectric.buildActivity(Propinsi.class).setup().get();
		// Waits for laid-out children rather than just an adapter, because the item click that
		// follows passes the first child view.
		Host.waitFor(() -> propinsi.lv_propinsi.getChildCount() > 0);
		assertEquals("DKI Jakarta", text(propinsi.lv_propinsi.getChildAt(0), R.id.txt_propinsi));
		propinsi.lv_propinsi.performItemClick(propinsi.lv_propinsi.getChildAt(0), 0, 0);
		DetilPropinsi detil = Robolectric.buildActivity(DetilPropinsi.class, next(propinsi)).setup().get();
		View page = detil.propPager;

		// review page
		assertEquals("DKI Jakarta", text(page, R.id.txtDetilProp));
		page.findViewById(R.id.ln_web).performClick();
		assertEquals("http://www.jakarta.go.id", next(detil).getDataString());
		Bundle post = Social.facebook(() -> page.findViewById(R.id.ln_share).performClick());
		assertEquals("DKI Jakarta", post.getString("name"));
		assertEquals("www.jakarta-tourism.go.id", post.getString("link"));

		// attractions, then all of them by "load more"
		ListView some = page.findViewById(R.id.lv_obwis_prop);
		// The detail page lists six attractions; the full list opened by "load more" has seven.
		Host.waitFor(() -> some.getAdapter() != null && some.getAdapter().getCount() == 6);
		page.findViewById(R.id.btnLoadMore).performClick();
		ListWisataPropinsi all = Robolectric.buildActivity(ListWisataPropinsi.class, next(detil)).setup().get();
		// The full list is a static field of ListWisataPropinsi that is filled asynchronously, so
		// its rows are awaited before counting.
		Host.waitFor(() -> ListWisataPropinsi.lv_wisata_prop.getChildCount() > 0);
		ListView lv = ListWisataPropinsi.lv_wisata_prop;
		assertEquals(7, lv.getCount());
		// Target 0 of a row opens the attraction and target 2 shares it, as the extra and the
		// posted message show.
		Taps.tap(lv, 0, 0);
		assertEquals("Monumen Nasional", next(all).getStringExtra("obyek_wisata"));
		post = Social.facebook(() -> Taps.tap(lv, 0, 2));
		assertEquals("Monumen Nasional", post.getString("name"));
		assertEquals("Ayo Berwisata !!! Kunjungi Monumen Nasional di propinsi DKI Jakarta. Jelajahi Negerimu, Kenali Negerimu,"
				+ " Cintai Negerimu, dan Ceritakan Negerimu", post.getString("message"));
		all.pager.setCurrentItem(1);
		Host.waitFor(() -> ListWisataPropinsi.lv_kategori != null && ListWisataPropinsi.lv_kategori.getChildCount() > 0);
		// Clicks position 4 of the category list with a null view, so the listener must work from
		// position and id alone.
		ListWisataPropinsi.lv_kategori.performItemClick(null, 4, 4);
		Intent kategori = next(all);
		assertEquals("Pantai", kategori.getStringExtra("kategori"));
		assertEquals("1", kategori.getStringExtra("id_propinsi"));

		// menu
		ListView menu = page.findViewById(R.id.lv_menu_propinsi);
		// Menu item 0 opens the facts screen, items 1 to 3 open review screens and item 4 opens
		// the office dialog.
		menu.performItemClick(null, 0, 0);
		PropinsiFact fact = Robolectric.buildActivity(PropinsiFact.class, next(detil)).setup().get();
		ListView facts = fact.findViewById(R.id.lvFactPropinsi);
		Host.waitFor(() -> facts.getChildCount() > 0);
		assertEquals(2, facts.getCount());
		String[] titles = {"Transportasi", "Sejarah", "Sosial dan Budaya"};
		String[] reviews = {"Bandara Soekarno-Hatta, kereta commuter, bus TransJakarta dan taksi.",
				"Berawal dari pelabuhan Sunda Kelapa, lalu Jayakarta dan Batavia, menjadi Jakarta sejak 1942.",
				"Budaya Betawi: ondel-ondel, lenong, gambang kromong dan kerak telor."};
		for (int i = 0; i < 3; i++) {
			menu.performItemClick(null, i + 1, i + 1);
			// Each review screen is read through its decor view because the text helper takes a
			// view, not an activity.
			View review = Robolectric.buildActivity(ReviewPropinsi.class, next(detil)).setup().get().getWindow().getDecorView();
			assertEquals(titles[i], text(review, R.id.txtTitleReview));
			assertEquals(reviews[i], text(review, R.id.txtReview));
		}
		menu.performItemClick(null, 4, 4);
		Dialog office = ShadowDialog.getLatestDialog();
		assertEquals("021-5550102(Fax)", text(office.getWindow().getDecorView(), R.id.txt_kantor_fax));
		office.findViewById(R.id.ln_kantor_telp).performClick();
		Intent dial = next(detil);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The dial data keeps the space after "tel:" exactly as the screen builds it.
		assertEquals("tel: 021-5550101", dial.getDataString());
		office.findViewById(R.id.ln_kantor_web).performClick();
		assertEquals("http://www.jakarta-tourism.go.id", next(detil).getDataString());

		// pages built again after swiping away keep their attractions and menu
		detil.propPager.setCurrentItem(2, false);
		detil.propPager.setCurrentItem(0, false);
		detil.propPager.setCurrentItem(2, false);
		ListView again = newest(detil.propPager, R.id.lv_obwis_prop);
		assertEquals(6, again.getAdapter().getCount());
		again.performItemClick(null, 0, 0);
		assertEquals("Monumen Nasional", next(detil).getStringExtra("obyek_wisata"));
		// The rebuilt menu still has all five items.
		assertEquals(5, newest(detil.propPager, R.id.lv_menu_propinsi).getAdapter().getCount());
	}
}
