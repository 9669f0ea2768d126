/*
 * Wraps the private "credential" preferences file. Connection flags and account details for
 * Facebook and Twitter are written with commit, so each setter has written to disk before it
 * returns. The state getters compare against "Yes" exactly, so any other stored value, "yes"
 * included, reads as not connected.
 */
package com.telbenia.v2.lib.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Facebook and Twitter account state, kept in a private preferences file.
 * A state is "Yes" when connected; "No" or nothing means not connected.
 */
public class Credential {

	private SharedPreferences sharedPref;

	public Credential(Context context) {
		sharedPref = context.getSharedPreferences("credential", Context.MODE_PRIVATE);
	}

	public boolean getFacebookState() {
		return sharedPref.getString("facebook_state", "No").equals("Yes");
	}

	public boolean getTwitterState() {
		return sharedPref.getString("twitter_state", "No").equals("Yes");
	}

	public void set_facebook_state(String state) {
		sharedPref.edit().putString("facebook_state", state).commit();
	}

	public void set_twitter_state(String state) {
		sharedPref.edit().putString("twitter_state", state).commit();
	}

	public void saveFacebookData(String name, String email, String token) {
		sharedPref.edit().putString("facebook_name", name).putString("facebook_email", email)
				.putString("facebook_token", token).commit();
	}

	public String getFacebookUsername() {
		// Returns "" rather than null when no name was saved, or after disconnectFacebook.
		return sharedPref.getString("facebook_name", "");
	}

	/**
	 * Clears only the saved account data. The facebook_state flag is left as it was, so callers
	 * must set it separately.
	 */
	public void disconnectFacebook() {
		sharedPref.edit().remove("facebook_name").remove("facebook_email")
				.remove("facebook_token").commit();
	}

	public void saveTwitterData(String username) {
		sharedPref.edit().putString("twitter_username", username).commit();
	}

	public String getTwitterUsername() {
		return sharedPref.getString("twitter_username", "");
	}
}
