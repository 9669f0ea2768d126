/*
 * Drives the story screen end to end: connecting a network from its dialog, choosing a picture
 * from the gallery or camera, passing it through the editing screen, and sending the story to the
 * blog, Twitter and Facebook. Activities are built separately, so every result is handed back by
 * hand with receiveResult, in the order the screen started them. The helpers write real JPEG
 * files, red on the left and blue on the right, so a picture's final orientation can be read from
 * pixel colours. The second test checks how long comments are cut for Twitter and that a failed
 * blog read-back keeps the screen open.
 */
package com.telbenia.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.widget.EditText;
import android.widget.ImageView;

import com.telbenia.v2.host.Host;
import com.telbenia.v2.lib.connection.Connection;
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.social.facebook.Facebook;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CeritakanNegerimuTest {
	final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void device() {
		// External storage is reported as mounted and the stored image path cleared before each
		// test, so picking starts from no picture.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		StaticData.setImage_path("");
	}

	/** The intent of the side menu's "Ceritakan Negerimu" (free mode). */
	CeritakanNegerimu open() {
		Intent i = new Intent(app, CeritakanNegerimu.class).putExtra("source", "free");
		// In free mode no attraction is chosen, so every place extra is present but empty.
		for (String k : new String[] {"obyek_wisata", "propinsi", "latitude", "longitude", "id_obyek_wisata"}) i.putExtra(k, "");
		return Robolectric.buildActivity(CeritakanNegerimu.class, i).setup().get();
	}

	/** Writes a w x h JPEG, red on the left half and blue on the right. */
	static void picture(OutputStream out, int w, int h) throws Exception {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		// The whole picture is painted blue first, then columns 0 to w/2 - 1 red; for w = 800 that
		// is columns 0 to 399.
		b.eraseColor(Color.BLUE);
		for (int x = 0; x < w / 2; x++) for (int y = 0; y < h; y++) b.setPixel(x, y, Color.RED);
		b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		// The stream is closed here so the file is complete before the screen reads it.
		out.close();
	}

	/** The gallery's answer: the picture's address in the device's media store, taken with the phone turned (270 degrees). */
	Intent fromGallery(int w, int h) throws Exception {
		ContentValues v = new ContentValues();
		v.put(MediaStore.Images.Media.DISPLAY_NAME, "foto" + w + ".jpg");
		v.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		// The file written below carries no EXIF orientation, so any turn the editor shows must
		// come from this column.
		v.put(MediaStore.Images.Media.ORIENTATION, 270);
		Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
		// The media store gives the file path in the DATA column; the picture is written at that
		// path, after creating its folder, so the row and the file agree.
		Cursor c = app.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
		c.moveToFirst();
		new File(c.getString(0)).getParentFile().mkdirs();
		picture(new FileOutputStream(c.getString(0)), w, h);
		return new Intent().setData(uri);
	}

	/** A picker's provider that, like many, has no file path column. */
	public static class NoPathProvider extends ContentProvider {
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			// Only the display name column is offered, so the screen finds no DATA path for this
			// picture.
			MatrixCursor c = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME});
			c.addRow(new Object[] {"foto.jpg"});
			return c;
		}
		public String getType(Uri u) { return "image/jpeg"; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/** The picture shown, the red half (the left of the taken picture) at the bottom and the blue at the top. */
	static void blueOverRed(ImageView v) {
		Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
		// The blue is sampled near the top and the red near the bottom, both on the middle column
		// of the 500-pixel-wide picture.
		assertEquals(500, b.getWidth());
		assertTrue(Color.blue(b.getPixel(250, 60)) > 200 && Color.red(b.getPixel(250, 440)) > 200);
	}

	/** Sends with the ticked networks; the new tweet starting with start, once the screen closes. */
	static String send(CeritakanNegerimu story, String comment, String start) throws Exception {
		story.edt_comment.setText(comment);
		String tweet = Social.tweet(start, story.btn_checkin::performClick);
		Host.waitFor(story::isFinishing);
		return tweet;
	}

	@Test
	public void sendsAStoryWithItsPhotoToTheBlogTwitterAndFacebook() throws Exception {
		Social.connectFacebook();
		CeritakanNegerimu story = open();
		ShadowActivity screen = shadowOf(story);
		((EditText) story.findViewById(R.id.edt_ob_wis)).setText("Pantai Kuta");
		// Facebook is ticked from the start because it was connected above, while Twitter is not
		// yet connected, so ticking it asks first.
		assertTrue(story.check_fb.isChecked());
		story.check_twitter.performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Akun twitter belum terkoneksi dengan nusantara beta. Ingin mengkoneksikannya sekarang?",
				shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button's handling runs on the main looper, so the looper is idled before
		// the started settings screen is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent settings = screen.getNextStartedActivity();
		assertEquals(Pengaturan.class.getName(), settings.getComponent().getClassName());
		Social.connectTwitter();
		// back from Pengaturan, which sets no result
		screen.receiveResult(settings, Activity.RESULT_CANCELED, null);
		// The box is ticked although the settings screen returned RESULT_CANCELED, so the tick
		// follows the connection made meanwhile, not the result code.
		assertTrue(story.check_twitter.isChecked());

		story.txt_add_photo.performClick();
		// Item 1 of the media dialog is the gallery and item 0 the camera.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		screen.receiveResult(screen.getNextStartedActivity(), Activity.RESULT_OK, fromGallery(400, 600));
		// The 400 x 600 picture is 400 wide, short of 500, so it is refused with the size message.
		assertTrue(ShadowToast.showedToast("Maaf, gambar yang kamu pilih tidak sesuai dengan ukuran yang dibutuhkan (500 x 500)"));
		Robolectric.setupContentProvider(NoPathProvider.class, "photos.example");
		story.txt_add_photo.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		screen.receiveResult(screen.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://photos.example/1")));
		// The pick with no file path shows one more toast, bringing the count to two.
		assertEquals(2, ShadowToast.shownToastCount());
		story.txt_add_photo.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		screen.receiveResult(screen.getNextStartedActivity(), Activity.RESULT_OK, fromGallery(800, 600));
		// The 800 x 600 picture passes the size check and the screen starts the editor, which is
		// built here from that intent.
		Intent edit = screen.getNextStartedActivity();
		ImageEditing editing = Robolectric.buildActivity(ImageEditing.class, edit).setup().get();
		// Turned 270 degrees, the red left half of the 800 x 600 picture lies at the bottom, as
		// blueOverRed expects.
		blueOverRed(editing.findViewById(R.id.img_preview));
		editing.findViewById(R.id.btn_retake).performClick();
		// Results are not passed between separately built activities, so the editor's result code
		// and data are delivered by hand.
		screen.receiveResult(edit, shadowOf(editing).getResultCode(), shadowOf(editing).getResultIntent());

		AlertDialog media = ShadowAlertDialog.getLatestAlertDialog();
		// Retake brings the media dialog back instead of keeping the picture.
		assertTrue(media.isShowing());
		shadowOf(media).clickOnItem(0);
		Intent camera = screen.getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// taken upside down
		String taken = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
		// The test writes the 600 x 800 picture to the camera's output file itself and marks it
		// with an EXIF rotation of 180.
		picture(new FileOutputStream(taken), 600, 800);
		ExifInterface exif = new ExifInterface(taken);
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_180);
		exif.saveAttributes();
		// The camera answers with no data because the picture is already in the output file.
		screen.receiveResult(camera, Activity.RESULT_OK, null);
		edit = screen.getNextStartedActivity();
		editing = Robolectric.buildActivity(ImageEditing.class, edit).setup().get();
		// With the EXIF turn of 180 applied, the red half sits on the right, and this one rotate
		// tap must bring it to the bottom for the check on the story screen to pass.
		editing.findViewById(R.id.btn_rotate).performClick();
		editing.findViewById(R.id.btn_use).performClick();
		// Use is passed back with a null intent, yet the story screen must still show the turned
		// picture.
		screen.receiveResult(edit, shadowOf(editing).getResultCode(), null);
		blueOverRed(story.findViewById(R.id.img_ceritakan_negerimu));

		// nanoTime makes the comment unique, so the tweet and blog post found belong to this run.
		String comment = "Senja di Kuta " + System.nanoTime();
		// The tweet starts with the comment and a shortened link and also carries the hashtag.
		assertTrue(send(story, comment, comment + " http://bit.ly/").contains("#CeritakanNegerimu"));
		assertTrue(ShadowToast.showedToast("Sukses mengirimkan ceritamu ke facebook"));
		Bundle fb = Facebook.posts.get(Facebook.posts.size() - 1);
		assertEquals("Oleh:" + Facebook.USER_NAME, fb.getString("caption"));
		// The post's link is rewritten from its post path to the blog's JSON read address for the
		// same numeric id.
		String read = Connection.get(fb.getString("link").replaceAll("/post/(\\d+)/.*", "/api/read/json?id=$1"));
		// The read answer is cut from index 22 up to its last closing brace to leave the JSON
		// object; its first post is the one with that id.
		JSONObject post = new JSONObject(read.substring(22, read.lastIndexOf('}') + 1)).getJSONArray("posts").getJSONObject(0);
		assertEquals("photo", post.getString("type"));
		// The caption is the place name in bold, then the comment, then a fixed attribution.
		assertEquals("<b>Pantai Kuta</b> " + comment + " diceritakan oleh Pengguna Nusantara", post.getString("photo-caption"));
	}

	@Test
	public void twitterStatusKeeps85CharactersAndCutsLongerTo84() throws Exception {
		Social.connectTwitter();
		// Each comment starts with the nanoTime digits and is padded with x or y to exactly 85 or
		// 100 characters.
		String id = "" + System.nanoTime(), c85 = id + "x".repeat(85 - id.length()), c100 = id + "y".repeat(100 - id.length());
		send(open(), c85, c85 + " http://bit.ly/");
		// 85 characters go through whole; the 100-character comment is cut to its first 84 before
		// the link is appended.
		send(open(), c100, c100.substring(0, 84) + " http://bit.ly/");

		// the blog takes the story but its read-back answers an error page
		Host.answering("/api/read/json", "<html>Service Unavailable</html>", () -> {
			CeritakanNegerimu story = open();
			story.edt_comment.setText("Cerita tanpa balasan");
			story.btn_checkin.performClick();
			// The error page in place of the read-back makes the screen show the post error and
			// stay open instead of finishing.
			Host.waitFor(() -> ShadowToast.showedToast("Terjadi kesalahan dalam post data ke server"));
			assertFalse(story.isFinishing());
		});
	}
}
