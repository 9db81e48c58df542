package com.welnonex.virakesari;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

/**
 * Volley's bitmap cache in memory, sized in kilobytes.
 */
public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageCache {

	/** An eighth of the heap, in kilobytes. */
	public static int getDefaultLruCacheSize() {
		// Example: a 256 MB heap is 262144 KB, which gives a 32768 KB cache.
		return (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
	}

	public BitmapLruCache(int sizeInKiloBytes) {
		super(sizeInKiloBytes);
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		// Must use the capacity's unit, KB; a bitmap under 1 KB counts as 0.
		return value.getByteCount() / 1024;
	}

	@Override
	public Bitmap getBitmap(String url) {
		return get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		put(url, bitmap);
	}
}
