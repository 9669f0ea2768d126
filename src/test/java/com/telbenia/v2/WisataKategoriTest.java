/*
 * Opens the Pantai category twice, once from the category tab and once inside a province's pager,
 * and checks the attractions listed each time. open() holds the shared steps: it checks the eleven
 * categories, taps row 4, and builds ListWisataKategori from the intent that tap started, waiting
 * until its list has an adapter. The province screen keeps its category list in a static field,
 * which is cleared first so the wait sees the new list.
 */
package com.telbenia.v2;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telbenia.v2.host.Host;
import com.telbenia.v2.lib.data.StaticData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WisataKategoriTest {
	@Before
	public void device() {
		StaticData.setLatLong("");
		StaticData.setAddress("");
		Host.setPosition(-6.2, 106.8, "Jl. Medan Merdeka, Jakarta Pusat");
	}

	/** Opens the category Pantai from the list and returns its attractions' screen, loaded. */
	private ListWisataKategori open(ListView categories) {
		// Both entry points must show the same eleven categories, with Pantai at row 4.
		assertEquals(11, categories.getAdapter().getCount());
		assertEquals("Pantai", Taps.text(categories, 4, R.id.txt_list_kat));
		Taps.tapRow(categories, 4);
		Intent sent = Taps.next();
		assertEquals(ListWisataKategori.class.getName(), sent.getComponent().getClassName());
		ListWisataKategori list = Robolectric.buildActivity(ListWisataKategori.class, sent).setup().get();
		Host.waitFor(() -> list.lv_wisata.getAdapter() != null);
		return list;
	}

	@Test
	public void categoryListsItsAttractionsInTheTabAndPerProvince() {
		TabWisata tabs = Robolectric.buildActivity(TabWisata.class).setup().get();
		tabs.getTabHost().setCurrentTab(2);
		WisataKategori kat = (WisataKategori) tabs.getLocalActivityManager().getActivity("category");
		ListWisataKategori list = open(kat.lv_kategori);
		assertEquals("Pantai", ((TextView) list.findViewById(R.id.txtNamaKategori)).getText().toString());
		assertEquals("Pantai Ancol", Taps.text(list.lv_wisata, 0, R.id.txtObyekWis));
		assertEquals(4, list.lv_wisata.getAdapter().getCount());
		// The refresh counts as done when the list holds a different adapter object: the identity
		// check ends the wait, not the content.
		Adapter before = list.lv_wisata.getAdapter();
		Taps.menu(list, R.id.menu_refresh);
		Host.waitFor(() -> list.lv_wisata.getAdapter() != before);
		assertEquals("Pantai Ancol", Taps.text(list.lv_wisata, 0, R.id.txtObyekWis));

		Intent fromPager = new Intent(tabs, ListWisataPropinsi.class);
		fromPager.putExtra("id_propinsi", "3");
		fromPager.putExtra("propinsi", "DI Yogyakarta");
		// Cleared so that a list left by an earlier screen cannot satisfy the wait below.
		ListWisataPropinsi.lv_kategori = null;
		ListWisataPropinsi prop = Robolectric.buildActivity(ListWisataPropinsi.class, fromPager).setup().get();
		// The category list sits on page 1 of the province pager.
		prop.pager.setCurrentItem(1);
		Host.waitFor(() -> ListWisataPropinsi.lv_kategori != null && ListWisataPropinsi.lv_kategori.getAdapter() != null);
		ListWisataKategori inProv = open(ListWisataPropinsi.lv_kategori);
		assertEquals("Pantai @ DI Yogyakarta", ((TextView) inProv.findViewById(R.id.txtNamaKategori)).getText().toString());
		// Within DI Yogyakarta only one beach is listed, against four for the whole category.
		assertEquals(1, inProv.lv_wisata.getAdapter().getCount());
		assertEquals("Pantai Parangtritis", Taps.text(inProv.lv_wisata, 0, R.id.txtObyekWis));
	}
}
