package com.welriro.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from their URL on background threads, shows each in its ImageView and keeps the
 * bitmaps in a memory cache shared by all loaders.
 */
public class ImageLoader {

	/** The bitmaps by URL, sized in kilobytes to an eighth of the heap. */
	private static LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
		@Override
		protected int sizeOf(String url, Bitmap bitmap) {
			// Same unit as the capacity. Example: a 256 MB heap gives 32768 KB.
			return bitmap.getByteCount() / 1024;
		}
	};

	/** The URL each view is waiting for, so a reused view shows only its latest image. */
	private Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());

	/** The download threads. */
	private ExecutorService executorService = Executors.newFixedThreadPool(3);

	/** The handler of the main thread. */
	private Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	/**
	 * Shows the image of the url in imageView: at once when it is cached, else once it is loaded.
	 * An empty url or a failed load leaves the view as it is.
	 */
	public void DisplayImage(final String url, final ImageView imageView) {
		// Recorded before the cache check, so even a cache hit outdates any pending load for this
		// view.
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		// An empty url is never fetched; the view keeps what it shows, such as a placeholder.
		if (url == null || url.length() < 1) {
			return;
		}
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap loaded = getBitmap(url);
				if (loaded == null) {
					return;
				}
				memoryCache.put(url, loaded);
				// Views may only be touched on the main thread.
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Skips the view if it was given another url meanwhile; the bitmap stays
						// cached anyway.
						if (url.equals(imageViews.get(imageView))) {
							imageView.setImageBitmap(loaded);
						}
					}
				});
			}
		});
	}

	/**
	 * Downloads and decodes a bitmap; gives null when that fails.
	 */
	private Bitmap getBitmap(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			InputStream is = conn.getInputStream();
			// Data that can't be decoded gives null, so nothing is cached.
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			conn.disconnect();
			return bitmap;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
}
