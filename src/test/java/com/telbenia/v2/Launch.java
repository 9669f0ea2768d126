/*
 * Finds the launcher activity through the package manager's launch intent rather than naming it,
 * and starts it with that intent after fixing the device position in Jakarta. It lets the activity
 * run for two seconds, then draws the decor view into a bitmap and writes it out as a PNG. Native
 * graphics mode is what makes the drawing produce real pixels.
 */
package com.telbenia.v2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.telbenia.v2.host.Host;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host as a launcher does: the manifest's MAIN/LAUNCHER activity with that intent,
 * on a device in Jakarta, and saves what the screen shows to target/screens/launch.png.
 * Run: mvn test -Dtest=Launch (with the server stand-in started).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void start() throws Exception {
		Host.setPosition(-6.1754, 106.8272, "Jl. Medan Merdeka, Jakarta Pusat");
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(main, intent).setup().get();
		long end = System.currentTimeMillis() + 2000;
		// Host.waitFor serves as a timed pause here: the condition only becomes true after two
		// seconds of wall time, which gives background loads time to finish before the capture.
		Host.waitFor(() -> System.currentTimeMillis() > end);
		View screen = activity.getWindow().getDecorView();
		// Uses the decor view's laid-out size; a zero width or height would make createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File out = new File("target/screens/launch.png");
		// Creates target/screens when it is missing. The result of mkdirs is ignored, so a failure
		// surfaces as an exception from FileOutputStream.
		out.getParentFile().mkdirs();
		try (FileOutputStream stream = new FileOutputStream(out)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("Screen of " + main.getSimpleName() + " saved to " + out.getAbsolutePath());
	}
}
