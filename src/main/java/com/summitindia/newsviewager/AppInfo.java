package com.summitindia.newsviewager;

import android.graphics.drawable.Drawable;

/**
 * An installed app with its uid, its blocked networks and its traffic totals in kilobytes.
 */
public class AppInfo {

	/** The app's label. */
	private String name;

	/** The app's icon. */
	private Drawable icon;

	/** The app's uid. */
	private int uid;

	/** Whether the app is listed for wifi. */
	private boolean wifi;

	/** Whether the app is listed for mobile data. */
	private boolean threeG;

	/** The upload total in KB. */
	private double upload;

	/** The download total in KB. */
	private double download;

	/**
	 * Starts the app with no networks listed and no traffic.
	 */
	public void AppInit() {
		// Resets name, networks and traffic, but leaves icon and uid as they were.
		name = "";
		wifi = false;
		threeG = false;
		upload = 0;
		download = 0;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setWifi(boolean wifi) {
		this.wifi = wifi;
	}

	public void set3g(boolean threeG) {
		this.threeG = threeG;
	}

	public void setUL(double upload) {
		this.upload = upload;
	}

	public void setDL(double download) {
		this.download = download;
	}

	/** The download total in KB. */
	public double getTODL() {
		// Download only, unlike getTOSum.
		return download;
	}

	/** Upload plus download, in KB. */
	public double getTOSum() {
		// Example: 120.5 KB up and 300 KB down give 420.5 KB.
		return upload + download;
	}
}
