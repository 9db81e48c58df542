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
	 * @param articleUrl the article url
	 * @param categoryId the category id
	 */
	public ArticleAsyncTask(Context ctx, String articleUrl, String categoryId){
		this.context = ctx;
		this.articleUrl = articleUrl;
		this.categoryId = categoryId;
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
