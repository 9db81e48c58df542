/*
 * Tests DatapacketMonitorDialog with TrafficStats shadowed so that only the app's uid reports
 * traffic. Building the monitor shows a progress dialog and fills the static
 * LibralThought_appinfo. monitorData keeps reading upload bytes on the main looper until
 * setStopdatachecking(true) dismisses the dialog. Traffic picks the app by its label and skips a
 * system uid. Static state is reset before each test because it outlives the test instance.
 */
package com.welriro.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.TrafficStats;
import android.os.Looper;

import com.summitindia.newsviewager.AppInfo;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowTrafficStats;

/** Job 15: the data-usage monitor and its AppInfo, for a caller. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DatapacketMonitorDialogTest.AppTrafficStats.class)
public class DatapacketMonitorDialogTest {

	/**
	 * TrafficStats with per-uid figures, which Robolectric's shadow lacks: the app has sent 2048
	 * bytes and received 3072; every other uid is unsupported. Counts the upload reads.
	 */
	@Implements(TrafficStats.class)
	public static class AppTrafficStats extends ShadowTrafficStats {
		/**
		 * Set before each test to the application's uid, so only this app gets figures.
		 */
		static int appUid;
		/**
		 * Counts the calls to getUidTxBytes. The test compares it before and after idling to tell
		 * whether polling still runs.
		 */
		static int uploadReads;

		@Implementation
		protected static long getUidTxBytes(int uid) {
			uploadReads++;
			return uid == appUid ? 2048 : TrafficStats.UNSUPPORTED;
		}

		@Implementation
		protected static long getUidRxBytes(int uid) {
			return uid == appUid ? 3072 : TrafficStats.UNSUPPORTED;
		}
	}

	@Before
	public void setUp() {
		AppTrafficStats.appUid = RuntimeEnvironment.getApplication().getApplicationInfo().uid;
		AppTrafficStats.uploadReads = 0;
		// The monitor keeps its result in static fields, which would otherwise carry over from an
		// earlier test.
		DatapacketMonitorDialog.LibralThought_appinfo = null;
		DatapacketMonitorDialog.applicationName = "";
	}

	@Test
	public void showsTheDialogReadsTheAppsTrafficPollsAndStops() {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		DatapacketMonitorDialog monitor = new DatapacketMonitorDialog(caller);

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ProgressDialog && dialog.isShowing());
		AppInfo app = DatapacketMonitorDialog.LibralThought_appinfo;
		assertEquals("NewsPaper", app.getName());
		assertEquals(AppTrafficStats.appUid, app.getUid());
		// 3072 bytes received reads as 3.0, and adding the 2048 sent gives 5.0, so the figures are
		// in units of 1024 bytes.
		assertEquals(3.0, app.getTODL(), 0);
		assertEquals(5.0, app.getTOSum(), 0);

		monitor.monitorData();
		int reads = AppTrafficStats.uploadReads;
		// 1.5 seconds of looper time must bring at least five more upload reads, so the reads
		// repeat at intervals of about 300 ms or less.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertTrue(AppTrafficStats.uploadReads >= reads + 5);

		monitor.setStopdatachecking(true);
		assertFalse(dialog.isShowing());
		// A short idle first lets a read that is already queued run. A further second of idling
		// must then add no reads.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		reads = AppTrafficStats.uploadReads;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(reads, AppTrafficStats.uploadReads);
	}

	@Test
	public void trafficFillsTheAppLabelledAppNameSkippingSystemUids() {
		Context context = RuntimeEnvironment.getApplication();
		// Lists a system app of the same label and another app before this one.
		ShadowPackageManager packages = shadowOf(context.getPackageManager());
		// The app's own package is removed here and installed again after the other two, so the
		// list holds the others first.
		PackageInfo self = packages.getInternalMutablePackageInfo(context.getPackageName());
		packages.removePackage(self.packageName);
		// uid 1000 is Android's system uid. This entry has the app's label, so matching by label
		// alone would pick it.
		install(packages, "a.system", 1000, "NewsPaper");
		install(packages, "a.other", 10001, "Other");
		packages.installPackage(self);

		DatapacketMonitorDialog.Traffic(context);

		AppInfo app = DatapacketMonitorDialog.LibralThought_appinfo;
		assertEquals("NewsPaper", app.getName());
		assertEquals(AppTrafficStats.appUid, app.getUid());
		assertEquals(3.0, app.getTODL(), 0);
		assertEquals(5.0, app.getTOSum(), 0);
	}

	/**
	 * Installs an app with that uid and label.
	 */
	private static void install(ShadowPackageManager packages, String packageName, int uid, String label) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.uid = uid;
		info.applicationInfo.nonLocalizedLabel = label;
		packages.installPackage(info);
	}
}
