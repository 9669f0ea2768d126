/*
 * An Android screen where a user writes a short story about a place, attaches a photo and posts it
 * to a story server, then may share it to Twitter and Facebook. A photo comes from the camera or
 * the gallery. It is downsampled, turned upright from its orientation data, resized, and passed
 * through StaticData to ImageEditing, whose edited bitmap becomes both the preview and the upload.
 * Posting is a chain of AsyncTasks, each started from the previous one's onPostExecute:
 * PostToTumblr uploads, ReadPost reads the new post's fields into shared activity fields,
 * ShorteningPostUrl shortens the link, PostToTwitter tweets, and PostToFacebook posts to the feed.
 * The checkbox states, the fbStatus and twitterStatus flags and the shared URL fields decide which
 * links of the chain run.
 */
package com.telbenia.v2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telbenia.v2.lib.connection.Connection;
import com.telbenia.v2.lib.data.ConnectionKeys;
import com.telbenia.v2.lib.data.Credential;
import com.telbenia.v2.lib.data.StaticData;
import com.telbenia.v2.lib.utilities.ConnectivityReceiver;
import com.telbenia.v2.lib.utilities.ShareDialog;
import com.telbenia.v2.lib.utilities.Utilities;
import com.telbenia.v2.social.facebook.Facebook;
import com.telbenia.v2.twitter.TwitterApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

/**
 * Implements the network listener so that the ConnectivityReceiver bound in onResume can call back
 * here.
 */
public class CeritakanNegerimu extends Activity implements ConnectivityReceiver.onNetworkAvailableListener {

	public TextView txt_obyek, txt_propinsi, txt_add_photo;
	public EditText edt_comment;
	public CheckBox check_fb, check_twitter;
	public Button btn_checkin;
	/**
	 * Request code for ImageEditing. Result 50 makes this screen show the edited bitmap from
	 * StaticData. Result 80 discards both bitmaps and reopens the media chooser.
	 */
	private static final int FROM_EDITOR = 400;
	private static final int PICK_FROM_CAMERA = 1;
	private static final int PICK_FROM_FILE = 2;
	/**
	 * Holds the file URI of the camera target or the content URI returned by a gallery pick; the
	 * two flows overwrite each other.
	 */
	private Uri mImageCaptureUri = null;
	/**
	 * bitmap is the downsampled source photo, while bitmapEdited is the editor's output and the
	 * only bitmap that gets uploaded.
	 */
	Bitmap bitmap = null;
	Bitmap bitmapEdited = null;
	BitmapFactory.Options bmOptions = null;
	String path = "";
	/**
	 * Written by getRealPathFromURI from the gallery row's orientation column, 0 when absent, and
	 * read right afterwards to pick the turn angle.
	 */
	int orientation_img = 0;

	// bagi intent
	private String obyek_wisata, propinsi, latitude, longitude, id_obyek,
			source = "";
	private ImageView img_ceritakan;
	private ProgressBar indicator_image_process;
	/**
	 * Created in initLib and used by PostToFacebook and PostToTwitter for the actual network
	 * calls.
	 */
	public Facebook facebook;
	public TwitterApp twitterApp;
	private String url_post = "";
	Credential credential;
	ShareDialog dialog;
	ConnectivityReceiver receiver;
	ProgressDialog dialog_process;
	/**
	 * A timestamped file on external storage, chosen before each camera launch and read back on
	 * PICK_FROM_CAMERA to decode the photo and its EXIF data.
	 */
	private String imageFilePath = "";
	/**
	 * fbStatus and twitterStatus are only ever set to true, by the post button, and never reset in
	 * this class; ReadPost gates on them before it checks the boxes again. shorteningStatus is
	 * written by ShorteningPostUrl and picks the tweet format in PostToTwitter.
	 */
	private boolean fbStatus = false, twitterStatus = false,
			shorteningStatus = false;
	private String usernameTwitter = "", facebookUsername = "";
	private EditText edtObwis;
	/**
	 * The post's plain "url" field from ReadPost. It is the tweet body when no short link was made
	 * and the fallback link after a non-200 shortener reply.
	 */
	private String urlTumblrId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ceritakan_negerimu);
		// The order matters: initLib creates credential and initIntent sets source before
		// initWidget reads both, and initWidget must bind the views before initProcess sets their
		// text and listeners.
		initAnim();
		initLib();
		initIntent();
		initWidget();
		initProcess();

	}

	/**
	 * Applies the same transition pair that onBackPressed uses on exit.
	 */
	@TargetApi(Build.VERSION_CODES.ECLAIR)
	private void initAnim() {
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
	}

	private void initWidget() {
		txt_obyek = (TextView) findViewById(R.id.txt_cn_obyek_wisata);
		txt_propinsi = (TextView) findViewById(R.id.txt_cn_propinsi_wisata);
		txt_add_photo = (TextView) findViewById(R.id.txt_add_photo);
		edt_comment = (EditText) findViewById(R.id.edt_cn_comment);
		check_fb = (CheckBox) findViewById(R.id.checkin_cn_box_fb);
		check_twitter = (CheckBox) findViewById(R.id.checkin_cn_box_twitter);
		btn_checkin = (Button) findViewById(R.id.btn_ceritakan);
		img_ceritakan = (ImageView) findViewById(R.id.img_ceritakan_negerimu);
		indicator_image_process = (ProgressBar) findViewById(R.id.indicator_image_process);
		edtObwis = (EditText) findViewById(R.id.edt_ob_wis);

		// A "free" source means no fixed place: the user types the place name into edtObwis, and
		// the place and province labels are hidden.
		if (source.equals("free")) {
			edtObwis.setVisibility(View.VISIBLE);
			txt_propinsi.setVisibility(View.GONE);
			txt_obyek.setVisibility(View.GONE);

		} else {
			edtObwis.setVisibility(View.GONE);
		}

		// Each box starts ticked only when Credential reports that account as connected; the
		// Twitter username is cached for the story credit.
		if (credential.getFacebookState()) {
			check_fb.setChecked(true);
		} else
			check_fb.setChecked(false);

		if (credential.getTwitterState()) {
			check_twitter.setChecked(true);
			usernameTwitter = credential.getTwitterUsername();
		} else
			check_twitter.setChecked(false);

	}

	private void initLib() {
		receiver = new ConnectivityReceiver(this);
		credential = new Credential(this);
		dialog = new ShareDialog(this);
		facebook = new Facebook(ConnectionKeys.facebook_app_id, this);
		twitterApp = new TwitterApp(this, ConnectionKeys.twitter_key,
				ConnectionKeys.twitter_secret);
	}

	/**
	 * Copies the six extras the caller puts on the intent; source selects the free-text place mode
	 * in initWidget.
	 */
	private void initIntent() {
		Intent i = getIntent();
		obyek_wisata = i.getStringExtra("obyek_wisata");
		propinsi = i.getStringExtra("propinsi");
		latitude = i.getStringExtra("latitude");
		longitude = i.getStringExtra("longitude");
		id_obyek = i.getStringExtra("id_obyek_wisata");
		source = i.getStringExtra("source");
	}

	private void initProcess() {
		txt_obyek.setText("Ceritakan Negerimu @ " + obyek_wisata);
		txt_propinsi.setText(propinsi);
		// efek klik button
		btn_checkin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The story text is the place name in bold HTML tags followed by the trimmed
				// comment. The typed edtObwis name is used instead when the intent's place name is
				// empty. For example, place Bromo with comment " indah " gives "<b>Bromo</b>
				// indah".
				String checkin_comment;
				String fileUpload = null;
				if (!obyek_wisata.equals("")) {
					checkin_comment = "<b>"
							+ obyek_wisata
							+ "</b> "
							+ edt_comment.getText().toString()
									.trim();
				}
				else
					checkin_comment = "<b>"
							+ edtObwis
									.getText().toString()
							+ "</b> "
							+ edt_comment.getText().toString()
									.trim();

				if(check_twitter.isChecked())
					twitterStatus = true;
				if(check_fb.isChecked())
					fbStatus = true;
				// Only an edited bitmap is uploaded. With none, fileUpload stays null and
				// PostToTumblr gets a null path. The JPEG is written on the UI thread before the
				// task starts.
				if (bitmapEdited != null) {
					fileUpload = createImageFile(bitmapEdited);
				}
				PostToTumblr postToTumblr = new PostToTumblr(
						checkin_comment, fileUpload);
				postToTumblr.execute();

			}
		});

		// Ticking a box for an unconnected account offers to open Pengaturan. The box stays ticked
		// until the dialog is cancelled or the settings result re-syncs it.
		check_fb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!credential.getFacebookState()) {
					showAlertDialog("facebook");
				}
			}
		});

		check_twitter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!credential.getTwitterState()) {
					showAlertDialog("twitter");
				}
			}
		});

		// Before a new photo is chosen, the image file recorded in StaticData is deleted, the
		// preview is hidden and the old source bitmap is recycled; then the camera/gallery chooser
		// opens.
		txt_add_photo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!StaticData.getImage_path().equals("")) {
					File file = new File(StaticData.getImage_path());
					if (file.exists()) {
						file.delete();
						img_ceritakan.setVisibility(View.GONE);
						img_ceritakan.setImageBitmap(null);
						StaticData.setImage_path("");
					}
					if (bitmap != null)
						bitmap.recycle();
				}
				showDialogMedia();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The receiver is bound only between onResume and onPause.
		receiver.bind(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		receiver.unbind(this);
	}

	@Override
	public void onNetworkAvailable() {

	}

	@Override
	public void onNetworkUnAvailable() {
		Toast.makeText(this, R.string.connection_lost, Toast.LENGTH_LONG)
				.show();
	}

	@Override
	@TargetApi(Build.VERSION_CODES.ECLAIR)
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.incoming, R.anim.outgoing);
		// Leaving with back also deletes the image file recorded in StaticData.
		if(StaticData.getImage_path() != null)
		{
			
			File f = new File(StaticData.getImage_path());
			f.delete();
		}
		
	};

	@TargetApi(Build.VERSION_CODES.ECLAIR)
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request 10 returns from Pengaturan. The boxes are re-synced with the stored connection
		// states, so a connection made there ticks its box and one left unmade unticks it.
		if (requestCode == 10) {
			if (credential.getFacebookState()) {
				check_fb.setChecked(true);
			} else
				check_fb.setChecked(false);

			if (credential.getTwitterState()) {
				check_twitter.setChecked(true);
				usernameTwitter = credential.getTwitterUsername();
			} else
				check_twitter.setChecked(false);
		}

		// Result 50: ImageEditing has left the edited bitmap in StaticData. It becomes the preview
		// here and the upload when the story is posted.
		if (resultCode == 50 && requestCode == FROM_EDITOR) {
			if ((StaticData.getBitmapEdited() != null)) {
				bitmapEdited = StaticData.getBitmapEdited();
				img_ceritakan.setVisibility(View.VISIBLE);
				img_ceritakan.setImageBitmap(bitmapEdited);
			}
		}

		// Result 80: both bitmaps are recycled and cleared so a fresh photo can be picked, then
		// the media chooser opens again.
		if (resultCode == 80 && requestCode == FROM_EDITOR) {
			if (bitmapEdited != null) {
				bitmapEdited.recycle();
				bitmapEdited = null;
			}
			if (bitmap != null) {
				bitmap.recycle();
				bitmap = null;
			}
			showDialogMedia();
		}

		if (resultCode == RESULT_OK && requestCode == PICK_FROM_FILE) {
			mImageCaptureUri = data.getData();
			path = getRealPathFromURI(mImageCaptureUri);
			BitmapDrawable b = new BitmapDrawable(path);
			// Gallery images must be at least 500 pixels in both width and height, or they are
			// rejected with a toast, as is a pick with no readable file. The full-size file is
			// loaded here only to read its size.
			if ((b.getBitmap() != null) && (b.getBitmap().getHeight() >= 500)
					&& (b.getBitmap().getWidth() >= 500)) {

				if (path != null) {
					if (bitmap != null) {
						bitmap.recycle();
						bitmap = null;
					}
					BitmapFactory.Options option = new BitmapFactory.Options();
					// inSampleSize 8 keeps every eighth pixel in each direction, so a 4000 x 3000
					// photo decodes to 500 x 375, a 64th of the pixels.
					option.inSampleSize = 8;
					bitmap = BitmapFactory.decodeFile(path, option);
				}

				int h = bitmap.getHeight();
				int w = bitmap.getWidth();
				int angle = 0;

				// orientation_img is set as a side effect of getRealPathFromURI above, so that
				// call must come first. A value of 0 means no turn (360). Any other value is the
				// turn in degrees.
				if (orientation_img == 0)
					angle = 360;
				else
					angle = orientation_img;

				Matrix matrix = new Matrix();
				matrix.postRotate(angle);

				// rotate the Bitmap
				Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h,
						matrix, true);

				// The resized bitmap goes to ImageEditing through StaticData rather than in the
				// intent. FROM_EDITOR routes the editor's answer back to the 50 and 80 branches
				// above.
				Bitmap bmp = Utilities.getResizedBitmap(rotateBitmap);
				Intent intentToManipulate = new Intent(this, ImageEditing.class);
				StaticData.setTempBitmap(bmp);
				startActivityForResult(intentToManipulate, FROM_EDITOR);

			} else
				Toast.makeText(
						this,
						"Maaf, gambar yang kamu pilih tidak sesuai dengan ukuran yang dibutuhkan (500 x 500)",
						Toast.LENGTH_LONG).show();
		}
		if (resultCode == RESULT_OK && requestCode == PICK_FROM_CAMERA) {

			int angle = 0;
			int orientation = 0;
			// This Samsung check matches the one in showDialogMedia. Samsung devices other than
			// the Nexus S were sent to the camera without EXTRA_OUTPUT, so their photo is fetched
			// as the newest MediaStore image instead of from imageFilePath.
			if ((android.os.Build.DEVICE.toLowerCase().contains("samsung"))
					|| (android.os.Build.MANUFACTURER.toLowerCase().contains(
							"samsung"))) {
				if (android.os.Build.MODEL.toLowerCase()
						.contains("nexus s")) {

					BitmapFactory.Options option = new BitmapFactory.Options();
					option.inSampleSize = 8;
					bitmap = BitmapFactory.decodeFile(imageFilePath, option);
				} else {
					// getBitmap loads the full-size image with no sampling. Any exception is
					// swallowed, and bitmap keeps its previous value.
					this.getContentResolver().notifyChange(
							getLastCaptureLargeImageUri(), null);
					ContentResolver cr = this.getContentResolver();

					try {

						bitmap = MediaStore.Images.Media.getBitmap(cr,
								getLastCaptureLargeImageUri());

					} catch (Exception e) {

					}
				}
				// EXIF is still read from imageFilePath in this branch. If that read throws,
				// orientation stays 0, which equals ORIENTATION_UNDEFINED and so leads to no turn.
				try {
					ExifInterface exif = new ExifInterface(imageFilePath);

					orientation = exif.getAttributeInt(
							ExifInterface.TAG_ORIENTATION,
							ExifInterface.ORIENTATION_NORMAL);

				} catch (Exception e) {
				}

			} else {
				// Every other device wrote the photo to imageFilePath. It is decoded here at one
				// eighth of each side, like the gallery path.
				BitmapFactory.Options option = new BitmapFactory.Options();
				option.inSampleSize = 8;
				bitmap = BitmapFactory.decodeFile(imageFilePath, option);

				try {
					ExifInterface exif = new ExifInterface(imageFilePath);

					orientation = exif.getAttributeInt(
							ExifInterface.TAG_ORIENTATION,
							ExifInterface.ORIENTATION_NORMAL);

				} catch (Exception e) {
				}
			}

			// get the original size of bmp
			int h = bitmap.getHeight();
			int w = bitmap.getWidth();

			// NORMAL and UNDEFINED get a 360-degree turn, which leaves the pixels as they are.
			// ORIENTATION_ROTATE_180 and ORIENTATION_ROTATE_270 turn by 180 and 270. Every other
			// orientation gets a 90-degree turn.
			if (orientation == ExifInterface.ORIENTATION_NORMAL
					|| orientation == ExifInterface.ORIENTATION_UNDEFINED)
				angle = 360;
			else if (orientation == ExifInterface.ORIENTATION_ROTATE_180
					|| orientation == ExifInterface.ORIENTATION_ROTATE_270)
				angle = orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180 : 270;
			else
				angle = 90;

			Matrix matrix = new Matrix();

			// On a new identity matrix, setRotate gives the same rotation as the gallery branch's
			// postRotate.
			matrix.setRotate(angle);

			// rotate the Bitmap
			Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h,
					matrix, true);

			Bitmap resizedBitmap = Utilities.getResizedBitmap(rotateBitmap);

			Intent intentToManipulate = new Intent(this, ImageEditing.class);
			StaticData.setTempBitmap(resizedBitmap);
			startActivityForResult(intentToManipulate, FROM_EDITOR);
		}
	}

	/**
	 * item is used only in the message text. Yes opens Pengaturan with request code 10, which
	 * onActivityResult handles by re-syncing both boxes.
	 */
	public void showAlertDialog(String item) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(
				"Akun " + item
						+ " belum terkoneksi dengan nusantara beta."
						+ " Ingin mengkoneksikannya sekarang?")
				.setCancelable(true)
				.setIcon(R.drawable.speaker)
				.setPositiveButton("Ya",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Intent i = new Intent(CeritakanNegerimu.this,
										Pengaturan.class);
								startActivityForResult(i, 10);
							}
						})
				.setNegativeButton("Tidak",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						})
				.setOnCancelListener(
						new DialogInterface.OnCancelListener() {
							public void onCancel(DialogInterface dialog) {
								// declining, back or an outside tap leaves no unconnected box ticked
								if (!credential.getFacebookState()) {
									check_fb.setChecked(false);
								}
								if (!credential.getTwitterState()) {
									check_twitter.setChecked(false);
								}
							}
						});
		final AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Index 0 is the camera and any other index is the gallery. Each reports back to
	 * onActivityResult under PICK_FROM_CAMERA or PICK_FROM_FILE.
	 */
	public void showDialogMedia() {
		final String[] items = new String[] { "From Camera", "From Gallery" };

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.select_dialog_item, items);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Pilih Media");
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				if (item == 0) {
					// Without mounted external storage, the camera choice only closes the dialog
					// and launches nothing.
					if (Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)) {
						// The file name carries the launch time in milliseconds, so each capture
						// gets its own file under the storage root.
						imageFilePath = Environment
								.getExternalStorageDirectory()
								+ "/tmp_nusbet_"
								+ String.valueOf(System.currentTimeMillis())
								+ ".jpg";
						File file = new File(imageFilePath);
						mImageCaptureUri = Uri.fromFile(file);
						Intent intent = null;
						// Samsung devices other than the Nexus S get a bare capture intent, which
						// onActivityResult matches by reading from MediaStore. All other devices
						// get EXTRA_OUTPUT pointing at imageFilePath.
						if ((android.os.Build.DEVICE.toLowerCase()
								.contains("samsung"))
								|| (android.os.Build.MANUFACTURER
										.toLowerCase().contains("samsung"))) {
							if (android.os.Build.MODEL.toLowerCase()
									.contains("nexus s")) {
								intent = new Intent(
										"android.media.action.IMAGE_CAPTURE");
								intent.putExtra(MediaStore.EXTRA_OUTPUT,
										mImageCaptureUri);
								intent.putExtra("return-data", true);
							} else {
								intent = new Intent(
										"android.media.action.IMAGE_CAPTURE");

							}

						} else {
							intent = new Intent(
									"android.media.action.IMAGE_CAPTURE");
							intent.putExtra(MediaStore.EXTRA_OUTPUT,
									mImageCaptureUri);
							intent.putExtra("return-data", true);
						}

						if (intent != null)
							startActivityForResult(intent, PICK_FROM_CAMERA);
					}
					dialog.cancel();
				} else {
					Intent intent = new Intent();

					intent.setType("image/*");
					intent.setAction(Intent.ACTION_GET_CONTENT);

					startActivityForResult(Intent.createChooser(intent,
							"Complete with"), PICK_FROM_FILE);
				}
			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * Reads the first row for the file path and the stored orientation in degrees. If the provider
	 * lacks a column, the path is null or the orientation is 0. The orientation goes to
	 * orientation_img instead of the return value.
	 */
	public String getRealPathFromURI(Uri contentUri) {
		String[] filePathColumn = { MediaStore.Images.Media.DATA,
				MediaStore.Images.ImageColumns.ORIENTATION };

		Cursor cursor = getContentResolver().query(contentUri, filePathColumn,
				null, null, null);
		cursor.moveToFirst();

		int columnIndex = cursor
				.getColumnIndex(filePathColumn[0]);
		int orientationColumnIndex = cursor
				.getColumnIndex(filePathColumn[1]);
		String filePath = columnIndex < 0 ? null : cursor.getString(columnIndex);
		orientation_img = orientationColumnIndex < 0 ? 0 : cursor.getInt(orientationColumnIndex);
		cursor.close();

		return filePath;
	}

	/**
	 * Clears drawable callbacks and detaches every view under RootView, so no drawable keeps a
	 * callback reference to a view of this destroyed activity. System.gc is only a request.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		unBindDrawables(findViewById(R.id.RootView));
		System.gc();
	}

	/**
	 * Works depth-first: children are visited before removeAllViews, because removing them first
	 * would leave nothing to recurse into. The exception that AdapterView subclasses throw from
	 * removeAllViews is swallowed.
	 */
	private void unBindDrawables(View view) {
		if (view.getBackground() != null)
			view.getBackground().setCallback(null);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				unBindDrawables(((ViewGroup) view).getChildAt(i));
			try {
				((ViewGroup) view).removeAllViews();
			} catch (Exception e) {
			}

		}
	}

	/**
	 * Only inflates the layout again; none of the init steps from onCreate run here.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		setContentView(R.layout.ceritakan_negerimu);
	}

	/**
	 * This returns the content uri of the full image behind the newest mini thumbnail
	 * (Thumbnails.MINI_KIND), ordered by descending _ID. Both queries assume at least one row. On
	 * an empty cursor, reading a column throws.
	 */
	private Uri getLastCaptureLargeImageUri() {
		final String[] imageColumns = { MediaStore.Images.Thumbnails._ID,
				MediaStore.Images.Thumbnails.IMAGE_ID,
				MediaStore.Images.Thumbnails.KIND,
				MediaStore.Images.Thumbnails.DATA };

		final String imageOrderBy = MediaStore.Images.Thumbnails._ID + " DESC";

		final String imageWhere = MediaStore.Images.Thumbnails.KIND + "="
				+ MediaStore.Images.Thumbnails.MINI_KIND;
		@SuppressWarnings("deprecation")
		Cursor myCursor = this
				.managedQuery(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
						imageColumns, imageWhere, null, imageOrderBy);

		long imageId;
		long thumbnailImageId;
		String thumbnailPath;
		String imagePath;
		try {
			myCursor.moveToFirst();
			// IMAGE_ID links the thumbnail row to its full image in Media, and the returned URI is
			// built from it.
			imageId = myCursor.getLong(myCursor
					.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.IMAGE_ID));
			thumbnailImageId = myCursor
					.getLong(myCursor
							.getColumnIndexOrThrow(MediaStore.Images.Thumbnails._ID));
			thumbnailPath = myCursor
					.getString(myCursor
							.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.DATA));
		} finally {
			myCursor.close();
		}
		// Create new Cursor to obtain the file Path for the large image

		final String[] largeFileColumns = { MediaStore.Images.Media._ID,
				MediaStore.Images.Media.DATA };

		final String largeFileOrderBy = MediaStore.Images.Media._ID + " DESC";
		myCursor = this.managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				largeFileColumns, null, null, largeFileOrderBy);
		try {
			myCursor.moveToFirst();

			// This will actually give you the file path location of the image.
			imagePath = myCursor
					.getString(myCursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
		} finally {
			myCursor.close();
		}
		// These are the two URI's you'll be interested in. They give you a
		// handle to the actual images
		Uri uriLargeImage = Uri.withAppendedPath(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				String.valueOf(imageId));
		Uri uriThumbnailImage = Uri.withAppendedPath(
				MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				String.valueOf(thumbnailImageId));
		return uriLargeImage;
	}

	/**
	 * Compresses to JPEG at quality 80 in memory, writes it to a new file named after the current
	 * millisecond at the external storage root, and returns that path even when creating or
	 * writing the file failed, since failures are only printed.
	 */
	private String createImageFile(Bitmap bmp) {

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 80, bytes);

		String nuFile = "TelbeNia_" + System.currentTimeMillis() + ".jpg";
		File f = new File(Environment.getExternalStorageDirectory()
				+ File.separator + nuFile);
		try {
			f.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// write the bytes in file
		if (f.exists()) {
			try (FileOutputStream fo = new FileOutputStream(f)) {
				fo.write(bytes.toByteArray());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return f.toString();
	}

	/**
	 * Posts a link story to the user's feed, and on success finish() ends the whole screen. Its
	 * arguments come from the shared fields filled by ReadPost, so it is built only after ReadPost
	 * has run.
	 */
	private class PostToFacebook extends AsyncTask<Void, Void, String> {

		ProgressDialog pDialog;
		String msg, link, pic, name, sender;
		Bundle parameters;
		private volatile boolean running = true;

		public PostToFacebook(String msg, String link, String pic, String name,
				String sender) {
			this.msg = msg;
			this.link = link;
			this.pic = pic;
			this.name = name;
			this.sender = sender;
		}

		@Override
		protected void onPreExecute() {
			// Cancelling the dialog cancels the task. AsyncTask then calls onCancelled instead of
			// onPostExecute, so neither a result toast nor finish follows.
			pDialog = ProgressDialog.show(CeritakanNegerimu.this, "",
					"Mengirim ceritamu ke facebook");

			pDialog.setCancelable(true);
			pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {

					pDialog.dismiss();
					PostToFacebook.this.cancel(true);
					PostToFacebook.this.running = false;
					Toast.makeText(
							CeritakanNegerimu.this,
							"Proses pengiriman ceritamu ke facebook dibatalkan",
							Toast.LENGTH_LONG).show();
				}
			});
			// Built on the UI thread before doInBackground reads it. The caption for sender user1
			// is "Oleh:user1".
			parameters = new Bundle();
			parameters.putString("message", msg);
			parameters.putString("link", link);
			parameters.putString("picture", pic);
			parameters.putString("name", name);
			parameters.putString("caption", "Oleh:" + sender);
			parameters
					.putString(
							"description",
							"Ayo kirim cerita wisata dan cerita panorama Indonesia yang kamu miliki #CintaIndonesia");

		}

		@Override
		protected void onCancelled() {
			running = false;
			super.onCancelled();

		}

		@SuppressWarnings("deprecation")
		@Override
		protected String doInBackground(Void... args) {

			// Makes one attempt only, because both the success branch and the exception branch
			// clear running. An empty string marks failure for onPostExecute.
			String temp = "";
			do {
				try {

					temp = facebook.request("me/feed", parameters, "POST");

					running = false;
				} catch (Exception e) {

					temp = "";
					running = false;
					Log.d(StaticData.APP_TAG,
							"CERITAKAN NEGERIMU - SEND TO FACEBOOK : "
									+ e.getMessage());
				}
			} while (running);
			return temp;
		}

		@Override
		protected void onPostExecute(String temp) {

			pDialog.dismiss();// release the dialog
			// Success needs a JSON reply with a non-empty id. A reply that is not JSON or lacks id
			// is only logged, with no toast and no finish.
			if (temp.equals("")) {
				Toast.makeText(
						CeritakanNegerimu.this,
						"Maaf, proses mengirimkan ceritamu"
								+ " ke facebook mengalami kegagalan. Silakan mencoba lagi",
						Toast.LENGTH_LONG).show();
			} else {

				try {

					JSONObject json = new JSONObject(temp);

					String id = json.getString("id");

					if (!id.equals(""))
					{
						Toast.makeText(CeritakanNegerimu.this,
								"Sukses mengirimkan ceritamu ke facebook",
								Toast.LENGTH_LONG).show();
						finish();
					}
					else
						Toast.makeText(
								CeritakanNegerimu.this,
								"Maaf, proses mengirimkan ceritamu"
										+ " ke facebook mengalami kegagalan. Silakan mencoba lagi",
								Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					Log.d(StaticData.APP_TAG,
							"FECTH CERITAKAN NEGERIMU TO FACEBOOK : "
									+ e.getMessage());
				}

			}

		}
	}

	/**
	 * The first link of the posting chain. It uploads the story and photo, and a non-empty reply
	 * is handed to ReadPost as the post id.
	 */
	private class PostToTumblr extends AsyncTask<Void, Void, String> {
		private ProgressDialog dialog_process;
		private volatile boolean running = false;
		String path_file, teks;

		public PostToTumblr(String teks, String path_file) {
			this.path_file = path_file;
			this.teks = teks;
		}

		@Override
		protected void onPreExecute() {
			dialog_process = ProgressDialog.show(CeritakanNegerimu.this, "",
					"Mengirimkan ceritamu...");
			dialog_process.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					PostToTumblr.this.cancel(true);
					PostToTumblr.this.running = false;
					Toast.makeText(
							CeritakanNegerimu.this,
							"Proses pengiriman ceritakan negerimu dibatalkan",
							Toast.LENGTH_LONG).show();
				}
			});
			dialog_process.setCancelable(true);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			running = false;
			dialog_process.dismiss();
		}

		@Override
		protected String doInBackground(Void... arg0) {
			String temp = "";
			// The credit uses the Twitter username when that box is ticked, otherwise Credential's
			// Facebook name, for example "<b>Bromo</b> indah diceritakan oleh user1". This applies
			// only to the uploaded text; the tweet later uses the raw trimmed comment.
			if(check_twitter.isChecked())
				teks = teks + " diceritakan oleh " + usernameTwitter;
			else
				teks = teks + " diceritakan oleh " + credential.getFacebookUsername();
			do {
				try {

					// The string result is treated as the new post's id, and an empty one means
					// failure.
					temp = Connection.uploadImage(this.path_file, this.teks);
					running = false;
				} catch (Exception e) {
					temp = "";
					running = false;
					Log.d(StaticData.APP_TAG,
							"CERITAKAN NEGERIMU - POST TO TUMBLR : "
									+ e.getMessage());
				}
			} while (running);
			return temp;
		}

		@Override
		protected void onPostExecute(String result) {
			dialog_process.dismiss();
			if (result.equals("")) {
				Toast.makeText(CeritakanNegerimu.this,
						"Terjadi kesalahan dalam post data ke server",
						Toast.LENGTH_LONG).show();
			} else {
				ReadPost readPost = new ReadPost(result);
				readPost.execute();
			}
		}

	}

	/**
	 * Tweets the story. Then it starts PostToFacebook when the Facebook box is ticked, or
	 * otherwise finishes the activity. It runs only after ShorteningPostUrl, which sets
	 * shorteningStatus and supplies the link.
	 */
	private class PostToTwitter extends AsyncTask<Void, Void, Boolean> {
		private ProgressDialog dialogTwitter;
		String short_url = "", teks = "";
		private volatile boolean running = true;

		public PostToTwitter(String short_url, String teks) {
			this.short_url = short_url;
			this.teks = teks;
		}

		@Override
		protected void onPreExecute() {
			dialogTwitter = ProgressDialog.show(CeritakanNegerimu.this, "",
					"Share ke twitter");
			dialogTwitter.setCancelable(true);
			dialogTwitter.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					PostToTwitter.this.cancel(true);
					PostToTwitter.this.running = false;
					Toast.makeText(CeritakanNegerimu.this,
							"Pengiriman ke twitter dibatalkan",
							Toast.LENGTH_LONG).show();
				}
			});
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			dialogTwitter.dismiss();
		}

		@Override
		protected Boolean doInBackground(Void... arg0) {
			Boolean temp = true;
			String status = "";

			// With a short link, a comment longer than 85 characters is cut to its first 84. So an
			// 85-character comment stays whole, while an 86-character one loses two, and a
			// 100-character comment keeps 84, then a space, the link and the tag line; the two
			// lengths end with different tag lines. Without a short link, only urlTumblrId and the
			// tag line are sent.
			if (shorteningStatus) {
				if (teks.length() > 85)
					status = teks.substring(0, 84) + " " + this.short_url
							+ " " + "#CeritakanNegerimu via @CeritaApp";
				else
					status = teks + " " + this.short_url
							+ " " + "#CeritakanNegerimu via #TelbeNia";
			}
			else
				status = urlTumblrId + " " + "#CeritakanNegerimu via #TelbeNia";
			do {
				try {
					twitterApp.updateStatus(status);
					temp = true;
					running = false;
				} catch (Exception e) {
					temp = false;
					running = false;

					Log.d(StaticData.APP_TAG,
							"CERITAKAN NEGERIMU - SEND TO TWITTER : "
									+ e.getMessage());
				}
			} while (running);
			return temp;
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(Boolean result) {
			// Either outcome continues, so a failed tweet still leads to the Facebook post when
			// that box is ticked.
			dialogTwitter.dismiss();

			if (result) {
				Toast.makeText(CeritakanNegerimu.this,
						"Sukses mengirimkan ceritakan negerimu via twitter",
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(
						CeritakanNegerimu.this,
						"Gagal dalam mengirimkan ceritakan negerimu via twitter. Silakan coba lagi",
						Toast.LENGTH_LONG).show();
			}
			// Without internet the Facebook post is skipped and the activity stays open.
			if (check_fb.isChecked()) {
				if (Utilities.haveInternet(CeritakanNegerimu.this)) {
					PostToFacebook postToFacebook = new PostToFacebook(
							"Hai saya baru saja mengirimkan cerita wisata saya ke Nusantara Beta.",
							urlTumblr, url_picTumblr,
																obyek_wisata,
									credential.getFacebookUsername());
					postToFacebook.execute();
				} else {
					Toast.makeText(CeritakanNegerimu.this, R.string.no_internet,
							Toast.LENGTH_LONG).show();
				}
			}
			else
				finish();
		}

	}
	
	/**
	 * Filled by ReadPost from the first post in the read reply. Later tasks use urlTumblr as the
	 * link to shorten and share, and url_picTumblr as the Facebook picture.
	 */
	String urlTumblr = "", timeTumblr = "", url_picTumblr="";
	
	/**
	 * Fetches the just-created post by id, stores its fields in the activity, then starts the
	 * sharing tasks according to the flags and checkboxes.
	 */
	private class ReadPost extends AsyncTask<Void, Void, String> {
		private ProgressDialog dialogReadPost;
		private volatile boolean running = false;
		String id = "";
		
		public ReadPost(String id) {
			this.id = id;
		}

		@Override
		protected void onPreExecute() {
			dialogReadPost = ProgressDialog.show(CeritakanNegerimu.this, "",
					"Membaca dari tumblr...");
			dialogReadPost.setCancelable(true);
			dialogReadPost.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					ReadPost.this.cancel(true);
					ReadPost.this.running = false;
					Toast.makeText(
							CeritakanNegerimu.this,
							"Proses pengiriman ceritakan negerimu dibatalkan",
							Toast.LENGTH_LONG).show();
				}
			});
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			running = false;
			dialogReadPost.dismiss();
		}

		@Override
		protected String doInBackground(Void... arg0) {
			String temp = "";
			// The raw upload reply is trimmed and appended as the id query parameter.
			String url = "http://storyblog.example/api/read/json?id="+id.trim();
			do {
				try {

					temp = Connection.get(url);

					running = false;
				} catch (Exception e) {

					temp = "";
					running = false;
					Log.d(StaticData.APP_TAG, "READ POST FROM TUMBLR : "
							+ e.getMessage());

				}
			} while (running);
			return temp;
		}

		@Override
		protected void onPostExecute(String temp) {
			dialogReadPost.dismiss();
			if (temp.equals("")) {
				Toast.makeText(CeritakanNegerimu.this,
						"Terjadi kesalahan dalam post data ke server",
						Toast.LENGTH_LONG).show();
			} else {
				// The response must hold "};" somewhere after its first 22 characters. This drops
				// a fixed 22-character prefix and keeps everything up to and including the "}", so
				// a trailing ";" is cut off. A reply without it, or without the post's fields,
				// gets the same error toast as an empty one, and nothing is posted further.
				try {
					String json_str = temp.substring(22, temp.indexOf("};") + 1);
					JSONObject j = new JSONObject(json_str);

					urlTumblr = j.getJSONArray("posts")
							.getJSONObject(0).getString("url-with-slug");
					timeTumblr = j.getJSONArray("posts")
							.getJSONObject(0).getString("unix-timestamp");
					url_picTumblr = j.getJSONArray("posts")
							.getJSONObject(0).getString("photo-url-250");
					urlTumblrId = j.getJSONArray("posts")
							.getJSONObject(0).getString("url");
					
				} catch (Exception e) {
					
					Log.d(StaticData.APP_TAG,
							"CERITAKAN NEGERIMU : PROSES : SHORTENING URL : "
									+ e.getMessage());
					Toast.makeText(CeritakanNegerimu.this,
							"Terjadi kesalahan dalam post data ke server",
							Toast.LENGTH_LONG).show();
					return;
				}

				// With both boxes ticked, only ShorteningPostUrl starts here, and Facebook follows
				// from PostToTwitter. With one box ticked, its matching task starts directly. With
				// neither flag set, the user gets a thank-you toast and the screen stays open.
				if (fbStatus || twitterStatus) {

					if (check_fb.isChecked() && check_twitter.isChecked()) {

						if (Utilities.haveInternet(CeritakanNegerimu.this)) {
							ShorteningPostUrl sPostUrl = new ShorteningPostUrl(
									urlTumblr, edt_comment.getText().toString().trim());
							sPostUrl.execute();
						} else
							Toast.makeText(CeritakanNegerimu.this,
									R.string.no_internet, Toast.LENGTH_LONG)
									.show();

					}

					else {
						if (check_fb.isChecked()) {
							if (Utilities.haveInternet(CeritakanNegerimu.this)) {
								PostToFacebook postToFacebook = new PostToFacebook(
										"Hai saya baru saja mengirimkan cerita wisata saya ke Nusantara Beta.",
										urlTumblr, url_picTumblr,
																									obyek_wisata,
										credential.getFacebookUsername());
								postToFacebook.execute();
							} else
								Toast.makeText(CeritakanNegerimu.this,
										R.string.no_internet, Toast.LENGTH_LONG)
										.show();
						}
						if (check_twitter.isChecked()) {
							if (Utilities.haveInternet(CeritakanNegerimu.this)) {
								ShorteningPostUrl sPostUrl = new ShorteningPostUrl(
										urlTumblr, edt_comment.getText().toString().trim());
								sPostUrl.execute();
							} else
								Toast.makeText(CeritakanNegerimu.this,
										R.string.no_internet, Toast.LENGTH_LONG)
										.show();
						}
					}

				}
				else
					Toast.makeText(CeritakanNegerimu.this, "Terima kasih sudah mengirim cerita kamu ke nusantara beta",
							Toast.LENGTH_LONG).show();
			}
		}

	}

	/**
	 * Shortens the post URL through a bit.ly-style JSON reply. Every non-empty reply leads on to
	 * PostToTwitter.
	 */
	private class ShorteningPostUrl extends AsyncTask<Void, Void, String> {
		private ProgressDialog dialogBitly;
		String url_asli = "", teks = "", shorten_url = "", url_attach = "";
		private boolean running = true;

		public ShorteningPostUrl(String url_asli, String teks) {
			this.url_asli = url_asli;
			this.teks = teks;
		}

		@Override
		protected void onPreExecute() {
			dialogBitly = ProgressDialog.show(CeritakanNegerimu.this, "",
					"Shortening Url ke bitly");
			dialogBitly.setCancelable(true);
			dialogBitly.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					ShorteningPostUrl.this.running = false;
					ShorteningPostUrl.this.cancel(true);
					Toast.makeText(CeritakanNegerimu.this,
							"Proses memperpendek url dibatalkan",
							Toast.LENGTH_LONG).show();
				}
			});
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			dialogBitly.dismiss();
		}

		@Override
		protected String doInBackground(Void... arg0) {
			String temp = "";
			do {
				try {
					temp = Connection.konek_shorten(this.url_asli);
					running = false;
				} catch (Exception e) {
					temp = "";
					running = false;

					Log.d(StaticData.APP_TAG,
							"SHORTENING URL - CERITAKAN : " + e.getMessage());
				}
			} while (running);
			return temp;
		}

		@Override
		protected void onPostExecute(String temp) {
			dialogBitly.dismiss();
			if (temp.equals("")) {
				Toast.makeText(CeritakanNegerimu.this,
						"Terjadi kesalahan dalam post data ke server",
						Toast.LENGTH_LONG).show();
			} else {
				try {
					JSONObject jsonObject = new JSONObject(temp);
					if (jsonObject.getInt("status_code") == 200) {
						shorten_url = jsonObject.getJSONObject("data")
								.getString("hash");
						this.url_attach = "http://bit.ly/" + shorten_url;
						shorteningStatus = true;
					} else {
						shorteningStatus = false;
						this.url_attach = urlTumblrId;
						Toast.makeText(CeritakanNegerimu.this,
								"Terjadi kesalahan dalam post data ke server",
								Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					Log.d(StaticData.APP_TAG,
							"FETCH SHORTENING URL - CERITAKAN : "
									+ e.getMessage());

				}
				PostToTwitter postToTwitter = new PostToTwitter(
						this.url_attach, this.teks);
				postToTwitter.execute();
			}

		}

	}

}
