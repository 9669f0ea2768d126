/*
 * Finds the device's position and turns it into an address. ObtainLocation asks the location
 * service only for cached fixes, never starting a new one, and stores what it finds in StaticData.
 * goToGeocoder takes that same "lat,lng" text and asks the platform geocoder for the first
 * matching address.
 */
package com.telbenia.v2.lib.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.telbenia.v2.lib.data.StaticData;

import java.util.List;

/**
 * The device's position and its address.
 */
public class GetLocation {

	private Context context;

	public GetLocation(Context context) {
		this.context = context;
	}

	/**
	 * Last known position from GPS, else from the network, as "lat,lng" (also stored in
	 * StaticData); "" when there is none.
	 */
	public String ObtainLocation() {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Either call returns null when that provider has no cached fix, which is why the network
		// provider is the second try.
		Location loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (loc == null)
			loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (loc == null)
			return "";

		String ll = loc.getLatitude() + "," + loc.getLongitude();
		StaticData.setLatLong(ll);
		return ll;
	}

	// Address lines of "lat,lng" joined by ", "; "" when there is none
	public String goToGeocoder(String ll) {
		String address = "";
		try {
			// Example: "1.5,2.5" splits into 1.5 and 2.5. Text without a comma makes latLng[1]
			// throw, and the catch below turns that into "".
			String[] latLng = ll.split(",");
			List<Address> list = new Geocoder(context).getFromLocation(
					Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]), 1);
			if (list != null && !list.isEmpty()) {
				Address a = list.get(0);
				// getMaxAddressLineIndex is -1 when there are no lines, so the loop is skipped and
				// "" comes back; lines A and B give "A, B".
				for (int i = 0; i <= a.getMaxAddressLineIndex(); i++)
					address += (i > 0 ? ", " : "") + a.getAddressLine(i);
			}
		} catch (Exception e) {
			// Geocoder IO errors and unparsable numbers both end here, so callers only ever see ""
			// on failure.
			address = "";
		}
		return address;
	}
}
