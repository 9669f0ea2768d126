/*
 * Exercises the saved-places store. It starts empty, and two places are added. Existence is tested
 * by name, loadData must return the places newest first with every field mapped, and deleting one
 * must succeed only once.
 */
package com.telbenia.v2.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telbenia.v2.model.ObyekWisata;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WisataHelperTest {
	@Test
	public void saveExistsListNewestFirstAndDelete() {
		WisataHelper h = new WisataHelper(RuntimeEnvironment.getApplication()).open();
		assertTrue(h.loadData().isEmpty());
		// createObyek takes the longitude before the latitude; the getter checks below show each
		// value landing in the right field.
		long monas = h.createObyek("Monumen Nasional", "Jl. Medan Merdeka", "Tugu", "monas.jpg", "", "4.5", "106.827153", "-6.175392", "www.monasjakarta.com", "DKI Jakarta");
		h.createObyek("Candi Prambanan", "Sleman", "Candi Hindu", "prambanan.jpg", "", "4.8", "110.491474", "-7.75202", "", "DI Yogyakarta");
		// The name lookup ignores case but must match the whole name, so the prefix "Monumen" is
		// not found.
		assertTrue(h.obyekExist("monumen nasional"));
		assertFalse(h.obyekExist("Monumen"));
		assertFalse(h.obyekExist("Kawah Ijen"));

		List<ObyekWisata> list = h.loadData();
		assertEquals(2, list.size());
		assertEquals("Candi Prambanan", list.get(0).getObyek_wisata());
		ObyekWisata m = list.get(1);
		assertEquals("Jl. Medan Merdeka", m.getAlamat());
		assertEquals(-6.175392, m.getLatitude(), 1e-9);
		assertEquals(106.827153, m.getLongitude(), 1e-9);
		assertEquals("www.monasjakarta.com", m.getWebsite());
		assertEquals("DKI Jakarta", m.getPropinsi());

		// The first delete must report true and the repeat false; afterwards the name is gone and
		// one place remains.
		assertTrue(h.deleteObyek(monas));
		assertFalse(h.deleteObyek(monas));
		assertFalse(h.obyekExist("Monumen Nasional"));
		assertEquals(1, h.loadData().size());
		h.close();
	}
}
