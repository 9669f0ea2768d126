/*
 * Lets the host Activity share a tourism item, a province, an article or a check-in through
 * Facebook, Twitter, email or SMS. The caller fills the content fields with the setters, then
 * opens dialogSosMed or dialogAll; an item click goes to the matching shareTo method. Facebook
 * shares run PostFacebook, which posts a bundle to the feed and checks the returned id. Twitter
 * shares run ShortenUrl, which shortens the link through bit.ly, builds the tweet text and then
 * starts PostToTwitter. Email and SMS are handed to other apps by intent, and all paths share the
 * activity and the client objects made in the constructor.
 */
package com.telbenia.v2.lib.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telbenia.v2.Pengaturan;
import com.telbenia.v2.R;
import com.telbenia.v2.lib.connection.Connection;
import com.telbenia.v2.lib.data.ConnectionKeys;
import com.telbenia.v2.lib.data.Credential;
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.social.facebook.Facebook;
import com.telbenia.v2.twitter.TwitterApp;

import org.json.JSONObject;

public class ShareDialog {
	/**
	 * Host activity, used as the context for every dialog, toast and intent, and finished after a
	 * successful Twitter check-in.
	 */
	Activity activity;
	/**
	 * Labels for the two-entry menu; the click handlers compare these exact strings, and the
	 * adapter picks icons by position, so order and text must stay in step.
	 */
	private String[] sosMed = { "Facebook", "Twitter" };
	/**
	 * Positions 0 to 3 here match the four icon cases in AdapterDialogMenu.getView.
	 */
	private String[] all = { "Facebook", "Twitter", "Email", "SMS" };
	/**
	 * Content to share, set through the setters; type decides which branch each share method takes
	 * and must be set before sharing, since it is dereferenced with equals.
	 */
	String obyek_wisata, propinsi, type, teks, title, source_artikel, url;
	/**
	 * Returned by dialogAll right after the dialog is shown, before the user can pick anything.
	 */
	int option = 0;
	Credential credential;
	TwitterApp twitterApp;
	Facebook facebook;
	/**
	 * Prefix that ShortenUrl joins with the hash from the shortening response to form the link.
	 */
	static String bit_ly_format = "http://bit.ly/";
	
	/**
	 * Read only by shareToTwitter, to build a map link when no url is set.
	 */
	double latitude, longitude;

	/**
	 * Builds the credential reader and both social clients once; every later share task reuses
	 * these instances.
	 */
	public ShareDialog(Activity activity) {
		this.activity = activity;
		credential = new Credential(activity);

		twitterApp = new TwitterApp(activity, ConnectionKeys.twitter_key,
				ConnectionKeys.twitter_secret);

		facebook = new Facebook(ConnectionKeys.facebook_app_id, activity);
	}

	public String getSource_artikel() {
		return source_artikel;
	}

	public void setSource_artikel(String source_artikel) {
		this.source_artikel = source_artikel;
	}
	

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getObyek_wisata() {
		return obyek_wisata;
	}

	public void setObyek_wisata(String obyek_wisata) {
		this.obyek_wisata = obyek_wisata;
	}

	public String getPropinsi() {
		return propinsi;
	}

	public void setPropinsi(String propinsi) {
		this.propinsi = propinsi;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTeks() {
		return teks;
	}

	public void setTeks(String teks) {
		this.teks = teks;
	}
	
	public void closeActivity()
	{
		activity.finish();
	}

	/**
	 * Shows a cancelable menu with only Facebook and Twitter and routes the chosen row to the
	 * matching share method.
	 */
	public void dialogSosMed() {
		final Dialog dialog = new Dialog(activity);
		dialog.setTitle("Share");
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.dialog_menu);

		ListView lv_option = (ListView) dialog
				.findViewById(R.id.lv_dialog_menu);
		// A transparent cache color hint keeps the list from filling its background with a solid color
		// while scrolling.
		lv_option.setCacheColorHint(Color.TRANSPARENT);
		AdapterDialogMenu adapterDialogMenu = new AdapterDialogMenu(sosMed,
				"sos_med");
		lv_option.setAdapter(adapterDialogMenu);

		lv_option.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the clicked position, used as a direct index into sosMed, so the adapter
				// must show rows in the same order as the array.
				if (sosMed[arg2].equals("Facebook")) {
					shareToFacebook();
					dialog.dismiss();
				}

				if (sosMed[arg2].equals("Twitter")) {
					shareToTwitter();
					dialog.dismiss();
				}

			}
		});
		dialog.show();
	}
	
	/**
	 * Posts only when the Facebook credential state is set and a connection exists; otherwise the
	 * user gets either a toast or the connect prompt.
	 */
	protected void shareToFacebook(){
		if (credential.getFacebookState()) {
			if (Utilities.haveInternet(activity)) {
				
				// Each known type builds its own message; a type other than obwis, propinsi or
				// artikel posts nothing and shows nothing.
				if (this.getType().equals("obwis")) {
					String teks = "Ayo Berwisata !!! Kunjungi "
							+ getObyek_wisata() + " di propinsi "
							+ getPropinsi()
							+ ". Jelajahi Negerimu, Kenali Negerimu, Cintai Negerimu, dan Ceritakan Negerimu";

					PostFacebook post = new PostFacebook(getUrl(),
							"obwis", getObyek_wisata(),
							teks);
					post.execute();
				}

				if (this.getType().equals("propinsi")) {

					String teks = "Kunjungi dan Temukan eksotime propinsi "
							+ getPropinsi()
							+ ". Jelajahi Negerimu, Kenali Negerimu, Cintai Negerimu, dan Ceritakan Negerimu";

					PostFacebook post = new PostFacebook(getUrl(),
							"propinsi", getPropinsi(), teks);

					post.execute();
				}

				// Articles use the five-argument constructor so PostFacebook can choose a caption
				// from the article source.
				if (this.getType().equals("artikel")) {
					PostFacebook post = new PostFacebook(getUrl(),
							"artikel", getTitle(), getTeks(),
							getSource_artikel());
					post.execute();
				} 

			} else {
				Toast.makeText(activity, R.string.no_internet, Toast.LENGTH_LONG)
				.show();
			}
		} else {
			showAlertDialog("facebook");
		}
	}

	/**
	 * Same credential and connectivity gates as shareToFacebook, but every path first shortens the
	 * link through ShortenUrl.
	 */
	protected void shareToTwitter() {
		if (credential.getTwitterState()) {
			if (Utilities.haveInternet(activity)) {
				if (this.getType().equals("obwis")) {
				
					// Without a link, share the location on a map instead
					if (getUrl().equals("")) {
						String urls = "http://maps.google.com/maps?q="
								+ getLatitude() + "," + getLongitude();

						// The four-argument constructor fills propinsi and obyek_wisata, which the
						// obwis tweet text uses.
						ShortenUrl st_url = new ShortenUrl(urls,
								getPropinsi(), getObyek_wisata(),
								getType());
						st_url.execute();
					} else {
						ShortenUrl st_url = new ShortenUrl(getUrl(),
								getPropinsi(), getObyek_wisata(),
								getType());
						st_url.execute();
					}

				}

				if (this.getType().equals("artikel")) {
					// The three-argument constructor puts the article title in the title slot; the
					// source is attached separately because this constructor has no parameter for
					// it.
					ShortenUrl st_url = new ShortenUrl(getUrl(), getTitle(),
							getType());
					st_url.setSourceArticle(getSource_artikel());
					st_url.execute();
				} 
				

				if (this.getType().equals("propinsi")) {

					// The province name goes in the title slot, and the propinsi branch of
					// onPostExecute reads it back as title.
					ShortenUrl st_url = new ShortenUrl(getUrl(),
							getPropinsi(), getType());
					st_url.execute();
				}
			} else {
				Toast.makeText(activity, R.string.no_internet, Toast.LENGTH_LONG)
				.show();
			}
		} else {
			showAlertDialog("twitter");
		}

	}
	
	/**
	 * Skips the credential and connectivity checks; ShortenUrl only treats the share as a check-in
	 * when type is "checkin".
	 */
	public void checkinToTwitter(String url, String teks, String type)
	{
		ShortenUrl st_url = new ShortenUrl(url, teks, type);
		st_url.execute();
	}
	
	/**
	 * Uses the obyek_wisata set on this dialog as the post name, not a parameter.
	 */
	public void checkinToFacebook(String url, String teks, String type)
	{
		PostFacebook post = new PostFacebook(url, type, getObyek_wisata(),
				teks);
		post.execute();
	}

	/**
	 * Same as dialogSosMed with email and SMS added; the choice is acted on inside the click
	 * listener, not through the return value.
	 */
	public int dialogAll() {
		final Dialog dialog = new Dialog(activity);
		dialog.setTitle("Share");
		dialog.setContentView(R.layout.dialog_menu);

		ListView lv_option = (ListView) dialog
				.findViewById(R.id.lv_dialog_menu);
		AdapterDialogMenu adapterDialogMenu = new AdapterDialogMenu(all, "all");
		lv_option.setAdapter(adapterDialogMenu);

		lv_option.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if (all[arg2].equals("Facebook")) {
					shareToFacebook();
					dialog.dismiss();
				}

				if (all[arg2].equals("Twitter")) {
					shareToTwitter();
					dialog.dismiss();
				}

				if (all[arg2].equals("Email")) {
					shareToEmail();

					dialog.dismiss();
				}

				if (all[arg2].equals("SMS")) {
					shareToSms();
					dialog.dismiss();
				}
			}
		});
		dialog.show();
		return option;
	}

	/**
	 * Opens an SMS composer through an sms: URI with the text in the sms_body extra, e.g. title
	 * "Bali" and url "u" give "Bali u | Via Nusantara Beta ".
	 */
	protected void shareToSms() {
		String teks;

		teks = getTitle() + " " + getUrl() + " | Via Nusantara Beta ";

		Intent intent_sms = new Intent(Intent.ACTION_VIEW);
		intent_sms.setData(Uri.parse("sms:"));
		intent_sms.putExtra("sms_body", teks);
		activity.startActivity(intent_sms);
	}

	/**
	 * The subject is the title and the body quotes teks followed by the url; the plain text type
	 * lets any app that takes text/plain handle the send.
	 */
	protected void shareToEmail() {
		String teks;

		teks = "   \"" + getTeks() + "\" " + getUrl()
				+ " | Via Nusantara Beta ";

		Intent intent_email = new Intent(android.content.Intent.ACTION_SEND);
		intent_email.setData(Uri.parse("mail:"));
		intent_email.setType("text/plain");
		intent_email.putExtra(android.content.Intent.EXTRA_SUBJECT, getTitle());
		intent_email.putExtra(android.content.Intent.EXTRA_TEXT, teks);
		activity.startActivity(intent_email);
	}

	/**
	 * List adapter that shows a label and an icon per row; type "all" selects the four-icon table,
	 * any other value the two-icon one.
	 */
	private class AdapterDialogMenu extends BaseAdapter {

		String[] items;
		int count;
		String type;

		protected AdapterDialogMenu(String[] items, String type) {

			this.items = items;
			// The row count is fixed from the array length when the adapter is built.
			this.count = items.length;
			this.type = type;
		}

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public Object getItem(int arg0) {
			// No item objects are exposed; the click handlers index the label arrays directly.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View arg1, ViewGroup arg2) {
			// Recycled rows keep their ViewHolder in the tag, so inflation and view lookups happen
			// only for new rows.
			View v = arg1;
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.inflate_dialog_menu, null);
				ViewHolder viewHolder = new ViewHolder();
				viewHolder.item = (TextView) v.findViewById(R.id.txt_list_kat);
				viewHolder.img_item = (ImageView) v
						.findViewById(R.id.img_list_kat);
				v.setTag(viewHolder);
			}

			ViewHolder holder = (ViewHolder) v.getTag();
			if (type.equals("all")) {
				holder.item.setText(items[position]);

				// Positions without a case leave whatever icon a recycled row had before.
				switch (position) {
				case 0:
					holder.img_item.setImageResource(R.drawable.facebook);
					break;
				case 1:
					holder.img_item.setImageResource(R.drawable.twitter);
					break;
				case 2:
					holder.img_item.setImageResource(R.drawable.email);
					break;
				case 3:
					holder.img_item.setImageResource(R.drawable.mail);
					break;
				}
			} else {
				holder.item.setText(items[position]);

				switch (position) {
				case 0:
					holder.img_item.setImageResource(R.drawable.facebook);
					break;
				case 1:
					holder.img_item.setImageResource(R.drawable.twitter);
					break;

				}
			}
			return v;
		}

		class ViewHolder {
			TextView item;
			ImageView img_item;
		}
	}

	/**
	 * Background shortening step for Twitter: a progress dialog goes up before the call, the
	 * network request runs off the UI thread, and onPostExecute builds the tweet and starts
	 * PostToTwitter. Each constructor fills only its own fields and leaves the others null.
	 */
	private class ShortenUrl extends AsyncTask<Void, Void, String> {
		ProgressDialog dialog;
		String url, title, type, sourceArticle, propinsi, obyek_wisata;

		public ShortenUrl(String url, String propinsi, String obyek_wisata,
				String type) {
			this.url = url;
			this.propinsi = propinsi;
			this.type = type;
			this.obyek_wisata = obyek_wisata;
		}

		public ShortenUrl(String url, String title, String type) {
			this.url = url;
			this.title = title;
			this.type = type;
		}

		public void setSourceArticle(String source) {
			this.sourceArticle = source;
		}

		public String getSourceArticle() {
			return source_artikel;
		}

		@Override
		protected void onPreExecute() {
			dialog = ProgressDialog.show(activity, "", "Menghubungkan ke bit.ly");
		}

		@Override
		protected String doInBackground(Void... params) {
			// An empty string tells onPostExecute that shortening failed, either from an exception
			// or from an empty response.
			String result = "";
			try {
				result = Connection.konek_shorten(url);
			} catch (Exception e) {
				Log.d(StaticData.APP_TAG, "SHORTENING URL : " + e.getMessage());
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			dialog.dismiss();
			if (result.equals("")) {

				// A check-in is still posted without the short link
				if (type.equals("checkin")) {
					PostToTwitter post = new PostToTwitter(title,
							"checkin");
					post.execute();
				} else {
					Toast toast = Toast
							.makeText(
									activity,
									"Terjadi eror dalam koneksi ke server bit.ly . Silakan coba lagi nanti",
									Toast.LENGTH_LONG);

					toast.show();
				}

			}

			else {
				try {
					// The response must hold a data object with a hash; for hash "abc" the link
					// becomes bit.ly/abc.
					JSONObject json = new JSONObject(result);
					JSONObject json_url = json.getJSONObject("data");
					String short_url = json_url.getString("hash");

					String url_attach = ShareDialog.bit_ly_format + short_url;
					String teks = "";

					// The link or tag is appended only while the tweet stays short enough
					if (type.equals("obwis")) {
						teks = "Ayo berwisata! " + obyek_wisata + " di "
								+ propinsi
								+ ". Kenali Negerimu, Cintai Negerimu via #TelbeNia ";

						// The length check is made on the text before the link, e.g. a
						// 119-character text gets the link and a 120-character one goes out
						// without it.
						if (teks.length() < 120) {
							teks = teks + url_attach;
						}

					}

					if (type.equals("artikel")) {
						// getSourceArticle reads the enclosing dialog's source_artikel; the source
						// picks a mention prefix, a mention suffix or neither.
						if (getSourceArticle().equals("gnfi")) {
							teks = "@GNFI : " + title + " " + url_attach + " ";
						} else if (getSourceArticle().equals("palingindonesia")) {
							teks = title + " " + url_attach
									+ " @palingIndonesia ";
						} else {
							teks = title + " " + url_attach + " ";
						}
						
						// The hashtag is added only when the text with the link is under 120
						// characters.
						if(teks.length()<120)
						{
							teks += "via #TelbeNia";
						}
					}

					if (type.equals("propinsi")) {
						teks = "Temukan eksotisme propinsi "
								+ title
								+ ". Kenali Negerimu, Cintai Negerimu via #TelbeNia ";

						// Province tweets use a limit of 125 instead of 120.
						if (teks.length() < 125) {
							teks = teks + url_attach;
						}
					}

					if (type.equals("checkin")) {
						// The caller's text and the link are joined with no separator between
						// them.
						teks = title + url_attach;
					}

					PostToTwitter post = new PostToTwitter(teks, type);
					post.execute();
					
				} catch (Exception e) {
					Log.d(StaticData.APP_TAG,
							"Fetch Result Bit.Ly : " + e.getMessage());
				}
			}
		}
	}

	/**
	 * Posts a status update and reports the result to onPostExecute as "Ok" or "No"; check-ins get
	 * their own messages.
	 */
	private class PostToTwitter extends AsyncTask<Void, Void, String> {

		ProgressDialog dialog;
		String teks = "", type = "";

		public PostToTwitter(String teks, String type) {
			this.teks = teks;
			this.type = type;
		}

		@Override
		protected void onPreExecute() {
			dialog = ProgressDialog.show(activity, "", "Share to twitter");
		}

		@Override
		protected String doInBackground(Void... params) {
			String result = "";
			try {
				twitterApp.updateStatus(teks);
				result = "Ok";
			} catch (Exception e) {
				result = "No";
				Log.d(StaticData.APP_TAG, "POST TO TWITTER : " + e.getMessage());
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			dialog.dismiss();
			if (result.equals("Ok")) {
				if (type.equals("checkin")) {
					
					Toast toast = Toast.makeText(activity,
							"Sukses melakukan checkin via twitter",
							Toast.LENGTH_LONG);
					toast.show();
					
					
					// A successful check-in closes the host activity; other shares leave it open.
					activity.finish();
				
				} else {
					Toast toast = Toast.makeText(activity,
							"Sukses share ke twitter", Toast.LENGTH_LONG);
					toast.show();
				}
			} else {
				if (type.equals("checkin")) {
					Toast toast = Toast.makeText(activity,
							"Checkin via twitter gagal. Silakan coba lagi nanti",
							Toast.LENGTH_LONG);
					toast.show();
				} else {
					Toast toast = Toast.makeText(activity,
							"Share ke twitter gagal. Silakan coba lagi nanti",
							Toast.LENGTH_LONG);
					toast.show();
				}
			}
		}
	}

	/**
	 * Posts to the Facebook feed from a bundle built by type; the four-argument constructor serves
	 * obwis, propinsi and checkin, and the five-argument one serves artikel.
	 */
	private class PostFacebook extends AsyncTask<Void, Void, String> {
		ProgressDialog dialog;
		String url, type, obyekWisata, title, desc, source_artikel, pesan,
				latitude, longitude, obyek_wisata, propinsi;

		public PostFacebook(String url, String type, String obyekWisata,
				String pesan) {
			this.pesan = pesan;
			this.url = url;
			this.type = type;
			this.obyekWisata = obyekWisata;

		}

		public PostFacebook(String url, String type, String title, String desc,
				String source_artikel) {
			this.url = url;
			this.type = type;
			this.title = title;
			this.desc = desc;
			this.source_artikel = source_artikel;
		}

		@Override
		protected void onPreExecute() {
			dialog = ProgressDialog.show(activity, "", "Share ke facebook");
		}

		@Override
		protected String doInBackground(Void... params) {

			String result = "";
			// If type matches no branch, the bundle stays null and is passed to the request as
			// null.
			Bundle bundle = null;

			if (type.equals("obwis")) {

				bundle = new Bundle();
				bundle.putString("message", pesan);
				bundle.putString("link", url);
				bundle.putString("name", obyekWisata);
				bundle.putString("caption",
						"Kunjungi www.indonesia.travel untuk detil informasi wisata Indonesia dan Kunjungi www.download.example untuk mendowload aplikasi nusantara beta");
				bundle.putString("description",
						"Nusantara Beta : Kenali Negerimu dalam Genggamanmu");
			}

			if (type.equals("propinsi")) {

				bundle = new Bundle();
				bundle.putString("message", pesan);
				bundle.putString("link", url);
				bundle.putString("name", obyekWisata);
				bundle.putString("caption",
						"Kunjungi www.indonesia.travel untuk detil informasi wisata Indonesia");
				bundle.putString("description",
						"Nusantara Beta : Jelajahi Negerimu, Kenali Negerimu, Cintai Negerimu, dan Ceritakan Negerimu");
			}

			if (type.equals("artikel")) {
				String caption = "";
				String description = "";

				// A source other than the three known values leaves the caption and description
				// empty.
				if (source_artikel.equals("gnfi")) {

					caption = "Kunjungi http://goodnewsfromindonesia.com untuk informasi hal-hal baik di Indonesia";
					description = "Komunitas pemuda yang menyediakan informasi baik tentang Indonesia";

				}

				if (source_artikel.equals("palingindonesia")) {

					caption = "Kunjungi http://palingindonesia.com untuk informasi budaya Indonesia";
					description = "";

				}

				if (source_artikel.equals("event")) {

					caption = "#Event Wisata dan Budaya Indonesia";
					description = "";

				}

				bundle = new Bundle();
				bundle.putString("message", desc);
				bundle.putString("link", url);
				bundle.putString("name", title);
				bundle.putString("caption", caption);
				bundle.putString("description", description);
			}

			if (type.equals("checkin")) {

				bundle = new Bundle();
				bundle.putString("message", pesan);
				bundle.putString("link", url);
				bundle.putString("name", obyekWisata);
				bundle.putString(
						"description",
						"Checked In at Kawasan industri krakatau steel, Cilegon barat using Yotomo for Foursquare.");
			}

			try {
				// Exceptions are dropped, so result stays empty and onPostExecute shows the
				// failure toast.
				result = facebook.request("me/feed", bundle, "POST");

			} catch (Exception e) {

			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			dialog.dismiss();
			if (result.equals("")) {
				Toast toast = Toast.makeText(activity,
						"Share ke facebook gagal silakan coba lagi",
						Toast.LENGTH_LONG);
				toast.show();
			} else {
				try {
					// Success is shown only when the response has a non-empty id; a parse error or
					// a missing id ends without any message.
					JSONObject json = new JSONObject(result);
					String id = json.getString("id");

					if (!id.equals("")) {

						Toast toast = Toast
								.makeText(
										activity,
										"Terima kasih, Share ke facebook berhasil. Mari kita kenalkan nusantara beta, karna ini nusantara saya",
										Toast.LENGTH_LONG);
						toast.show();
					}
				} catch (Exception e) {

				}

			}
		}
	}

	/**
	 * Asks whether to connect the named account; "Ya" opens the Pengaturan activity and "Tidak"
	 * just cancels the dialog.
	 */
	public void showAlertDialog(String item) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(
				"Akun " + item
						+ " belum terkoneksi dengan nusantara beta. "
						+ "Ingin mengkoneksikannya sekarang?")
				.setCancelable(true)
				.setIcon(R.drawable.speaker)
				.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Intent i = new Intent(activity, Pengaturan.class);

						activity.startActivity(i);
					}
				}).setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

}
