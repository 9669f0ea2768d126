// Stand-in for the Google Maps v1 add-on's MapController: keeps the center and zoom of its MapView.
package com.google.android.maps;

public class MapController {
	GeoPoint center;
	int zoom = 1;

	/**
	 * Sets the center at once here; the real controller pans the map there.
	 */
	public void animateTo(GeoPoint point) {
		center = point;
	}

	public void setCenter(GeoPoint point) {
		center = point;
	}

	public int setZoom(int zoomLevel) {
		zoom = zoomLevel;
		return zoom;
	}
}
