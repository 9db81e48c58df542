/*
 * Turns one orientation's layout JSON, as assembled by CustomLayoutParser, into LayoutPojo rows
 * and stores them. Both layout tables are created first. Then each article becomes a pojo carrying
 * its own position, size, index and style, plus the layout-wide totals, orientation name and
 * padding. The whole list is added in one call to either the portrait table or the landscape
 * table.
 */
package com.welriro.jsonparser;

import android.content.Context;

import com.welriro.database.DBAdapter;
import com.welriro.pojo.LayoutPojo;
import com.welriro.utility.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LayoutParser {

	Context context;
	private DBAdapter database;
	private String TAG_TOTAL_ARTICLES = "total_articles";
	private String TAG_ARTICLES = "articles";
	private String TAG_ROW = "row";
	private String TAG_COLUMN = "column";
	private String TAG_WIDTH = "width";
	private String TAG_HEIGHT = "height";
	private String TAG_TOTAL_ROWS = "total_rows";
	private String TAG_TOTAL_COLUMNS = "total_columns";
	private String TAG_ARTICLE_INDEX = "article_index";
	private String TAG_STYLE_NAME = "style_name";
	private String TAG_ORIENTATION_NAME = "orientation_name";
	private String TAG_PADDING = "padding_android";
	private  static final String TABLE_LAYOUT_PORTRAIT = "layout_portrait";
	private  static final String TABLE_LAYOUT_LANDSCAPE = "layout_landscape";
	
	public void ParseLayout(String layoutJson, Context activityContext)
	{
		context = activityContext;
		try 
		{ 
			JSONObject jsonObject = new JSONObject(layoutJson);
			
			JSONArray jsonArray = jsonObject.getJSONArray(TAG_ARTICLES);
			
			database = DBAdapter.getInstance(context);
			database.CreateLayoutTable(TABLE_LAYOUT_PORTRAIT);
			database.CreateLayoutTable(TABLE_LAYOUT_LANDSCAPE);
			List<LayoutPojo> lstLayoutPojo = new ArrayList<LayoutPojo>();
			
			for(int i = 0;i<jsonArray.length();i++)
			{
				JSONObject jObject = jsonArray.getJSONObject(i);
				LayoutPojo objLayoutPojo = new LayoutPojo();
						
				objLayoutPojo.setRow(jObject.getInt(TAG_ROW));
				objLayoutPojo.setColumn(jObject.getInt(TAG_COLUMN));
				objLayoutPojo.setWidth(jObject.getInt(TAG_WIDTH));
				objLayoutPojo.setHeight(jObject.getInt(TAG_HEIGHT));
				objLayoutPojo.setArticleIndex(jObject.getInt(TAG_ARTICLE_INDEX));
				objLayoutPojo.setStyleName(jObject.getString(TAG_STYLE_NAME));
				// Layout-wide values are copied into every pojo, so each row carries them.
				objLayoutPojo.setTotalArticles(jsonObject.getInt(TAG_TOTAL_ARTICLES));
				objLayoutPojo.setTotalRows(jsonObject.getInt(TAG_TOTAL_ROWS));
				objLayoutPojo.setTotalColumns(jsonObject.getInt(TAG_TOTAL_COLUMNS));
				objLayoutPojo.setOrientationName(jsonObject.getString(TAG_ORIENTATION_NAME));
				// padding_android must hold at least four comma-separated integers, read as top,
				// left, bottom and right; fewer or non-numeric parts throw exceptions that this
				// catch does not handle.
				String str[] = jsonObject.getString(TAG_PADDING).split(",");
				objLayoutPojo.setPaddingTop(Integer.parseInt(str[0]));
				objLayoutPojo.setPaddingLeft(Integer.parseInt(str[1]));
				objLayoutPojo.setPaddingBottom(Integer.parseInt(str[2]));
				objLayoutPojo.setPaddingRight(Integer.parseInt(str[3]));
				
				
				lstLayoutPojo.add(objLayoutPojo);
				
			}
			
			// The match is case-sensitive; any name without "portrait" goes to the landscape
			// table.
			if(jsonObject.getString(TAG_ORIENTATION_NAME).contains("portrait"))
			{
				database.AddLayout(lstLayoutPojo, TABLE_LAYOUT_PORTRAIT);
			}
			else
			{
				database.AddLayout(lstLayoutPojo, TABLE_LAYOUT_LANDSCAPE);
			}
			
		} 
		catch (JSONException e) 
		{
			// Because AddLayout runs after the loop, a JSON error stores nothing for this
			// orientation, though both tables were already created.
			Utils.doesLayoutURLwoks = false;
			e.printStackTrace();
		}
	}
}
