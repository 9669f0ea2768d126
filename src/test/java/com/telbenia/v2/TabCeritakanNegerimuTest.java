/*
 * Checks the two tabs of the story screen: a tapped photo opens DetilPhoto on that photo with its
 * caption, and a tapped video opens its address for viewing. The detail screen is built from the
 * intent the list started, so the position and caption pass from the list to the pager. Last, a
 * reply that is not JSON is served for the story feed while a fresh tab host is built, and the
 * empty view then shows the load error.
 */
package com.telbenia.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telbenia.v2.host.Host;
import com.telbenia.v2.model.CeritakanImages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TabCeritakanNegerimuTest {
	@Test
	public void photoStoriesOpenTheirPhotoAndVideosTheirAddress() throws Exception {
		TabCeritakanNegerimu tabs = Robolectric.buildActivity(TabCeritakanNegerimu.class).setup().get();
		CeritakanIndonesia stories = (CeritakanIndonesia) tabs.getLocalActivityManager().getActivity("ceritakan_indonesia");
		Host.waitFor(() -> stories.lvPhoto.getAdapter() != null);
		ListView list = stories.lvPhoto;
		CeritakanImages second = (CeritakanImages) list.getAdapter().getItem(1);
		// The row view comes from the adapter itself, so the click needs no laid-out list. The
		// started intent is then read from the application's shadow.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(DetilPhoto.class.getName(), open.getComponent().getClassName());

		DetilPhoto photo = Robolectric.buildActivity(DetilPhoto.class, open).setup().get();
		assertTrue(ShadowToast.showedToast("Silakan Geser ke kanan ke kiri"));
		ViewPager pager = photo.findViewById(R.id.pager);
		// The pager opens on item 1, the position that was tapped. That page's caption is the HTML
		// caption turned into plain text.
		assertEquals(1, pager.getCurrentItem());
		TextView caption = pager.getChildAt(1).findViewById(R.id.txtCeritakanIndonesia);
		assertEquals(android.text.Html.fromHtml(second.getPhotoCaption()).toString(), caption.getText().toString());

		tabs.getTabHost().setCurrentTab(1);
		ListView videos = tabs.getLocalActivityManager().getActivity("video").findViewById(R.id.lv_video);
		Host.waitFor(() -> videos.getAdapter() != null);
		TextView title = videos.getAdapter().getView(1, null, videos).findViewById(R.id.txt_inflate_video_title);
		assertEquals("Komodo, Naga Terakhir", title.getText().toString());
		// A null view is enough here: position 1 picks the video whose address is opened with
		// ACTION_VIEW.
		videos.performItemClick(null, 1, 0);
		Intent watch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, watch.getAction());
		assertEquals("http://www.youtube.com/watch?v=komodo00001", watch.getDataString());

		// a reply that won't parse: the stories say they could not load
		Host.answering("/api/read/json", "<html>Service Unavailable</html>", () -> {
			TabCeritakanNegerimu broken = Robolectric.buildActivity(TabCeritakanNegerimu.class).setup().get();
			TextView error = broken.getLocalActivityManager().getActivity("ceritakan_indonesia").findViewById(R.id.txtEmpty);
			Host.waitFor(() -> error.getVisibility() == View.VISIBLE);
			assertEquals(RuntimeEnvironment.getApplication().getString(R.string.eror_load), error.getText().toString());
		});
	}
}
