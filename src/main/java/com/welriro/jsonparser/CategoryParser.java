/*
 * Parses category JSON text supplied by the caller into CategoryPojo objects and saves them with
 * one AddCategory call. The table is created before parsing, so it exists even when parsing fails.
 * On a JSONException the method clears the shared Utils.doesCategeoryURLwoks flag so other code
 * can see the category data was unusable.
 */
package com.welriro.jsonparser;

import android.content.Context;

import com.welriro.database.DBAdapter;
import com.welriro.pojo.CategoryPojo;
import com.welriro.utility.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryParser{

	private String TAG_CATEGORY_NAME = "name";
	private String TAG_CATEGORY_ID = "categoryID";
	private String TAG_DESCRIPTION = "description";
	private String TAG_PARENT_ID = "parentID";
	private String TAG_GALLERY_ID = "galleryID";
	private String TAG_CATEGORY_LIST = "CategoryList";
	private String TAG_CATEGORY_ICON = "iconImage";
	
	Context context;
	private DBAdapter database;

	public void ParseCategory(String categoryJson,Context activityContext) {

		context = activityContext;

		try {

			database = DBAdapter.getInstance(context);
			database.CreateCategoryTable();
			JSONObject jsonObject = new JSONObject(categoryJson);
	
			JSONArray jsonArray = jsonObject.getJSONArray(TAG_CATEGORY_LIST);
			
			List<CategoryPojo> lstCategoryPojo = new ArrayList<CategoryPojo>();
			for (int i = 0; i < jsonArray.length(); i++) {

				// All six fields use getString. An entry missing any of them throws, and no
				// category from the list is stored.
				CategoryPojo catPojo = new CategoryPojo(jsonArray.getJSONObject(i)
						.getString(TAG_CATEGORY_ID), jsonArray.getJSONObject(i)
						.getString(TAG_CATEGORY_NAME), jsonArray
						.getJSONObject(i).getString(TAG_DESCRIPTION),
						jsonArray.getJSONObject(i).getString(TAG_PARENT_ID),
						jsonArray.getJSONObject(i).getString(TAG_GALLERY_ID),
						jsonArray.getJSONObject(i).getString(TAG_CATEGORY_ICON));
				lstCategoryPojo.add(catPojo);
				
				
			}
			database.AddCategory(lstCategoryPojo);
		} catch (JSONException e) {
			// This method only ever sets the flag to false; it never sets it back to true.
			Utils.doesCategeoryURLwoks=false;
			e.printStackTrace();
		}

	
	}

}
