/*
 * Tests how the main news screen starts in five cases: a first launch that loads everything from
 * the test service, a later launch that draws only from the database written earlier, a grid given
 * more articles than it has cells, an unreachable service, and a device with no network. Tests
 * that need the service gone stop the rule's server and clear its field before launching. Results
 * that appear after loading are polled with waitFor, and dialogs and toasts are read back through
 * Robolectric's shadows.
 */
package com.welnonex.virakesari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnonex.newvirakesari.R;
import com.welriro.database.DBAdapter;
import com.welriro.pojo.ArticlePojo;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 and 2: the first launch from the news service and a later launch from the database. */
@RunWith(RobolectricTestRunner.class)
public class NewsPaperLaunchTest {

	/**
	 * Tests that need the service gone stop this rule's server and then clear its field.
	 */
	@Rule
	public NewsTestSupport news = new NewsTestSupport();

	@Test
	public void firstLaunchLoadsTheServiceAndDrawsTheDefaultCategory() throws Exception {
		final NewsPaper activity = NewsTestSupport.launchAndLoadAll();

		// The splash is hidden once loading is done; INVISIBLE rather than GONE means it keeps its
		// place in the layout.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.relativelayout_splash).getVisibility());
		// The 320 x 470 px screen at 160 dpi has sides of 2 and 3 inches, rounded up: 4 inches.
		assertEquals(4, activity.screenInches);
		assertEquals("News", ((TextView) activity.findViewById(R.id.text_current_category)).getText().toString());
		// NEWS has six articles; the type-1 ticker stays out of the grid.
		RelativeLayout grid = (RelativeLayout) activity.findViewById(R.id.grid_layout);
		// Five cells come from six NEWS articles minus the ticker.
		assertEquals(5, grid.getChildCount());

		// The lead cell, style "lead": headline, photo on top, date, summary.
		LinearLayout lead = (LinearLayout) grid.getChildAt(0);
		// Each cell is tagged with its article id as an Integer; here it is 10101, the lead NEWS
		// article.
		assertEquals(10101, lead.getTag());
		TextView headline = (TextView) lead.getChildAt(0);
		assertEquals("City council approves new bus routes", headline.getText().toString());
		// At 160 dpi one sp equals one pixel, so a 22 sp headline measures about 22 px; the 0.5
		// tolerance absorbs rounding.
		assertEquals(22f, headline.getTextSize(), 0.5f);
		assertEquals(Color.parseColor("#1a1a1a"), headline.getCurrentTextColor());
		// The photo sits two LinearLayouts deep inside the cell's second child, which matches the
		// photo-on-top order.
		final ImageView photo = (ImageView) ((LinearLayout) ((LinearLayout) lead.getChildAt(1)).getChildAt(0)).getChildAt(0);
		// The date is relative, so only its " ago" ending stays the same from run to run.
		assertTrue(((TextView) lead.getChildAt(2)).getText().toString().endsWith(" ago"));
		assertTrue(((TextView) lead.getChildAt(3).findViewById(R.id.tv_summary)).getText().toString()
				.startsWith("The city council has approved"));
		// The photo's drawable arrives after the grid is drawn, so it is polled rather than
		// asserted.
		NewsTestSupport.waitFor("the lead photo", new Callable<Boolean>() {
			public Boolean call() {
				return photo.getDrawable() != null;
			}
		});

		// The menu lists the top-level categories with their icons.
		final LinearLayout menu = (LinearLayout) activity.findViewById(R.id.layout_category_items);
		// The menu shows category names in upper case, while the header shows "News".
		assertEquals(3, menu.getChildCount());
		assertEquals("SPORTS", ((TextView) menu.getChildAt(1).findViewById(R.id.text_category_name)).getText().toString());
		// The icons arrive after the menu is built; the last entry's icon is the one polled.
		NewsTestSupport.waitFor("the menu icons", new Callable<Boolean>() {
			public Boolean call() {
				return ((ImageView) menu.getChildAt(2).findViewById(R.id.image_icon_nav)).getDrawable() != null;
			}
		});
		// Job 14: the banner loads through the ad stand-in.
		assertEquals("Advertisement", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
	}

	@Test
	public void laterLaunchDrawsTheGridFromTheDatabaseWithoutTheService() throws Exception {
		// The first launch fills the database and is then finished, so the second launch is a
		// fresh activity.
		NewsTestSupport.launchAndLoadAll().finish();
		// With the server stopped and its field cleared, any grid drawn next can only come from
		// the stored rows.
		news.server.stop();
		news.server = null;

		NewsPaper activity = NewsTestSupport.launch();
		NewsTestSupport.waitForGrid(activity);

		RelativeLayout grid = (RelativeLayout) activity.findViewById(R.id.grid_layout);
		assertEquals(5, grid.getChildCount());
		// The same lead headline as on the first launch shows that the stored order is kept.
		assertEquals("City council approves new bus routes",
				((TextView) ((LinearLayout) grid.getChildAt(0)).getChildAt(0)).getText().toString());
	}

	@Test
	public void aCategoryWithMoreArticlesThanCellsFillsEveryCell() throws Exception {
		NewsPaper first = NewsTestSupport.launchAndLoadAll();
		// Five more NEWS articles: ten for the nine cells of the portrait layout.
		DBAdapter database = DBAdapter.getInstance(first);
		// Copies the articles of category 101 and prefixes each id with 9, so 10101 becomes
		// 910101, and AddArticle stores them as new rows beside the originals.
		List<ArticlePojo> more = database.getAllArticles("101");
		for (ArticlePojo article : more) {
			article.setId("9" + article.getId());
		}
		database.AddArticle(more);
		first.finish();

		NewsPaper activity = NewsTestSupport.launch();
		NewsTestSupport.waitForGrid(activity);
		// There are nine children, one per cell of the portrait layout; the tenth article gets no
		// cell.
		assertEquals(9, ((RelativeLayout) activity.findViewById(R.id.grid_layout)).getChildCount());
	}

	@Test
	public void aServiceWithoutCategoriesIsToldAsAServerError() throws Exception {
		// Stopping the server before any launch means no categories arrive at all.
		news.server.stop();
		news.server = null;

		final NewsPaper activity = NewsTestSupport.launch();
		// The toast appears only after the request fails, so it is polled.
		NewsTestSupport.waitFor("the toast", new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		// The app name is joined to "Server error" with no separator between them.
		assertEquals(activity.getString(R.string.app_name) + "Server error", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutNetworkItSaysSoAndOkClosesTheApp() {
		ActivityController<NewsPaper> controller = Robolectric.buildActivity(NewsPaper.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		// The network is switched off on the controller's activity before setup, so the check made
		// during create already sees no network.
		shadowOf((ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setDefaultNetworkActive(false);

		NewsPaper activity = controller.setup().get();

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		// contains is used, so extra text around the message does not fail the test.
		assertTrue(shadowOf(dialog).getMessage().toString().contains("No Network Connection Available!"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work queued by the click, so the finish has taken
		// effect.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
