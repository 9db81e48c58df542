package com.welriro.webservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.welnonex.newvirakesari.R;
import com.welriro.database.DBAdapter;
import com.welriro.jsonparser.ArticleParser;
import com.welriro.jsonparser.CategoryParser;
import com.welriro.pojo.ArticlePojo;
import com.welriro.pojo.CategoryPojo;
import com.welriro.utility.Constants;

import java.util.List;

/**
 * The Class CategoryAsyncTask.
 * Async task for calling categoryparser
 */
public class CategoryAsyncTask  extends AsyncTask<Void, Void, Void>{
	
	/** The context. */
	Context context;
	
	/** The service url. */
	String serviceUrl;
	
	/** The layoutheight article details. */
	int layoutheightArticleDetails;
	
	/** The layoutwidth article details. */
	int layoutwidthArticleDetails;
	
	/** The database. */
	DBAdapter database;
	
	/** The category list. */
	List<CategoryPojo> categoryList;
	
	/** The settings. */
	SharedPreferences settings;
	
	/**
	 * Instantiates a new category async task.
	 *
	 * @param ctx the ctx
	 * @param serviceUrl the service url
	 * @param layoutheightArticleDetails the layoutheight article details
	 * @param layoutwidthArticleDetails the layoutwidth article details
	 */
	public CategoryAsyncTask(Context ctx, String serviceUrl, int layoutheightArticleDetails, int layoutwidthArticleDetails){
		this.context = ctx;
		this.serviceUrl = serviceUrl;
		this.layoutheightArticleDetails = layoutheightArticleDetails;
		this.layoutwidthArticleDetails = layoutwidthArticleDetails;
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected Void doInBackground(Void... params) {
	    
		ServiceInvoker objServiceInvoker = new ServiceInvoker();
		//Get Category List
			String response = objServiceInvoker.GetServiceData(serviceUrl + Constants.categoryUrl);
			CategoryParser objCategoryParser = new CategoryParser();
			objCategoryParser.ParseCategory(response, context);
			database = DBAdapter.getInstance(context);
			categoryList = database.getAllCategories();
			//Get Defaultcategory
			settings = context.getSharedPreferences(context.getResources().getString(R.string.PreferenceName),Context.MODE_PRIVATE);
			// The default category is set only once, when no value is stored yet.
			if(settings.getString("defaultCategory", "").length()<1)
			{
				// More than one category is required; a list of exactly one counts as a server
				// error here.
				if (categoryList.size() > 1){
				settings.edit().putString("defaultCategory", categoryList.get(0).getId()).commit();
				}
				else{
					// cancel(true) does not stop this method; the article loop below still runs
					// and onPostExecute is replaced by onCancelled.
					cancel(true);
					// The toast is shown on the main thread; startActivity is called from the
					// background thread here, and the home intent needs FLAG_ACTIVITY_NEW_TASK
					// because the context may not be an Activity.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						public void run() {
							Toast.makeText(context, context.getResources().getString(R.string.app_name)+"Server error", Toast.LENGTH_LONG).show();
						}
					});
					Intent startMain = new Intent(Intent.ACTION_MAIN);
					startMain.addCategory(Intent.CATEGORY_HOME);
					startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(startMain);
				}
			}
			//Get Articles
			String articleUrl = context.getResources().getString(R.string.mainUrl) + Constants.articleUrl;
			ArticleParser objArticleParser = new ArticleParser();
			for(int i=0; i<categoryList.size(); i++)
			{
				// The URL ends in "subcategoryid=" with no id appended; the category id goes
				// separately as the third argument.
				objArticleParser.ParseArticle(articleUrl, context, categoryList.get(i).getId());
				for (CategoryPojo objSubCategoryPojo : database.getSubcategoryByCatId(categoryList.get(i).getId()))
					objArticleParser.ParseArticle(articleUrl, context, objSubCategoryPojo.getId());
				// Runs once, after the second category is parsed, and starts detail loading for
				// the first category while the rest keep loading.
				if(i==1){
					//Create article details thread
					List<ArticlePojo> listArticlePojo = database.getAllArticles(categoryList.get(0).getId());
					String parentCatId="";
					if(categoryList.get(0).getId().length()>0)
					parentCatId = database.getParentCategoryByCatId(categoryList.get(0).getId());
					if(parentCatId.length()<1)
						parentCatId = categoryList.get(0).getId();
					ArticleDetailsAsyncTask objArticleDetailsAsynTask = new ArticleDetailsAsyncTask(context, listArticlePojo, categoryList.get(0).getId(), layoutwidthArticleDetails, layoutheightArticleDetails,parentCatId,context.getResources().getString(R.string.mainUrl));
					// API 10 and below run execute() on their own thread pool; later versions
					// would serialise tasks, so the thread pool executor is chosen to run them in
					// parallel.
					if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
						objArticleDetailsAsynTask.execute();
					} else {
						objArticleDetailsAsynTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
					// Marks categories loaded after only the first two, not when the whole loop
					// ends.
					settings.edit().putBoolean("isCategoryLoaded", true).commit();
				}
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// Albums are fetched only after the full category loop finishes, reusing the list built in
		// doInBackground.
		AlbumAsyncTask objAlbumAsyncTask=new AlbumAsyncTask(context,serviceUrl);
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
			objAlbumAsyncTask.execute(categoryList);
		} else {
			objAlbumAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, categoryList);
		}
	}

}
