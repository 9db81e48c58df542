package com.welriro.webservice;

import android.content.Context;
import android.os.AsyncTask;

import com.welriro.jsonparser.AlbumParser;
import com.welriro.pojo.CategoryPojo;

import java.util.List;

/**
 * The Class AlbumAsyncTask.
 * Async Task for calling albumparser
 */
public class AlbumAsyncTask extends AsyncTask<List<CategoryPojo>, Void, Void> {
	
	/** The category id. */
	String categoryId;
	
	/** The article url. */
	String articleUrl;
	
	/** The context. */
	Context context;
	
	/** The service url. */
	String serviceUrl;
	
	/**
	 * Instantiates a new album async task.
	 *
	 * @param ctx the ctx
	 * @param serviceUrl the service url
	 */
	public AlbumAsyncTask(Context ctx, String serviceUrl) {
		this.context = ctx;
		this.serviceUrl = serviceUrl;
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected Void doInBackground(List<CategoryPojo>... params) {
		
		// Only the first list passed to execute is read; a null or missing list throws before any
		// album is parsed.
		List<CategoryPojo> lstCategoryPojo = params[0];
		for(int i=0; i<lstCategoryPojo.size(); i++)
		{
			// Spaces in the category name become %20 so the name can sit in a URL; no other
			// character is encoded.
			String categoryName = lstCategoryPojo.get(i).getName().replace(" ", "%20");
		AlbumParser objAlbumParser=new AlbumParser();
		// Each category is parsed in turn on this one background thread, so a slow category delays
		// all later ones.
		objAlbumParser.ParseAlbum(serviceUrl, context, categoryName, lstCategoryPojo.get(i).getId());
		}
		return null;
	}

}
