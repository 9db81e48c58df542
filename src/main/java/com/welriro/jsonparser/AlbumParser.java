/*
 * Fetches the album list of one gallery from the web service and turns each album into an
 * AlbumPojo tagged with the given category. The whole list is saved in one AddAlbums call after
 * the loop ends. For every album it also starts an AlbumPhotoAsyncTask with the album id, so photo
 * loading runs in the background while parsing continues. Only JSONException is caught; it is
 * printed and the method returns without storing the album list.
 */
package com.welriro.jsonparser;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.welriro.database.DBAdapter;
import com.welriro.pojo.AlbumPojo;
import com.welriro.webservice.AlbumPhotoAsyncTask;
import com.welriro.webservice.ServiceInvoker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumParser {
	private String TAG_ALBUM_ID = "album_id";
	private String TAG_ALBUM_TITLE = "album_title";
	private String TAG_ALBUM_FULLIMAGE_URL = "full_image";
	private String TAG_ALBUM_THUMBNAIL = "thumbnail";
	private String TAG_ALBUM_TYPE = "type";
	Context context;
	private DBAdapter database;
	String serviceUrl;
	String categoryId;
	String categoryName;
	/**
	 * Loads the albums of a gallery from the webservice, stores them in the
	 * database and starts loading the photos of each album
	 * 
	 * @param serviceUrl
	 * @param activityContext
	 * @param categoryName
	 * @param categoryId
	 */
	public void ParseAlbum(String serviceUrl, Context activityContext,String categoryName, String categoryId) {
		context = activityContext;
		this.categoryId=categoryId;
		this.categoryName=categoryName;
		this.serviceUrl=serviceUrl;
		try {

			// For example, base "S" and categoryId "12" request "S/gallery?galleryid=12".
			String strAlbumUrl=serviceUrl+"/gallery?galleryid="+categoryId;
			ServiceInvoker serviceInvoker = new ServiceInvoker();

			// Loading JSON from webservice
			strAlbumUrl = serviceInvoker.GetServiceData(strAlbumUrl);
			// The response must be an object holding an "albums" array; anything else throws
			// JSONException and skips the rest.
			JSONArray jsonArray = new JSONObject(strAlbumUrl)
					.getJSONArray("albums");
			database = DBAdapter.getInstance(context);
			database.CreateAlbumTable();

			List<AlbumPojo> lstAlbumPojo = new ArrayList<AlbumPojo>();
			for (int i = 0; i < jsonArray.length(); i++) {

				AlbumPojo albumPojo = new AlbumPojo();
				albumPojo.setAlbumId(jsonArray.getJSONObject(i).getString(
						TAG_ALBUM_ID));
				albumPojo.setAlbumTitle(jsonArray.getJSONObject(i).getString(
						TAG_ALBUM_TITLE));
				// full_image and thumbnail must be nested objects with a "link" key, and
				// getJSONObject throws if either is missing or not an object. type is read with
				// optInt, so a missing value becomes 0.
				albumPojo.setFullImageUrl( jsonArray.getJSONObject(i)
						.getJSONObject(TAG_ALBUM_FULLIMAGE_URL)
						.getString("link"));
				albumPojo.setThumbnailUrl(jsonArray.getJSONObject(i)
						.getJSONObject(TAG_ALBUM_THUMBNAIL)
						.getString("link"));
				albumPojo.setType(jsonArray.getJSONObject(i).optInt(
						TAG_ALBUM_TYPE));
				albumPojo.setCategoryName(categoryName);
				albumPojo.setCategoryId( categoryId);
				lstAlbumPojo.add(albumPojo);

				// A new task is built for each album, since one AsyncTask instance can only be
				// executed once.
				AlbumPhotoAsyncTask objAlbumPhotoAsyncTask = new AlbumPhotoAsyncTask(
						context, serviceUrl);
				// executeOnExecutor exists only from API 11, so older releases fall back to
				// execute. On newer releases the thread pool lets photo loads for several albums
				// run in parallel rather than one after another.
				if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
					objAlbumPhotoAsyncTask.execute(jsonArray.getJSONObject(i)
							.getString(TAG_ALBUM_ID));
				} else {
					objAlbumPhotoAsyncTask.executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR, jsonArray
									.getJSONObject(i).getString(TAG_ALBUM_ID));
				}

			}
			// By the time this runs, photo tasks for the earlier albums are already running. If a
			// later album fails to parse, those tasks keep going while this insert is skipped.
			database.AddAlbums(lstAlbumPojo);

		} catch (JSONException e) {
			e.printStackTrace();
			

		}

	}
}
