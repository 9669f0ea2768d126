package com.telbenia.v2.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Replaces Robolectric's TabSpec shadow, so a tab keeps its real content. */
@Implements(TabHost.TabSpec.class)
public class DeviceTabSpec {
}
