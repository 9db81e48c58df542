/*
 * Builds one ArticleDetailsPojo for an article, stores it with AddArticleDetails and returns it.
 * It first parses the web service response. On any JSONException it repeats the same mapping
 * against the article_details.txt asset and stores that result under the requested article id and
 * category. If the asset fails too, the method returns whatever articleDetailsPojo already held,
 * which is null on a fresh instance.
 */
package com.welriro.jsonparser;

import android.content.Context;

import com.welriro.database.DBAdapter;
import com.welriro.pojo.ArticleDetailsPojo;
import com.welriro.utility.LocalService;
import com.welriro.webservice.ServiceInvoker;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleDetailParser {

	private String TAG_ARTICLE_ID = "articleID";
	private String TAG_HEADLINE = "headline";
	private String TAG_LAST_UPDATED_ONSERVER = "lastUpdatedOnServer";
	private String TAG_AUTHOR = "author";
	private String TAG_THUMBNAIL_URL = "thumbnail";
	private String TAG_MAIN_IMAGE_URL = "full_image";
	private String TAG_FULLSTORY = "full_story";
	private String TAG_TOPLINE = "topline";
	private String TAG_PUBDATE = "pubDate";
	private String TAG_TYPE ="Type";

	Context context;
	private DBAdapter database;
	String categoryId;
	/**
	 * Kept as a field so both paths can set it and the method can return it. If one parser is
	 * reused, a failed call returns the previous article.
	 */
	ArticleDetailsPojo articleDetailsPojo = null;

	/**
	 * Loads article details from the webservice and stores them in the
	 * database; if the response can't be parsed, the bundled
	 * article_details.txt asset is used instead
	 * 
	 * @param serviceUrl
	 * @param articleID
	 * @param activityContext
	 * @param categoryId
	 */
	public ArticleDetailsPojo ParseArticleDetails(String serviceUrl,
			String articleID, Context activityContext,String categoryId) {
		context = activityContext;
		this.categoryId = categoryId;
		
		try {
			ServiceInvoker serviceInvoker = new ServiceInvoker();
			// Loading JSON from webservice
			JSONObject jsonObject;

			// The whole response describes a single article; the article id is not read from it
			// but taken from the argument.
			jsonObject = new JSONObject(serviceInvoker.GetServiceData(serviceUrl));
			// initializing the sqlite database
			database = DBAdapter.getInstance(context);
			// creating the article details table
			database.CreateArticleDetailsTable();
			// headline uses optString, so a missing headline becomes "". A missing author, date,
			// full_story or topline goes to the fallback. thumbnail and full_image are read as
			// strings and parsed again, so each must hold JSON object text with link and size
			// keys. A missing thumbnail gives "", and new JSONObject("") throws, which also leads
			// to the fallback.
			articleDetailsPojo = new ArticleDetailsPojo(
					articleID,
					jsonObject.optString(TAG_HEADLINE),
					jsonObject.getString(TAG_AUTHOR),
					jsonObject.getString(TAG_LAST_UPDATED_ONSERVER),
					new JSONObject(jsonObject.optString(TAG_THUMBNAIL_URL)).getString("link"),
					new JSONObject(jsonObject.getString(TAG_MAIN_IMAGE_URL)).getString("link"),
					jsonObject.getString(TAG_FULLSTORY),
					jsonObject.getString(TAG_TOPLINE), 
					categoryId ,
					new JSONObject(jsonObject.optString(TAG_THUMBNAIL_URL)).getString("thumbnail_height"),
					new JSONObject(jsonObject.optString(TAG_THUMBNAIL_URL)).getString("thumbnail_width"),
					new JSONObject(jsonObject.getString(TAG_MAIN_IMAGE_URL)).getString("image_height"), 
					new JSONObject(jsonObject.getString(TAG_MAIN_IMAGE_URL)).getString("image_width"),
					jsonObject.getString(TAG_PUBDATE)
					);
			database.AddArticleDetails(articleDetailsPojo);
		} catch (JSONException e) {
			e.printStackTrace();
			LocalService localService=new LocalService();
			try
			{
			// Here headline uses getString, so unlike the web path a missing headline in the asset
			// also fails.
			JSONObject jsonObject=new JSONObject(localService.ReadFileFromAssets(context, "article_details.txt"));
			// the webservice response may have failed before the database was set up
			database = DBAdapter.getInstance(context);
			database.CreateArticleDetailsTable();

			articleDetailsPojo = new ArticleDetailsPojo(
					articleID,
					jsonObject.getString(TAG_HEADLINE),
					jsonObject.getString(TAG_AUTHOR),
					jsonObject.getString(TAG_LAST_UPDATED_ONSERVER),
					new JSONObject(jsonObject.optString(TAG_THUMBNAIL_URL)).getString("link"),
					new JSONObject(jsonObject.getString(TAG_MAIN_IMAGE_URL)).getString("link"),
					jsonObject.getString(TAG_FULLSTORY),
					jsonObject.getString(TAG_TOPLINE), 
					categoryId ,
					new JSONObject(jsonObject.optString(TAG_THUMBNAIL_URL)).getString("thumbnail_height"),
					new JSONObject(jsonObject.optString(TAG_THUMBNAIL_URL)).getString("thumbnail_width"),
					new JSONObject(jsonObject.getString(TAG_MAIN_IMAGE_URL)).getString("image_height"), 
					new JSONObject(jsonObject.getString(TAG_MAIN_IMAGE_URL)).getString("image_width"),
					jsonObject.getString(TAG_PUBDATE)
					);
			// The asset content is stored under the requested articleID, so this id gets a row
			// whichever source succeeded.
			database.AddArticleDetails(articleDetailsPojo);
			}
			catch(JSONException ex)
			{
				// Both sources failed, so nothing is stored for this article.
				ex.printStackTrace();
			}
		}
		return articleDetailsPojo;
	}
}
