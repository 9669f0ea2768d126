/*
 * Checks the attraction detail screen built from the extras a nearby list sends: its paged views,
 * the navigation menu's eight actions, the photo gallery and the single-place map. detail() pairs
 * values with KEYS by position, and the user position set before each test is where distances and
 * directions start. Pages are reached by clicking the page indicator or setting the pager's item,
 * and started screens are compared through started() or by reading the next started intent.
 */
package com.telbenia.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.telbenia.v2.host.Host;
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.viewpager.ObyekWisataPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetilObyekWisataTest {
	/**
	 * The order of KEYS fixes the order of detail()'s arguments; rating is last, so the tenth
	 * value becomes the rating shown.
	 */
	static final String[] KEYS = {"id_obyek", "obyek_wisata", "keterangan", "foto", "longitude", "latitude", "website", "propinsi", "alamat", "rating"};

	/** The intent WisataTerdekat.showWis sends for a row of list_nearby.php (stubs/server/data/attractions.tsv). */
	static Intent detail(String... values) {
		Intent k = new Intent(RuntimeEnvironment.getApplication(), DetilObyekWisata.class);
		// Values are read by index up to KEYS.length, so fewer than ten values throw
		// ArrayIndexOutOfBoundsException, and any extra ones are ignored.
		for (int i = 0; i < KEYS.length; i++) k.putExtra(KEYS[i], values[i]);
		return k;
	}

	static Intent monas() {
		return detail("1", "Monumen Nasional", "Tugu setinggi 132 meter berlapis emas di puncaknya, dengan museum sejarah dan pelataran pandang.",
				"monas.jpg", "106.827153", "-6.175392", "www.monasjakarta.com", "DKI Jakarta", "Jl. Medan Merdeka, Gambir, Jakarta Pusat", "42");
	}

	/** The picture from the stand-in (160 x 120) has replaced the placeholder. */
	static boolean loaded(ImageView v) {
		return v != null && v.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth() == 160;
	}

	static String started(android.app.Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		// Explicit intents are named by their short class name, others by their action and data,
		// so one string comparison covers both.
		return i.getComponent() != null ? i.getComponent().getShortClassName() : i.getAction() + " " + i.getDataString();
	}

	@Before
	public void user() {
		// Distances, the driving text and the route all start from this position.
		StaticData.setLatLong("-6.2,106.8");
	}

	@Test
	public void pagesReviewLocationAndGallery() {
		DetilObyekWisata a = Robolectric.buildActivity(DetilObyekWisata.class, monas()).setup().get();
		ObyekWisataPager p = (ObyekWisataPager) a.viewPager.getAdapter();
		// The pager opens on page 1, the review, with its indicator tab selected.
		assertEquals(1, a.viewPager.getCurrentItem());
		assertEquals("Review", ((TextView) a.titlePageIndicator.getChildAt(1)).getText().toString());
		assertTrue(a.titlePageIndicator.getChildAt(1).isSelected());
		// Both images must have replaced their placeholders before the texts are checked.
		Host.waitFor(() -> loaded(p.img_obyek) && loaded(p.img_map));
		assertEquals("Monumen Nasional", p.txt_title.getText().toString());
		// The rating extra of 42 is shown followed by the word Orang.
		assertEquals("42 Orang", p.txt_rating.getText().toString());
		// 4.05 Km is the distance from the user position to the place's latitude and longitude,
		// with two decimals.
		assertEquals("4.05 Km", p.txt_jarak.getText().toString());
		assertTrue(p.txt_desc.getText().toString().startsWith("Tugu setinggi 132 meter"));

		// The address line joins the street address and the province after its label.
		assertEquals("Alamat : Jl. Medan Merdeka, Gambir, Jakarta Pusat DKI Jakarta", p.txt_alamat.getText().toString());
		assertEquals("4.05 Km Menuju ke sini dari posisi kamu", p.txt_driving.getText().toString());
		p.ln_driving.performClick();
		// The route runs from the user's coordinates to the place's latitude then longitude, the
		// reverse of the extras' order.
		assertEquals(Intent.ACTION_VIEW + " http://maps.google.com/maps?&saddr=-6.2,106.8&daddr=-6.175392,106.827153", started(a));
		p.img_map.performClick();
		Intent map = shadowOf(a).getNextStartedActivity();
		assertEquals(TampilMap.class.getName(), map.getComponent().getClassName());
		// The map screen gets the latitude as a double parsed from the string extra.
		assertEquals(-6.175392, map.getDoubleExtra("latitude", 0), 1e-9);
		assertEquals("Monumen Nasional", map.getStringExtra("obyek_wisata"));

		// Indicator tab 3 is the gallery; it holds three pictures, and tapping the third opens the
		// photo viewer on position 2 of 3.
		a.titlePageIndicator.getChildAt(3).performClick();
		Host.waitFor(() -> p.gvObwis != null && p.gvObwis.getAdapter() != null);
		assertEquals(3, p.gvObwis.getAdapter().getCount());
		p.gvObwis.performItemClick(null, 2, 0);
		Intent photo = shadowOf(a).getNextStartedActivity();
		ObwisDetilPhoto d = Robolectric.buildActivity(ObwisDetilPhoto.class, photo).setup().get();
		ViewPager photos = (ViewPager) d.findViewById(R.id.pager);
		assertEquals(3, photos.getAdapter().getCount());
		assertEquals(2, photos.getCurrentItem());
		assertEquals("Geser ke kanan ke kiri", ShadowToast.getTextOfLatestToast());

		// pages built again after swiping away keep their menu and gallery
		a.viewPager.setCurrentItem(2, false);
		a.viewPager.setCurrentItem(0, false);
		// Moving two pages away and back rebuilds the menu and gallery pages, which must still
		// hold 8 rows and 3 pictures.
		assertEquals(8, p.lv_navigasi.getAdapter().getCount());
		a.viewPager.setCurrentItem(3, false);
		assertEquals(3, p.gvObwis.getAdapter().getCount());
	}

	@Test
	public void navigationActions() {
		DetilObyekWisata a = Robolectric.buildActivity(DetilObyekWisata.class, monas()).setup().get();
		ObyekWisataPager p = (ObyekWisataPager) a.viewPager.getAdapter();
		// Tab 0 holds the navigation menu; its rows are tapped by position with no view.
		a.titlePageIndicator.getChildAt(0).performClick();
		ListView menu = p.lv_navigasi;
		assertEquals(8, menu.getAdapter().getCount());

		menu.performItemClick(null, 0, 0);
		Intent story = shadowOf(a).getNextStartedActivity();
		assertEquals(CeritakanNegerimu.class.getName(), story.getComponent().getClassName());
		assertEquals("obyek_wisata", story.getStringExtra("source"));
		assertEquals("Monumen Nasional", story.getStringExtra("obyek_wisata"));
		menu.performItemClick(null, 1, 0);
		Intent around = shadowOf(a).getNextStartedActivity();
		assertEquals(TerdekatObyekWisata.class.getName(), around.getComponent().getClassName());
		// The nearby-attractions screen receives the place's latitude unchanged, as a string.
		assertEquals("-6.175392", around.getStringExtra("latitude"));
		menu.performItemClick(null, 2, 0);
		Intent resto = shadowOf(a).getNextStartedActivity();
		assertEquals(RestaurantTerdekat.class.getName(), resto.getComponent().getClassName());
		// Nearby restaurants get the place as one latitude,longitude string under ll.
		assertEquals("-6.175392,106.827153", resto.getStringExtra("ll"));
		menu.performItemClick(null, 3, 0);
		// The website extra has no scheme, so the screen adds one before opening it.
		assertEquals(Intent.ACTION_VIEW + " http://www.monasjakarta.com", started(a));
		menu.performItemClick(null, 4, 0);
		Intent talk = shadowOf(a).getNextStartedActivity();
		assertEquals(KomentarTips.class.getName(), talk.getComponent().getClassName());
		// The comments screen receives the attraction's id_obyek under the key id.
		assertEquals("1", talk.getStringExtra("id"));

		menu.performItemClick(null, 5, 0);
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share.isShowing());
		// Row 5 shows a share dialog with two choices, dismissed before the next row is tapped.
		assertEquals(2, ((ListView) share.findViewById(R.id.lv_dialog_menu)).getAdapter().getCount());
		share.dismiss();

		menu.performItemClick(null, 6, 0);
		// The favourite row's success toast is awaited, since it does not appear at once.
		Host.waitFor(() -> "Proses set favorit berhasil.".equals(ShadowToast.getTextOfLatestToast()));

		menu.performItemClick(null, 7, 0);
		assertEquals("Item Obyek wisata ini berhasil disimpan", ShadowToast.getTextOfLatestToast());
		assertEquals("Monumen Nasional", a.wisataHelper.loadData().get(0).getObyek_wisata());
		// The first save stores the place, readable back through wisataHelper; a second tap gives
		// the already-saved message.
		menu.performItemClick(null, 7, 0);
		assertEquals("Obyek wisata ini telah tersimpan sebelumnya", ShadowToast.getTextOfLatestToast());

		// an attraction without a website
		DetilObyekWisata b = Robolectric.buildActivity(DetilObyekWisata.class, detail("2", "Museum Nasional", "Museum Gajah",
				"museum_nasional.jpg", "106.822170", "-6.176214", "", "DKI Jakarta", "Jl. Medan Merdeka Barat No. 12, Jakarta Pusat", "4.3")).setup().get();
		((ObyekWisataPager) b.viewPager.getAdapter()).lv_navigasi.performItemClick(null, 3, 0);
		assertEquals("Obyek wisata ini belum memiliki website", ShadowToast.getTextOfLatestToast());
		// An empty website shows a toast and starts nothing.
		assertEquals(null, shadowOf(b).getNextStartedActivity());
	}

	@Test
	public void onePlaceOnAMap() {
		// as the Lokasi page's map sends it
		Intent m = new Intent(RuntimeEnvironment.getApplication(), TampilMap.class).putExtra("latitude", -6.175392)
				.putExtra("longitude", 106.827153).putExtra("obyek_wisata", "Monumen Nasional").putExtra("alamat", "Jl. Medan Merdeka, Gambir, Jakarta Pusat");
		TampilMap a = Robolectric.buildActivity(TampilMap.class, m).setup().get();
		assertEquals("Monumen Nasional", ((TextView) a.findViewById(R.id.txt_obyek_wisata)).getText().toString());
		assertEquals("Jl. Medan Merdeka, Gambir, Jakarta Pusat", ((TextView) a.findViewById(R.id.txt_alamat)).getText().toString());
		MapView map = (MapView) a.findViewById(R.id.mapView);
		// The map centre is kept in millionths of a degree, so 106.827153 becomes 106827153.
		assertEquals(106827153, map.getMapCenter().getLongitudeE6());
		// The first overlay's first item is titled with the place's name.
		assertEquals("Monumen Nasional", ((ItemizedOverlay<?>) map.getOverlays().get(0)).getItem(0).getTitle());
		a.findViewById(R.id.btn_direction).performClick();
		// Directions from the map screen use the same user and place coordinates as the Lokasi
		// page.
		assertEquals(Intent.ACTION_VIEW + " http://maps.google.com/maps?&saddr=-6.2,106.8&daddr=-6.175392,106.827153", started(a));
	}
}
