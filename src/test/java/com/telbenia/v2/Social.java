/*
 * Helpers that put the stored accounts into the connected state the settings screen would leave,
 * and that read back the results of a share: tweets from the user timeline and posts recorded in
 * Facebook.posts. tweet and facebook count the matching results before acting and wait for the
 * count to grow, so a result from an earlier share is never taken for the new one.
 */
package com.telbenia.v2;

import android.content.Context;
import android.os.Bundle;

import com.telbenia.v2.host.Host;
import com.telbenia.v2.lib.connection.Connection;
import com.telbenia.v2.lib.data.Credential;
import com.telbenia.v2.social.facebook.Facebook;
import com.telbenia.v2.twitter.TwitterSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import twitter4j.auth.AccessToken;

/** Accounts connected as the settings screen stores them; the stand-in's tweets and short links. */
final class Social {
	private Social() {}

	static void connectTwitter() {
		Context app = RuntimeEnvironment.getApplication();
		// Stores the token and user names through TwitterSession and marks the account connected
		// in Credential, so both places read as connected.
		new TwitterSession(app).storeAccessToken(new AccessToken("1000-acc1", "accsecret1"), "Pengguna Nusantara", "pengguna_nusantara", 1000);
		new Credential(app).set_twitter_state("Yes");
		new Credential(app).saveTwitterData("Pengguna Nusantara");
	}

	static void connectFacebook() {
		Credential c = new Credential(RuntimeEnvironment.getApplication());
		c.set_facebook_state("Yes");
		c.saveFacebookData(Facebook.USER_NAME, Facebook.USER_EMAIL, "stand-in-token");
	}

	/** Texts of the stand-in user's tweets starting with start, newest first. */
	static List<String> tweets(String start) throws Exception {
		// Fetches the whole timeline on every call; the wait in tweet repeats this fetch until the
		// count grows.
		JSONArray all = new JSONArray(Connection.get("https://api.twitter.com/1.1/statuses/user_timeline.json"));
		List<String> found = new ArrayList<String>();
		for (int i = 0; i < all.length(); i++) {
			String t = all.getJSONObject(i).getString("text");
			if (t.startsWith(start)) found.add(t);
		}
		return found;
	}

	/** Does act, waits for one more tweet starting with start and gives its text. */
	static String tweet(String start, Runnable act) throws Exception {
		int before = tweets(start).size();
		act.run();
		Host.waitFor(() -> tweets(start).size() > before);
		// Takes element 0 as the new tweet, which relies on the timeline's newest-first order.
		return tweets(start).get(0);
	}

	/** Does open, which shows the share dialog, picks Facebook there and gives the new post. */
	static Bundle facebook(Runnable open) {
		int before = Facebook.posts.size();
		open.run();
		Taps.share(0);
		Host.waitFor(() -> Facebook.posts.size() > before);
		// Indexing by the size taken before picks the first post added after open ran.
		return Facebook.posts.get(before);
	}

	static String shortLink(String url) throws Exception {
		// Builds the expected short link from the hash in the data object of the shortening
		// response for url.
		return "http://bit.ly/" + new JSONObject(Connection.konek_shorten(url)).getJSONObject("data").getString("hash");
	}
}
