package com.welriro.webservice;

import android.content.Context;
import android.os.AsyncTask;

import com.welriro.database.DBAdapter;
import com.welriro.jsonparser.ArticleDetailParser;
import com.welriro.pojo.ArticlePojo;
import com.welriro.pojo.CategoryPojo;
import com.welriro.utility.Constants;

import java.util.List;

/**
 * The Class ArticleDetailsAsyncTask.
 * Async Task for calling Articledetailparser.
 */
public class ArticleDetailsAsyncTask extends AsyncTask<Void, Void, Void> {
	
	/** The context. */
	Context context;
	
	/** The articles list. */
	List<ArticlePojo> articlesList;
	
	/** The category id. */
	String categoryId;
	
	/** The database. */
	DBAdapter database;
	
	/** The layout height. */
	int layoutHeight;
	
	/** The layout width. */
	int layoutWidth;
	
	/** The parent category. */
	String parentCategory;
	
	/** The category list. */
	List<CategoryPojo> categoryList;
	
	/** The service url. */
	String serviceUrl;
	
	/**
	 * Instantiates a new article details async task.
	 *
	 * @param ctx the ctx
	 * @param articlesList the articles list
	 * @param categoryId the category id
	 * @param layoutwidthArticleDetails the layoutwidth article details
	 * @param layoutheightArticleDetails the layoutheight article details
	 * @param parentCategory the parent category
	 * @param serviceUrl the service url
	 */
	public ArticleDetailsAsyncTask(Context ctx, List<ArticlePojo> articlesList,
			String categoryId, int layoutwidthArticleDetails,
			int layoutheightArticleDetails, String parentCategory, String serviceUrl) {
		this.context = ctx;
		this.articlesList = articlesList;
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
		for (ArticlePojo articlePojo : articlesList) {
			// Width and height are swapped so width is the smaller side; 800x480 is sent as
			// phonewidth=480&phoneheight=800. After the first swap this never fires again.
			if(layoutWidth>layoutHeight){
				int temp = layoutHeight;
				layoutHeight = layoutWidth;
				layoutWidth = temp;
			}
			// The category parameter is the parent category given to the constructor, not
			// categoryId; categoryId is passed separately as the storage key.
			String articleDetailsUrl = serviceUrl + Constants.articleDetailsUrl+articlePojo.getId() + "&phonewidth=" +layoutWidth+"&phoneheight="+layoutHeight+ "&category="+parentCategory;
			objArticleDetailsParser.ParseArticleDetails(articleDetailsUrl, articlePojo.getId(), context, categoryId);
		}
		//Get all categories
		database = DBAdapter.getInstance(context);
		categoryList = database.getAllCategories();
		for (CategoryPojo objCategoryPojo : database.getAllCategories())
			categoryList.addAll(database.getSubcategoryByCatId(objCategoryPojo.getId()));
		
		// Starts at 1, so the first stored category is skipped here; its articles are expected to
		// come from articlesList above.
		for(int i=1;i<categoryList.size();i++){
			List<ArticlePojo> listArticlePojo = database.getAllArticles(categoryList.get(i).getId());
			String parentCatId="";
			// An empty id skips the parent lookup and falls through to the first category below.
			if(categoryList.get(i).getId().length()>0){
				parentCatId = database.getParentCategoryByCatId(categoryList.get(i).getId());
			}
			// With no parent found, the first category's id stands in as the parent sent to the
			// server.
			if(parentCatId.length()<1)
				parentCatId = categoryList.get(0).getId();
			for (ArticlePojo articlePojo : listArticlePojo) {
				// Re-initialize the height and width
					if(layoutWidth>layoutHeight){
						int temp = layoutHeight;
						layoutHeight = layoutWidth;
						layoutWidth = temp;
					}
					
					String articleDetailsUrl = serviceUrl + Constants.articleDetailsUrl+articlePojo.getId() + "&phonewidth=" +layoutWidth+"&phoneheight="+layoutHeight+ "&category="+parentCatId;
				objArticleDetailsParser.ParseArticleDetails(articleDetailsUrl, articlePojo.getId(), context, categoryList.get(i).getId());
			}
		}
		
		return null;
	}

}
