/*
 * Mutable holder of the title and icon that QuickAction.addActionItem copies into a new row, so
 * later changes to the item do not reach that row.
 */
package com.telbenia.v2.quicaction;

import android.graphics.drawable.Drawable;

/**
 * One entry of a QuickAction popup: an icon over a title.
 */
public class ActionItem {

	private String title;
	private Drawable icon;

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public Drawable getIcon() {
		return icon;
	}
}
