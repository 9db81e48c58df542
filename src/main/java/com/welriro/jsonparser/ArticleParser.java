/*
 * Fetches the articles of one category and maps each entry of the "articles" array to an
 * ArticlePojo tagged with that category id. The list is saved with a single AddArticle call after
 * the loop. The article table is created before the request, so it exists even when parsing fails.
 * Any JSONException drops the whole batch.
 */
package com.welriro.jsonparser;

import android.content.Context;

import com.welriro.database.DBAdapter;
import com.welriro.pojo.ArticlePojo;
import com.welriro.webservice.ServiceInvoker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleParser {
	private String TAG_ARTICLE_ID = "articleID";
	private String TAG_HEADLINE = "headline";
	private String TAG_LAST_UPDATED_ONSERVER = "lastUpdatedOnServer";
	private String TAG_AUTHOR = "author";
	private String TAG_THUMBNAIL_URL = "thumbnail";
	private String TAG_MAIN_IMAGE_URL = "full_image";
	private String TAG_SUMMERY = "summary";
	private String TAG_PUBDATE = "pubDate";
	private String TAG_PERMALINK = "permalink";
	private String TAG_THUMBNAIL_WIDTH="width";
	private String TAG_THUMBNAIL_HEIGHT="height";
	private String TAG_CATEGORT_ID = "categoryid";
	private String TAG_ARTICLE_ARRAY="articles";
	private String KEY_CONTENTTYPE = "type";
	Context context;
	private DBAdapter database;
	String categoryId;

	/**
	 * Loads the articles of a category from the webservice and stores them
	 * in the database
	 * 
	 * @param articleServiceUrl
	 * @param activityContext
	 * @param categoryId
	 */
	public void ParseArticle(String articleServiceUrl, Context activityContext,
			String categoryId) {
		this.categoryId = categoryId;
		context = activityContext;
		try {

			database = DBAdapter.getInstance(context);
			database.CreateArticleTable();
			List<ArticlePojo> lstArticlePojo = new ArrayList<ArticlePojo>();
			ServiceInvoker serviceInvoker = new ServiceInvoker();
			// The category id is appended directly, so articleServiceUrl must end where the id
			// belongs. For example, base "S?cat=" and id "5" request "S?cat=5".
			String articledata = serviceInvoker.GetServiceData(articleServiceUrl
					+ categoryId);
			
			JSONObject jsonObject = new JSONObject(articledata);
			JSONArray jArray=jsonObject.getJSONArray(TAG_ARTICLE_ARRAY); 						
			

			for (int i = 0; i <  jArray.length(); i++) {
				
				ArticlePojo articlePojo;
				
				JSONObject jObjectFromArray=jArray.getJSONObject(i);
				
				// Prints each entry and its category to standard output.
				System.out.println("+++++++++++++++++++ Addition before"+categoryId);
				System.out.println(jObjectFromArray.toString());
			
				
					// An empty string for thumbnail or full_image means there is no image. In that
					// case the link and size fields become "" instead of being read from a nested
					// object, which would throw. Otherwise the value must be an object with link,
					// width and height. type uses optInt and becomes 0 when missing.
					articlePojo = new ArticlePojo(jObjectFromArray.getString(TAG_ARTICLE_ID),
							jObjectFromArray.getString(TAG_HEADLINE),
							jObjectFromArray.getString(TAG_AUTHOR),
							jObjectFromArray.getString(TAG_LAST_UPDATED_ONSERVER),
							jObjectFromArray.getString(TAG_THUMBNAIL_URL).contentEquals("")?"":jObjectFromArray.getJSONObject(TAG_THUMBNAIL_URL).getString("link"),
							jObjectFromArray.getString(TAG_MAIN_IMAGE_URL).contentEquals("")?"":jObjectFromArray.getJSONObject(TAG_MAIN_IMAGE_URL).getString("link"),
							jObjectFromArray.getString(TAG_SUMMERY),
							jObjectFromArray.getString(TAG_PUBDATE),
							jObjectFromArray.getString(TAG_PERMALINK), 
							categoryId,
							jObjectFromArray.getString(TAG_THUMBNAIL_URL).contentEquals("")?"":jObjectFromArray.getJSONObject(TAG_THUMBNAIL_URL).getString("width"),
							jObjectFromArray.getString(TAG_THUMBNAIL_URL).contentEquals("")?"":jObjectFromArray.getJSONObject(TAG_THUMBNAIL_URL).getString("height"),
							jObjectFromArray.optInt(KEY_CONTENTTYPE));
					
				
				//here by changing the height and width of the thumbnail so that
				//we can choose only one method to display thumbnails in listview
				if (!jObjectFromArray.getString(TAG_THUMBNAIL_URL).contentEquals("")) {
					// Runs only for a non-empty thumbnail, and getInt throws, dropping the batch,
					// if a size isn't numeric. For example, width 200 and height 150 store
					// thumbnail_width 150 and thumbnail_height 200.
					articlePojo.setThumbnail_width(jObjectFromArray.getJSONObject("thumbnail").getInt("height"));
					articlePojo.setThumbnail_height(jObjectFromArray.getJSONObject("thumbnail").getInt("width"));
				}
				
				lstArticlePojo.add(articlePojo);
			}
			// Stored once after the loop, so a bad entry anywhere means no article of this
			// category is saved.
			database.AddArticle(lstArticlePojo);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
