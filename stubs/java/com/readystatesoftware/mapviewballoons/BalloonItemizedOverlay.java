// Stand-in for android-mapviewballoons' BalloonItemizedOverlay: a tap on item i shows its balloon
// (a TextView added to the MapView as its last child); a click on the balloon calls onBalloonTap.
package com.readystatesoftware.mapviewballoons;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

public abstract class BalloonItemizedOverlay<Item extends OverlayItem> extends ItemizedOverlay<Item> {
	private final MapView mapView;
	private TextView balloon;
	private int index;

	public BalloonItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		super(defaultMarker);
		this.mapView = mapView;
	}

	protected boolean onBalloonTap(int index, Item item) {
		return false;
	}

	@Override
	public final boolean onTap(int index) {
		super.onTap(index);
		this.index = index;
		if (balloon == null) {
			balloon = new TextView(mapView.getContext());
			balloon.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					onBalloonTap(BalloonItemizedOverlay.this.index, getItem(BalloonItemizedOverlay.this.index));
				}
			});
		}
		Item item = getItem(index);
		String title = item.getTitle(), snippet = item.getSnippet();
		balloon.setText((title == null ? "" : title) + (snippet == null ? "" : "\n" + snippet));
		balloon.setVisibility(View.VISIBLE);
		mapView.removeView(balloon);
		mapView.addView(balloon);
		return true;
	}
}
