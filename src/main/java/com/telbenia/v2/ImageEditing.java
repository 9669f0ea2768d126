/*
 * Shows a bitmap taken from StaticData's temporary slot, lets the user turn it in 90-degree steps,
 * and hands the chosen image back through StaticData. Retake finishes with result code 80 and a
 * "retake" extra. Use finishes with result code 50 after storing either the rotated copy or the
 * original in the edited slot. onCreate must find the widgets and fetch the bitmap before
 * initProcess, because the preview and the listeners read those fields.
 */
package com.telbenia.v2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.telbenia.v2.lib.data.StaticData;

public class ImageEditing extends Activity {
	private ImageView imgPreview;
	private Button btnRetake, btnRotate, btnUse;
	private Intent intentData;
	private Bitmap bitmapRotated = null, bitmapManipulate = null,
			bitmapData = null;
	private byte[] bitmapArray;
	String pathFile = "";
	private Matrix matrix;
	/**
	 * Angle for the next press; it grows by 90 without wrapping, so a fifth press uses 450, which
	 * Matrix turns the same as 90.
	 */
	float angle = 90;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_editing);

		this.initWidget();
		this.initIntent();
		this.initLib();
		this.initProcess();
	}

	private void initLib() {
		matrix = new Matrix();
	}

	private void initWidget() {
		imgPreview = (ImageView) findViewById(R.id.img_preview);

		btnRetake = (Button) findViewById(R.id.btn_retake);
		btnRotate = (Button) findViewById(R.id.btn_rotate);
		btnUse = (Button) findViewById(R.id.btn_use);
	}

	private void initIntent() {
		bitmapData = StaticData.getTempBitmap();
	}

	private void initProcess() {
		imgPreview.setImageBitmap(bitmapData);
		
		btnRetake.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("retake", true);
				// Code 80 plus the retake extra asks the caller to capture again; the edited slot
				// in StaticData is left untouched.
				setResult(80,intent);
				finish();
			}
		});

		btnRotate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each press rotates the untouched bitmapData by the running angle, so turns
				// never stack on an already rotated copy: 90, then 180, 270, 360 degrees.
				matrix.setRotate(angle);
				bitmapRotated = Bitmap.createBitmap(bitmapData, 0, 0,
						bitmapData.getWidth(), bitmapData.getHeight(), matrix,
						false);
				imgPreview.setImageBitmap(bitmapRotated);
				angle += 90;
			}
		});

		btnUse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Code 50 carries no intent, so the caller must read the image from StaticData.
				setResult(50);
				// bitmapRotated stays null until the first rotate press, so an unrotated image is
				// passed on as it is.
				if (bitmapRotated == null) {
					StaticData.setBitmapEdited(bitmapData);
				} else {
					StaticData.setBitmapEdited(bitmapRotated);
				}
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		System.gc();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
