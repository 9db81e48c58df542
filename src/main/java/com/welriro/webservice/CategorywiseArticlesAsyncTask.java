/*
 * Fetches articles for every category after the first, then hands the same list to
 * CategorywiseArticleDetailsAsyncTask to load their details. The layout size is normalised once,
 * before either step, so the details task receives it already ordered.
 */
package com.welriro.webservice;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.welriro.jsonparser.ArticleParser;
import com.welriro.pojo.CategoryPojo;
import com.welriro.utility.Constants;

import java.util.List;

/**
 * The Class CategorywiseArticlesAsyncTask.
 * It will call articleparser for all articles.
 */
public class CategorywiseArticlesAsyncTask extends
		AsyncTask<List<CategoryPojo>, Void, Void> {

	/** The category id. */
	String categoryId;
	
	/** The article url. */
	String articleUrl;
	
	/** The context. */
	Context context;
	
	/** The layout width. */
	int layoutWidth;
	
	/** The layout height. */
	int layoutHeight;
	
	/** The server url. */
	String serviceUrl;

	/**
	 * Takes height before width, the reverse of CategorywiseArticleDetailsAsyncTask's constructor,
	 * so callers must mind the order.
	 */
	public CategorywiseArticlesAsyncTask(Context ctx, String articleUrl, int height,
			int width, String serviceUrl) {
		this.context = ctx;
		this.articleUrl = articleUrl;
		this.layoutWidth = width;
		this.layoutHeight = height;
		this.serviceUrl = serviceUrl;
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected Void doInBackground(List<CategoryPojo>... params) {
		List<CategoryPojo> lstCategoryPojo = params[0];

		// Makes width the smaller side, e.g. 800 by 480 becomes width 480, height 800.
		if (layoutWidth > layoutHeight) {
			int temp = layoutHeight;
			layoutHeight = layoutWidth;
			layoutWidth = temp;
		}
		// Starts at index 1, skipping the first category; a list of zero or one entries parses
		// nothing, yet the details task still starts.
		for (int i = 1; i < lstCategoryPojo.size(); i++) {

			ArticleParser objArticleParser = new ArticleParser();
			// Re-initialize the Url with category id
			objArticleParser.ParseArticle(serviceUrl+Constants.articleUrl
					+ lstCategoryPojo.get(i).getId(),
					context, lstCategoryPojo.get(i).getId());
		}
		CategorywiseArticleDetailsAsyncTask objCategorywiseArticleDetailsAsyncTask = new CategorywiseArticleDetailsAsyncTask(
				context, layoutWidth, layoutHeight, serviceUrl);
		// From Honeycomb on, the thread pool executor lets the details task run alongside other
		// tasks.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
			objCategorywiseArticleDetailsAsyncTask.execute(lstCategoryPojo);
		} else {
			objCategorywiseArticleDetailsAsyncTask
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
							lstCategoryPojo);
		}
		return null;
	}

}
