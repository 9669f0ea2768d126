/*
 * Checks the attraction tab host: it has three tabs, the nearby tab holds WisataTerdekat, and the
 * address strip shows the reverse-geocoded address of the device position. device() clears the
 * stored position and address before each test, so nothing found earlier carries over.
 */
package com.telbenia.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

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
	public void showsThreeTabsAndTheAddressOfThePosition() {
		TabWisata tabs = Robolectric.buildActivity(TabWisata.class).setup().get();
		assertEquals(3, tabs.getTabHost().getTabWidget().getTabCount());
		// The address arrives after setup, so its text is awaited before it is compared.
		Host.waitFor(() -> tabs.txt_geocoder.getText().length() > 0);
		assertEquals("Jl. Medan Merdeka, Jakarta Pusat", tabs.txt_geocoder.getText().toString());
		assertEquals(View.VISIBLE, tabs.ln_reverse.getVisibility());
		assertTrue(tabs.getLocalActivityManager().getActivity("nearby") instanceof WisataTerdekat);
		// opened again, the strip shows the address already found
		TabWisata again = Robolectric.buildActivity(TabWisata.class).setup().get();
		assertEquals("Jl. Medan Merdeka, Jakarta Pusat", again.txt_geocoder.getText().toString());
		assertEquals(View.VISIBLE, again.ln_reverse.getVisibility());
	}
}
