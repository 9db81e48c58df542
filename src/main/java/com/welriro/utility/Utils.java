/*
 * Static helpers for copying streams, turning epoch times into readable text, scaling bitmaps,
 * stacking drawables into a LayerDrawable, showing a simple alert, reporting device build data,
 * looking up position and city, and sending text to one chosen share target. Most methods stand
 * alone, but getCityLocation feeds getLocation's coordinates into a Geocoder. shareTweet is the
 * only instance method. The three public static flags are mutable global state shared by every
 * caller.
 */
package com.welriro.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.welnonex.newvirakesari.R;
import com.summitindia.location.news.android.GPSTracker;

import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Utils {
	public static boolean doesstyleURLwoks = true;
	public static boolean doesCategeoryURLwoks = true;
	public static boolean doesLayoutURLwoks = true;
	/**
	 * Copies in 1024-byte chunks until read reports -1 at end of stream. Neither stream is closed,
	 * so the caller owns both. Any exception ends the copy silently, leaving a partial copy the
	 * caller cannot detect.
	 */
	public static void CopyStream(InputStream is, OutputStream os) {
		try {
			final int buffer_size = 1024;
			int count;
			byte[] bytes = new byte[buffer_size];
			for (;;) {
				count = is.read(bytes, 0, buffer_size);
				if (count == -1)
					break;
				os.write(bytes, 0, count);
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Takes epoch seconds, not milliseconds, and formats in the default locale and time zone. HH
	 * gives a 24-hour clock even though the pattern also appends the am/pm marker.
	 */
	public static String ConvertTimeStampToDate(long input) {
		long dv = input * 1000;// its need to be in milisecond
		Date df = new Date(dv);
		String vv = new SimpleDateFormat("EEEE, d MMMMM yyyy, HH:mma")
				.format(df);
		return vv;
	}

	public static String ElapsedTime(long articleDate) {
		Date now = new Date();
		// articleDate is in epoch seconds, for example now minus 3700 seconds gives "1 hour 1 min
		// ago".
		long elapsedSeconds = (now.getTime() - articleDate * 1000L) / 1000L;

		int seconds = (int) elapsedSeconds;
		int minutes = (int) elapsedSeconds / 60;
		int hours = minutes / 60;
		int modulohours = minutes % 60;
		int modulomin = seconds % 60;
		// Worked case for the last branch: 90000 seconds gives 25 hours and 1 day, so the text is
		// "1 days 1 hours ago". A timestamp in the future makes elapsedSeconds negative and falls
		// into "0 sec ago".
		int days = (int) ((elapsedSeconds / 60) / 60) / 24;

		String difference = elapsedSeconds <= 0 ? "0 sec ago" : elapsedSeconds == 1 ? "1 sec ago"
				: elapsedSeconds < 60 ? seconds + " sec ago"
						: elapsedSeconds < 3600 ? minutes + " min ago"
								: elapsedSeconds < 86400 ? hours + " hour "
										+ modulohours + " min ago" : ""
										+ days + " days " + (hours % 24)
										+ " hours ago";
		return difference;
	}

	/**
	 * Each side is truncated after scaling, so a 101 by 51 bitmap at 0.5 becomes 50 by 25. A
	 * factor that truncates a side to 0 makes createScaledBitmap throw.
	 */
	public static Bitmap ScaleBitmap(Bitmap bm, float scalingFactor) {
		int scaleHeight = (int) (bm.getHeight() * scalingFactor);
		int scaleWidth = (int) (bm.getWidth() * scalingFactor);
		return Bitmap.createScaledBitmap(bm, scaleWidth, scaleHeight, true);
	}

	/**
	 * Takes milliseconds, unlike the epoch-second helpers above. The weekday uses the default
	 * locale, while the month name is forced to US English through %tB. The result ends with two
	 * spaces because the time pattern already carries a trailing space.
	 */
	public static String dateFormatter(long currenttimeinmillis) {
		String dateformatstring;
		String dateformat_time;
		dateformat_time = " HH:mm:ss ";
		SimpleDateFormat mformat = new SimpleDateFormat(dateformat_time);
		Date date = new Date(currenttimeinmillis);
		Calendar calanderinstance = Calendar.getInstance();
		calanderinstance.setTime(date);
		calanderinstance.getTimeZone().getDisplayName();

		dateformatstring = new SimpleDateFormat("EEEE").format(date) + " "
				+ String.format(Locale.US, "%tB", calanderinstance) + " "
				+ calanderinstance.get(Calendar.DATE) + " "
				+ calanderinstance.get(Calendar.YEAR) + mformat.format(date)
				+ " ";

		return dateformatstring;

	}

	/**
	 * The context must be an Activity or the cast fails; the sizes are only written to standard
	 * error.
	 */
	public static void printscreenHeightWidth(Context ctx) {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) ctx).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int height = dm.heightPixels;
		int width = dm.widthPixels;
		System.err.println("Height " + height + " Width " + width);

	}

	/**
	 * Shows at once a dialog that neither back nor outside taps can dismiss, so its single Yes
	 * button, which cancels it, is the only way out.
	 */
	public static void AlertDialog(String title, String message, Context context) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				context);

		alertDialogBuilder.setTitle(title);
		alertDialogBuilder
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		final AlertDialog deletealert = alertDialogBuilder.create();
		deletealert.show();

	}

	/**
	 * Rounds half up at the given number of decimal places by scaling with 10^places:
	 * round(1.2345, 2) scales to 123.45, rounds to 123 and returns 1.23. Negative places are
	 * rejected.
	 */
	public static double round(double value, int places) {
		if (places < 0)
			throw new IllegalArgumentException();

		long factor = (long) Math.pow(10, places);
		value = value * factor;
		long tmp = Math.round(value);
		return (double) tmp / factor;
	}

	/**
	 * Builds one "KEY {value}" line per build field, logs the report at error level under the tag
	 * build, and returns it. If the package lookup fails, the APPVERSION line is left out.
	 */
	public static String getOSVersion(Context context) {
		StringBuffer buf = new StringBuffer();

		buf.append("VERSION.RELEASE {" + android.os.Build.VERSION.RELEASE + "}");
		buf.append("\nVERSION.INCREMENTAL {"
				+ android.os.Build.VERSION.INCREMENTAL + "}");
		buf.append("\nVERSION.SDK {" + android.os.Build.VERSION.SDK + "}");
		buf.append("\nBOARD {" + android.os.Build.BOARD + "}");
		buf.append("\nBRAND {" + android.os.Build.BRAND + "}");
		buf.append("\nDEVICE {" + android.os.Build.DEVICE + "}");
		buf.append("\nFINGERPRINT {" + android.os.Build.FINGERPRINT + "}");
		buf.append("\nHOST {" + android.os.Build.HOST + "}");
		buf.append("\nID {" + android.os.Build.ID + "}");
		buf.append("\nMODEL {" + android.os.Build.MODEL + "}");
		PackageManager manager = context.getPackageManager();

		try {
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					0);
			String version = info.versionName;
			buf.append("\nAPPVERSION {" + version + "}");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		Log.e("build", buf.toString());

		return buf.toString();
	}

	/**
	 * Returns {latitude, longitude}. When the tracker cannot get a location both stay 0.0, which
	 * callers cannot tell apart from a real reading at that point.
	 */
	public static double[] getLocation(Context context) {
		double[] lat_long = new double[2];
		GPSTracker gps = new GPSTracker(context);

		// check if GPS enabled
		if (gps.canGetLocation()) {

			double latitude = gps.getLatitude();
			double longitude = gps.getLongitude();

			lat_long[0] = latitude;
			lat_long[1] = longitude;

		}
		return lat_long;
	}

	/**
	 * Loads one drawable per resource id in the given order. LayerDrawable draws index 0 first, so
	 * the first id ends up at the bottom.
	 */
	public static LayerDrawable generateLayredImage(Context ctx,
			int[] resourceids) {
		Resources r = ctx.getResources();
		Drawable[] layers = new Drawable[resourceids.length];
		for (int i = 0; i < resourceids.length; i++) {
			layers[i] = r.getDrawable(resourceids[i]);
		}

		LayerDrawable layerDrawable = new LayerDrawable(layers);

		return layerDrawable;
	}

	public static LayerDrawable generateLayredImage(Context ctx,
			int resourceids, Bitmap bmp) {
		Resources r = ctx.getResources();
		Drawable[] layers = new Drawable[2];
		// The resource drawable sits at index 1, drawn over the bitmap at index 0.
		layers[1] = r.getDrawable(resourceids);
		layers[1].setBounds(0, 0, 10, 10);
		layers[0] = new BitmapDrawable(ctx.getResources(), bmp);

		LayerDrawable layerDrawable = new LayerDrawable(layers);

		return layerDrawable;
	}

	/**
	 * Looks up the single best address for getLocation's coordinates. Geocoder errors propagate,
	 * and an empty result list makes get(0) throw, so callers must catch.
	 */
	public static String getCityLocation(Context context) throws Exception {
		double[] lat_long = getLocation(context.getApplicationContext());
		Geocoder geocoder = new Geocoder(context, Locale.getDefault());
		List<Address> addresses = geocoder.getFromLocation(lat_long[0],
				lat_long[1], 1);
		return addresses.get(0).getLocality();
	}

	@SuppressWarnings("deprecation")
	public static Drawable converter_BitmaptoDrawable(Bitmap bitmap,
			ImageView imageview) {
		Drawable drawable = new BitmapDrawable(bitmap);
		// setBackground only exists from Jelly Bean on, so older releases go through the
		// deprecated setBackgroundDrawable. Either way the same drawable is returned.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			imageview.setBackgroundDrawable(drawable);
		} else {
			imageview.setBackground(drawable);

		}
		return drawable;
	}

	public static LayerDrawable setLayer(int drawablecount, int[] color,
			int backgroundcolour) {
		// One slot is added for the background, which always goes last. At most six stroke layers
		// are made, and no more than drawablecount or the colours given.
		int strokecount = Math.min(Math.min(drawablecount, color.length), 6);
		Drawable[] layers = new Drawable[strokecount + 1];
		ShapeDrawable sdstroke;
		for (int i = 0; i < strokecount; i++) {

			sdstroke = new ShapeDrawable(new RectShape());
			sdstroke.getPaint().setColor(color[i]);
			sdstroke.getPaint().setStyle(Paint.Style.STROKE);
			sdstroke.getPaint().setStrokeWidth(2);
			// Padding grows with the layer index but is truncated: layers 0 and 1 get 0, layers 2
			// and 3 get 1, and layers 4 and 5 get 2.
			sdstroke.setPadding((int) (0.5 * (i)), (int) (0.5 * (i)),
					(int) (0.5 * (i)), (int) (0.5 * (i)));// increases along
															// accordingly
			layers[i] = sdstroke;
		}
		ShapeDrawable sdbackground = new ShapeDrawable(new RectShape());
		sdbackground.getPaint().setColor(backgroundcolour);
		sdbackground.getPaint().setStyle(Paint.Style.STROKE);
		sdbackground.getPaint().setStrokeWidth(2);
		sdbackground.setPadding(1, 1, 1, 1);
		layers[(layers.length - 1)] = sdbackground;
		LayerDrawable composite = new LayerDrawable(layers);

		return composite;
	}

	/**
	 * The argument is compared with each resolving activity's class name, not its package name.
	 * The first match receives the text, with the app name as subject, and is started in a new
	 * task, which lets a non-Activity context launch it. A false result means no activity matched
	 * and nothing was started.
	 */
	public boolean shareTweet(String packagename, String datatosend, Context ctx) {

		boolean ispresent = false;
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, ctx.getString(R.string.app_name));
		shareIntent.putExtra(Intent.EXTRA_TEXT, datatosend);
		List<ResolveInfo> activityList = ctx.getPackageManager()
				.queryIntentActivities(shareIntent, 0);
		for (ResolveInfo app : activityList) {
			if (packagename.equals(app.activityInfo.name)) {
				ActivityInfo activity = app.activityInfo;
				ComponentName name = new ComponentName(
						activity.applicationInfo.packageName, activity.name);
				shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				shareIntent.setComponent(name);
				ctx.startActivity(shareIntent);
				ispresent = true;
				break;

			}
		}

		return ispresent;

	}

}
