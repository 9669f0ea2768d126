/*
 * Holds the fixed account values the network code builds requests with; Connection reads the link
 * shortener and story blog pairs. As compile-time constants they are inlined into their callers,
 * so changing one needs those callers rebuilt.
 */
package com.telbenia.v2.lib.data;

/**
 * Keys of the outside services; fill in real values before a release.
 */
public class ConnectionKeys {

	public static final String twitter_key = "YOUR_TWITTER_CONSUMER_KEY";
	public static final String twitter_secret = "YOUR_TWITTER_CONSUMER_SECRET";
	public static final String facebook_app_id = "YOUR_FACEBOOK_APP_ID";

	// link shortener
	public static final String bitly_login = "YOUR_BITLY_LOGIN";
	public static final String bitly_key = "YOUR_BITLY_API_KEY";

	// story blog account the stories are posted with
	public static final String storyblog_email = "YOUR_STORYBLOG_EMAIL";
	public static final String storyblog_password = "YOUR_STORYBLOG_PASSWORD";
}
