/*
 * Reads style definitions from a JSON string and stores them through DBAdapter. The style table is
 * created first. Then every entry of styles.style, and the single styles.article_headline object,
 * is turned into a StylePojo, with the headline entry last in the list. The list goes to AddStyle
 * in one call, so a JSON error before the end stores nothing and clears Utils.doesstyleURLwoks.
 */
package com.welriro.jsonparser;

import android.content.Context;

import com.welriro.database.DBAdapter;
import com.welriro.pojo.StylePojo;
import com.welriro.utility.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StyleParser {

	Context context;
	private DBAdapter database;
	/**
	 * Reused for the whole document, then for each style entry, and finally for the headline
	 * object, so after a successful call it holds the headline object.
	 */
	JSONObject jsonObject;
	//headline tags
	private String KEY_HEADLINE_FONT_ANDROID = "headline_font_android";
	private String KEY_HEADLINE_STYLE = "headline_style";
	private String KEY_HEADLINE_SIZE = "headline_size";
	private String KEY_HEADLINE_COLOR = "headline_colour";
	private String KEY_HEADLINE_ALIGNMENT = "headline_alignment";
	private String KEY_HEADLINE_VERTICAL_GAP = "vertical_headline_gap";
	
	//date line tags
	private String KEY_DATELINE_FONT_ANDROID = "dateline_font_android";
	private String KEY_DATELINE_STYLE = "dateline_style";
	private String KEY_DATELINE_FONT_SIZE = "dateline_size";
	private String KEY_DATELINE_COLOR = "dateline_colour";
	private String KEY_DATELINE_ALIGNMENT = "dateline_alignment";
	/**
	 * Listed with the dateline keys because its value is passed among the dateline arguments to
	 * StylePojo.
	 */
	private String KEY_BODY_VERTICAL_GAP = "vertical_body_gap"; 
	
	//body tags
	private String KEY_BODY_FONT_ANDROID = "body_font_android";
	private String KEY_BODY_STYLE = "body_style";
	private String KEY_BODY_FONT_SIZE = "body_size";
	private String KEY_BODY_COLOR = "body_colour";
	private String KEY_BODY_ALIGNMENT = "body_alignment";
	
	//images tags
	private String KEY_PHOTOHEIGHT = "photo_height";
	/**
	 * Photo dimensions and alignment are passed to StylePojo as raw, unparsed strings.
	 */
	private String KEY_PHOTOWIDTH = "photo_width";
	private String KEY_PHOTOALIGN = "photo_align";
	
	private String KEY_STYLE_NAME = "style_name";
	
	
	public void ParseStyle(String styleServiceData,Context activityContext)
	{
		context = activityContext;
			
		try 
		{
			database = DBAdapter.getInstance(context);
			// Runs before the JSON is parsed, so the table is created even when parsing fails.
			database.CreateStyleTable();
			jsonObject = new JSONObject(styleServiceData);
			List<StylePojo> lstStylePojo = new ArrayList<StylePojo>();
			JSONObject jObjectStyle = jsonObject.getJSONObject("styles");
			
			JSONArray jarrayStyles = jObjectStyle.getJSONArray("style");
			
			for(int i=0;i<jarrayStyles.length();i++)
			{
				jsonObject = jarrayStyles.getJSONObject(i);
				
				// Arguments are positional and must match the order of StylePojo's constructor;
				// vertical_body_gap sits between the dateline colour and alignment. Sizes and gaps
				// are read with getString and then Integer.parseInt, so non-integer text throws
				// NumberFormatException, which the JSONException catch below does not handle.
				StylePojo objStylePojo = new StylePojo(jsonObject.getString(KEY_STYLE_NAME),
						jsonObject.getString(KEY_HEADLINE_FONT_ANDROID),
						jsonObject.getString(KEY_HEADLINE_STYLE),
						Integer.parseInt(jsonObject.getString(KEY_HEADLINE_SIZE)),
						jsonObject.getString(KEY_HEADLINE_COLOR),
						jsonObject.getString(KEY_HEADLINE_ALIGNMENT),
						Integer.parseInt(jsonObject.getString(KEY_HEADLINE_VERTICAL_GAP)),
						
						jsonObject.getString(KEY_DATELINE_FONT_ANDROID),
						jsonObject.getString(KEY_DATELINE_STYLE),
						Integer.parseInt(jsonObject.getString(KEY_DATELINE_FONT_SIZE)),
						jsonObject.getString(KEY_DATELINE_COLOR),
						Integer.parseInt(jsonObject.getString(KEY_BODY_VERTICAL_GAP)),
						jsonObject.getString(KEY_DATELINE_ALIGNMENT),
						
						jsonObject.getString(KEY_BODY_FONT_ANDROID),
						jsonObject.getString(KEY_BODY_STYLE),
						Integer.parseInt(jsonObject.getString(KEY_BODY_FONT_SIZE)),
						jsonObject.getString(KEY_BODY_COLOR), 
						jsonObject.getString(KEY_BODY_ALIGNMENT),
						
						jsonObject.getString(KEY_PHOTOHEIGHT),
						jsonObject.getString(KEY_PHOTOWIDTH),
						jsonObject.getString(KEY_PHOTOALIGN)
						);
				
				lstStylePojo.add(objStylePojo);
				
			}
			
			// The headline style sits outside the style array as its own object and is read with
			// the same keys, so it needs every field a regular style has.
			jsonObject = jObjectStyle.getJSONObject("article_headline");
			
			StylePojo objStylePojo = new StylePojo(jsonObject.getString(KEY_STYLE_NAME),
					jsonObject.getString(KEY_HEADLINE_FONT_ANDROID),
					jsonObject.getString(KEY_HEADLINE_STYLE),
					Integer.parseInt(jsonObject.getString(KEY_HEADLINE_SIZE)),
					jsonObject.getString(KEY_HEADLINE_COLOR),
					jsonObject.getString(KEY_HEADLINE_ALIGNMENT),
					Integer.parseInt(jsonObject.getString(KEY_HEADLINE_VERTICAL_GAP)),
					
					jsonObject.getString(KEY_DATELINE_FONT_ANDROID),
					jsonObject.getString(KEY_DATELINE_STYLE),
					Integer.parseInt(jsonObject.getString(KEY_DATELINE_FONT_SIZE)),
					jsonObject.getString(KEY_DATELINE_COLOR),
					Integer.parseInt(jsonObject.getString(KEY_BODY_VERTICAL_GAP)),
					jsonObject.getString(KEY_DATELINE_ALIGNMENT),
					
					jsonObject.getString(KEY_BODY_FONT_ANDROID),
					jsonObject.getString(KEY_BODY_STYLE),
					Integer.parseInt(jsonObject.getString(KEY_BODY_FONT_SIZE)),
					jsonObject.getString(KEY_BODY_COLOR), 
					jsonObject.getString(KEY_BODY_ALIGNMENT),
					
					jsonObject.getString(KEY_PHOTOHEIGHT),
					jsonObject.getString(KEY_PHOTOWIDTH),
					jsonObject.getString(KEY_PHOTOALIGN)
					);
			
			lstStylePojo.add(objStylePojo);
			
			// One call stores the styles and the headline together.
			database.AddStyle(lstStylePojo);
			
		}
		catch (JSONException e) 
		{
			Utils.doesstyleURLwoks = false;
			e.printStackTrace();
		}
	}
	
	
}
