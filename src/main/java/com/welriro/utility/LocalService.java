package com.welriro.utility;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the data bundled in the assets.
 */
public class LocalService {

	/**
	 * Reads a whole asset file as UTF-8 text; gives "" when the file can't be read.
	 */
	public String ReadFileFromAssets(Context context, String fileName) {
		try {
			InputStream is = context.getAssets().open(fileName);
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			Utils.CopyStream(is, os);
			is.close();
			// Decodes as UTF-8 whatever the platform default is.
			return os.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			// Callers can't tell an unreadable file from an empty one.
			return "";
		}
	}
}
