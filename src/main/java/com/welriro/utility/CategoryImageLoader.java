package com.welriro.utility;

import android.content.Context;
import android.widget.ImageView;

import com.android.volley.toolbox.NetworkImageView;
import com.welnonex.virakesari.NewsApplication;

/**
 * Loads the category menu icons into the menu's NetworkImageViews through the application's
 * Volley image loader and cache.
 */
public class CategoryImageLoader {

	/** The application's Volley image loader. */
	private com.android.volley.toolbox.ImageLoader imageLoader;

	public CategoryImageLoader(Context context) {
		// The application object must be a NewsApplication or this cast throws; every loader
		// shares that one image loader and its cache.
		imageLoader = ((NewsApplication) context.getApplicationContext()).getImageLoader();
	}

	/**
	 * Shows the icon of the url in the menu item's icon view, a NetworkImageView.
	 */
	public void DisplayImage(String url, ImageView imageView) {
		((NetworkImageView) imageView).setImageUrl(url, imageLoader);
	}
}
