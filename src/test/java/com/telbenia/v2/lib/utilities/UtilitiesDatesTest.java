/*
 * Pins the date helpers' outputs. It checks timeDiff's wording at each unit boundary and Twitter
 * month names. It also checks that Twitter timestamps in UTC read correctly on a phone set to
 * Jakarta time. Last come the Indonesian long date and the zero-padded yyyy-MM-dd builder.
 */
package com.telbenia.v2.lib.utilities;

import static org.junit.Assert.assertEquals;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

public class UtilitiesDatesTest {
	@Test
	public void timeDiffTakesTheLargestUnitReached() {
		// The boundaries these asserts fix: negative values and anything under a second are "Just
		// Now", and each unit is floored. A week is 7 days, so 29 days gives 4 weeks. A month is
		// 30 days, so 359 days gives 11. 360 days is already 1 year.
		long s = 1000, h = 3600 * s, d = 24 * h;
		assertEquals("Just Now", Utilities.timeDiff(-5 * s));
		assertEquals("Just Now", Utilities.timeDiff(999));
		assertEquals("59 seconds ago", Utilities.timeDiff(59 * s));
		assertEquals("1 minutes ago", Utilities.timeDiff(90 * s));
		assertEquals("2 hours ago", Utilities.timeDiff(2 * h + 59 * 60 * s));
		assertEquals("6 days ago", Utilities.timeDiff(6 * d));
		assertEquals("4 weeks ago", Utilities.timeDiff(29 * d));
		assertEquals("11 Months ago", Utilities.timeDiff(359 * d));
		assertEquals("1 years ago", Utilities.timeDiff(360 * d));
	}

	@Test
	public void tweetTimesReadTwittersMonthsAndUtcOnAWibPhone() {
		String[] months = new DateFormatSymbols(Locale.US).getShortMonths();
		for (int i = 0; i < 12; i++)
			assertEquals(months[i], i + 1, Utilities.gen_month(months[i]));
		// Only English short month names count; the Indonesian "Mei" gives 0.
		assertEquals(0, Utilities.gen_month("Mei"));

		TimeZone zone = TimeZone.getDefault();
		// The default zone becomes Jakarta, seven hours ahead of UTC, so a reading that ignored
		// +0000 would be off by those hours. finally restores the zone so that other tests keep
		// their own.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"));
		try {
			SimpleDateFormat twitter = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
			twitter.setTimeZone(TimeZone.getTimeZone("UTC"));
			long now = System.currentTimeMillis();
			// The extra minute keeps the age inside the hour despite the time that passes between
			// formatting and reading; 3 h 1 min must still read "3 hours".
			assertEquals("3 hours ago", Utilities.timeAgo(twitter.format(new Date(now - 3 * 3600000L - 60000))));
			assertEquals("5 days ago", Utilities.timeAgo(twitter.format(new Date(now - 5 * 86400000L - 60000))));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void datesInIndonesianAndPadded() {
		assertEquals("02 Maret 2013", Utilities.dateConversion("2013-03-02"));
		assertEquals("15 Mei 2013", Utilities.dateConversion("2013-05-15"));
		assertEquals("31 Desember 2013", Utilities.dateConversion("2013-12-31"));
		// generateDate takes a zero-based month, so 0 is January and 8 is September, and it pads
		// month and day to two digits.
		assertEquals("2013-01-05", Utilities.generateDate(2013, 0, 5));
		assertEquals("2013-09-10", Utilities.generateDate(2013, 8, 10));
		assertEquals("2013-10-09", Utilities.generateDate(2013, 9, 9));
	}
}
