/*
 * Builds a popup menu. The constructor inflates the popup layout and wraps it in a focusable
 * PopupWindow, addActionItem appends one row per ActionItem to the tracks container, and show
 * drops the popup under an anchor view. Add items before calling show, since each row is built and
 * wired as it is added. The listener may be set at any time, because clicks read the field when
 * they happen.
 */
package com.telbenia.v2.quicaction;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telbenia.v2.R;

/**
 * Popup shown at a list row, listing its action items in the order they were added. A tap on an
 * item passes that item's position to the listener and closes the popup.
 */
public class QuickAction {

	private LayoutInflater inflater;
	private PopupWindow window;
	private ViewGroup tracks;
	private int count = 0;
	private OnActionItemClickListener listener;

	public QuickAction(Context context) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View root = inflater.inflate(R.layout.quickaction, null);
		tracks = (ViewGroup) root.findViewById(R.id.tracks);

		// Focusable true lets the popup take key events, so back dismisses it.
		window = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background lets a touch outside the popup close it.
		window.setBackgroundDrawable(new BitmapDrawable());
		window.setOutsideTouchable(true);
	}

	public void addActionItem(ActionItem action) {
		View item = inflater.inflate(R.layout.action_item, tracks, false);
		((ImageView) item.findViewById(R.id.iv_icon)).setImageDrawable(action.getIcon());
		((TextView) item.findViewById(R.id.tv_title)).setText(action.getTitle());

		// pos is fixed per row when it is added: the first item added is 0, the second 1, and so
		// on.
		final int pos = count++;
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null)
					listener.onItemClick(pos);
				// Runs even without a listener, so any tap on an item closes the popup.
				window.dismiss();
			}
		});
		tracks.addView(item);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Shows the popup under the anchor, or above it when there is no room below.
	 */
	public void show(View anchor) {
		window.showAsDropDown(anchor);
	}

	public interface OnActionItemClickListener {
		public abstract void onItemClick(int pos);
	}
}
