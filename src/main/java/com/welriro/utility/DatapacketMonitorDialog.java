/*
 * Shows a non-cancellable progress dialog while tracking this app's network traffic through
 * TrafficStats by uid. The constructor shows the dialog at once, builds the static
 * LibralThought_appinfo for the running package and copies its download total into initialData;
 * monitorData then records starting counters and schedules mRunnable, which reposts itself until
 * setStopdatachecking(true) also dismisses the dialog. The static Traffic needs no dialog: on
 * first use it fills LibralThought_appinfo through loadAppInfomation, which matches installed app
 * labels against the app_name string. Because LibralThought_appinfo is static, the constructor and
 * loadAppInfomation each replace it for every caller.
 */
package com.welriro.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.Handler;
import android.util.Log;

import com.welnonex.newvirakesari.R;
import com.summitindia.newsviewager.AppInfo;

import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

public class DatapacketMonitorDialog {

	/**
	 * Bound to the Looper of the thread that builds the object, so construction must happen on a
	 * thread with a Looper, such as the UI thread, which ProgressDialog needs as well.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Kilobytes sent by this uid when monitorData ran; mRunnable subtracts it from later readings.
	 */
	private double mStartRX = 0;
	/**
	 * Overwritten by monitorData with the device-wide sent-byte total; until then it holds the
	 * truncated download kilobytes set in getpackageData.
	 */
	private long mStartTX = 0;
	private Double initialData = 0.0;
	private String packagename = "";
	private Context ctx;
	private ProgressDialog progressdialog;
	private boolean stopdatachecking;
	public static final String PREF_UIDS = "Uid";
	public static final String PREF_UP = "Upload";
	public static final String PREF_DOWN = "Download";
	/**
	 * Shared by every instance and the static methods; whichever of the constructor or
	 * loadAppInfomation ran last decides the uid used.
	 */
	public static AppInfo LibralThought_appinfo;

	public static final String PREF_3G_UIDS = "BlockUids3G";
	public static final String PREF_WIFI_UIDS = "BlockUidsWifi";
	public static final String PREFS_NAME = "netmanagerPrefs";

	public static String applicationName = "";

	public DatapacketMonitorDialog(Context ctxt) {
		this.ctx = ctxt;
		progressdialog = new ProgressDialog(ctx);
		progressdialog.setCancelable(false);
		stopdatachecking = false;
		progressdialog.show();
		applicationName = ctx.getResources().getString(R.string.app_name);
		// If getApplicationInfo throws, getpackageData has not yet assigned LibralThought_appinfo,
		// so it keeps its earlier value and the getTODL call below throws if that value is null.
		try {
			getpackageData(ctx);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		initialData = LibralThought_appinfo.getTODL();
	}

	/**
	 * Each run takes the uid's sent kilobytes minus mStartRX, rounded to two places by
	 * Utils.round, and device-wide sent bytes minus mStartTX, then reposts itself. For example,
	 * 5120 bytes at start give mStartRX 5.0; 7680 bytes later give 7.5 − 5.0 = 2.5. Once
	 * stopdatachecking is true it returns without reposting, which ends the loop.
	 */
	private final Runnable mRunnable = new Runnable() {
		public void run() {
			if (!stopdatachecking) {
				Log.e("STARTING DATA ", mStartRX + " ");
				double total = Utils.round(TrafficStats
						.getUidTxBytes(LibralThought_appinfo.getUid()) / 1024.0
						- mStartRX, 2);

				long txBytes = TrafficStats.getTotalTxBytes() - mStartTX;
				mHandler.postDelayed(mRunnable, 100);
			}
		}
	};

	/**
	 * Needs LibralThought_appinfo to be non-null. Both branches start the loop after one second;
	 * only the second calls show again, which leaves an already showing dialog on screen.
	 */
	public void monitorData() {

		mStartRX = (TrafficStats
				.getUidTxBytes(LibralThought_appinfo.getUid()) / 1024.0);
		mStartTX = TrafficStats.getTotalTxBytes();

		if (mStartRX == TrafficStats.UNSUPPORTED
				|| mStartTX == TrafficStats.UNSUPPORTED) {
			mHandler.postDelayed(mRunnable, 1000);

		} else {

			progressdialog.show();
			mHandler.postDelayed(mRunnable, 1000);

		}

	}

	/**
	 * Passing false only clears the flag; it neither shows the dialog again nor reposts mRunnable,
	 * so a stopped loop restarts only through monitorData.
	 */
	public void setStopdatachecking(boolean stopdatachecking) {
		this.stopdatachecking = stopdatachecking;
		if (stopdatachecking) {
			if (progressdialog != null)
				progressdialog.dismiss();
		}

	}

	public boolean isProgressVisible() {
		if (progressdialog != null) {

			return progressdialog.isShowing();
		} else {
			return false;
		}
	}

	public static AppInfo loadAppInfomation(Context ctx) {

		// Traffic calls this before any dialog has set the name.
		applicationName = ctx.getResources().getString(R.string.app_name);
		SharedPreferences prefs = ctx.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);

		String savedUids_wifi = prefs.getString(PREF_WIFI_UIDS, "");
		String savedUids_3g = prefs.getString(PREF_3G_UIDS, "");

		StringTokenizer st;
		int[] selected_wifi;
		int[] selected_3g;
		int i = 0;

		// StringTokenizer skips empty tokens, so "10050||10020" yields two ids; a token that fails
		// to parse becomes -1. Sorting is required for binarySearch below: "10050|abc|10020"
		// becomes [-1, 10020, 10050].
		if (savedUids_wifi.length() > 0) {
			st = new StringTokenizer(savedUids_wifi, "|");
			selected_wifi = new int[st.countTokens()];

			for (i = 0; i < selected_wifi.length; i++) {
				String uid = st.nextToken();
				if (!uid.equals(""))
					try {
						selected_wifi[i] = Integer.parseInt(uid);
					} catch (Exception ex) {
						selected_wifi[i] = -1;
					}
			}

			Arrays.sort(selected_wifi);
		} else {
			selected_wifi = new int[0];
		}

		// 3G values
		if (savedUids_3g.length() > 0) {
			st = new StringTokenizer(savedUids_3g, "|");
			selected_3g = new int[st.countTokens()];

			for (i = 0; i < selected_3g.length; i++) {
				String uid = st.nextToken();
				if (!uid.equals(""))
					try {
						selected_3g[i] = Integer.parseInt(uid);
					} catch (Exception ex) {
						selected_3g[i] = -1;
					}
			}

			Arrays.sort(selected_3g);
		} else {
			selected_3g = new int[0];
		}

		PackageManager packageManager = ctx.getPackageManager();

		List<ApplicationInfo> applicationInfos = packageManager
				.getInstalledApplications(0);
		AppInfo app;

		// The fallback: if no installed app matches, an empty AppInfo is stored and returned.
		LibralThought_appinfo = new AppInfo();

		for (ApplicationInfo applicationInfo : applicationInfos) {

			app = new AppInfo();
			app.AppInit();
			app.setName(packageManager.getApplicationLabel(applicationInfo)
					.toString());
			app.setIcon(packageManager.getApplicationIcon(applicationInfo));
			app.setUid(applicationInfo.uid);

			// system apps (uid below 10000) are skipped
			if (app.getUid() >= 10000) {
				if (Arrays.binarySearch(selected_wifi, app.getUid()) >= 0)
					app.setWifi(true);
				else
					app.setWifi(false);

				if (Arrays.binarySearch(selected_3g, app.getUid()) >= 0)
					app.set3g(true);
				else
					app.set3g(false);

				// The wifi and 3G flags are set before this check, so the matched entry carries
				// them; the first case-insensitive label match ends the scan.
				if (app.getName().equalsIgnoreCase(applicationName)) {
					LibralThought_appinfo = app;
					break;
				}

			} else {
				continue;
			}

		}

		return LibralThought_appinfo;

	}

	/**
	 * Loads the AppInfo only while the static field is null, then stores current sent and received
	 * kilobytes on it. TrafficStats.UNSUPPORTED (-1) gives -1/1024.0, which the checks below clamp
	 * to 0.0.
	 */
	public static void Traffic(Context ctx) {
		if (LibralThought_appinfo == null)
			LibralThought_appinfo = loadAppInfomation(ctx);

		final AppInfo temp = LibralThought_appinfo;
		double temp_upload = TrafficStats.getUidTxBytes(temp.getUid()) / 1024.0;
		double temp_download = TrafficStats.getUidRxBytes(temp.getUid()) / 1024.0;
		if (temp_upload <= 0)
			temp_upload = 0.0;
		if (temp_download <= 0)
			temp_download = 0.0;
		temp.setUL(temp_upload);
		temp.setDL(temp_download);

	}

	/**
	 * Unlike loadAppInfomation, this finds the app by its package name rather than by label, so it
	 * does not depend on the app_name string.
	 */
	private AppInfo getpackageData(Context ctx)
			throws PackageManager.NameNotFoundException {

		packagename = ctx.getPackageName();

		PackageManager packageManager = ctx.getPackageManager();
		ApplicationInfo mApplicationInfo = packageManager.getApplicationInfo(
				packagename, 0);

		AppInfo app = new AppInfo();
		app.AppInit();

		LibralThought_appinfo = app;
		LibralThought_appinfo.setName(packageManager
				.getApplicationLabel(mApplicationInfo).toString());
		LibralThought_appinfo.setIcon(packageManager
				.getApplicationIcon(mApplicationInfo));
		LibralThought_appinfo.setUid(mApplicationInfo.uid);

		double temp_upload = TrafficStats
				.getUidTxBytes(LibralThought_appinfo.getUid()) / 1024.0;
		double temp_download = TrafficStats
				.getUidRxBytes(LibralThought_appinfo.getUid()) / 1024.0;
		if (temp_upload <= 0)
			temp_upload = 0.0;
		if (temp_download <= 0)
			temp_download = 0.0;
		LibralThought_appinfo.setUL(temp_upload);
		LibralThought_appinfo.setDL(temp_download);

		// Seeds mStartTX with the received kilobytes cut to a whole number; monitorData replaces
		// it with the device-wide sent-byte total.
		mStartTX = (long) temp_download;

		return LibralThought_appinfo;

	}

	public boolean getstopdatacheckingStatus() {

		return stopdatachecking;
	}

}
