package com.welriro.jsonparser;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.welnonex.newvirakesari.R;
import com.welnonex.virakesari.NewsTestSupport;
import com.welriro.database.DBAdapter;
import com.welriro.pojo.ArticlePojo;
import com.welriro.pojo.LayoutPojo;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules under the front page: layout templates and category article lists. */
@RunWith(RobolectricTestRunner.class)
public class FrontPageParsersTest {

	@Rule
	public NewsTestSupport news = new NewsTestSupport();
	private Context context;
	private String mainUrl;

	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		mainUrl = context.getString(R.string.mainUrl);
	}

	@Test
	public void layoutRepeatsItsCellsDownThePageAndKeepsEachOrientationInItsTable() {
		// Phone size 4 selects the layout whose list of sizes contains 4. Portrait and landscape
		// cells are then read back separately.
		new CustomLayoutParser().ParseLayoutjson(mainUrl + "/layout?phonesize=4", context);
		DBAdapter database = DBAdapter.getInstance(context);

		// Portrait: cells 4 and 5 (rows 5-7) are copied twice, as 6, 7 at row 7 and 8, 9 at row 9.
		List<LayoutPojo> portrait = database.getLayoutInformation("portrait");
		// Five cells plus two copies of the pair 4 and 5 give 9. Index 5 holds cell 6, and index 8
		// holds cell 9, the second copy of cell 5.
		assertEquals(9, portrait.size());
		assertCell(portrait.get(5), 6, 7, 0, "bottom_photo");
		assertCell(portrait.get(8), 9, 9, 1, "text_only");
		assertEquals("portrait", portrait.get(8).getOrientationName());
		assertEquals(5, portrait.get(8).getPaddingLeft());
		// Landscape: cells 3 to 5 (rows 3-5) are copied once, as 6 to 8 at row 5.
		List<LayoutPojo> landscape = database.getLayoutInformation("landscape");
		// Five cells plus one copy of cells 3 to 5 give 8. Index 7 holds cell 8, the copy of cell
		// 5.
		assertEquals(8, landscape.size());
		assertCell(landscape.get(7), 8, 5, 2, "text_only");
		assertEquals(3, landscape.get(7).getTotalColumns());
	}

	@Test
	public void copiesAreNumberedAfterEveryCellSoNoneReplacesAnotherOrIsCopiedAgain() {
		// T2 portrait: cells 2 and 3 (rows 3-5) repeat once, as 5 and 6 at row 8; then cell 4
		// (rows 8-10), which follows them, repeats once, as 7 at row 10.
		new CustomLayoutParser().ParseLayoutjson(mainUrl + "/layout?phonesize=16", context);

		List<LayoutPojo> portrait = DBAdapter.getInstance(context).getLayoutInformation("portrait");
		// Four cells plus copies 5, 6 and 7 give 7. Cell 4 keeps its own style at index 3, so copy
		// 5 was numbered after it and did not replace it.
		assertEquals(7, portrait.size());
		assertCell(portrait.get(3), 4, 8, 0, "text_only");
		assertCell(portrait.get(4), 5, 8, 0, "left_photo");
		assertCell(portrait.get(5), 6, 8, 1, "right_photo");
		assertCell(portrait.get(6), 7, 10, 0, "text_only");
	}

	@Test
	public void articlesWithoutThumbnailKeepEmptyLinksAndTickerItemsStayOutOfTheGrid() {
		// The category id is passed apart from the URL, and the articles are stored under it, as
		// the last assertion checks.
		new ArticleParser().ParseArticle(mainUrl + "/subcategory?subcategoryid=", context, "101");

		List<ArticlePojo> articles = DBAdapter.getInstance(context).getAllArticles("101");
		assertEquals(5, articles.size());
		assertEquals("10101", articles.get(0).getId());
		assertEquals("300", articles.get(0).getWidth());
		assertEquals(mainUrl + "/images/thumb_a.png", articles.get(0).getThumbnail());
		ArticlePojo withoutPhoto = articles.get(4);
		assertEquals("10105", withoutPhoto.getId());
		// An article without a photo stores empty strings, not null, for both its thumbnail and
		// its full image.
		assertEquals("", withoutPhoto.getThumbnail());
		assertEquals("", withoutPhoto.getFull_image());
		assertEquals("101", withoutPhoto.getCategoryId());
	}

	/**
	 * The article index is the cell's number, counted from 1, while the list index starts at 0.
	 */
	private static void assertCell(LayoutPojo cell, int articleIndex, int row, int column, String styleName) {
		assertEquals(articleIndex, cell.getArticleIndex());
		assertEquals(row, cell.getRow());
		assertEquals(column, cell.getColumn());
		assertEquals(styleName, cell.getStyleName());
	}
}
