package com.welnonex.virakesari;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RelativeLayout;

import com.welnonex.newvirakesari.R;
import com.welriro.database.DBAdapter;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import newsservice.NewsServer;

/** What the job tests share: the news service stand-in, a new database and waiting. */
public class NewsTestSupport {

	/**
	 * Starts the stand-in on the port of R.string.mainUrl.
	 */
	public static NewsServer startServer() throws Exception {
		return NewsServer.start(NewsServer.PORT);
	}

	/**
	 * Forgets the process-wide state of an earlier test: DBAdapter's open database and the
	 * article screen's remembered article.
	 */
	public static void resetStatics() throws Exception {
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
		long end = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("timed out waiting for " + what);
	}

	/**
	 * Waits until NewsPaper has drawn the grid of the current category.
	 */
	public static void waitForGrid(final NewsPaper activity) throws Exception {
		waitFor("the grid", new Callable<Boolean>() {
			public Boolean call() {
				RelativeLayout grid = (RelativeLayout) activity.findViewById(R.id.grid_layout);
				return grid.getChildCount() > 0 && activity.progressBar.getVisibility() != android.view.View.VISIBLE;
			}
		});
	}
}
