/*
 * Pins the text forms of the distance helpers and the filter. hitung_jarak gives metres to two
 * decimals below a kilometre and Km above it. torestoDistance turns a kilometre string into whole
 * metres or km. filter keeps only printable ASCII.
 */
package com.telbenia.v2.lib.utilities;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Distances along the equator: 0.001 degree of longitude is 111.3195 m. */
@RunWith(RobolectricTestRunner.class)
public class DistanceAndFilterTest {
	@Test
	public void distanceTextsRoundToTwoDecimalsInMetresUpToAKilometreThenInKm() {
		assertEquals("0.0 meters", Utilities.hitung_jarak(0, 0, 0, 0));
		assertEquals("111.32 meters", Utilities.hitung_jarak(0, 0, 0, 0.001));
		assertEquals("500.94 meters", Utilities.hitung_jarak(0, 0, 0, 0.0045));
		assertEquals("990.74 meters", Utilities.hitung_jarak(0, 0, 0, 0.0089));
		// 0.009 degree is 0.009 × 111319.5 = 1001.88 m, which is past the switch; 1001.88 / 1000
		// rounded to two decimals prints as 1.0.
		assertEquals("1.0 Km", Utilities.hitung_jarak(0, 0, 0, 0.009));
		assertEquals("5.57 Km", Utilities.hitung_jarak(0, 0, 0, 0.05));
		assertEquals("11.13 Km", Utilities.hitung_jarak(0, 0.1, 0, 0));
		// hitungDuaTitik returns the raw metres as a float, and it must equal the text's figure
		// exactly.
		assertEquals(500.94f, Utilities.hitungDuaTitik(0, 0, 0, 0.0045), 0f);
	}

	@Test
	public void restaurantDistancesAreInMetresBelowAKilometreThenInKm() {
		// 0.27 km becomes 270 with no decimals and a lower-case unit, unlike the text hitung_jarak
		// gives.
		assertEquals("270 m", Utilities.torestoDistance("0.27"));
		assertEquals("1.0 km", Utilities.torestoDistance("1"));
		assertEquals("3.55 km", Utilities.torestoDistance("3.55"));
	}

	@Test
	public void filterKeepsOnlyPrintableAscii() {
		// é, the tab, DEL and the newline are dropped. The space and the tilde, the two ends of
		// the printable range, stay.
		assertEquals("Cafdi Bali ~", Utilities.filter("Caf\u00e9\tdi Bali ~\u007f\n"));
		assertEquals("", Utilities.filter(""));
	}
}
