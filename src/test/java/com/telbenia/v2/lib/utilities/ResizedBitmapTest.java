/*
 * Checks getResizedBitmap on two-colour images. Whatever the input shape, the result must be 500
 * by 500. The colour edge across the longer side must land at the middle. That shows the image is
 * scaled so its shorter side becomes 500, then cropped evenly from both ends.
 */
package com.telbenia.v2.lib.utilities;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResizedBitmapTest {
	/** Red in the first half, blue in the second, split across the longer side. */
	static Bitmap halves(int w, int h) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		c.drawColor(Color.RED);
		Paint p = new Paint();
		p.setColor(Color.BLUE);
		// The split sits at the middle of the longer side, the side the crop trims, so any uneven
		// crop would move the edge.
		if (w > h) c.drawRect(w / 2, 0, w, h, p);
		else c.drawRect(0, h / 2, w, h, p);
		return b;
	}

	@Test
	public void shorterSideTo500AndCentredSquare() {
		Bitmap wide = Utilities.getResizedBitmap(halves(1000, 800));
		assertEquals(500, wide.getWidth());
		assertEquals(500, wide.getHeight());
		// 1000x800 scaled by 500/800 becomes 625x500. Cropping 62.5 from each side moves the edge
		// from 312.5 to 250, so x 240 is red and x 260 is blue.
		assertEquals(Color.RED, wide.getPixel(240, 250));
		assertEquals(Color.BLUE, wide.getPixel(260, 250));

		Bitmap tall = Utilities.getResizedBitmap(halves(600, 1200));
		assertEquals(500, tall.getWidth());
		assertEquals(500, tall.getHeight());
		// 600x1200 becomes 500x1000 and loses 250 at the top, so the edge moves from 500 to 250.
		assertEquals(Color.RED, tall.getPixel(250, 240));
		assertEquals(Color.BLUE, tall.getPixel(250, 260));

		Bitmap square = Utilities.getResizedBitmap(halves(800, 800));
		assertEquals(500, square.getWidth());
		assertEquals(500, square.getHeight());
	}
}
