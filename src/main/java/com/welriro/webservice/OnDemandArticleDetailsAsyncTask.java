package com.welriro.webservice;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.welriro.jsonparser.ArticleDetailParser;
import com.welriro.utility.Constants;

/**
 * The Class OnDemandArticleDetailsAsyncTask.
 * It will call Articledetailparser for selected article(on demand).
 */
public class OnDemandArticleDetailsAsyncTask extends AsyncTask<Void, Void, Void> {
	
	/** The context. */
	Context context;
	
	
	/** The category id. */
	String categoryId;
	
	/** The article id. */
	String articleId;
	
	/** The layout height. */
	int layoutHeight;
	
	/** The layout width. */
	int layoutWidth;
	
	/** The parent category. */
	String parentCategory;
	
	/** The server url. */
	String serviceUrl;
	
	/**
	 * Instantiates a new on demand article details async task.
	 *
	 * @param ctx the ctx
	 * @param articleId the article id
	 * @param categoryId the category id
	 * @param layoutwidthArticleDetails the layoutwidth article details
	 * @param layoutheightArticleDetails the layoutheight article details
	 * @param parentCategory the parent category
	 * @param serviceUrl the service url
	 */
	public OnDemandArticleDetailsAsyncTask(Context ctx, String articleId, String categoryId, int layoutwidthArticleDetails, int layoutheightArticleDetails,String parentCategory,String serviceUrl) {
		this.context = ctx;
		this.articleId = articleId;
 		this.categoryId = categoryId;
 		this.layoutHeight = layoutheightArticleDetails;
 		this.layoutWidth = layoutwidthArticleDetails;
 		this.parentCategory = parentCategory;
 		this.serviceUrl = serviceUrl;
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected Void doInBackground(Void... params) {
		ArticleDetailParser objArticleDetailsParser = new ArticleDetailParser();
		// Re-initialize the height and width
		
			if(layoutWidth>layoutHeight){
				int temp = layoutHeight;
				layoutHeight = layoutWidth;
				layoutWidth = temp;
			}
			
			String articleDetailsUrl = serviceUrl + Constants.articleDetailsUrl+ articleId + "&phonewidth=" +layoutWidth+"&phoneheight="+layoutHeight+ "&category="+parentCategory;
			// The full request URL, including article id and screen size, is written to the debug
			// log.
			Log.d("Article Problem###",articleDetailsUrl);
			// categoryId is the key for storing the result; parentCategory is only sent in the
			// URL.
			objArticleDetailsParser.ParseArticleDetails(articleDetailsUrl, articleId, context, categoryId);
			
		
		
		return null;
	}

}
