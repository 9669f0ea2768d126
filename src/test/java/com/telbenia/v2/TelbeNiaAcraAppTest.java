package com.telbenia.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TelbeNiaAcraAppTest {
	@Test
	public void theAppSetsUpCrashReportsWithAToast() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof TelbeNiaAcraApp);
		// getErrorReporter throws unless ACRA.init ran
		assertNotNull(ACRA.getErrorReporter());
		assertEquals(ReportingInteractionMode.TOAST, ACRA.getConfig().mode());
		assertEquals(R.string.crash_toast_text, ACRA.getConfig().resToastText());
	}
}
