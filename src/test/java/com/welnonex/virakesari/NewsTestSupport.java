package com.welnonex.virakesari;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.welnonex.newvirakesari.R;
import com.welriro.database.DBAdapter;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import newsservice.NewsServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

/**
 * What the job tests share. As a rule, it gives each test a new database and the news service
 * stand-in on the port of R.string.mainUrl; its static helpers launch NewsPaper and wait.
 */
public class NewsTestSupport extends ExternalResource {

	/** The running stand-in; a test may stop it early and set it to null. */
	public NewsServer server;

	@Override
	protected void before() throws Throwable {
		// Runs before the service starts, so DBAdapter opens this test's new database and not the
		// one an earlier test left in its static field.
		resetStatics();
		// Binds the fixed port that R.string.mainUrl names; if another process holds it, start
		// throws and the test never runs.
		server = NewsServer.start(NewsServer.PORT);
	}

	@Override
	protected void after() {
		// Skipped when a test has already stopped the server and set the field to null.
		if (server != null) {
			server.stop();
		}
	}

	/**
	 * Forgets the process-wide state of an earlier test: DBAdapter's open database and the
	 * article screen's remembered article.
	 */
	public static void resetStatics() throws Exception {
		// Found by name at run time, so renaming DBAdapter's field breaks every test with
		// NoSuchFieldException.
		Field db = DBAdapter.class.getDeclaredField("db");
		db.setAccessible(true);
		db.set(null, null);
		ArticleDetailsActivity.isArticlePageLaunched = false;
	}

	/**
	 * Runs the main looper, its clock kept with the real one, until the condition holds while the
	 * app's threads work.
	 */
	public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		// Sixty seconds of wall-clock time, not looper time.
		long end = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < end) {
			// Moves the looper clock on 50 ms so posted and delayed tasks run; the sleep below
			// gives the app's threads the same real time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("timed out waiting for " + what);
	}

	/**
	 * Launches NewsPaper as the launcher does.
	 */
	public static NewsPaper launch() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		return Robolectric.buildActivity(NewsPaper.class, launch).setup().get();
	}

	/**
	 * Launches NewsPaper on a new database and waits until the first load has stored everything:
	 * the articles and article details of every category and subcategory, and every album with
	 * its photos.
	 */
	public static NewsPaper launchAndLoadAll() throws Exception {
		final NewsPaper activity = launch();
		waitForGrid(activity);
		final DBAdapter database = DBAdapter.getInstance(activity);
		waitFor("articles, details, albums and photos", new Callable<Boolean>() {
			public Boolean call() {
				try {
					// A category counts as loaded only with at least one article and at least one
					// details row per article.
					for (String categoryId : new String[] { "101", "102", "201", "202", "103" }) {
						if (database.getAllArticles(categoryId).isEmpty() || database.getAllArticleDetails(categoryId)
								.size() < database.getAllArticles(categoryId).size()) {
							return false;
						}
					}
					for (String albumId : new String[] { "A1", "A2", "A3", "A4" }) {
						if (database.getAlbumsPhotos(albumId).isEmpty()) {
							return false;
						}
					}
					return database.getAlbums("103").size() > 0;
				} catch (RuntimeException notYetCreated) {
					return false;
				}
			}
		});
		return activity;
	}

	/**
	 * Waits until NewsPaper has drawn the grid of the current category.
	 */
	public static void waitForGrid(final NewsPaper activity) throws Exception {
		waitFor("the grid", new Callable<Boolean>() {
			public Boolean call() {
				RelativeLayout grid = (RelativeLayout) activity.findViewById(R.id.grid_layout);
				// Unlike the load wait, nothing is caught here, so a throw ends the test at once.
				return grid.getChildCount() > 0 && activity.progressBar.getVisibility() != android.view.View.VISIBLE;
			}
		});
	}
}
