/*
 * Starts the app as the launcher would and drives the dashboard: its five tiles, the side menu
 * opened by its button, the menu key and back, and each side-menu row. The menu slides, so every
 * action that moves it is followed by slide, which advances the main looper by a second. open()
 * reads whether the menu is shown from the view order and checks that the tile grid agrees. Rows
 * act once the menu has closed, so row() opens the menu, taps, waits and then reads the started
 * intent.
 */
package com.telbenia.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.telbenia.v2.host.Host;
import com.telbenia.v2.lib.data.StaticData;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
	Dashboard dash;

	/** Starts the app as the launcher does. */
	void start() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launcher entry must resolve to Dashboard, or the rest of the test would drive the
		// wrong screen.
		assertEquals(Dashboard.class.getName(), launch.getComponent().getClassName());
		dash = Robolectric.buildActivity(Dashboard.class, launch).setup().get();
		slide();
	}

	/** Lets a running slide of the content end. */
	void slide() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** The side menu is open when it lies on top and the tiles take no taps. */
	boolean open() {
		ViewGroup root = (ViewGroup) dash.findViewById(R.id.ViewOptions).getParent();
		boolean top = root.getChildAt(root.getChildCount() - 1).getId() == R.id.ViewOptions;
		// The grid must be disabled exactly while the menu lies on top, so any mismatch fails on
		// every check.
		assertEquals(top, !dash.gridView.isEnabled());
		return top;
	}

	@Test
	public void launcherShowsFiveTilesAndTheSideMenuSlides() {
		start();
		GridView grid = dash.gridView;
		Class<?>[] screens = {TabWisata.class, TabBudaya.class, Propinsi.class, TabGNFI.class, TabCeritakanNegerimu.class};
		String[] titles = {"wisata", "budaya", "propinsi", "gnfi", "ceritakan indonesia"};
		assertEquals(5, grid.getChildCount());
		for (int i = 0; i < 5; i++) {
			ViewGroup tile = (ViewGroup) grid.getChildAt(i);
			// Each tile holds its clickable view at child 0 and its title at child 1.
			assertEquals(titles[i], ((TextView) tile.getChildAt(1)).getText().toString());
			tile.getChildAt(0).performClick();
			assertEquals(screens[i].getName(), shadowOf(dash).getNextStartedActivity().getComponent().getClassName());
		}
		assertFalse(open());
		dash.findViewById(R.id.btn_menu).performClick();
		slide();
		assertTrue(open());
		dash.findViewById(R.id.btn_menu).performClick();
		slide();
		assertFalse(open());
		dash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		slide();
		assertTrue(open());
		// The first back press closes the open menu and keeps the screen; a second one, with the
		// menu shut, finishes it.
		dash.onBackPressed();
		slide();
		assertFalse(open());
		assertFalse(dash.isFinishing());
		dash.onBackPressed();
		assertTrue(dash.isFinishing());
	}

	void tap(ListView list, int row) {
		list.performItemClick(list.getChildAt(row), row, row);
		slide();
	}

	/** Opens the side menu and taps a row; the row acts once the menu has slid shut. */
	Intent row(int row) {
		dash.findViewById(R.id.btn_menu).performClick();
		slide();
		tap((ListView) dash.findViewById(R.id.lv_side_menu), row);
		assertFalse(open());
		return shadowOf(dash).getNextStartedActivity();
	}

	ListView dialogList() {
		return (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_side_base_menu);
	}

	@Test
	public void sideMenuRowsOpenTheirScreensAndDialogs() {
		// The stored position is cleared, so the map queries below carry the position set through
		// Host, -6.2 and 106.8.
		StaticData.setLatLong("");
		Host.setPosition(-6.2, 106.8, "Jl. Medan Merdeka, Jakarta Pusat");
		start();
		assertEquals(TabItemTersimpan.class.getName(), row(0).getComponent().getClassName());
		assertEquals(Akomodasi.class.getName(), row(1).getComponent().getClassName());
		row(2);
		// Row 2 opens a dialog of places; its first row opens a geo query for ATMs around the
		// user, and row 8 asks for a free search term.
		tap(dialogList(), 0);
		Intent geo = shadowOf(dash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, geo.getAction());
		assertEquals("geo:-6.2,106.8?q=atm", geo.getDataString());
		tap(dialogList(), 8);
		Dialog search = ShadowDialog.getLatestDialog();
		((EditText) search.findViewById(R.id.edt_search_lanjut)).setText("museum");
		search.findViewById(R.id.btn_edt_search_lanjut).performClick();
		assertEquals("geo:-6.2,106.8?q=museum", shadowOf(dash).getNextStartedActivity().getDataString());
		row(3);
		// Row 3 opens another dialog, whose third row opens the dialer with a number rather than
		// calling it.
		tap(dialogList(), 2);
		Intent dial = shadowOf(dash).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:110", dial.getDataString());
		assertEquals(AboutApp.class.getName(), row(4).getComponent().getClassName());
		assertEquals(Pengaturan.class.getName(), row(5).getComponent().getClassName());
		Intent story = row(6);
		assertEquals(CeritakanNegerimu.class.getName(), story.getComponent().getClassName());
		// The side menu's story row starts the story screen in free mode.
		assertEquals("free", story.getStringExtra("source"));
	}
}
