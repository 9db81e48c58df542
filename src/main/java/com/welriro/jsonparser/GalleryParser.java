/*
 * Fetches gallery JSON from a service path and passes one GalleryPojo for each entry in its albums
 * array to GalleryDbHandler.AddGallery.
 */
package com.welriro.jsonparser;

import android.content.Context;

import com.welriro.database.GalleryDbHandler;
import com.welriro.pojo.GalleryPojo;
import com.welriro.webservice.ServiceInvoker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryParser {

	Context context;
	
	private String TAG_GALLERY_ID = "galleryid";
	private String TAG_ALBUM_ID = "album_id";
	private String TAG_ALBUM_IMAGE_URL = "album";
	private String TAG_ALBUM_ARRAY = "albums";

	public void ParseGallery(String galleryServicePath,Context activityContext)
	{
		context = activityContext;
		try
		{
			ServiceInvoker objServiceInvoker = new ServiceInvoker();
			
			String returnedJson = objServiceInvoker.GetServiceData(galleryServicePath);
			
			JSONObject jsonObject = new JSONObject(returnedJson);
			
			JSONArray jsonArray = jsonObject.getJSONArray(TAG_ALBUM_ARRAY);
			
			GalleryDbHandler objGalleryDbHandler = new GalleryDbHandler(context);
			
			for(int i = 0;i<jsonArray.length();i++)
			{
				GalleryPojo objGalleryPojo = new GalleryPojo();
				// galleryid comes from the top-level object, so every album in one response shares
				// it.
				objGalleryPojo.setGalleryId(jsonObject.getString(TAG_GALLERY_ID));
				objGalleryPojo.setAlbumId(jsonArray.getJSONObject(i).getString(TAG_ALBUM_ID));
				objGalleryPojo.setAlbumImageUrl(jsonArray.getJSONObject(i).getString(TAG_ALBUM_IMAGE_URL));
				// Each album is added as soon as it is built, so a JSON error partway through
				// leaves the earlier albums already passed to AddGallery.
				objGalleryDbHandler.AddGallery(objGalleryPojo);
			}
			
			
		}
		catch(JSONException jsonex)
		{
			// Errors are only printed; the caller gets no signal.
			jsonex.printStackTrace();
		}
	}
}
