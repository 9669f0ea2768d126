/*
 * Shadows, by class name because the class is hidden from the public SDK, one static check so it
 * always answers false. The tab group's LocalActivityManager then starts child activities as
 * ordinary ones.
 */
package com.telbenia.v2.host;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** On SDK 35 LocalActivityManager asks this; no intent of the app is an SDK sandbox one. */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class DeviceSdkSandbox {
	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
