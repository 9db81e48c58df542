package com.welriro.webservice;

import android.content.Context;
import android.os.AsyncTask;

import com.welriro.jsonparser.AlbumPhotoParser;

/**
 * The Class AlbumPhotoAsyncTask.
 * This will call Albumphotoparser.
 */
public class AlbumPhotoAsyncTask extends AsyncTask<String, Void, Void> {
	
	/** The category id. */
	String categoryId;
	
	/** The article url. */
	String articleUrl;
	
	/** The context. */
	Context context;
	
	/** The service url. */
	String serviceUrl;
	
	/**
	 * Instantiates a new album photo async task.
	 *
	 * @param ctx the ctx
	 * @param serviceUrl the service url
	 */
	public AlbumPhotoAsyncTask(Context ctx, String serviceUrl) {

		this.context = ctx;
		this.serviceUrl = serviceUrl;
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected Void doInBackground(String... params) {
		
		AlbumPhotoParser objAlbumPhotoParser=new AlbumPhotoParser();
		// Only the first argument is used, with spaces encoded as %20; for "12 3" the request ends
		// in "albumid=12%203".
		String albumid = params[0].replace(" ", "%20");
		objAlbumPhotoParser.ParseAlbumPhotos(serviceUrl+"/album?albumid=" + albumid, context);
		return null;
	}

}
