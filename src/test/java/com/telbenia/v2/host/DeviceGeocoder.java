/*
 * Shadows Geocoder so that getFromLocation ignores the coordinates and returns the list
 * Host.setPosition last stored, cut to maxResults. The resetter empties that list between tests.
 */
package com.telbenia.v2.host;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/** The device's geocoder: every Geocoder the app makes answers the addresses the host set. */
@Implements(Geocoder.class)
public class DeviceGeocoder {
	static List<Address> addresses = new ArrayList<Address>();

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		// A new list is returned each call, so callers never hold the shared one. For example,
		// maxResults 0 gives an empty list, and 5 with one stored address gives that one address.
		return new ArrayList<Address>(addresses.subList(0, Math.min(maxResults, addresses.size())));
	}

	@Resetter
	public static void reset() {
		addresses = new ArrayList<Address>();
	}
}
