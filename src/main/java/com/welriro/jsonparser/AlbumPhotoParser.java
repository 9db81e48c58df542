/*
 * Downloads one album's photo list from a complete URL and stores each photo as an AlbumPhotoPojo.
 * Rows are inserted one by one inside the loop. A JSONException stops the loop, so photos parsed
 * before the failing entry stay stored and later ones are dropped.
 */
package com.welriro.jsonparser;

import android.content.Context;

import com.welriro.database.DBAdapter;
import com.welriro.pojo.AlbumPhotoPojo;
import com.welriro.webservice.ServiceInvoker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class  AlbumPhotoParser {
	private String TAG_ALBUM_ID = "album_id";
	private String TAG_PHOTO_ID = "photo_id";
	private String TAG_PHOTO_THUMBNAIL_URL = "photo_thumbnail_url";
	private String TAG_MAIN_PHOTO_URL = "main_image";
	
	private String TAG_TYPE="type";
	
	
	private String TAG_VIDEO_URL ="videourl";
	private String TAG_LINK="link";
	Context context;
	private DBAdapter database;
	String serviceUrl;
	String categoryId;
	String categoryName;

	/**
	 * Loads the photos of an album from the webservice and stores each one
	 * in the database
	 * 
	 * @param serviceUrl
	 * @param activityContext
	 */
	public void ParseAlbumPhotos(String serviceUrl, Context activityContext) {
		context = activityContext;
		this.serviceUrl = serviceUrl;
		try {

			ServiceInvoker serviceInvoker = new ServiceInvoker();
			
			// serviceUrl is used as the full request URL; nothing is appended to it.
			JSONObject jsonObject = new JSONObject(
					serviceInvoker.GetServiceData(serviceUrl));
			JSONArray jsonArray = jsonObject.getJSONArray("album_images");
			database = DBAdapter.getInstance(context);
			database.CreateAlbumPhotosTable();
			for (int i = 0; i < jsonArray.length(); i++) {

				AlbumPhotoPojo albumPhotoPojo = new AlbumPhotoPojo();
				// The album id is read from the top-level response object, not from the array
				// entry, so every photo in one response gets the same album id.
				albumPhotoPojo.setAlbumId(jsonObject.getString(TAG_ALBUM_ID));
				// main_image and photo_thumbnail_url must be objects carrying link, width and
				// height; the sizes are kept as strings.
				albumPhotoPojo.setMainImageUrl(jsonArray.getJSONObject(i)
						.getJSONObject(TAG_MAIN_PHOTO_URL).getString(TAG_LINK));
				albumPhotoPojo
						.setMainImageWidth(jsonArray
								.getJSONObject(i)
								.getJSONObject(TAG_MAIN_PHOTO_URL)
								.getString("image_width"));
				albumPhotoPojo.setMainImageHeight(jsonArray.getJSONObject(i)
						.getJSONObject(TAG_MAIN_PHOTO_URL)
						.getString("image_height"));
				albumPhotoPojo.setThumbnailUrl(jsonArray.getJSONObject(i)
						.getJSONObject(TAG_PHOTO_THUMBNAIL_URL)
						.getString(TAG_LINK));
				albumPhotoPojo
						.setThumbnailWidth(jsonArray
								.getJSONObject(i)
								.getJSONObject(TAG_PHOTO_THUMBNAIL_URL)
								.getString("thumbnail_width"));
				albumPhotoPojo
						.setThumbnailHeight(jsonArray
								.getJSONObject(i)
								.getJSONObject(TAG_PHOTO_THUMBNAIL_URL)
								.getString("thumbnail_height"));

				albumPhotoPojo.setPhotoId(jsonArray.getJSONObject(i).getString(
						TAG_PHOTO_ID));
				
				// optInt gives 0 when type is missing.
				albumPhotoPojo.setType(jsonArray.getJSONObject(i).optInt(TAG_TYPE));
				
				// videourl is optional. When present it must be an object, and optString yields ""
				// if it has no link. When absent, the pojo's video url is left as it was.
				if(jsonArray.getJSONObject(i).has(TAG_VIDEO_URL)){
					albumPhotoPojo.setVideourl(jsonArray.getJSONObject(i).getJSONObject(TAG_VIDEO_URL).optString(TAG_LINK));
				}
				// Each photo is inserted as soon as it is parsed, not as a batch, so a later parse
				// error leaves earlier photos saved.
				database.AddAlbumPhotos(albumPhotoPojo);
			}

		} catch (JSONException e) {
			e.printStackTrace();

		}

	}
}
