/*
 * Creates one Volley request queue and an image loader backed by a BitmapLruCache when the process
 * starts, and hands the loader out through getImageLoader.
 */
package com.welnonex.virakesari;

import android.app.Application;
import android.content.res.Configuration;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class NewsApplication extends Application  {
    private RequestQueue mRequestQueue;

    private ImageLoader imageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        mRequestQueue = Volley.newRequestQueue(this);
        imageLoader = new ImageLoader(mRequestQueue, new BitmapLruCache(BitmapLruCache.getDefaultLruCacheSize()));
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);
    }

    public ImageLoader getImageLoader() {
        // If either object is missing, both are rebuilt together, so the loader never uses a queue
        // other than its own.
        if (imageLoader == null || mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this);
            imageLoader = new ImageLoader(mRequestQueue, new BitmapLruCache(BitmapLruCache.getDefaultLruCacheSize()));
        }
        return imageLoader;
    }
}
