/*
 * Shadows Activity so that getParent falls back to the activity's own mParent field when no test
 * has set a parent. This lets a tab's child activity reach the group that holds it, as the tab
 * tests need.
 */
package com.telbenia.v2.host;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** Gives an embedded activity (a tab's child) its parent as a device does; Robolectric's shadow answers only what a test set. */
@Implements(Activity.class)
public class DeviceActivity extends ShadowActivity {
	@RealObject private Activity real;

	@Implementation
	@Override
	protected Activity getParent() {
		Activity set = super.getParent();
		return set != null ? set : (Activity) ReflectionHelpers.getField(real, "mParent");
	}
}
