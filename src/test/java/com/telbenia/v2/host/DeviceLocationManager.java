/*
 * Shadows every LocationManager so that getLastKnownLocation is answered from the application's
 * manager, the one Host.setPosition fills. Only that manager reads its own shadow state; the
 * managers of other contexts, such as a tab's child activity, forward to it.
 */
package com.telbenia.v2.host;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLocationManager;

/** One location service per device: a LocationManager of any context (a tab's child too) knows the application's position. */
@Implements(LocationManager.class)
public class DeviceLocationManager extends ShadowLocationManager {
	@RealObject private LocationManager real;

	@Implementation
	@Override
	protected Location getLastKnownLocation(String provider) {
		LocationManager device = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// The identity check stops the application's manager from calling itself without end.
		return device == real ? super.getLastKnownLocation(provider) : device.getLastKnownLocation(provider);
	}
}
