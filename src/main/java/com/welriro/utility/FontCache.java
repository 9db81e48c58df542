package com.welriro.utility;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

/**
 * Typefaces loaded from the assets by their path, each loaded once and kept for the process.
 */
public class FontCache {

	/** The loaded typefaces by asset path. */
	private static Hashtable<String, Typeface> fontCache = new Hashtable<String, Typeface>();

	/**
	 * Gets the typeface of an asset font such as "fonts/DroidSans.ttf"; throws if the asset can't
	 * be read as a font.
	 */
	public static Typeface get(String name, Context context) {
		// Hashtable throws on a null name. Two threads that miss at once may both load the font;
		// the later put wins.
		Typeface typeface = fontCache.get(name);
		if (typeface == null) {
			typeface = Typeface.createFromAsset(context.getAssets(), name);
			fontCache.put(name, typeface);
		}
		return typeface;
	}
}
