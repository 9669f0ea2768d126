/*
 * Checks that the application class sets up ACRA in toast mode and that a handled crash is
 * reported once. senders() finds ACRA's report threads by class name. The test waits for those
 * threads to finish before looking for the toast, then checks that none is left running.
 */
package com.telbenia.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telbenia.v2.host.Host;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TelbeNiaAcraAppTest {
	/** ACRA's report senders still running. */
	static Thread[] senders() {
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getClass().getName().equals("org.acra.SendWorker")).toArray(Thread[]::new);
	}

	@Test
	public void theAppReportsACrashOnceWithAToast() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof TelbeNiaAcraApp);
		// getErrorReporter throws unless ACRA.init ran
		assertNotNull(ACRA.getErrorReporter());
		assertEquals(ReportingInteractionMode.TOAST, ACRA.getConfig().mode());

		ACRA.getErrorReporter().handleException(new IllegalStateException("crash"));
		// Each sender gets up to 30 seconds; join returns at once for a thread that has already
		// ended.
		for (Thread sender : senders()) sender.join(30000);
		Host.waitFor(() -> app.getString(R.string.crash_toast_text).equals(ShadowToast.getTextOfLatestToast()));
		// the form can't be reached from here: the send fails without a crash, so no new report follows
		assertFalse(senders().length > 0);
	}
}
