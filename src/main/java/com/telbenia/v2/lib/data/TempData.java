/*
 * Stores one string under "latest_twit" in the private "temp_data" preferences file.
 * saveLatestTwit replaces the previous value and commits before returning, and getLatestTwit
 * returns "" when nothing has been saved yet.
 */
package com.telbenia.v2.lib.data;

import android.content.Context;

/**
 * The latest tweet list, kept to be shown when a fresh one can't be read.
 */
public class TempData {

	private static final String PREF = "temp_data";

	public static void saveLatestTwit(Context context, String twit) {
		context.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit()
				.putString("latest_twit", twit).commit();
	}

	public static String getLatestTwit(Context context) {
		return context.getSharedPreferences(PREF, Context.MODE_PRIVATE)
				.getString("latest_twit", "");
	}
}
