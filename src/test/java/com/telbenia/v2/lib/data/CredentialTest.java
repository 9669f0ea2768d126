/*
 * Checks Credential against the application's stored data. Each test writes through one instance
 * and reads through new ones, so a passing value must be kept beyond the instance. The Facebook
 * and Twitter states are independent and true only for "Yes". Disconnecting Facebook must clear
 * its user name and leave the Twitter one. Robolectric gives every test a fresh application, so
 * both tests start from empty storage.
 */
package com.telbenia.v2.lib.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CredentialTest {
	Context context = RuntimeEnvironment.getApplication();

	@Test
	public void statesAreConnectedOnlyWhenYesAndKeptApart() {
		Credential c = new Credential(context);
		assertFalse(c.getFacebookState());
		assertFalse(c.getTwitterState());
		c.set_facebook_state("Yes");
		assertTrue(new Credential(context).getFacebookState());
		assertFalse(new Credential(context).getTwitterState());
		c.set_twitter_state("Yes");
		// "No" must turn Facebook off while the Twitter "Yes" set just before stays.
		c.set_facebook_state("No");
		assertFalse(new Credential(context).getFacebookState());
		assertTrue(new Credential(context).getTwitterState());
	}

	@Test
	public void savedAccountsAreKeptAndFacebookDisconnectForgetsOnlyFacebook() {
		Credential c = new Credential(context);
		assertEquals("", c.getFacebookUsername());
		assertEquals("", c.getTwitterUsername());
		c.saveFacebookData("Pengguna Uji", "uji@example.com", "token");
		c.saveTwitterData("Pengguna Nusantara");
		// Facebook is marked connected first, so the disconnect starts from a signed-in account.
		c.set_facebook_state("Yes");
		Credential later = new Credential(context);
		assertEquals("Pengguna Uji", later.getFacebookUsername());
		assertEquals("Pengguna Nusantara", later.getTwitterUsername());
		// Only the Facebook name may go; the Twitter name saved alongside it must survive.
		later.disconnectFacebook();
		assertEquals("", new Credential(context).getFacebookUsername());
		assertEquals("Pengguna Nusantara", new Credential(context).getTwitterUsername());
	}
}
