/*
 * Exercises the settings screen: clearing the image cache, connecting and disconnecting the
 * Facebook and Twitter accounts, and reporting a lost network. The Twitter part walks the OAuth
 * flow by hand. It reads the URL the dialog's WebView loaded, requests it without following
 * redirects, and hands the redirect target to the WebView client as if the page had navigated
 * there. A second settings screen built at the end checks that the disconnection was stored and
 * not only shown.
 */
package com.telbenia.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.telbenia.v2.host.Host;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PengaturanTest {
	/**
	 * This is the label text while the account is unconnected. The waits compare against it to
	 * detect a change in either direction.
	 */
	static final String NOT_FB = "Akun facebook kamu belum terkoneksi dengan nusantara beta";
	static final String NOT_TW = "Akun twitter kamu belum terkoneksi dengan nusantara beta";

	@Test
	public void clearsTheCacheAndConnectsAndDisconnectsFacebookAndTwitter() throws Exception {
		Pengaturan p = Robolectric.buildActivity(Pengaturan.class).setup().get();
		// Places a file in the images folder of the cache directory; the cache button must delete
		// it.
		File cached = new File(new File(p.getCacheDir(), "images"), "123");
		assertTrue(cached.createNewFile());
		p.btn_cache.performClick();
		assertFalse(cached.exists());
		assertEquals("Direktori cache sukses dibersihkan", ShadowToast.getTextOfLatestToast());

		assertEquals(NOT_FB, p.txtAkunFacebook.getText().toString());
		p.btn_facebook.performClick();
		// Connecting completes asynchronously, so the label change is awaited rather than asserted
		// at once.
		Host.waitFor(() -> !p.txtAkunFacebook.getText().toString().equals(NOT_FB));
		assertEquals("Akun facebook kamu telah terkoneksi dengan username Pengguna Uji", p.txtAkunFacebook.getText().toString());
		assertEquals("Putuskan Koneksi", p.btn_facebook.getText().toString());
		p.btn_facebook.performClick();
		Host.waitFor(() -> p.txtAkunFacebook.getText().toString().equals(NOT_FB));
		assertEquals("Pemutusan koneksi ke facebook berhasil", ShadowToast.getTextOfLatestToast());
		assertEquals("Koneksi ke facebook", p.btn_facebook.getText().toString());

		assertEquals(NOT_TW, p.txtAkunTwitter.getText().toString());
		p.btn_twitter.performClick();
		Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		// The dialog's content view holds the WebView as its first child.
		WebView web = (WebView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		// The stand-in's authorisation page approves at once and redirects to the app's callback.
		HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
		// With redirects turned off, the Location header of the redirect response can be read
		// instead of being followed.
		page.setInstanceFollowRedirects(false);
		String callback = page.getHeaderField("Location");
		assertTrue(callback, callback.startsWith("twitterapp://connect?"));
		// A true result means the client handled the callback URL itself; handling it also closes
		// the dialog, as the next assertion checks.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, callback));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		Host.waitFor(() -> !p.txtAkunTwitter.getText().toString().equals(NOT_TW));
		assertEquals("Akun twitter kamu telah terkoneksi dengan username Pengguna Nusantara", p.txtAkunTwitter.getText().toString());
		assertEquals("Putuskan Koneksi", p.btn_twitter.getText().toString());
		p.btn_twitter.performClick();
		// Unlike Facebook's, the Twitter disconnection is asserted right after the click with no
		// wait.
		assertEquals(NOT_TW, p.txtAkunTwitter.getText().toString());
		assertEquals("Koneksi ke Twitter", p.btn_twitter.getText().toString());
		// A settings screen opened afterwards shows the account unconnected too.
		Pengaturan again = Robolectric.buildActivity(Pengaturan.class).setup().get();
		assertEquals(NOT_TW, again.txtAkunTwitter.getText().toString());
	}

	@Test
	public void losingTheNetworkSaysConnectionLost() {
		Pengaturan p = Robolectric.buildActivity(Pengaturan.class).setup().get();
		Application app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Reports the active network as a disconnected Wi-Fi link, then broadcasts the
		// connectivity change that the screen answers with the connection-lost toast.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Host.waitFor(() -> app.getString(R.string.connection_lost).equals(ShadowToast.getTextOfLatestToast()));
		// Without a connection, the Facebook button only shows a toast and leaves the label
		// unchanged.
		p.btn_facebook.performClick();
		assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
		assertEquals(NOT_FB, p.txtAkunFacebook.getText().toString());
	}
}
