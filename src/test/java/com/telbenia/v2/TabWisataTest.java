package com.telbenia.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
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
public class TabWisataTest {
	@Before
	public void device() {
		StaticData.setLatLong("");
		StaticData.setAddress("");
		Host.setPosition(-6.2, 106.8, "Jl. Medan Merdeka, Jakarta Pusat");
	}

	@Test
	public void showsThreeTabsTheAddressAndTheNearestList() {
		TabWisata tabs = Robolectric.buildActivity(TabWisata.class).setup().get();
		assertEquals(3, tabs.getTabHost().getTabWidget().getTabCount());
		Host.waitFor(() -> tabs.txt_geocoder.getText().length() > 0);
		assertEquals("Jl. Medan Merdeka, Jakarta Pusat", tabs.txt_geocoder.getText().toString());
		assertEquals(View.VISIBLE, tabs.ln_reverse.getVisibility());
		WisataTerdekat nearest = (WisataTerdekat) tabs.getLocalActivityManager().getActivity("nearby");
		Host.waitFor(() -> nearest.lv_wisata.getAdapter() != null && nearest.lv_wisata.getVisibility() == View.VISIBLE);
		assertTrue(nearest.lv_wisata.getAdapter().getCount() > 0);
	}
}
