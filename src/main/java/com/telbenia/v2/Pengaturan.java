/*
 * Settings screen that shows whether Facebook and Twitter accounts are linked, lets the user link
 * or unlink each one, and clears the image cache. Facebook linking calls authorize; its result
 * returns through onActivityResult to authorizeCallback and then to LoginDialogListener. Its
 * onComplete starts LoadUserData, which requests the me profile off the UI thread and stores name,
 * email and access token in Credential. Unlinking runs LogoutFacebook. Twitter linking calls
 * twitterApp.authorize and finishes in twDialogListener, and both link buttons only show a toast
 * when there is no internet.
 */
package com.telbenia.v2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.telbenia.v2.lib.data.ConnectionKeys;
import com.telbenia.v2.lib.data.Credential;
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.lib.utilities.ConnectivityReceiver;
import com.telbenia.v2.lib.utilities.ImageLoader;
import com.telbenia.v2.lib.utilities.Utilities;
import com.telbenia.v2.social.facebook.DialogError;
import com.telbenia.v2.social.facebook.Facebook;
import com.telbenia.v2.social.facebook.FacebookError;
import com.telbenia.v2.twitter.TwitterApp;
import com.telbenia.v2.twitter.TwitterSession;

import org.json.JSONObject;

public class Pengaturan extends Activity implements ConnectivityReceiver.onNetworkAvailableListener {

	public Button btn_cache, btn_facebook, btn_twitter;
	public TextView txtAkunFacebook, txtAkunTwitter;
	Credential credential;
	ImageLoader loader;
	public ConnectivityReceiver receiver;
	Facebook facebook;
	TwitterApp twitterApp;
	TwitterSession twitterSession;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pengaturan);

		initAnim();
		initWidget();
		initLib();
		// initLib must run first, because initProcess reads credential and twitterSession and uses
		// the Facebook and Twitter objects created there.
		initProcess();
	}

	private void initAnim() {
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}

	private void initWidget() {
		txtAkunFacebook = (TextView) findViewById(R.id.facebook_txt);
		txtAkunTwitter = (TextView) findViewById(R.id.twitter_txt);

		btn_cache = (Button) findViewById(R.id.btn_clear_cache);
		btn_facebook = (Button) findViewById(R.id.btn_con_facebook);
		btn_twitter = (Button) findViewById(R.id.btn_con_twitter);
	}

	private void initLib() {
		receiver = new ConnectivityReceiver(this);
		credential = new Credential(this);
		loader = new ImageLoader(this);
		facebook = new Facebook(ConnectionKeys.facebook_app_id, this);
		twitterApp = new TwitterApp(this, ConnectionKeys.twitter_key,
				ConnectionKeys.twitter_secret);
		twitterSession = new TwitterSession(this);
		// twDialogListener is a field initialized when the activity object is constructed, so it
		// is already set when this runs in onCreate.
		twitterApp.setListener(twDialogListener);
	}

	private void initProcess() {
		// The Facebook label follows the stored credential state, while the Twitter label below is
		// chosen by whether the session username is empty.
		if (credential.getFacebookState() == true) {
			txtAkunFacebook.setText("Akun facebook kamu telah terkoneksi dengan username " + credential.getFacebookUsername());
			btn_facebook.setText("Putuskan Koneksi");
		} else {
			txtAkunFacebook.setText("Akun facebook kamu belum terkoneksi dengan nusantara beta");
			btn_facebook.setText("Koneksi ke facebook");
		}

		if (twitterSession.getUsername().equals("")) {
			txtAkunTwitter.setText("Akun twitter kamu belum terkoneksi dengan nusantara beta");
			btn_twitter.setText("Koneksi ke twitter");
		} else {
			txtAkunTwitter.setText("Akun twitter kamu telah terkoneksi dengan username "
							+ twitterSession.getUsername());
			btn_twitter.setText("Putuskan Koneksi");
		}

		btn_facebook.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (Utilities.haveInternet(Pengaturan.this)) {
					if (credential.getFacebookState() == true) {
						LogoutFacebook logoutFacebook = new LogoutFacebook();
						logoutFacebook.execute();
					} else {
						// The email permission is what lets LoadUserData read the email field from
						// the profile response; the outcome arrives in LoginDialogListener.
						facebook.authorize(Pengaturan.this,
                                new String[]{"email", "user_about_me", "publish_stream" },
                                new LoginDialogListener());
					}
				} else {
					Toast.makeText(Pengaturan.this, R.string.no_internet,
							Toast.LENGTH_LONG).show();
				}
			}
		});

		btn_cache.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Any exception from clearCache is caught and turned into the failure toast.
				try {
					loader.clearCache();
					Toast.makeText(Pengaturan.this, "Direktori cache sukses dibersihkan", Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					Toast.makeText(Pengaturan.this, "Direktori cache gagal dibersihkan", Toast.LENGTH_LONG).show();
				}
			}
		});

		btn_twitter.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (Utilities.haveInternet(Pengaturan.this)) {
					// The Twitter button decides by the credential's Twitter state; unlinking
					// resets the access token, marks the state No and updates the labels at once,
					// with no network call.
					if (credential.getTwitterState() == true) {
						twitterApp.resetAccessToken();
						credential.set_twitter_state("No");
						txtAkunTwitter.setText("Akun twitter kamu belum terkoneksi dengan nusantara beta");
						btn_twitter.setText("Koneksi ke Twitter");
					} else {
						twitterApp.authorize();
					}
				} else {
					Toast.makeText(Pengaturan.this, R.string.no_internet,
							Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Only a completed login goes on to fetch the profile; errors and cancel just show a toast.
	 */
	private final class LoginDialogListener implements Facebook.DialogListener {
		public void onComplete(Bundle values) {
			LoadUserData loadUserData = new LoadUserData();
			loadUserData.execute();

		}

		public void onFacebookError(FacebookError error) {
			Toast.makeText(Pengaturan.this, error.getMessage(), Toast.LENGTH_LONG).show();
		}

		public void onError(DialogError error) {
			Toast.makeText(Pengaturan.this, error.getMessage(), Toast.LENGTH_LONG).show();
		}

		public void onCancel() {
			Toast.makeText(Pengaturan.this, "Koneksi ke facebook gagal", Toast.LENGTH_LONG).show();
		}

	}

	public void onPause() {
		super.onPause();
		receiver.unbind(this);
	}

	public void onResume() {
		super.onResume();
		receiver.bind(this);
	}

	@Override
	public void onNetworkAvailable() {

	}

	@Override
	public void onNetworkUnAvailable() {
		Toast.makeText(this, R.string.connection_lost, Toast.LENGTH_LONG).show();
	}

	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}

	private class LoadUserData extends AsyncTask<Void, Void, String> {
		ProgressDialog dialog;

		protected void onPreExecute() {
			dialog = ProgressDialog.show(Pengaturan.this, "",
					"Menghubungkan ke facebook");
		}

		/**
		 * An empty string is the failure signal: if the request throws, the exception is logged
		 * and an empty string is returned, which onPostExecute reports as a failed connection.
		 */
		protected String doInBackground(Void... arg0) {
			String response = "";
			try {
				response = facebook.request("me");
			} catch (Exception e) {
				Log.d(StaticData.APP_TAG, "REQUEST USER DATA : " + e.getMessage());
			}

			return response;
		}

		protected void onPostExecute(String response) {
			dialog.dismiss();

			if (response.equals("")) {
				Toast.makeText(Pengaturan.this, "Proses koneksi ke facebook gagal. Silakan coba lagi nanti",
						Toast.LENGTH_LONG).show();
			} else {
				try {
					JSONObject jsonObject = new JSONObject(response);

					// Expects a JSON object holding name and email; a parse or missing-field
					// exception is only logged.
					credential.set_facebook_state("Yes");
					credential.saveFacebookData(jsonObject.getString("name"), jsonObject.getString("email"), facebook.getAccessToken());
					txtAkunFacebook.setText("Akun facebook kamu telah terkoneksi dengan username " + credential.getFacebookUsername());
					btn_facebook.setText("Putuskan Koneksi");
				} catch (Exception ex) {
					Log.d(StaticData.APP_TAG, "FETCH RESPONSE USER DATA : " + ex.getMessage());
				}
			}
		}
	}

	private class LogoutFacebook extends AsyncTask<Void, Void, String> {
		ProgressDialog dialog;

		protected void onPreExecute() {
			dialog = ProgressDialog.show(Pengaturan.this, "", "Memutuskan koneksi ke facebook");
			// The local credential is cleared and marked No on the UI thread before the remote
			// logout runs, so the stored state is disconnected whichever result comes back.
			credential.disconnectFacebook();
			credential.set_facebook_state("No");
		}

		protected String doInBackground(Void... arg0) {
			// The result becomes Yes only when facebook.logout returns without throwing.
			String hasil = "No";
			try {
				facebook.logout(Pengaturan.this);
				hasil = "Yes";
			} catch (Exception e) {
				hasil = "No";
			}

			return hasil;
		}

		protected void onPostExecute(String result) {
			dialog.dismiss();

			if (result.equals("Yes")) {
				Toast.makeText(Pengaturan.this, "Pemutusan koneksi ke facebook berhasil", Toast.LENGTH_LONG).show();
				txtAkunFacebook.setText("Akun facebook kamu belum terkoneksi dengan nusantara beta");
				btn_facebook.setText("Koneksi ke facebook");
			} else {
				Toast.makeText(Pengaturan.this, "Pemutusan koneksi ke facebook gagal", Toast.LENGTH_LONG).show();
			}
		}
	}

	private final TwitterApp.TwDialogListener twDialogListener = new TwitterApp.TwDialogListener() {
		public void onError(String value) {
			Toast.makeText(Pengaturan.this, value, Toast.LENGTH_LONG).show();
		}

		// TwitterApp calls this after authorize completes; it marks the credential linked and
		// saves the session's username.
		public void onComplete(String value) {
			credential.set_twitter_state("Yes");
			credential.saveTwitterData(twitterSession.getUsername());
			txtAkunTwitter.setText("Akun twitter kamu telah terkoneksi dengan username " + twitterSession.getUsername());
			btn_twitter.setText("Putuskan Koneksi");
		}
	};

	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards the activity result to the Facebook object so the authorize flow started by the
		// button can finish and reach LoginDialogListener.
		facebook.authorizeCallback(requestCode, resultCode, data);
	}
}
