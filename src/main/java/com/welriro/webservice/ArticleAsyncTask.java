package com.welriro.webservice;

import android.content.Context;
import android.os.AsyncTask;

import com.welriro.jsonparser.ArticleParser;

/**
 * The Class ArticleAsyncTask.
 * Async Task for calling article parser.
 */
public class ArticleAsyncTask extends AsyncTask<Void, Void, Void> {
	
	/** The category id. */
	String categoryId;
	
	/** The article url. */
	String articleUrl;
	
	/** The context. */
	Context context;
	
	/**
	 * Instantiates a new article async task.
	 *
	 * @param ctx the ctx
	 * @param articleUrl2 the article url2
	 * @param categoryId2 the category id2
	 */
	public ArticleAsyncTask(Context ctx, String articleUrl2, String categoryId2){
		this.context = ctx;
		this.articleUrl = articleUrl2;
		this.categoryId = categoryId2;
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected Void doInBackground(Void... params) {
		// All network and parsing work happens inside ParseArticle on this background thread;
		// nothing is returned to the UI thread.
		ArticleParser objArticleParser = new ArticleParser();
		objArticleParser.ParseArticle(articleUrl, context, categoryId);
		return null;
	}
	
}
