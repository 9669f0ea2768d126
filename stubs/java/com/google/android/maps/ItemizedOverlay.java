// Stand-in for the Google Maps v1 add-on's ItemizedOverlay: keeps the items populate() reads and
// the focus; onTap(i) stands for the user's tap on item i.
package com.google.android.maps;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	private final ArrayList<Item> items = new ArrayList<Item>();
	private int focused = -1;

	/**
	 * The default marker is ignored here; the real ItemizedOverlay keeps it to draw items.
	 */
	public ItemizedOverlay(Drawable defaultMarker) {
	}

	protected static Drawable boundCenter(Drawable d) {
		int w = d.getIntrinsicWidth(), h = d.getIntrinsicHeight();
		d.setBounds(-w / 2, -h / 2, w - w / 2, h - h / 2);
		return d;
	}

	protected final void populate() {
		items.clear();
		for (int i = 0; i < size(); i++) {
			items.add(createItem(i));
		}
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	public final Item getItem(int position) {
		return items.get(position);
	}

	public Item getFocus() {
		return focused < 0 ? null : items.get(focused);
	}

	public final int getLastFocusedIndex() {
		return focused;
	}

	public boolean onTap(int index) {
		focused = index;
		return true;
	}
}
