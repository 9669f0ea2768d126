/*
 * Walks the three GNFI tabs: headlines at index 0, tweets at 1 and 365 Indonesia at 2, each
 * reached by its tab index and by the activity id under which the tab host keeps it. Article rows
 * have the same popup actions as the other feeds (open, share, save). A tweet's actions only show
 * a refusal toast until the Twitter or Facebook state is set and a token is stored. The later
 * blocks rebuild the tab host with one path answering badly, to check the cached-tweet fallback
 * and each feed's load error, and finally cut the network.
 */
package com.telbenia.v2;

import static com.telbenia.v2.TabBudayaTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telbenia.v2.host.Host;
import com.telbenia.v2.lib.data.Credential;
import com.telbenia.v2.social.facebook.Facebook;
import com.telbenia.v2.twitter.TwitterSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import twitter4j.auth.AccessToken;

@RunWith(RobolectricTestRunner.class)
public class TabGNFITest {
	/**
	 * The same text appears quoted in the tweet row and, with the GNFI suffix added, as the
	 * Facebook message.
	 */
	static final String BATIK = "Batik Indonesia tampil di Pekan Mode Paris http://goodnewsfromindonesia.org/2013/03/12/batik-paris/";

	@Test
	public void headlines365AndTweets() throws Exception {
		TabGNFI tabs = Robolectric.buildActivity(TabGNFI.class).setup().get();
		GnfiHeadline head = (GnfiHeadline) tabs.getLocalActivityManager().getActivity("headline");
		Host.waitFor(() -> head.lv_budaya.getChildCount() > 0);
		assertEquals(5, head.lv_budaya.getCount());
		assertEquals("Pelajar Indonesia Raih Emas Olimpiade Fisika", text(head.lv_budaya.getChildAt(1), R.id.listtitle));
		Taps.tap(head.lv_budaya, 1, 0);
		assertEquals("http://goodnewsfromindonesia.org/2013/03/08/olimpiade-fisika/", shadowOf(head).getNextStartedActivity().getDataString());
		Taps.tap(head.lv_budaya, 1, 1);
		Taps.share(3);
		assertEquals("Pelajar Indonesia Raih Emas Olimpiade Fisika http://goodnewsfromindonesia.org/2013/03/08/olimpiade-fisika/ | Via Nusantara Beta ",
				shadowOf(head).getNextStartedActivity().getStringExtra("sms_body"));
		Taps.tap(head.lv_budaya, 1, 2);
		assertEquals("Satu item artikel berhasil tersimpan", ShadowToast.getTextOfLatestToast());

		tabs.getTabHost().setCurrentTab(2);
		Gnfi365Indonesia days = (Gnfi365Indonesia) tabs.getLocalActivityManager().getActivity("365Indonesia");
		ListView lv = days.findViewById(R.id.lv_budaya);
		Host.waitFor(() -> lv.getChildCount() > 0);
		assertEquals("365 Indonesia: Danau Toba", text(lv.getChildAt(0), R.id.listtitle));
		// Action 0 of row 0 opens the day's article link.
		Taps.tap(lv, 0, 0);
		assertEquals("http://goodnewsfromindonesia.org/2013/03/11/365-danau-toba/", shadowOf(days).getNextStartedActivity().getDataString());
		// The first tap stores the row, so the second tap must report it as already saved.
		Taps.tap(lv, 0, 2);
		Taps.tap(lv, 0, 2);
		assertEquals("Item ini sudah tersimpan sebelumnya", ShadowToast.getTextOfLatestToast());

		tabs.getTabHost().setCurrentTab(1);
		GnfiTwitt twitt = (GnfiTwitt) tabs.getLocalActivityManager().getActivity("latest_twitt");
		Host.waitFor(() -> twitt.lv_gnfi_twitt.getChildCount() > 0);
		assertEquals(8, twitt.lv_gnfi_twitt.getCount());
		assertEquals("\"" + BATIK + "\"", text(twitt.lv_gnfi_twitt.getChildAt(0), R.id.txt_tweet));
		// With no Twitter account connected, the retweet action only shows a toast. Both the state
		// flag and an access token are set before the retry.
		Taps.tap(twitt.lv_gnfi_twitt, 0, 0);
		assertEquals("Maaf, aktifkan koneksi akun twitter kamu di menu konfigurasi pada halaman depan", ShadowToast.getTextOfLatestToast());
		new Credential(RuntimeEnvironment.getApplication()).set_twitter_state("Yes");
		new TwitterSession(RuntimeEnvironment.getApplication()).storeAccessToken(new AccessToken("1000-acc", "accsecret"), "Pengguna", "pengguna_nusantara", 1000);
		Taps.tap(twitt.lv_gnfi_twitt, 0, 0);
		// The retweet's success toast is awaited rather than checked at once, since it only
		// appears when the wait is over.
		Host.waitFor(() -> "Satu twit dari GNFI berhasil di retweet".equals(ShadowToast.getTextOfLatestToast()));
		Taps.tap(twitt.lv_gnfi_twitt, 0, 1);
		assertEquals("Maaf, aktifkan koneksi akun facebook kamu di menu konfigurasi pada halaman depan", ShadowToast.getTextOfLatestToast());
		new Credential(RuntimeEnvironment.getApplication()).set_facebook_state("Yes");
		Taps.tap(twitt.lv_gnfi_twitt, 0, 1);
		Host.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Terima kasih, Share ke facebook berhasil"));
		// Facebook.posts records what was posted; its last entry carries the tweet text with " Via
		// @GNFI #TelbeNia" appended.
		assertEquals(BATIK + " Via @GNFI #TelbeNia", Facebook.posts.get(Facebook.posts.size() - 1).getString("message"));

		// a fresh list that won't parse (a 200 body that is no tweet list): the tweets cached from the last good one are shown
		Host.answering("gnfi.json", "{\"errors\":[{\"message\":\"Over capacity\",\"code\":130}]}", () -> {
			TabGNFI again = Robolectric.buildActivity(TabGNFI.class).setup().get();
			again.getTabHost().setCurrentTab(1);
			GnfiTwitt cached = (GnfiTwitt) again.getLocalActivityManager().getActivity("latest_twitt");
			Host.waitFor(() -> cached.lv_gnfi_twitt.getChildCount() > 0);
			assertEquals(8, cached.lv_gnfi_twitt.getCount());
			assertEquals("\"" + BATIK + "\"", text(cached.lv_gnfi_twitt.getChildAt(0), R.id.txt_tweet));
			// All eight rows come from the cache, while the tweets field stays null because the
			// fresh list never parsed.
			assertNull(cached.tweets);
		});

		// feeds that won't parse: each feed's tab says it could not load
		String[][] feeds = {{"0", "headline", "/feed/rss/"}, {"2", "365Indonesia", "/365indonesia/feed/"}};
		// The lambda captures this iteration's feed, so each run rebuilds the tab host against one
		// broken feed while the other feed still answers.
		for (String[] feed : feeds) Host.answering(feed[2], "<html><body>502 Bad Gateway<hr></body></html>", () -> {
			TabGNFI broken = Robolectric.buildActivity(TabGNFI.class).setup().get();
			broken.getTabHost().setCurrentTab(Integer.parseInt(feed[0]));
			TextView error = broken.getLocalActivityManager().getActivity(feed[1]).findViewById(R.id.txtEmpty);
			Host.waitFor(() -> error.getVisibility() == View.VISIBLE);
			assertEquals(RuntimeEnvironment.getApplication().getString(R.string.eror_load), error.getText().toString());
		});

		// the network is lost while the tweets are shown
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network and a CONNECTIVITY_ACTION broadcast, the app answers with the
		// connection_lost toast while the tweets are shown.
		shadowOf(cm).setActiveNetworkInfo(null);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Host.waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.connection_lost).equals(ShadowToast.getTextOfLatestToast()));
	}
}
