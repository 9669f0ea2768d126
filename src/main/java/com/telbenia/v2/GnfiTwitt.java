/*
 * Shows tweets fetched from a Twitter user-timeline JSON endpoint in a list, and lets the user
 * retweet a row or share its text to Facebook from a quick-action popup. onCreate finds the views,
 * builds the Twitter, Facebook and credential helpers and builds the popup. It then starts
 * LoadTweet and wires the popup actions; both actions index tweets by selectedItem, which a row
 * tap sets. Each network step runs in an AsyncTask: the background half does the I/O and hands
 * back a string, and the UI half turns that string into toasts or list content. The last parsed
 * feed is cached through TempData and reused when a later response cannot be parsed.
 */
package com.telbenia.v2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telbenia.v2.adapters.Adapters_Tweet;
import com.telbenia.v2.lib.connection.Connection;
import com.telbenia.v2.lib.data.ConnectionKeys;
import com.telbenia.v2.lib.data.Credential;
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.lib.data.TempData;
import com.telbenia.v2.lib.utilities.ConnectivityReceiver;
import com.telbenia.v2.lib.utilities.Utilities;
import com.telbenia.v2.quicaction.ActionItem;
import com.telbenia.v2.quicaction.QuickAction;
import com.telbenia.v2.social.facebook.Facebook;
import com.telbenia.v2.twitter.TwitterApp;

import org.json.JSONArray;
import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.ECLAIR)
public class GnfiTwitt extends Activity implements ConnectivityReceiver.onNetworkAvailableListener{
	public ListView lv_gnfi_twitt;
	public ConnectivityReceiver receiver;
	public QuickAction quickAction;
	/**
	 * Position of the row last tapped; popup actions use it as the row index into tweets.
	 */
	public int selectedItem = 0;
	public Credential credential;
	public Facebook facebook;
	public TwitterApp twitterApp;
	public ProgressBar indicator;
	public TextView txt_eror;
	/**
	 * One row per loaded tweet: column 0 holds the tweet id as a string, column 1 its text. It
	 * stays null until LoadTweet parses a response.
	 */
	public String[][] tweets;
	private String[] sosMed = {"Facebook","Twitter"};
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gnfi_twitt);
		initWidget ();
		initLib ();
		initQuickAction ();
		initFirstThread ();
		initProcess ();
	}
	
	private void initFirstThread ()
	{
		// The feed is downloaded only when a connection exists; otherwise the spinner gives way to
		// the no-internet message and the list stays empty.
		if (Utilities.haveInternet(this)) {
			LoadTweet tweet = new LoadTweet();
			tweet.execute();
		}else {
			indicator.setVisibility(View.GONE);
			txt_eror.setVisibility(View.VISIBLE);
			txt_eror.setText(R.string.no_internet);
		}
	}
	
	private void initWidget ()
	{
		lv_gnfi_twitt = (ListView) findViewById(R.id.lv_gnfi_twitt);
		lv_gnfi_twitt.setCacheColorHint(Color.TRANSPARENT);
		indicator = (ProgressBar) findViewById(R.id.indicator_refresh);
		txt_eror  = (TextView) findViewById(R.id.txt_error);
	}
	
	private void initLib ()
	{
		receiver = new ConnectivityReceiver(this);
		twitterApp = new TwitterApp(this, ConnectionKeys.twitter_key, ConnectionKeys.twitter_secret);
		facebook = new Facebook(ConnectionKeys.facebook_app_id, this);
		credential = new Credential(this);
	}
	
	private void initQuickAction ()
	{
		ActionItem retweet = new ActionItem();
		retweet.setIcon(getResources().getDrawable(R.drawable.ic_up));
		retweet.setTitle("Retweet");
		
		ActionItem share = new ActionItem();
		share.setIcon(getResources().getDrawable(R.drawable.facebook));
		share.setTitle("Share");
		
		quickAction = new QuickAction(this);
		// Items are added in this order, so popup position 0 is Retweet and 1 is Share, matching
		// the switch in initProcess.
		quickAction.addActionItem(retweet);
		quickAction.addActionItem(share);
	}
	
	private void initProcess ()
	{
		quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			@Override
			public void onItemClick(int pos) 
			{
				switch (pos) {
				case 0:
					// With no connection the tap does nothing and shows no toast.
					if (Utilities.haveInternet(GnfiTwitt.this)) {
						// credential reports whether a Twitter account is linked; if none is, a
						// toast points the user to the configuration menu instead.
						if (credential.getTwitterState()) {
							// The stored id string is parsed to a long for the API call; rows only
							// become tappable after LoadTweet fills tweets on its success path.
							Retweet rt = new Retweet(Long.parseLong(tweets[selectedItem][0]));
							rt.execute();
						}else {
							Toast.makeText(GnfiTwitt.this, "Maaf, aktifkan koneksi akun twitter kamu di menu konfigurasi pada halaman depan", Toast.LENGTH_LONG).show();
						}
					}
				break;
				case 1:
					if (Utilities.haveInternet(GnfiTwitt.this)) {
						if (credential.getFacebookState()) {
							// For example, "Hello" becomes "Hello Via @GNFI #TelbeNia".
							String teks = tweets[selectedItem][1]+" Via @GNFI #TelbeNia";
							ShareFb sb = new ShareFb(teks);
							sb.execute();
							
						}else {
							Toast.makeText(GnfiTwitt.this, "Maaf, aktifkan koneksi akun facebook kamu di menu konfigurasi pada halaman depan", Toast.LENGTH_LONG).show();
						}
					}
				break;

				default:
					break;
				}
			}
		});
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		// The connectivity receiver is registered only while the screen is in the foreground, so
		// bind here must stay paired with unbind in onPause.
		receiver.bind(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		receiver.unbind(this);
	}
	
	@Override
	public void onNetworkAvailable() {}

	@Override
	public void onNetworkUnAvailable() {
		Toast.makeText(this, R.string.connection_lost, Toast.LENGTH_LONG).show();
	}
	
	private class LoadTweet extends AsyncTask<Void, Void, String>
	{
		@Override
		public void onPreExecute() {}
		
		@Override
		protected String doInBackground(Void... arg0) 
		{
			// An empty string signals failure: it is returned when Connection.get throws, and
			// onPostExecute shows the load error for it.
			String response = "";
			String url ="https://twitter.com/statuses/user_timeline/gnfi.json";
			try {
				response =  Connection.get(url);
			} catch (Exception e) {
				Log.d("GNFI", "LOAD TWEETS : "+e.getMessage());
			}
			return response;
		}
		
		@Override
		public void onPostExecute (String result)
		{
			indicator.setVisibility(View.GONE);
			if (result.equals("")) {
				txt_eror.setVisibility(View.VISIBLE);
				txt_eror.setText(R.string.eror_load);
			}else {
				lv_gnfi_twitt.setVisibility(View.VISIBLE);
				try {
					JSONArray arr = new JSONArray(result);				
					// Two columns per tweet; e.g. a 20-element array gives a 20x2 table filled
					// from each object's id and text.
					tweets = new String[arr.length()][2];
					
					for (int i=0;i<arr.length();i++) {
						JSONObject obj = arr.getJSONObject(i);
						tweets[i][0] = obj.getString("id");
						tweets[i][1] = obj.getString("text");
					}
					// Caches the parsed array so a later unparseable response can still show these
					// rows.
					TempData.saveLatestTwit(GnfiTwitt.this, arr.toString());
					
					Adapters_Tweet at = new Adapters_Tweet(GnfiTwitt.this, arr);
					lv_gnfi_twitt.setAdapter(at);
					// The row listener is attached only on this success path, so rows shown from
					// the cache in the catch block open no popup.
					lv_gnfi_twitt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
								long arg3) {
							selectedItem = arg2;
							quickAction.show(arg1);
						}
					});
				}catch (Exception e) {
					// fall back to the cached tweets, if any
					if (TempData.getLatestTwit(GnfiTwitt.this).equals("")) {
						// No cached copy exists, so the list is hidden and the error view shown.
						lv_gnfi_twitt.setVisibility(View.GONE);
						txt_eror.setVisibility(View.VISIBLE);
					}else {
						try {
							// The cached string is parsed again for display only; tweets is not
							// rebuilt from it.
							JSONArray temp = new JSONArray(TempData.getLatestTwit(GnfiTwitt.this));
							Adapters_Tweet at = new Adapters_Tweet(GnfiTwitt.this, temp);
							lv_gnfi_twitt.setAdapter(at);
							
						}catch (Exception ce) {
							Log.d(StaticData.APP_TAG, "FETCH TWEETS NOT FOUND : "+e.getMessage());
						}
					}
					
					Log.d(StaticData.APP_TAG, "FETCH TWEETS : "+e.getMessage());
				}
			}
		}
	}
	
	private class Retweet extends AsyncTask<Void, Void, String>
	{
		ProgressDialog dialog;
		private volatile boolean isRunning = true;
		long id;
		public Retweet (long id)
		{
			this.id = id;
			
		}
			
		@Override
		protected void onPreExecute() 
		{
			// The dialog is cancelable: backing out cancels the task, and after cancel(true)
			// AsyncTask calls onCancelled instead of onPostExecute, so no result toast follows.
			dialog = ProgressDialog.show(GnfiTwitt.this, "Retweet", "Harap Tunggu...");
			dialog.setCancelable(true);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface arg0) {
					Retweet.this.cancel(true);
					isRunning = false;
					Toast.makeText(GnfiTwitt.this, "Proses Retweet Dibatalkan", Toast.LENGTH_LONG).show();
				}
			});
		}
		
		@Override
		protected String doInBackground(Void... params) 
		{
			String response = "";
			try {
				
				twitterApp.retweet(id);
				// "Ok" and "No" are sentinels compared in onPostExecute; any exception from
				// retweet yields "No".
				response = "Ok";
				isRunning=false;
				
			} catch (Exception e) {
				response = "No";
				Log.d("NUSANTARA BETA V2", "GNFI : TWIIT : RETWEET : "+e.getMessage());
			}
			
			return response;
			
		}
		
		@Override
		protected void onPostExecute(String result)
		{
			dialog.dismiss();
			if (result.equals("Ok")) {
				Toast.makeText(GnfiTwitt.this, "Satu twit dari GNFI berhasil di retweet", Toast.LENGTH_LONG).show();
			}else {
				Toast.makeText(GnfiTwitt.this, "Maaf, twit yang anda pilih tidak berhasil diretweet silakan coba lagi", Toast.LENGTH_LONG).show();
			}
		}
		
	}
	
	
	private class ShareFb extends AsyncTask<Void, Void, String>
	{
		ProgressDialog dialog;
		private volatile boolean isRunning = true;
		String teks;
		public ShareFb (String teks)
		{
			this.teks = teks;
		}
		
		@Override
		protected void onPreExecute() {
			dialog = ProgressDialog.show(GnfiTwitt.this, "Share to facebook", "Harap Tunggu...");
			dialog.setCancelable(true);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface arg0) {
					ShareFb.this.cancel(true);
					isRunning = false;
					Toast.makeText(GnfiTwitt.this, "Proses Retweet Dibatalkan", Toast.LENGTH_LONG).show();
				}
			});			
		}
		
		@Override
		protected String doInBackground(Void... arg0) 
		{
			String response = "";
			try {
				Bundle params = new Bundle();
				params.putString ("message", teks);
				params.putString ("description", "Follow @GNFI atau kunjungi http://www.goodnewsfromindonesia.org untuk mendapatkan berita baik tentang Indonesia");
				
				// Posts to the signed-in user's feed at the Graph path me/feed and passes the raw
				// response to onPostExecute, or "" if the request throws.
				response = facebook.request("me/feed", params, "POST");
				isRunning=false;
				
			} catch (Exception e) {
				response = "";
				Log.d("NUSANTARA BETA V2", "GNFI : TWIIT : SHARE : "+e.getMessage());
			}
			return response;
		}
		
		@Override
		protected void onPostExecute (String response)
		{
			dialog.dismiss();
			dialog.dismiss();
			if (response.equals("")) {
				Toast.makeText(GnfiTwitt.this, "Share ke facebook gagal silakan coba lagi", Toast.LENGTH_LONG).show();
			}else {
				try {
					// Success means the response has an "id". A non-JSON response or one without
					// an id throws here and gets the failure toast.
					JSONObject obj = new JSONObject(response);
					String result = obj.getString("id");
					// An empty id shows no toast at all; e.g. a response {"id":"123_456"} shows
					// the thank-you toast.
					if (!result.equals("") ) {
						Toast.makeText(GnfiTwitt.this, "Terima kasih, Share ke facebook berhasil. Mari kita kenalkan nusantara beta, karna ini nusantara saya", Toast.LENGTH_LONG).show();
					}
				}catch (Exception e) {
					Toast.makeText(GnfiTwitt.this, "Share ke facebook gagal silakan coba lagi", Toast.LENGTH_LONG).show();
				}
			}
		}
	}
	
	@Override
	public void onBackPressed() 
	{
		// Back is forwarded to the hosting parent activity, so this screen must run embedded in
		// one; getParent() returns null otherwise.
		getParent().onBackPressed();
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}

}
