// Stand-in for the Facebook SDK client (a sign-in service): authorize signs in a fixed stand-in
// user at once, "me" answers that user's name and email, and each "me/feed" POST is kept in posts.
package com.telbenia.v2.social.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Facebook {
	public static final String USER_NAME = "Pengguna Uji";
	public static final String USER_EMAIL = "pengguna.uji@example.com";
	public static final List<Bundle> posts = Collections.synchronizedList(new ArrayList<Bundle>());

	private String accessToken;

	public Facebook(String appId, Activity activity) {
	}

	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		accessToken = "stand-in-token";
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		listener.onComplete(values);
	}

	/**
	 * Does nothing here; the real client finishes a pending sign-in from the activity result.
	 */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	public String getAccessToken() {
		return accessToken;
	}

	/**
	 * Every path gets the same answer here with no network call; the real client sends a graph
	 * request for the given path.
	 */
	public String request(String graphPath) throws MalformedURLException, IOException {
		return "{\"name\":\"" + USER_NAME + "\",\"email\":\"" + USER_EMAIL + "\"}";
	}

	public String request(String graphPath, Bundle parameters, String httpMethod)
			throws MalformedURLException, IOException {
		posts.add(new Bundle(parameters));
		return "{\"id\":\"post_" + posts.size() + "\"}";
	}

	public String logout(Context context) throws MalformedURLException, IOException {
		accessToken = null;
		return "true";
	}

	public static interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}
}
