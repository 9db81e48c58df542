/*
 * Walks a gallery-collection JSON string: for each album in collection_album it reads album_id,
 * then for each entry in album_images it reads the photo id, thumbnail URL, main image URL and
 * caption.
 */
package com.welriro.jsonparser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryCollectionParser {

	
	/**
	 * Keys expected in the collection JSON; each lookup uses getString or getJSONArray, so a
	 * missing key throws.
	 */
	private String TAG_COLLECTION_ALBUM = "collection_album";
	private String TAG_ALBUM_ID = "album_id";
	private String TAG_PHOTO_ID = "photo_id";
	private String TAG_THUMBNAIL_URL = "photo_thumbnail_url";
	private String TAG_MAIN_IMAGE_URL = "main_image";
	private String TAG_CAPTION = "caption";
	private String TAG_ALBUM_ARRAY = "album_images";
	
	
	public void ParseGalleryCollection(String galleryCollectionJson)
	{
		try
		{
			JSONObject jsonObject = new JSONObject(galleryCollectionJson);
			
			JSONArray jsonArray = jsonObject.getJSONArray(TAG_COLLECTION_ALBUM);
			
			for(int i = 0;i<jsonArray.length();i++)
			{
				String  strAlbumId = jsonArray.getJSONObject(i).getString(TAG_ALBUM_ID);
				
				JSONArray albumJsonArray = jsonArray.getJSONObject(i).getJSONArray(TAG_ALBUM_ARRAY);
				
				for(int j=0;j<albumJsonArray.length();j++)
				{
					String strPhotoId = albumJsonArray.getJSONObject(j).getString(TAG_PHOTO_ID);
					String strThumbnailImagePath = albumJsonArray.getJSONObject(j).getString(TAG_THUMBNAIL_URL);
					String strMainImagePath = albumJsonArray.getJSONObject(j).getString(TAG_MAIN_IMAGE_URL);
					String strCaption = albumJsonArray.getJSONObject(j).getString(TAG_CAPTION);
				}
				
			}
			
		}
		catch(JSONException jsonex)
		{
			// A JSON error is only printed, and the walk stops at the failing entry.
			jsonex.printStackTrace();
		}
	}
	
}
