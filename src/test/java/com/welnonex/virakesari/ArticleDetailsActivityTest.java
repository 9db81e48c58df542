/*
 * Drives the article screen through Robolectric the way the app reaches it. NewsTestSupport
 * launches NewsPaper with its data loaded, tapCell clicks a grid cell, and then builds
 * ArticleDetailsActivity from the intent NewsPaper started and waits for the headline. The tests
 * check the page content and the scripts run on page finish, swipes, the more-articles list,
 * refresh, home and back, the logo menu, settings and the banner. A shadow records every URL a
 * WebView loads, and one test swaps the rule's news server for a slow one on the same port.
 */
package com.welnonex.virakesari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnonex.newvirakesari.R;
import com.welriro.database.DBAdapter;
import com.welriro.jsonparser.ArticleDetailParser;
import com.welriro.pojo.ArticleDetailsPojo;
import com.welriro.utility.FontCache;
import com.welriro.utility.Utils;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import newsservice.NewsServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowWebView;

/** Jobs 8 and 9: the article screen as a tap on NewsPaper's grid opens it; its banner (job 14). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ArticleDetailsActivityTest.ShadowScriptWebView.class)
public class ArticleDetailsActivityTest {

	/** Keeps every URL a WebView is told to load; ShadowWebView keeps only the last. */
	@Implements(WebView.class)
	public static class ShadowScriptWebView extends ShadowWebView {

		/** The loaded URLs, oldest first. */
		static final List<String> urls = new ArrayList<String>();

		@Implementation
		protected void loadUrl(String url) {
			urls.add(url);
			super.loadUrl(url);
		}
	}

	/**
	 * Supplies the news server that the fetches reach, along with the launchAndLoadAll and waitFor
	 * helpers; one test stops and replaces its server.
	 */
	@Rule
	public NewsTestSupport news = new NewsTestSupport();

	/**
	 * Set by each tapCell call, so it always drives the last article screen opened; the banner
	 * test uses it to step the lifecycle.
	 */
	private ActivityController<ArticleDetailsActivity> controller;

	@Before
	public void setUp() throws Exception {
		// The URL list is static and so carries over from one test to the next; clearing it here
		// keeps another test's scripts out of the assertions.
		ShadowScriptWebView.urls.clear();
	}

	@Test
	public void tappedCellShowsItsStyledHeadlineTheStoryWithImageAndThePageScripts() throws Exception {
		ArticleDetailsActivity activity = tapCell(NewsTestSupport.launchAndLoadAll(), 0, "City council approves new bus routes");

		TextView headline = (TextView) activity.viewFlipper.getCurrentView().findViewById(R.id.text_heading);
		// Text size is compared in pixels with half a pixel of slack.
		assertEquals(22f, headline.getTextSize(), 0.5f);
		assertEquals(Color.parseColor("#1a1a1a"), headline.getCurrentTextColor());
		ShadowWebView.LoadDataWithBaseURL page = shadowOf(activity.webView).getLastLoadDataWithBaseURL();
		// Relative links in the story resolve against the assets folder.
		assertEquals("file:///android_asset/", page.baseUrl);
		// The story's scripts reach no file but the assets.
		assertFalse(activity.webView.getSettings().getAllowFileAccess());
		assertTrue(page.data.contains("10 June 2024</div><img src=\"" + activity.getString(R.string.mainUrl)
				+ "/images/full_a.png\" alt=\"Loading Photo....\"  height=\"225px\" width=\"300px\"/> <div id=\"contentarea\">"));

		// No font size chosen: the article style's body size 16 less a quarter.
		finishPage(activity);
		// The whole list is compared, so the page finish must load exactly these three scripts in
		// this order: font size, colour, then the date.
		assertEquals(Arrays.asList("javascript: document.getElementById('contentarea').style.fontSize='12px';",
				"javascript: document.getElementById('contentarea').style.color='#333333';",
				"javascript: document.getElementById('div_DateTime').innerHTML ='" + Utils.dateFormatter(1717999157532L) + "';"),
				ShadowScriptWebView.urls);
	}

	@Test
	public void articleNotYetInTheDatabaseIsFetchedOnDemandAndShown() throws Exception {
		NewsPaper newsPaper = NewsTestSupport.launchAndLoadAll();
		moveOutOfNews(newsPaper, "10103");

		// NEWS finds it only once the fetch has stored it there again.
		tapCell(newsPaper, 2, "Public library to open late on weekdays");
	}

	@Test
	public void aMissingArticleIsFetchedOnceWhileTheServiceIsSlow() throws Exception {
		NewsPaper newsPaper = NewsTestSupport.launchAndLoadAll();
		moveOutOfNews(newsPaper, "10103");
		// A service that takes half a second to give an answer the app can't parse.
		news.server.stop();
		news.server = null;
		final AtomicInteger fetches = new AtomicInteger();
		// Binds NewsPaper's service port, NewsServer.PORT, which was freed just above, so the
		// app's fetches now reach this handler.
		HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", NewsServer.PORT), 0);
		slow.createContext("/article", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				// Counted before the delay, so a second request sent while the first still waits
				// shows up at once.
				fetches.incrementAndGet();
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					return;
				}
				// The declared length 2 matches the two bytes of "{}".
				exchange.sendResponseHeaders(200, 2);
				exchange.getResponseBody().write("{}".getBytes());
				exchange.close();
			}
		});
		// A cached pool gives each request its own thread, so repeated requests run side by side
		// and each is counted rather than queued.
		slow.setExecutor(Executors.newCachedThreadPool());
		slow.start();
		try {
			// The fallback headline appears because "{}" can't be parsed into an article.
			tapCell(newsPaper, 2, "This story is not available right now");
			// Exactly one fetch, however long the screen waited for the answer.
			assertEquals(1, fetches.get());
		} finally {
			// Stopped in finally so the port is free for later tests even when an assertion fails.
			slow.stop(0);
		}
	}

	@Test
	public void unparsableAnswerStoresTheBundledAssetUnderTheRequestedId() {
		Context context = RuntimeEnvironment.getApplication();
		new ArticleDetailParser().ParseArticleDetails(context.getString(R.string.mainUrl)
				+ "/article?articleid=99999&phonewidth=320&phoneheight=470&category=101", "99999", context, "101");

		List<ArticleDetailsPojo> stored = DBAdapter.getInstance(context).getAllArticleDetails("101");
		// One stored row under category 101, carrying the requested id and the bundled fallback
		// headline.
		assertEquals(1, stored.size());
		assertEquals("99999", stored.get(0).getId());
		assertEquals("This story is not available right now", stored.get(0).getHeadline());
	}

	@Test
	public void mediumFontSizeKeepsTheArticleStyleBodySize() throws Exception {
		// "2" is the medium size here. With no value the body is 12px and with "3" it is 20px, as
		// the other tests show, so each step moves by a quarter of 16.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("prefSyncFrequency", "2").commit();
		ArticleDetailsActivity activity = tapCell(NewsTestSupport.launchAndLoadAll(), 0, "City council approves new bus routes");

		finishPage(activity);
		// Only the first loaded script, the font size, is checked here.
		assertEquals("javascript: document.getElementById('contentarea').style.fontSize='16px';",
				ShadowScriptWebView.urls.get(0));
	}

	@Test
	public void swipeLeftShowsTheNextArticleAndSwipeRightThePrevious() throws Exception {
		ArticleDetailsActivity activity = tapCell(NewsTestSupport.launchAndLoadAll(), 0, "City council approves new bus routes");

		// Moving from x 300 to 20 swipes left, which goes to the next article, and 20 to 300 goes
		// back.
		swipe(activity, 300, 20);
		assertEquals("Heavy rain expected along the coast this week", headlineOf(activity));
		swipe(activity, 20, 300);
		assertEquals("City council approves new bus routes", headlineOf(activity));
		// After two swipes the flipper still holds one page, so older pages are dropped rather
		// than kept.
		assertEquals(1, activity.viewFlipper.getChildCount());
	}

	@Test
	public void moreArticlesListsTheCategoryInTheListStyleAndOpensTheTappedOne() throws Exception {
		ArticleDetailsActivity activity = tapCell(NewsTestSupport.launchAndLoadAll(), 0, "City council approves new bus routes");

		activity.findViewById(R.id.linearlayout_colmn_more_articles_btn).performClick();
		ListView list = (ListView) activity.findViewById(R.id.list_more_articles);
		assertEquals(View.VISIBLE, list.getVisibility());
		// The five NEWS articles, newest first, in the "list" style's body font.
		assertEquals(5, list.getAdapter().getCount());
		// Position 3 of the newest-first list.
		TextView entry = (TextView) list.getAdapter().getView(3, null, list);
		assertEquals("Schools reopen after the spring break", entry.getText().toString());
		// assertSame works because FontCache returns the instance it cached earlier for that path.
		assertSame(FontCache.get("fonts/DroidSans.ttf", activity), entry.getTypeface());

		// Tapping entry 3 closes the list and opens that article in the flipper.
		shadowOf(list).performItemClick(3);
		assertEquals(View.GONE, list.getVisibility());
		assertEquals("Schools reopen after the spring break", headlineOf(activity));
		// A swipe goes on from the tapped article.
		swipe(activity, 300, 20);
		assertEquals("Power cut planned for the north district on Sunday", headlineOf(activity));
	}

	@Test
	public void refreshFetchesTheCurrentArticleAgain() throws Exception {
		NewsPaper newsPaper = NewsTestSupport.launchAndLoadAll();
		DBAdapter database = DBAdapter.getInstance(newsPaper);
		// An older copy of 10101 in the database; refresh must show the service's.
		ArticleDetailsPojo details = find(database.getAllArticleDetails("101"), "10101");
		details.setHeadline("An old headline");
		database.AddArticleDetails(details);
		// Seeing the changed headline shows that the screen reads the stored copy first.
		ArticleDetailsActivity activity = tapCell(newsPaper, 0, "An old headline");

		activity.findViewById(R.id.linearlayout_colmn_refresh_btn).performClick();
		waitForHeadline(activity, "City council approves new bus routes");
		// The refreshed page replaces the old one instead of adding a second.
		assertEquals(1, activity.viewFlipper.getChildCount());
	}

	@Test
	public void homeAndBackReturnToNewsPaperOnTheSameCategory() throws Exception {
		final NewsPaper newsPaper = NewsTestSupport.launchAndLoadAll();
		// Moves NewsPaper on to the next category, SPORTS, before opening an article from it.
		newsPaper.findViewById(R.id.image_btn_next_category).performClick();
		waitForSports(newsPaper);

		ArticleDetailsActivity activity = tapCell(newsPaper, 0, "National team names squad for the summer tour");
		activity.findViewById(R.id.linearlayout_colmn_home_btn).performClick();
		assertTrue(activity.isFinishing());
		// The new NewsPaper is built from the intent the article screen sent, so showing SPORTS
		// again proves that this intent carries the category.
		NewsPaper home = Robolectric.buildActivity(NewsPaper.class, nextStarted(activity, NewsPaper.class)).setup().get();
		waitForSports(home);

		activity = tapCell(home, 0, "National team names squad for the summer tour");
		// Back must act like the home button: it finishes the screen and starts NewsPaper on the
		// same category.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		waitForSports(Robolectric.buildActivity(NewsPaper.class, nextStarted(activity, NewsPaper.class)).setup().get());
	}

	@Test
	public void logoMenuOpensACategoryAndASubcategoryAtTheirFirstArticle() throws Exception {
		ArticleDetailsActivity activity = tapCell(NewsTestSupport.launchAndLoadAll(), 0, "City council approves new bus routes");

		activity.findViewById(R.id.linearlayout_logo_area).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_category).getVisibility());
		ViewGroup menu = (ViewGroup) activity.findViewById(R.id.layout_category_items);
		// The third menu entry opens its category at its first article.
		menu.getChildAt(2).findViewById(R.id.rel_layout_menu_item).performClick();
		waitForHeadline(activity, "Tea exports rise for the third month");

		menu.getChildAt(1).findViewById(R.id.rel_layout_menu_item).performClick();
		// The second entry shows the subcategory panel, whose first item is Cricket.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_subcategory).getVisibility());
		TextView cricket = (TextView) ((ViewGroup) activity.findViewById(R.id.layout_subcategory_items)).getChildAt(0);
		assertEquals("Cricket", cricket.getText().toString());
		cricket.performClick();
		waitForHeadline(activity, "Opener hits a century in the first test");
	}

	@Test
	public void comingBackFromSettingsRedrawsWithTheNewFontSize() throws Exception {
		ArticleDetailsActivity activity = tapCell(NewsTestSupport.launchAndLoadAll(), 0, "City council approves new bus routes");

		activity.findViewById(R.id.linearlayout_colmn_setting_btn).performClick();
		// The settings screen is started for a result, so the article screen learns when it
		// closes.
		IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(PreferenceActivity.class.getName(), settings.intent.getComponent().getClassName());
		// Set before the result arrives, so the redraw reads the new size.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("prefSyncFrequency", "3").commit();
		shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
		// Right after the result the flipper is emptied. waitForHeadline then waits, with
		// headlineOf giving null meanwhile, until the same article is rebuilt.
		assertEquals(0, activity.viewFlipper.getChildCount());
		waitForHeadline(activity, "City council approves new bus routes");

		finishPage(activity);
		// "3" gives 20px, a quarter above the style's 16.
		assertEquals("javascript: document.getElementById('contentarea').style.fontSize='20px';",
				ShadowScriptWebView.urls.get(0));
	}

	@Test
	public void adBannerLoadsPausesResumesAndIsDestroyed() throws Exception {
		ArticleDetailsActivity activity = tapCell(NewsTestSupport.launchAndLoadAll(), 0, "City council approves new bus routes");
		// The cast relies on the adView id naming a TextView here.
		TextView banner = (TextView) activity.findViewById(R.id.adView);

		assertEquals("Advertisement", banner.getText().toString());
		controller.pause();
		// Pausing the activity disables the banner, resuming enables it again, and destroying it
		// clears its text.
		assertFalse(banner.isEnabled());
		controller.resume();
		assertTrue(banner.isEnabled());
		controller.pause().stop().destroy();
		assertEquals("", banner.getText().toString());
	}

	/**
	 * Taps a cell of NewsPaper's grid, starts the article screen with the intent NewsPaper sent and
	 * waits until it shows the headline.
	 */
	private ArticleDetailsActivity tapCell(NewsPaper newsPaper, int cell, String headline) throws Exception {
		((RelativeLayout) newsPaper.findViewById(R.id.grid_layout)).getChildAt(cell).performClick();
		// Builds the screen from the intent NewsPaper sent, so the article screen reads the extras
		// NewsPaper passed.
		controller = Robolectric.buildActivity(ArticleDetailsActivity.class, nextStarted(newsPaper, ArticleDetailsActivity.class))
				.setup();
		// The headline is polled until it appears rather than checked at once, since the page may
		// not be filled yet.
		waitForHeadline(controller.get(), headline);
		return controller.get();
	}

	private static Intent nextStarted(Activity activity, Class<?> expected) {
		// Each call takes the next intent from the activity's queue of started intents, so two
		// calls look at two different starts.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static String headlineOf(ArticleDetailsActivity activity) {
		View page = activity.viewFlipper.getCurrentView();
		// Null while the flipper is empty, which lets waitForHeadline keep polling through a
		// rebuild.
		return page == null ? null : ((TextView) page.findViewById(R.id.text_heading)).getText().toString();
	}

	private static void waitForHeadline(final ArticleDetailsActivity activity, final String headline) throws Exception {
		NewsTestSupport.waitFor("the article " + headline, new Callable<Boolean>() {
			public Boolean call() {
				return headline.equals(headlineOf(activity));
			}
		});
	}

	/** Waits until NewsPaper shows the SPORTS grid, led by article 10201. */
	private static void waitForSports(final NewsPaper newsPaper) throws Exception {
		NewsTestSupport.waitFor("the SPORTS grid", new Callable<Boolean>() {
			public Boolean call() {
				View lead = ((RelativeLayout) newsPaper.findViewById(R.id.grid_layout)).getChildAt(0);
				// All three must hold: the category label reads Sports, the lead cell's tag is
				// article 10201, and the progress bar is gone, so the grid has finished loading.
				return "Sports".equals(((TextView) newsPaper.findViewById(R.id.text_current_category)).getText().toString())
						&& lead != null && Integer.valueOf(10201).equals(lead.getTag())
						&& newsPaper.progressBar.getVisibility() != View.VISIBLE;
			}
		});
	}

	/** Moves the stored details of an article out of NEWS, as if they had not been loaded yet. */
	private static void moveOutOfNews(NewsPaper newsPaper, String id) {
		DBAdapter database = DBAdapter.getInstance(newsPaper);
		ArticleDetailsPojo details = find(database.getAllArticleDetails("101"), id);
		// Rewriting the row under category 999 keeps the article's id but hides it from the
		// category 101 query.
		details.setCategoryId("999");
		database.AddArticleDetails(details);
	}

	private static ArticleDetailsPojo find(List<ArticleDetailsPojo> articles, String id) {
		for (ArticleDetailsPojo article : articles) {
			if (article.getId().equals(id)) {
				return article;
			}
		}
		// A missing fixture article fails the test with its id instead of a null pointer later.
		throw new AssertionError("no article " + id);
	}

	/** Tells the article's WebView client the page has loaded, after forgetting earlier URLs. */
	private static void finishPage(ArticleDetailsActivity activity) {
		// Cleared first so that only the scripts run for this page finish are recorded.
		ShadowScriptWebView.urls.clear();
		// The shadow WebView doesn't load pages, so the client's onPageFinished is called by hand
		// with the asset base URL.
		shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, "file:///android_asset/");
	}

	/** Flings across the screen from one x to another within 100 ms, through the activity. */
	private static void swipe(Activity activity, float fromX, float toX) {
		long start = SystemClock.uptimeMillis();
		// All three events share the down time and keep y at 300, and the move lands at the
		// midpoint after 50 ms.
		activity.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(start, start + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
		// A 280-pixel stroke ending 100 ms after the down is about 2800 pixels per second, fast
		// enough to count as a fling.
		activity.dispatchTouchEvent(MotionEvent.obtain(start, start + 100, MotionEvent.ACTION_UP, toX, 300, 0));
	}
}
