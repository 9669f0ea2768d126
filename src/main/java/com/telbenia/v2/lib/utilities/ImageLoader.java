/*
 * Shows remote images in ImageViews without blocking the UI thread. DisplayImage records which URL
 * each view wants and answers at once from the memory cache, or else shows the placeholder and
 * queues a request for a single background thread. That thread downloads to a file named by the
 * URL's hash, decodes a downscaled bitmap and caches it. It then posts the bitmap to the view on
 * the UI thread only if the view still wants that URL. The queue and the cache are shared across
 * threads and are only touched under their own locks.
 */
package com.telbenia.v2.lib.utilities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.telbenia.v2.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads pictures off the UI thread, one at a time from a queue, keeping them in memory and
 * under the app's cache dir. A view shows default_image until its picture arrives.
 */
public class ImageLoader {

	/**
	 * Not bounded in size: every decoded bitmap stays here until clearCache.
	 */
	private HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();
	private File cacheDir;
	// the url each view wants now; a view reused for another url drops the older one
	private Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final LinkedList<PhotoToLoad> queue = new LinkedList<PhotoToLoad>();
	private PhotosLoader loaderThread;

	public ImageLoader(Context context) {
		cacheDir = new File(context.getCacheDir(), "images");
		cacheDir.mkdirs();
	}

	/**
	 * Must run on the UI thread, since it sets the image directly. context must be an Activity
	 * because each request keeps it to post its result. size is the side length that getBitmap
	 * scales toward.
	 */
	public void DisplayImage(String url, Context context, ImageView imageView, int size) {
		imageViews.put(imageView, url);
		Bitmap bitmap;
		synchronized (cache) {
			bitmap = cache.get(url);
		}
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageResource(R.drawable.default_image);
		synchronized (queue) {
			// addFirst makes the newest request load first, so rows just scrolled into view come
			// before those requested earlier.
			queue.addFirst(new PhotoToLoad(url, (Activity) context, imageView, size));
			// Wakes the loader thread if it is waiting on an empty queue.
			queue.notifyAll();
		}
		// stopThread ends the thread, so a later load starts a new one
		if (loaderThread == null || !loaderThread.isAlive() || loaderThread.isInterrupted()) {
			loaderThread = new PhotosLoader();
			loaderThread.setPriority(Thread.NORM_PRIORITY - 1);
			loaderThread.start();
		}
	}

	private Bitmap getBitmap(String url, int size) {
		// The file is named by the URL's hashCode, so a later request for the same URL reuses the
		// download; only a missing file triggers a fetch.
		File f = new File(cacheDir, String.valueOf(url.hashCode()));
		try {
			if (!f.exists()) {
				InputStream in = new URL(url).openStream();
				OutputStream out = new FileOutputStream(f);
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1)
					out.write(buf, 0, n);
				out.close();
				in.close();
			}
			// halve while both sides stay at least size
			BitmapFactory.Options o = new BitmapFactory.Options();
			// This pass reads only the width and height, without allocating pixels.
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(f.getPath(), o);
			// Example with size 500: a 2000 x 1500 image halves once to 1000 x 750, since halving
			// again would make the height 375. Anything under 1000 on either side keeps scale 1.
			int scale = 1;
			while (o.outWidth / scale / 2 >= size && o.outHeight / scale / 2 >= size)
				scale *= 2;
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			return BitmapFactory.decodeFile(f.getPath(), o2);
		} catch (Exception e) {
			// Deleting a partial or unreadable file makes the next request download it again
			// rather than fail on it.
			f.delete();
			return null;
		}
	}

	private class PhotoToLoad {
		String url;
		Activity activity;
		ImageView imageView;
		int size;

		PhotoToLoad(String url, Activity activity, ImageView imageView, int size) {
			this.url = url;
			this.activity = activity;
			this.imageView = imageView;
			this.size = size;
		}
	}

	private class PhotosLoader extends Thread {
		public void run() {
			try {
				// The loop ends on interrupt, either here between requests or in wait, which
				// throws InterruptedException.
				while (!isInterrupted()) {
					final PhotoToLoad p;
					synchronized (queue) {
						while (queue.isEmpty())
							queue.wait();
						p = queue.removeFirst();
					}
					// Skips a request whose view has since been given another URL, which saves the
					// download.
					if (!p.url.equals(imageViews.get(p.imageView)))
						continue;
					final Bitmap bmp = getBitmap(p.url, p.size);
					if (bmp != null)
						synchronized (cache) {
							cache.put(p.url, bmp);
						}
					p.activity.runOnUiThread(new Runnable() {
						public void run() {
							// Checked again on the UI thread because the view may have been reused
							// while the image was loading.
							if (bmp != null && p.url.equals(imageViews.get(p.imageView)))
								p.imageView.setImageBitmap(bmp);
						}
					});
				}
			} catch (InterruptedException e) {
				// stopThread
			}
		}
	}

	public void clearCache() {
		synchronized (cache) {
			cache.clear();
		}
		// listFiles returns null when the folder cannot be read, hence the check.
		File[] files = cacheDir.listFiles();
		if (files != null)
			for (File f : files)
				f.delete();
	}

	public void stopThread() {
		if (loaderThread != null)
			loaderThread.interrupt();
	}
}
