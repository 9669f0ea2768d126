package com.telbenia.v2.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Replaces Robolectric's TabHost shadow, so a tab host starts its tabs' activities as a device does. */
@Implements(TabHost.class)
public class DeviceTabHost extends ShadowViewGroup {
}
