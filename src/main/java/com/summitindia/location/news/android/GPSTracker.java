package com.summitindia.location.news.android;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known position, from the GPS or else the network provider.
 */
public class GPSTracker {

	/** The last known location, or null when no enabled provider has one. */
	private Location location;

	/**
	 * Uses only fixes the providers already hold and never requests a new one, so the position may
	 * be stale.
	 */
	public GPSTracker(Context context) {
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		try {
			for (String provider : new String[] { LocationManager.GPS_PROVIDER,
					LocationManager.NETWORK_PROVIDER }) {
				// The network provider is asked only when GPS is off or has no fix.
				if (location == null && locationManager.isProviderEnabled(provider)) {
					location = locationManager.getLastKnownLocation(provider);
				}
			}
		} catch (SecurityException e) {
			// location permission not granted
			e.printStackTrace();
		}
	}

	/** True when a position is known. */
	public boolean canGetLocation() {
		return location != null;
	}

	/**
	 * Call this and getLongitude only after canGetLocation gives true; location is null otherwise.
	 */
	public double getLatitude() {
		return location.getLatitude();
	}

	public double getLongitude() {
		return location.getLongitude();
	}
}
