package com.welriro.webservice;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.welriro.database.DBAdapter;
import com.welriro.pojo.ArticlePojo;
import com.welriro.pojo.CategoryPojo;

import java.util.List;

/**
 * The Class CategorywiseArticleDetailsAsyncTask.
 * It will call Articledetailparser for all articles.
 */
public class CategorywiseArticleDetailsAsyncTask extends
		AsyncTask<List<CategoryPojo>, Void, Void> {

	/** The category id. */
	String categoryId;
	
	/** The article url. */
	String articleUrl;
	
	/** The context. */
	Context context;
	
	/** The layout height. */
	int layoutHeight;
	
	/** The layout width. */
	int layoutWidth;
	
	/** The database. */
	private DBAdapter database;
	
	/** The server url. */
	String serviceUrl;

	/**
	 * Instantiates a new categorywise article details async task.
	 *
	 * @param ctx the ctx
	 * @param layoutWidth the layout width
	 * @param layoutHeight the layout height
	 * @param serviceUrl the service url
	 */
	public CategorywiseArticleDetailsAsyncTask(Context ctx, int layoutWidth,
			int layoutHeight, String serviceUrl) {
		this.context = ctx;
		this.layoutHeight = layoutHeight;
		this.layoutWidth = layoutWidth;
		this.serviceUrl = serviceUrl;
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected Void doInBackground(List<CategoryPojo>... params) {
		database = DBAdapter.getInstance(context);
		List<CategoryPojo> lstCategoryPojo = params[0];
		// Index 0 is skipped; the first category is handled by CategoryAsyncTask.
		for (int i = 1; i < lstCategoryPojo.size(); i++) {

			List<ArticlePojo> listArticlePojo = database
					.getAllArticles(lstCategoryPojo.get(i).getId());
			// Unlike ArticleDetailsAsyncTask, an empty parent id is passed on unchanged.
			String parentCatId = database.getParentCategoryByCatId(lstCategoryPojo.get(i).getId());
			// One parallel task per category; with N categories, N-1 detail tasks are started at
			// once.
			ArticleDetailsAsyncTask objArticleDetailsAsynTask = new ArticleDetailsAsyncTask(
					context, listArticlePojo, lstCategoryPojo.get(i).getId(),
					layoutWidth, layoutHeight, parentCatId,serviceUrl);
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
				objArticleDetailsAsynTask.execute();
			} else {
				objArticleDetailsAsynTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		}
		return null;
	}

}
