package com.telbenia.v2.host;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Replaces Robolectric's ActivityGroup shadow, so the group's LocalActivityManager runs. */
@Implements(ActivityGroup.class)
public class DeviceActivityGroup extends ShadowActivity {
}
