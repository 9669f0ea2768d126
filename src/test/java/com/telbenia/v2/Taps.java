/*
 * Helpers that replay a user's taps on list rows, the quick-action popup, the share dialog and the
 * options menu, using the popup and the dialog that Robolectric recorded last. A quick action
 * always takes two steps: the row tap opens the popup, and then one of its items is pressed. So
 * tap does both steps itself, while tapAction must follow a tapRow.
 */
package com.telbenia.v2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

/** A user's taps on list rows, the quick-action popup and the options menu. */
final class Taps {
	private Taps() {}

	/** The shown view of a row (the list laid out first if it has not been yet). */
	static View row(ListView lv, int pos) {
		// A list that was never laid out has no children. Measuring it and laying it out at 480 by
		// 800 creates the visible rows.
		if (lv.getChildCount() == 0) {
			lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			lv.layout(0, 0, 480, 800);
		}
		// Children are counted from the first visible row: position 5 with row 3 shown first is
		// child 2.
		return lv.getChildAt(pos - lv.getFirstVisiblePosition());
	}

	static String text(ListView lv, int pos, int id) {
		return ((TextView) row(lv, pos).findViewById(id)).getText().toString();
	}

	static void tapRow(ListView lv, int pos) {
		// The row's own id is passed, so the listener gets the same arguments a real click gives.
		lv.performItemClick(row(lv, pos), pos, lv.getItemIdAtPosition(pos));
	}

	/** Taps a list row, then the item at this position of the quick-action popup it opens. */
	static void tap(ListView lv, int row, int action) {
		tapRow(lv, row);
		((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.tracks)).getChildAt(action).performClick();
	}

	/** Taps a row of the share dialog shown last: Facebook, Twitter, then Email and SMS where it has them. */
	static void share(int row) {
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_menu)).performItemClick(null, row, row);
	}

	/** Taps the item with this title in the quick-action popup shown last. */
	static void tapAction(String title) {
		View root = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ViewGroup tracks = (ViewGroup) root.findViewById(R.id.tracks);
		for (int i = 0; i < tracks.getChildCount(); i++) {
			View item = tracks.getChildAt(i);
			if (((TextView) item.findViewById(R.id.tv_title)).getText().toString().equals(title)) {
				item.performClick();
				return;
			}
		}
		// If no item has that title, the popup is not the one expected, and the test fails here.
		throw new AssertionError("no action " + title);
	}

	/** Chooses an item of the screen's own options menu. */
	static void menu(Activity a, int id) {
		RoboMenu m = new RoboMenu(a);
		// The menu is filled first so that findItem can find the id; an id the screen does not add
		// gives null.
		a.onCreateOptionsMenu(m);
		MenuItem item = m.findItem(id);
		a.onOptionsItemSelected(item);
	}

	/**
	 * Returns the next activity started anywhere in the application and takes it off Robolectric's
	 * queue.
	 */
	static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
