/*
 * Checks the check-in screen for Monumen Nasional: its title, a character counter counting down
 * from 80, posting to Twitter and Facebook, and the refusals when no network is ticked or the user
 * is too far. The user's position is fixed before each test and only the place's latitude is
 * varied, so the distance depends on that alone.
 */
package com.telbenia.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.telbenia.v2.host.Host;
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.social.facebook.Facebook;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CheckinTest {
	@Before
	public void device() {
		// The user stands at the place's exact coordinates, so open with the same latitude gives a
		// distance of zero.
		StaticData.setLatLong("-6.175392,106.827153");
	}

	/** Check-in at Monumen Nasional, the place given at latitude lat. */
	static Checkin open(String lat) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), Checkin.class).putExtra("obyek_wisata", "Monumen Nasional")
				.putExtra("propinsi", "DKI Jakarta").putExtra("latitude", lat).putExtra("longitude", "106.827153");
		return Robolectric.buildActivity(Checkin.class, i).setup().get();
	}

	@Test
	public void checksInOnTwitterAndFacebook() throws Exception {
		Social.connectTwitter();
		Social.connectFacebook();
		Checkin checkin = open("-6.175392");
		assertEquals("Check-In @ Monumen Nasional", checkin.txt_obyek.getText().toString());
		assertTrue(checkin.check_twitter.isChecked() && checkin.check_fb.isChecked());
		String comment = "Pagi di Monas " + System.nanoTime();
		checkin.edt_comment.setText(comment);
		// The counter shows 80 minus the comment's length; a 30-character comment shows 50.
		assertEquals("" + (80 - comment.length()), checkin.txtCounter.getText().toString());
		// The size before sending marks where the new Facebook post will land, so the checks below
		// read the post at that index.
		int posts = Facebook.posts.size();
		String tweet = Social.tweet(comment, checkin.btn_checkin::performClick);
		// The tweet joins the comment, the place and province, the app's account and a short link
		// to the place's map.
		assertEquals(comment + " @ Monumen Nasional di DKI Jakarta via @TelbeNia "
				+ Social.shortLink("http://maps.google.com/maps?q=-6.175392,106.827153"), tweet);
		Host.waitFor(() -> checkin.isFinishing() && Facebook.posts.size() > posts);
		Bundle fb = Facebook.posts.get(posts);
		assertEquals(comment + " @ Monumen Nasional di DKI Jakarta | Nusantara Beta ", fb.getString("message"));
		assertEquals("Monumen Nasional", fb.getString("name"));
		assertTrue(fb.getString("link").startsWith("http://maps.google.com/maps/api/staticmap?"));
	}

	@Test
	public void counterCountsDownFrom80AndCheckInNeedsToBeWithin500Metres() {
		Checkin near = open("-6.179792"); // 487 m away
		int[] lengths = {79, 80, 85};
		for (int n : lengths) {
			near.edt_comment.setText("a".repeat(n));
			assertEquals("" + (80 - n), near.txtCounter.getText().toString());
			// For 79, 80 and 85 characters the counter reads 1, 0 and -5, and the button is
			// clickable only for 79.
			assertEquals(n < 80, near.btn_checkin.isClickable());
		}
		near.edt_comment.setText("Ramai");
		near.btn_checkin.performClick();
		// No network is ticked here, so the send is refused and the screen stays open.
		assertTrue(ShadowToast.showedToast("Upps anda harus mengaktifkan salah satu tujuan social media"));
		assertFalse(near.isFinishing());
		open("-6.179992").btn_checkin.performClick(); // 509 m away
		assertTrue(ShadowToast.showedToast("Upps jarak anda terlalu jauh dari obyek wisata ini"));
	}
}
