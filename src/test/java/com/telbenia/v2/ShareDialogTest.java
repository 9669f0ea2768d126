/*
 * Tests the share dialog from three detail screens and the rules it follows to build tweet text.
 * Twitter is connected before each test while Facebook starts unconnected, so the first Facebook
 * pick must ask to connect and lead to the settings screen. Detail screens are opened with the
 * extras of the first row the API returns. Each share compares either the posted Facebook bundle
 * or the new tweet in the timeline with the expected text. The second test builds a bare dialog
 * whose names are padded to lengths either side of the limits at which the link or tag is dropped.
 */
package com.telbenia.v2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import com.telbenia.v2.lib.connection.Connection;
import com.telbenia.v2.lib.utilities.ShareDialog;

import java.util.Iterator;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
	/**
	 * The common ending of attraction and province tweets, before any short link. It is 49
	 * characters long.
	 */
	static final String TAIL = ". Kenali Negerimu, Cintai Negerimu via #TelbeNia ";

	@Before
	public void accounts() {
		Social.connectTwitter();
	}

	/** The parent's intent: the first row the app's API lists at path, each key as an extra. */
	static <T extends Activity> T open(Class<T> screen, String path) throws Exception {
		// Fetches the API path as text and turns every key of the first JSON row into a string
		// extra, so the screen gets the same extras its parent list would pass.
		JSONObject row = new JSONArray(Connection.basic_get(path)).getJSONObject(0);
		Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
		for (Iterator<String> k = row.keys(); k.hasNext();) {
			String key = k.next();
			i.putExtra(key, row.getString(key));
		}
		return Robolectric.buildActivity(screen, i).setup().get();
	}


	@Test
	public void sharesAttractionsProvincesAndArticles() throws Exception {
		DetilObyekWisata monas = open(DetilObyekWisata.class, "list_nearby.php?ll=-6.175392,106.827153");
		ListView menu = monas.findViewById(R.id.lv_obyek_navigasi);
		// Menu item 5 of the navigation list opens the share dialog. Taps.share then picks an
		// entry: 0 Facebook, 1 Twitter, 2 mail, 3 SMS, as the assertions show.
		Runnable share = () -> menu.performItemClick(null, 5, 5);
		share.run();
		Taps.share(0);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Akun facebook belum terkoneksi dengan nusantara beta. Ingin mengkoneksikannya sekarang?",
				shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the queued main-thread work so that the activity started by the positive button is
		// recorded.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Pengaturan.class.getName(), shadowOf(monas).getNextStartedActivity().getComponent().getClassName());
		// Facebook is connected only at this point, so the next share posts instead of asking
		// again.
		Social.connectFacebook();
		Bundle fb = Social.facebook(share);
		assertEquals("Ayo Berwisata !!! Kunjungi Monumen Nasional di propinsi DKI Jakarta. Jelajahi Negerimu, Kenali Negerimu, "
				+ "Cintai Negerimu, dan Ceritakan Negerimu", fb.getString("message"));
		assertEquals("www.monasjakarta.com", fb.getString("link"));
		// The expected tweet begins with this text and ends with the short link of the
		// attraction's website.
		String start = "Ayo berwisata! Monumen Nasional di DKI Jakarta" + TAIL;
		share.run();
		assertEquals(start + Social.shortLink("www.monasjakarta.com"), Social.tweet(start, () -> Taps.share(1)));

		DetilPropinsi jakarta = open(DetilPropinsi.class, "list_propinsi.php");
		// The website comes from the same API row, so the expected link follows whatever the
		// server lists.
		String site = jakarta.getIntent().getStringExtra("website");
		share = () -> jakarta.findViewById(R.id.ln_share).performClick();
		fb = Social.facebook(share);
		assertEquals("Kunjungi dan Temukan eksotime propinsi DKI Jakarta. Jelajahi Negerimu, Kenali Negerimu, Cintai Negerimu, "
				+ "dan Ceritakan Negerimu", fb.getString("message"));
		assertEquals(site, fb.getString("link"));
		start = "Temukan eksotisme propinsi DKI Jakarta" + TAIL;
		share.run();
		assertEquals(start + Social.shortLink(site), Social.tweet(start, () -> Taps.share(1)));

		Intent i = new Intent(RuntimeEnvironment.getApplication(), DetilEvent.class).putExtra("nama", "Jakarta Fair")
				.putExtra("deskripsi", "Pameran dagang terbesar.").putExtra("latitude", "-6.1469").putExtra("longitude", "106.8453")
				.putExtra("sumber", "www.jakartafair.co.id").putExtra("mulai", "2013-06-12").putExtra("selesai", "2013-07-14");
		DetilEvent fair = Robolectric.buildActivity(DetilEvent.class, i).setup().get();
		share = () -> fair.findViewById(R.id.btnEventMenu).performClick();
		fb = Social.facebook(share);
		assertEquals("Pameran dagang terbesar.", fb.getString("message"));
		assertEquals("#Event Wisata dan Budaya Indonesia", fb.getString("caption"));
		share.run();
		String link = Social.shortLink("www.jakartafair.co.id");
		// Event tweets put the short link right after the name and end with the tag.
		assertEquals("Jakarta Fair " + link + " via #TelbeNia", Social.tweet("Jakarta Fair " + link, () -> Taps.share(1)));
		share.run();
		Taps.share(2);
		Intent mail = shadowOf(fair).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("Jakarta Fair", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The mail text keeps the leading spaces and the quoted description exactly as the dialog
		// builds them.
		assertEquals("   \"Pameran dagang terbesar.\" www.jakartafair.co.id | Via Nusantara Beta ", mail.getStringExtra(Intent.EXTRA_TEXT));
		share.run();
		Taps.share(3);
		Intent sms = shadowOf(fair).getNextStartedActivity();
		assertEquals("sms:", sms.getDataString());
		assertEquals("Jakarta Fair www.jakartafair.co.id | Via Nusantara Beta ", sms.getStringExtra("sms_body"));
	}

	/**
	 * Pads s with "x" up to length characters; a length shorter than s makes repeat throw
	 * IllegalArgumentException.
	 */
	static String pad(String s, int length) {
		return s + "x".repeat(length - s.length());
	}

	/** Shares on Twitter from a dialog the test sets up; the new tweet starting with start. */
	static String twitter(String start, Consumer<ShareDialog> set) throws Exception {
		// Builds the dialog over a blank activity. The fields are set after the dialog is shown
		// and before the Twitter entry is picked.
		ShareDialog d = new ShareDialog(Robolectric.setupActivity(Activity.class));
		d.dialogSosMed();
		set.accept(d);
		return Social.tweet(start, () -> Taps.share(1));
	}

	@Test
	public void twitterTextsTakeTheLinkOrTagOnlyWhileShort() throws Exception {
		// nanoTime makes each name unique, so tweets from earlier runs never match the start text.
		// Worked lengths: 15 for "Ayo berwisata! ", plus 47 for a119, plus 8 for " di Bali", plus
		// 49 for TAIL gives 119, and a120 makes it 120. Likewise 27 plus 48 plus 49 gives 124 for
		// p124, and 125 for p125.
		String id = "" + System.nanoTime(), a119 = pad(id + "a", 47), a120 = pad(id + "b", 48);
		String p124 = pad(id + "c", 48), p125 = pad(id + "d", 49), url = "http://" + id + ".example/", link = Social.shortLink(url);
		// At 119 characters the attraction tweet still takes a link. With an empty url, the link
		// is the short link of a maps query built from the coordinates.
		assertEquals("Ayo berwisata! " + a119 + " di Bali" + TAIL + Social.shortLink("http://maps.google.com/maps?q=-8.5,115.25"),
				twitter("Ayo berwisata! " + a119, d -> {
					d.setObyek_wisata(a119); d.setPropinsi("Bali"); d.setLatitude(-8.5); d.setLongitude(115.25); d.setUrl(""); d.setType("obwis");
				}));
		// At 120 characters the link is left off even though a url is set.
		assertEquals("Ayo berwisata! " + a120 + " di Bali" + TAIL, twitter("Ayo berwisata! " + a120, d -> {
			d.setObyek_wisata(a120); d.setPropinsi("Bali"); d.setUrl(url); d.setType("obwis");
		}));
		for (String p : new String[] {p124, p125}) {
			String start = "Temukan eksotisme propinsi " + p + TAIL;
			// The reference comparison picks out the 124-character case, the only one that keeps
			// the link.
			assertEquals(start + (p == p124 ? link : ""), twitter(start, d -> {
				d.setPropinsi(p); d.setUrl(url); d.setType("propinsi");
			}));
		}
		// g119's length is derived from the short link's length, so the text around the link has a
		// fixed size whatever the link is. g120, one character longer, drops the tag.
		String g119 = pad(id + "g", 119 - 10 - link.length()), g120 = g119 + "h";
		String[][] cases = {{"gnfi", g119, "@GNFI : " + g119 + " " + link + " via #TelbeNia"}, {"gnfi", g120, "@GNFI : " + g120 + " " + link + " "},
				{"palingindonesia", id + "p", id + "p " + link + " @palingIndonesia via #TelbeNia"}, {"event", id + "e", id + "e " + link + " via #TelbeNia"}};
		for (String[] c : cases)
			assertEquals(c[2], twitter(c[2].substring(0, 20), d -> {
				d.setTitle(c[1]); d.setUrl(url); d.setSource_artikel(c[0]); d.setType("artikel");
			}));
	}
}
