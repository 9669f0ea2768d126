package com.telbenia.v2.host;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Replaces Robolectric's TabActivity shadow, so getTabHost() is the layout's own tab host. */
@Implements(TabActivity.class)
public class DeviceTabActivity extends ShadowActivity {
}
