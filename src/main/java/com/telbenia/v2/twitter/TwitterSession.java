/*
 * Saves a Twitter access token and the account's name, screen name and id in a private
 * SharedPreferences file, and reads them back. storeAccessToken writes all five values through one
 * shared editor and commits them together, and resetAccessToken clears them the same way. The
 * plain getters fall back to "" or 0 when nothing is stored. getAccessToken instead returns null
 * unless both token parts exist, so it is the getter to use when checking for a session.
 */
package com.telbenia.v2.twitter;

import android.content.Context;
import android.content.SharedPreferences;

import twitter4j.auth.AccessToken;

public class TwitterSession {

	private SharedPreferences sharedPref;
	/**
	 * Created once in the constructor and reused by both write methods, so nothing is saved until
	 * a method reaches its commit.
	 */
	private SharedPreferences.Editor editor;
	// SharedPref file path
	private static final String SHARED = "Nusantara_Beta_Twitter_Preferences";

	// All Shared Preferences Keys
	private static final String TWEET_AUTH_KEY = "auth_key";
	private static final String TWEET_AUTH_SECRET_KEY = "auth_secret_key";
	private static final String TWEET_USER_NAME = "twitter_username";
	private static final String TWEET_SCREENNAME = "twitter_screename";
    private static final String TWEET_USER_ID = "twitter_userid";

	public TwitterSession(Context context){
		this.sharedPref = context.getSharedPreferences(SHARED, Context.MODE_PRIVATE);
		this.editor = sharedPref.edit();
	}

	 /**
	  * Create login session
	  * */
	 public void storeAccessToken(AccessToken accessToken, String username, String screen_name, long userid){
	    editor.putString(TWEET_AUTH_KEY, accessToken.getToken());
	    editor.putString(TWEET_AUTH_SECRET_KEY, accessToken.getTokenSecret());
	    editor.putString(TWEET_USER_NAME, username);
	    editor.putString(TWEET_SCREENNAME, screen_name);
	    // stored as int so that getUserId() can read it back
	    editor.putInt(TWEET_USER_ID, (int) userid);

	    // commit writes synchronously, so a TwitterSession built right after this call already
	    // sees the new values.
	    editor.commit();
	 }

	 public void resetAccessToken(){
		    // In SharedPreferences, putting null removes the key, so after a reset the getters
		    // return their defaults and getAccessToken returns null.
		    editor.putString(TWEET_AUTH_KEY, null);
		    editor.putString(TWEET_AUTH_SECRET_KEY, null);
		    editor.putString(TWEET_USER_NAME, null);
		    editor.putString(TWEET_SCREENNAME, null);
		    editor.putInt(TWEET_USER_ID, 0);

		    editor.commit();		 
	 }
	 
	 /**
	  * Get stored session data
	  * */
	 public String getUsername(){
	    return sharedPref.getString(TWEET_USER_NAME, "");
	 }
	
	 public String getScreenName(){
		 return sharedPref.getString(TWEET_SCREENNAME, "");
	 }
	
	public int getUserId(){
		return sharedPref.getInt(TWEET_USER_ID, 0);
	}
	 
	public String getToken(){
		return sharedPref.getString(TWEET_AUTH_KEY, "");
	}
	
	public String getSecret(){
		return sharedPref.getString(TWEET_AUTH_SECRET_KEY, "");
	}

	public AccessToken getAccessToken(){
		String token = sharedPref.getString(TWEET_AUTH_KEY, null);
		String tokenSecret = sharedPref.getString(TWEET_AUTH_SECRET_KEY, null);
	    
	    // Both parts are required: if only one of token or secret is stored, the result is null.
	    if (token != null && tokenSecret != null)
	      return new AccessToken(token, tokenSecret);
	    else
	      return null;
	}
	 
}
