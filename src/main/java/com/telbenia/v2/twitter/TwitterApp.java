/*
 * Connects a Twitter account through OAuth with the twitter4j library and posts with it. authorize
 * fetches a request token on a worker thread, then shows the authorisation page in a WebView
 * dialog on the UI thread. When the page redirects to CALLBACK_URL, processVerifier trades the
 * verifier for an access token on another worker thread, stores it with the user's names in
 * TwitterSession and reports onComplete. Any failure along the way goes through fail, which logs
 * it and reports onError. Listener calls always happen on the UI thread.
 */
package com.telbenia.v2.twitter;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telbenia.v2.lib.data.StaticData;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/**
 * Twitter login in a WebView dialog, and posting with the token kept in TwitterSession.
 */
public class TwitterApp {

	// Twitter sends the browser here with oauth_verifier once the user allows the app.
	public static final String CALLBACK_URL = "twitterapp://connect";

	private Activity activity;
	private Twitter twitter;
	private TwitterSession session;
	/**
	 * Set by the authorize thread and read by processVerifier, so authorize must have run before
	 * the dialog can call back.
	 */
	private RequestToken requestToken;
	private TwDialogListener listener;

	public TwitterApp(Activity activity, String consumerKey, String secretKey) {
		this.activity = activity;
		session = new TwitterSession(activity);
		twitter = new TwitterFactory().getInstance();
		twitter.setOAuthConsumer(consumerKey, secretKey);
	}

	public void setListener(TwDialogListener listener) {
		this.listener = listener;
	}

	public void resetAccessToken() {
		session.resetAccessToken();
		twitter.setOAuthAccessToken(null);
	}

	/**
	 * Both calls block on the network, so they must not run on the UI thread. The token is
	 * reloaded from the session each time, so a login that finished meanwhile is picked up.
	 */
	public void updateStatus(String status) throws TwitterException {
		twitter.setOAuthAccessToken(session.getAccessToken());
		twitter.updateStatus(status);
	}

	public void retweet(long id) throws TwitterException {
		twitter.setOAuthAccessToken(session.getAccessToken());
		twitter.retweetStatus(id);
	}

	/**
	 * Gets a request token off the UI thread, then shows the authorisation page.
	 */
	public void authorize() {
		new Thread() {
			@Override
			public void run() {
				try {
					// A request token can't be asked for while an access token is set.
					twitter.setOAuthAccessToken(null);
					requestToken = twitter.getOAuthRequestToken(CALLBACK_URL);
					activity.runOnUiThread(new Runnable() {
						public void run() {
							showDialog(requestToken.getAuthorizationURL());
						}
					});
				} catch (Exception e) {
					fail(e);
				}
			}
		}.start();
	}

	private void showDialog(String url) {
		final Dialog dialog = new Dialog(activity);
		WebView webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every page but the callback loads in the WebView as usual.
				if (!url.startsWith(CALLBACK_URL))
					return false;
				dialog.dismiss();
				// This runs on the UI thread; the token exchange is handed to a worker thread
				// because it is a network call.
				processVerifier(Uri.parse(url).getQueryParameter("oauth_verifier"));
				return true;
			}
		});
		webView.loadUrl(url);
		dialog.setTitle("Twitter");
		dialog.setContentView(webView);
		dialog.show();
	}

	private void processVerifier(final String verifier) {
		new Thread() {
			@Override
			public void run() {
				try {
					AccessToken accessToken = twitter.getOAuthAccessToken(requestToken, verifier);
					// verifyCredentials confirms the new token works and supplies the names stored
					// with it.
					User user = twitter.verifyCredentials();
					session.storeAccessToken(accessToken, user.getName(), user.getScreenName(),
							user.getId());
					final String name = user.getName();
					activity.runOnUiThread(new Runnable() {
						public void run() {
							if (listener != null)
								listener.onComplete(name);
						}
					});
				} catch (Exception e) {
					fail(e);
				}
			}
		}.start();
	}

	private void fail(Exception e) {
		// The detailed message goes only to the log; the listener always gets the same fixed text.
		Log.d(StaticData.APP_TAG, "TWITTER : " + e.getMessage());
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (listener != null)
					listener.onError("Koneksi ke twitter gagal");
			}
		});
	}

	public interface TwDialogListener {
		public void onComplete(String value);

		public void onError(String value);
	}
}
