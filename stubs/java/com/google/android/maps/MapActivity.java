// Stand-in for the Google Maps v1 add-on's MapActivity: an Activity whose subclass says if a route is shown.
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {
	protected abstract boolean isRouteDisplayed();
}
