/*
 * Tests the gallery screen by driving the news screen into it. Each test launches the news screen
 * with its data loaded, opens the album strip, taps an album and builds the gallery from the
 * intent that tap starts. The tests then check the thumbnail strip or the landscape list, the size
 * and content of the large image, the video launch, the home button and how an empty album is
 * handled. Images are told apart by the colour of their top-left pixel. Anything that appears
 * after loading is polled through waitFor rather than asserted at once.
 */
package com.welnonex.virakesari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welnonex.newvirakesari.R;
import com.welriro.utility.HorizontalListView;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 7: the gallery, opened from NewsPaper's album strip (NEWS: A1 = P1, P2, video P3; A2). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryActivityTest {

	/** The colours of the stand-in's photo_a.png (P1, P3), photo_b.png (P2) and photo_thumb.png. */
	private static final int PHOTO_A = Color.rgb(0x00, 0x89, 0x7b);
	private static final int PHOTO_B = Color.rgb(0x4d, 0xb6, 0xac);
	private static final int THUMBNAIL = Color.rgb(0xfb, 0xc0, 0x2d);

	/**
	 * JUnit applies a rule only through a public field, so this one stays public even though no
	 * test here refers to it by name.
	 */
	@Rule
	public NewsTestSupport news = new NewsTestSupport();

	@Test
	public void showsThePhotosAsThumbnailsTheFirstLargeAndATappedOne() throws Exception {
		GalleryActivity gallery = openAlbum(NewsTestSupport.launchAndLoadAll(), 0);

		assertEquals("News", ((TextView) gallery.findViewById(R.id.txt_category_name)).getText().toString());
		HorizontalListView strip = (HorizontalListView) gallery.findViewById(R.id.HorizontalListView1);
		// Album A1 holds P1, P2 and P3, so the strip has one child per item.
		assertEquals(3, strip.getChildCount());
		// The 320x470 screen gives a 256x258 holder; a 640x480 photo fills its width.
		ImageView main = (ImageView) gallery.findViewById(R.id.img_main_image);
		// Worked: with a holder 256 wide and a 640x480 photo, the scale is 256/640 = 0.4, so the
		// height is 480 x 0.4 = 192, which fits inside the 258 of the holder.
		assertEquals(256, main.getLayoutParams().width);
		assertEquals(192, main.getLayoutParams().height);
		waitForColour("P1 large", main, PHOTO_A);
		// The third child is the video P3, yet it is checked against THUMBNAIL, so the strip shows
		// thumbnail images rather than the full photos.
		waitForColour("the thumbnails", (ImageView) strip.getChildAt(2).findViewById(R.id.list_image), THUMBNAIL);

		// Tapping position 1 must swap the large image over to P2.
		tap(strip, 1);
		waitForColour("P2 large", main, PHOTO_B);
		// Job 14: the banner loads through the ad stand-in.
		assertEquals("Advertisement", ((TextView) gallery.findViewById(R.id.adView)).getText().toString());
	}

	@Test
	public void tappingTheLargeImageOpensOnlyTheVideo() throws Exception {
		GalleryActivity gallery = openAlbum(NewsTestSupport.launchAndLoadAll(), 0);
		View main = gallery.findViewById(R.id.img_main_image);
		main.performClick();
		// P1 is a plain photo, so clicking the large image starts nothing.
		assertNull(shadowOf(gallery).getNextStartedActivity());

		// Position 2 is the video P3; once it is selected, the same click starts a viewer.
		tap((HorizontalListView) gallery.findViewById(R.id.HorizontalListView1), 2);
		main.performClick();
		Intent video = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		// The data URI joins the mainUrl string resource with the item's relative path.
		assertEquals(Uri.parse(gallery.getString(R.string.mainUrl) + "/images/video.mpg"), video.getData());
		assertEquals("video/mpeg", video.getType());
	}

	@Test
	public void homeClosesTheGallery() throws Exception {
		GalleryActivity gallery = openAlbum(NewsTestSupport.launchAndLoadAll(), 0);
		assertFalse(gallery.isFinishing());
		gallery.findViewById(R.id.linearlayout_colmn_home_btn).performClick();
		assertTrue(gallery.isFinishing());
	}

	@Test
	public void anAlbumWithoutPhotosClosesTheGalleryAtOnce() throws Exception {
		NewsPaper newsPaper = NewsTestSupport.launchAndLoadAll();
		SQLiteDatabase database = SQLiteDatabase.openDatabase(newsPaper.getDatabasePath("dblocking.db").getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		// Removing A2's rows from albums_photos leaves that album empty while it still appears in
		// the strip at index 1.
		database.delete("albums_photos", "album_id = ?", new String[] { "A2" });
		database.close();

		// The gallery must be finishing by the end of setup, with no user action.
		assertTrue(openAlbum(newsPaper, 1).isFinishing());
	}

	@Test
	@Config(qualifiers = "land")
	public void inLandscapeThePhotosAreAListAndATappedOneShowsLarge() throws Exception {
		GalleryActivity gallery = openAlbum(NewsTestSupport.launchAndLoadAll(), 0);

		// Landscape replaces the strip with a vertical ListView; its children exist only after
		// layout, so their count is polled.
		final ListView list = (ListView) gallery.findViewById(R.id.verticleListView);
		NewsTestSupport.waitFor("the list", new Callable<Boolean>() {
			public Boolean call() {
				return list.getChildCount() == 3;
			}
		});
		// The 470x320 screen gives a 305x217 holder; a 640x480 photo fills its height.
		ImageView main = (ImageView) gallery.findViewById(R.id.img_main_image);
		// Worked: with a holder of 305x217, the scale is 217/480 ≈ 0.452, so the width is 640 x
		// 0.452 ≈ 289.3, which becomes 289 and fits within 305.
		assertEquals(289, main.getLayoutParams().width);
		assertEquals(217, main.getLayoutParams().height);
		waitForColour("P1 large", main, PHOTO_A);

		// performItemClick invokes the list's item click handling directly, so unlike the
		// horizontal strip no touch gesture is needed.
		list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
		waitForColour("P2 large", main, PHOTO_B);
	}

	/**
	 * Shows the album strip of NewsPaper's current category, taps an album and builds the gallery
	 * from the intent it starts.
	 */
	private static GalleryActivity openAlbum(NewsPaper newsPaper, int album) throws Exception {
		// The strip's button is clicked first, so the albums are shown before one is tapped.
		newsPaper.findViewById(R.id.btn_show_albums).performClick();
		tap((HorizontalListView) newsPaper.findViewById(R.id.HorizontalListView1), album);
		// getNextStartedActivity removes the intent from the queue, so later calls see only
		// activities started by the gallery.
		Intent intent = shadowOf(newsPaper).getNextStartedActivity();
		assertEquals(GalleryActivity.class.getName(), intent.getComponent().getClassName());
		// setup() runs create, start and resume and makes the activity visible, so the gallery's
		// views exist on return.
		return Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
	}

	/**
	 * Taps the middle of an item of the strip as a finger does, once the strip is laid out.
	 */
	private static void tap(final HorizontalListView list, final int position) throws Exception {
		NewsTestSupport.waitFor("the strip", new Callable<Boolean>() {
			public Boolean call() {
				// Both conditions matter: a child of zero width is not laid out yet, and its
				// centre would come out as 0,0.
				return list.getChildCount() > position && list.getChildAt(position).getWidth() > 0;
			}
		});
		View child = list.getChildAt(position);
		long now = SystemClock.uptimeMillis();
		// This is the centre of the child in the strip's coordinates; for example, a child
		// spanning 80 to 160 gives x = 120.
		float x = (child.getLeft() + child.getRight()) / 2f;
		float y = (child.getTop() + child.getBottom()) / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// The up event comes 50 ms after the down, well under the long-press timeout, so the pair
		// reads as a tap.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Idling past the double-tap timeout gives any detector that waits to rule out a second
		// tap the chance to confirm this one as a single tap before the method returns.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100));
	}

	/**
	 * Waits until the image view shows a bitmap of that colour.
	 */
	private static void waitForColour(String what, final ImageView view, final int colour) throws Exception {
		NewsTestSupport.waitFor(what, new Callable<Boolean>() {
			public Boolean call() {
				Drawable drawable = view.getDrawable();
				// Only pixel 0,0 is sampled, and a drawable that is not a BitmapDrawable never
				// matches.
				return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0) == colour;
			}
		});
	}
}
