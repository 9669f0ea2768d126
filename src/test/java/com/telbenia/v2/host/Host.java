/*
 * Static helpers that tests call to set up the device. setPosition fills the application's
 * location manager and the DeviceGeocoder list. waitFor pumps the main looper until a condition
 * holds. answering installs a JVM-wide ResponseCache for the length of one action. In
 * WisataTerdekatTest, setPosition runs in setup before the activity is built, and again mid-test
 * before a refresh reads the new position.
 */
package com.telbenia.v2.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.ResponseCache;
import java.net.SecureCacheResponse;
import java.net.URI;
import java.net.URLConnection;
import java.security.Principal;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/** The host's part in a run: the device's position and its address, and waiting for background loads. */
public final class Host {
	private Host() {}

	/** The device knows its position by GPS, and the geocoder answers the given address for it. */
	public static void setPosition(double lat, double lng, String address) {
		Context context = RuntimeEnvironment.getApplication();
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		// A current timestamp gives the fix a real age instead of the epoch.
		location.setTime(System.currentTimeMillis());
		// The provider is also marked enabled, so a check on GPS before reading the last fix sees
		// it on.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		Address a = new Address(new Locale("in", "ID"));
		a.setAddressLine(0, address);
		a.setLatitude(lat);
		a.setLongitude(lng);
		// The address list is replaced, not added to, so every later geocoder lookup answers only
		// this address.
		DeviceGeocoder.addresses = Collections.singletonList(a);
	}

	/** Runs the main looper until the condition holds (background loads answer), at most 20 seconds. */
	public static void waitFor(Callable<Boolean> condition) {
		// The deadline is wall-clock time. Each pass runs the queued main-thread work, then tests
		// the condition, then sleeps 50 ms so that background threads can post their results.
		long end = System.currentTimeMillis() + 20000;
		try {
			while (true) {
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call()) return;
				if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
				Thread.sleep(50);
			}
		} catch (AssertionError e) {
			throw e;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Like Runnable, but the action may throw checked exceptions.
	 */
	public interface Act {
		void run() throws Exception;
	}

	/** Does act while the JVM's HTTP stack answers every address whose path ends so with a 200 and this body, as a broken server or proxy would. */
	public static void answering(String pathEnd, String body, Act act) throws Exception {
		// The cache is global to the JVM. For a path ending with pathEnd, get hands back a stored
		// reply, so the connection sends nothing; for any other path it returns null and the
		// request goes out as usual.
		ResponseCache.setDefault(new ResponseCache() {
			public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) {
				return !uri.getPath().endsWith(pathEnd) ? null : new SecureCacheResponse() {
					public Map<String, List<String>> getHeaders() {
						// In URLConnection's header maps the null key holds the status line, so
						// this makes the reply read as a 200.
						return Collections.singletonMap(null, Collections.singletonList("HTTP/1.1 200 OK"));
					}
					public InputStream getBody() {
						// A new stream is made on each call, so several requests can read the same
						// body; getBytes uses the platform charset.
						return new ByteArrayInputStream(body.getBytes());
					}
					// Being a SecureCacheResponse lets https addresses take the reply as well as
					// http ones; its certificate and principal getters answer null.
					public String getCipherSuite() { return null; }
					public List<Certificate> getLocalCertificateChain() { return null; }
					public List<Certificate> getServerCertificateChain() { return null; }
					public Principal getPeerPrincipal() { return null; }
					public Principal getLocalPrincipal() { return null; }
				};
			}
			// Nothing is ever stored, so real responses never enter this cache.
			public CacheRequest put(URI uri, URLConnection c) { return null; }
		});
		try {
			act.run();
		} finally {
			// Cleared in finally, so a failing action cannot leave later tests answered by this
			// cache.
			ResponseCache.setDefault(null);
		}
	}
}
