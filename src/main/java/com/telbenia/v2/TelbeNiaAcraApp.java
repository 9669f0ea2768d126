/*
 * Application that starts ACRA crash reporting when the process starts, notifying the user of a
 * report with the crash_toast_text toast.
 */
package com.telbenia.v2;

import android.app.Application;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(formKey = "YOUR_ACRA_FORM_KEY",
mode = ReportingInteractionMode.TOAST,
forceCloseDialogAfterToast = false,
resToastText = R.string.crash_toast_text)

public class TelbeNiaAcraApp extends Application{
	@Override
	public void onCreate() {
		ACRA.init(this);
		super.onCreate();
	}
}
