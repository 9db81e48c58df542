/*
 * Tests the main screen's interactions: stepping through top-level categories with the arrows, the
 * category menu and its submenu, refresh with and without network, the album strip and the gallery
 * intent, settings results, the exit prompt on back, and the city label taken from the device
 * location. Each test keeps its launched activity in a field that the grid, label,
 * waitForFirstCell and comeBackWith helpers read, so the test must assign it before calling them.
 * The category on screen is checked through the first grid cell's tag, which holds an article id.
 * The class-wide shadow replaces Geocoder with a lookup table that the location test fills.
 */
package com.welnonex.virakesari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnonex.newvirakesari.R;
import com.welriro.database.DBAdapter;
import com.welriro.utility.HorizontalListView;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3, 4, 5, 6, 10, 12 and 13 on the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NewsPaperMainScreenTest.ShadowCityGeocoder.class)
public class NewsPaperMainScreenTest {

	@Rule
	public NewsTestSupport news = new NewsTestSupport();
	/**
	 * Each test sets this before any helper runs, and the helpers use it without a null check.
	 */
	private NewsPaper activity;

	@Test
	public void arrowsCycleThroughTopLevelCategoriesAndTheNameFollows() throws Exception {
		activity = NewsTestSupport.launchAndLoadAll();

		// Previous from News wraps round to Business; the first cells 10101, 10201 and 10301 mark
		// News, Sports and Business.
		activity.findViewById(R.id.image_btn_previous_category).performClick();
		waitForFirstCell(10301);
		assertEquals("Business", label(R.id.text_current_category));
		// Next from Business wraps back to News, and next again reaches Sports.
		activity.findViewById(R.id.image_btn_next_category).performClick();
		waitForFirstCell(10101);
		activity.findViewById(R.id.image_btn_next_category).performClick();
		waitForFirstCell(10201);
		assertEquals("Sports", label(R.id.text_current_category));

		// The article screen gets the shown category's name as its title.
		grid().getChildAt(0).performClick();
		// A cell click starts the article screen, and its categoryname extra is the category shown
		// in the header.
		assertEquals("Sports", shadowOf(activity).getNextStartedActivity().getStringExtra("categoryname"));
	}

	@Test
	public void menuShowsACategoryOrOpensItsSubmenuWhoseEntriesShowTheirGrid() throws Exception {
		activity = NewsTestSupport.launchAndLoadAll();
		LinearLayout menu = (LinearLayout) activity.findViewById(R.id.layout_category_items);
		View submenu = activity.findViewById(R.id.layout_subcategory);

		// Business opens its grid at once and keeps the submenu hidden.
		menu.getChildAt(2).findViewById(R.id.rel_layout_menu_item).performClick();
		waitForFirstCell(10301);
		assertEquals("Business", label(R.id.text_current_category));
		assertEquals(View.GONE, submenu.getVisibility());

		// The Sports entry shows the submenu instead of a grid.
		menu.getChildAt(1).findViewById(R.id.rel_layout_menu_item).performClick();
		assertEquals(View.VISIBLE, submenu.getVisibility());
		LinearLayout subcategories = (LinearLayout) activity.findViewById(R.id.layout_subcategory_items);
		// There are two subcategory entries, Cricket then Football, as direct TextView children.
		assertEquals(2, subcategories.getChildCount());
		assertEquals("Football", ((TextView) subcategories.getChildAt(1)).getText().toString());

		// Choosing Cricket hides the submenu, puts its name in the subcategory label and draws its
		// four articles starting from 20101.
		subcategories.getChildAt(0).performClick();
		waitForFirstCell(20101);
		assertEquals(View.GONE, submenu.getVisibility());
		assertEquals("Cricket", label(R.id.text_current_subcategory));
		assertEquals(4, grid().getChildCount());
	}

	@Test
	public void refreshReloadsFromTheServiceOrSaysThereIsNoNetwork() throws Exception {
		activity = NewsTestSupport.launchAndLoadAll();
		// With the article table dropped and the grid emptied, a lead cell of 10101 after refresh
		// can only come from reloading the service.
		DBAdapter.getInstance(activity).DropArticleTable();
		grid().removeAllViews();

		activity.findViewById(R.id.linearlayout_colmn_refresh_btn).performClick();
		NewsTestSupport.waitForGrid(activity);
		assertEquals(10101, grid().getChildAt(0).getTag());

		// Without network the refresh only shows a toast, which is read at once, so it must be
		// shown within the click itself.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setDefaultNetworkActive(false);
		activity.findViewById(R.id.linearlayout_colmn_refresh_btn).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("No Network Connection Available!"));
	}

	@Test
	public void albumButtonShowsTheCategoryAlbumsAndATapOpensTheGallery() throws Exception {
		activity = NewsTestSupport.launchAndLoadAll();
		final HorizontalListView albums = (HorizontalListView) activity.findViewById(R.id.HorizontalListView1);

		activity.findViewById(R.id.btn_show_albums).performClick();
		NewsTestSupport.waitFor("the albums", new Callable<Boolean>() {
			public Boolean call() {
				// The strip must be shown, hold both NEWS albums and have laid out its second
				// child before that child's centre can be computed.
				return albums.isShown() && albums.getChildCount() == 2 && albums.getChildAt(1).getRight() > 0;
			}
		});
		View second = albums.getChildAt(1);
		float x = (second.getLeft() + second.getRight()) / 2f;
		long now = SystemClock.uptimeMillis();
		// A y of 10 lands inside the strip's top edge, and x is the centre of the second album.
		albums.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
		albums.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 10, 0));
		// The start may come only after the gesture is confirmed, so peek polls without consuming
		// the intent, which get then takes.
		NewsTestSupport.waitFor("the gallery", new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(activity).peekNextStartedActivity() != null;
			}
		});
		Intent gallery = shadowOf(activity).getNextStartedActivity();
		assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
		// The second album of News is A2.
		assertEquals("A2", gallery.getStringExtra("albumId"));
		assertEquals("News", gallery.getStringExtra("categoryname"));

		// The album button toggles, so a second click hides the strip again.
		activity.findViewById(R.id.btn_show_albums).performClick();
		assertEquals(View.GONE, albums.getVisibility());
	}

	@Test
	public void settingsComeBackWithTheirFontSizeAndSoundEffects() throws Exception {
		activity = NewsTestSupport.launchAndLoadAll();
		activity.findViewById(R.id.linearlayout_colmn_setting_btn).performClick();
		// The settings screen is started for a result, which comeBackWith later delivers.
		Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(PreferenceActivity.class.getName(), settings.getComponent().getClassName());

		// Font size "2" gives a 16 px summary, and sound effects off reach the redrawn cells.
		assertEquals(16f, comeBackWith("2", false), 0.01f);
		assertFalse(grid().getChildAt(0).isSoundEffectsEnabled());
		// "3" makes the summaries a quarter larger than "2".
		assertEquals(20f, comeBackWith("3", true), 0.01f);
		// Turning sound effects back on is applied to the new cells as well.
		assertTrue(grid().getChildAt(0).isSoundEffectsEnabled());
	}

	@Test
	public void backAsksBeforeExitingAndYesForgetsTheCategory() {
		// A plain launch is enough here, since the exit prompt needs no loaded articles.
		activity = NewsTestSupport.launch();

		activity.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
		// No dismisses the prompt and leaves the activity running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Yes finishes the activity and leaves defaultCategory stored as an empty string, so the
		// read returns "" rather than the null default.
		assertTrue(activity.isFinishing());
		assertEquals("", activity.getSharedPreferences(activity.getString(R.string.PreferenceName), 0)
				.getString("defaultCategory", null));
	}

	@Test
	public void gridShowsTheCityOfTheDevice() throws Exception {
		Context application = RuntimeEnvironment.getApplication();
		// Fine-location permission, an enabled GPS provider and a last known fix at 6.93, 79.85
		// give the device a location.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(6.93);
		location.setLongitude(79.85);
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		Address address = new Address(Locale.getDefault());
		address.setLocality("Colombo");
		// The key is built the same way the shadow builds it, double + "," + double, giving
		// "6.93,79.85"; any difference in formatting would miss and yield no city.
		ShadowCityGeocoder.addresses.put(6.93 + "," + 79.85, Collections.singletonList(address));

		activity = NewsTestSupport.launch();
		NewsTestSupport.waitForGrid(activity);

		// The label shows the locality followed by a comma.
		assertEquals("Colombo,", label(R.id.currentlocation));
	}

	/** The geocoder of the test's device: the addresses it knows by "latitude,longitude". */
	@Implements(Geocoder.class)
	public static class ShadowCityGeocoder {
		/**
		 * It is static because Robolectric creates the shadow instance itself, so tests can reach
		 * the data only through this map.
		 */
		static java.util.Map<String, List<Address>> addresses = new java.util.HashMap<String, List<Address>>();

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			List<Address> found = addresses.get(latitude + "," + longitude);
			return found == null ? Collections.<Address>emptyList() : found;
		}
	}

	/** Comes back from the settings with the font size and sound effects; gives the lead summary's size. */
	private float comeBackWith(String fontSize, boolean soundEffects) throws Exception {
		// prefSyncFrequency carries the font-size code and checkbox_preference the sound-effects
		// flag; commit writes them before the result is delivered.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("prefSyncFrequency", fontSize)
				.putBoolean("checkbox_preference", soundEffects).commit();
		// The old first cell is kept to detect the redraw: the grid counts as rebuilt only once a
		// different view object sits at index 0.
		final View before = grid().getChildAt(0);
		// receiveResult delivers RESULT_OK for the settings intent, as if the settings screen had
		// returned.
		shadowOf(activity).receiveResult(new Intent(activity, PreferenceActivity.class), Activity.RESULT_OK, null);
		NewsTestSupport.waitFor("the redrawn grid", new Callable<Boolean>() {
			public Boolean call() {
				return grid().getChildCount() > 0 && grid().getChildAt(0) != before;
			}
		});
		return ((TextView) grid().getChildAt(0).findViewById(R.id.tv_summary)).getTextSize();
	}

	private void waitForFirstCell(final int articleId) throws Exception {
		NewsTestSupport.waitFor("the grid of article " + articleId, new Callable<Boolean>() {
			public Boolean call() {
				// Tags are boxed Integers, so equals compares them by value, and a null tag simply
				// fails the check.
				return grid().getChildCount() > 0 && Integer.valueOf(articleId).equals(grid().getChildAt(0).getTag());
			}
		});
	}

	private RelativeLayout grid() {
		// The view is looked up on every call, so it follows a rebuilt layout.
		return (RelativeLayout) activity.findViewById(R.id.grid_layout);
	}

	private String label(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
