/*
 * Shares the first favourite attraction to Facebook and then to Twitter, each time through its
 * popup and the share dialog. device() resets the stored position and address, sets the host's
 * position, and marks both accounts as connected with a stored Twitter token; without these,
 * either share is refused. Each share is checked by what reached the service: the name in the last
 * Facebook post, and the Twitter timeline read back through Connection.
 */
package com.telbenia.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.ListView;

import com.telbenia.v2.host.Host;
import com.telbenia.v2.lib.connection.Connection;
import com.telbenia.v2.lib.data.Credential;
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.social.facebook.Facebook;
import com.telbenia.v2.twitter.TwitterSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import twitter4j.auth.AccessToken;

@RunWith(RobolectricTestRunner.class)
public class WisataFavoritTest {
	@Before
	public void device() {
		StaticData.setLatLong("");
		StaticData.setAddress("");
		Host.setPosition(-6.2, 106.8, "Jl. Medan Merdeka, Jakarta Pusat");
		Application app = RuntimeEnvironment.getApplication();
		new Credential(app).set_facebook_state("Yes");
		new Credential(app).set_twitter_state("Yes");
		new TwitterSession(app).storeAccessToken(new AccessToken("1000-acc1", "accsecret1"), "Pengguna", "pengguna_nusantara", 1000);
	}

	@Test
	public void sharesAFavouriteToFacebookAndTwitter() throws Exception {
		TabWisata tabs = Robolectric.buildActivity(TabWisata.class).setup().get();
		tabs.getTabHost().setCurrentTab(1);
		WisataFavorit fav = (WisataFavorit) tabs.getLocalActivityManager().getActivity("favorite");
		ListView lv = fav.lv_wisata;
		Host.waitFor(() -> lv.getAdapter() != null);
		// The name is read from the row rather than fixed, so the later checks follow whichever
		// favourite comes first.
		String name = Taps.text(lv, 0, R.id.txtObyekWis);
		assertTrue(Taps.text(lv, 0, R.id.txtJarak).endsWith(" Km"));
		// The distance ends in Km, and the rating is a count of people.
		assertTrue(Taps.text(lv, 0, R.id.txtRate).matches("\\d+ orang"));

		Taps.tapRow(lv, 0);
		Taps.tapAction("Share");
		// Dialog row 0 is Facebook; tapRow lays out the dialog list first if it has no rows yet.
		Taps.tapRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_menu), 0);
		Host.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Terima kasih, Share ke facebook berhasil"));
		assertEquals(name, Facebook.posts.get(Facebook.posts.size() - 1).getString("name"));

		// The popup is opened again, since each share needs a fresh row tap.
		Taps.tapRow(lv, 0);
		Taps.tapAction("Share");
		// Dialog row 1 is Twitter.
		Taps.tapRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_menu), 1);
		Host.waitFor(() -> "Sukses share ke twitter".equals(ShadowToast.getTextOfLatestToast()));
		// The posted status holds the invitation, then the attraction's name, then " di ".
		assertTrue(Connection.get("https://api.twitter.com/1.1/statuses/user_timeline.json").contains("Ayo berwisata! " + name + " di "));
	}
}
