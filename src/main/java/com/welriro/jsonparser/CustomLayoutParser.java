/*
 * Expands a layout template fetched from a web service and stores the result for the first two
 * orientations. For each orientation, the run of articles between a repeating cell's index_start
 * and index_stop is captured as a template and appended repeat_times more times, each copy placed
 * below the previous one. The articles plus the orientation's totals and padding are concatenated
 * into a JSON string for LayoutParser.ParseLayout to store. Any JSONException ends the run and
 * clears Utils.doesLayoutURLwoks.
 */
package com.welriro.jsonparser;

import android.annotation.SuppressLint;
import android.content.Context;

import com.welriro.utility.Utils;
import com.welriro.webservice.ServiceInvoker;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomLayoutParser {

	/**
	 * Kept only to pass on to LayoutParser.
	 */
	Context activityContext;
	@SuppressLint({ "UseSparseArrays", "UseSparseArrays" })
	public String ParseLayoutjson(String layoutServicePath,Context context) {
		
		String finalJson = "";

		activityContext = context;
		try
		{
			ServiceInvoker objServiceInvoker = new ServiceInvoker();
			String layoutJson =  objServiceInvoker.GetServiceData(layoutServicePath);
		
			JSONObject jsonTemp = new JSONObject(layoutJson);
			JSONArray jarrayOrientation = jsonTemp.getJSONArray("orientation");

			
			// Exactly two orientation entries are read; if there are fewer, getJSONObject throws
			// into the catch below.
			for(int j = 0;j<2;j++)
			{
				JSONArray jsonArticles = jarrayOrientation.getJSONObject(j).getJSONArray("articles");
				JSONArray jsonArray = jarrayOrientation.getJSONObject(j).getJSONArray("repeating_cells");
				
				int net_incrementalrow = 0;
				
				// These are declared outside the cell loop, so an index_stop match reuses the
				// template from the latest index_start match. Before any such match, newArray is
				// null and no copies are made.
				HashMap<Integer, Integer> previousVal = null;
				ArrayList<Integer> newArray = null;
				int total_repeat_items = 0;
				int stopPosition = 0;
				HashMap<Integer, String> hashMap = null;
				
				for(int i=0;i<jsonArray.length();i++)
				{
					JSONObject repeatJobject = jsonArray.getJSONObject(i);
					
					// The bound is re-read on each pass, so copies appended below are visited too.
					for(int articlePosition = 0; articlePosition < jsonArticles.length(); articlePosition++) 
					{
						JSONObject repeatArticle = jsonArticles.getJSONObject(articlePosition);
						
						// The -1 on both sides cancels, so this matches article_index to
						// index_start.
						if((repeatArticle.getInt("article_index")-1)==(repeatJobject.getInt("index_start")-1))
						{
							int count = articlePosition;
							int hashCount = 1;
							
							newArray = new ArrayList<Integer>();
							// The do-while collects stopPosition + 1 articles starting here;
							// running past the end of the array throws to the outer catch.
							stopPosition = repeatJobject.getInt("index_stop") - repeatJobject.getInt("index_start");
							total_repeat_items=0;
							hashMap = new HashMap<Integer, String>();
							net_incrementalrow = jsonArticles.getJSONObject(count).getInt("row") + jsonArticles.getJSONObject(count).getInt("height");
							
							do
							{
								newArray.add(jsonArticles.getJSONObject(count).getInt("article_index"));
								
								int row = jsonArticles.getJSONObject(count).getInt("height") + jsonArticles.getJSONObject(count).getInt("row");
								// column,width,height,style_name,bottom row
								hashMap.put(hashCount, new StringBuilder(String.valueOf(jsonArticles.getJSONObject(count).getInt("column"))).append(",")
										.append(jsonArticles.getJSONObject(count).getInt("width")).append(",")
										.append(jsonArticles.getJSONObject(count).getInt("height")).append(",")
										.append(jsonArticles.getJSONObject(count).getString("style_name")).append(",")
										.append(row).toString());
								
								++count;
								
								hashCount++;
								total_repeat_items++;
								
							}while(total_repeat_items <= stopPosition);
							
							//array contains items to be repeated
							try
							{
								// The gap is the next article's row minus the bottom of the
								// block's first article, floored at 0: row 0 with height 2,
								// followed by a next row of 3, gives 1.
								net_incrementalrow = jsonArticles.getJSONObject(count).getInt("row") - net_incrementalrow;
								if(net_incrementalrow < 0)
							{
								net_incrementalrow = 0;
							}
							
						}
							catch(Exception exception)
							{
								exception.printStackTrace();
								// With no article after the block, the row of the block's last
								// article is used instead of the next article's row.
								count--;
								net_incrementalrow = jsonArticles.getJSONObject(count).getInt("row") - net_incrementalrow;
								if(net_incrementalrow < 0)
								{
									net_incrementalrow = 0;
								}
							}
						}
						
						if((repeatArticle.getInt("article_index")-1)==(repeatJobject.getInt("index_stop")-1))
						{
							// New slots get article_index values counting up from the highest one
							// so far, so they follow the template's own articles and earlier copies.
							int globalIndex = 0;
							for(int index = 0; index < jsonArticles.length(); index++)
							{
								globalIndex = Math.max(globalIndex, jsonArticles.getJSONObject(index).getInt("article_index"));
							}
							// Tracks the bottom row of each template slot in the latest copy,
							// keyed 1..n like hashMap.
							previousVal = new HashMap<Integer, Integer>();
									
							for(int num_repeat_objects = 0; num_repeat_objects < repeatJobject.getInt("repeat_times");num_repeat_objects++)
							{
								if(newArray!=null)
								{
									for(int hashMapIndex = 1 ; hashMapIndex <= newArray.size(); hashMapIndex++)
									{
										JSONObject newJObject = new JSONObject();
										int rownumber;
										globalIndex++;
										String str[] = hashMap.get(hashMapIndex).split(",");
										
										// previousVal fills during the first copy, so later copies
										// go below their own previous copy: template bottom 2, gap
										// 1 and height 2 put the copies at rows 3 and 6.
										if(previousVal.size()>= newArray.size())
										{
											rownumber = previousVal.get(hashMapIndex) + net_incrementalrow;
										}
										else
										{
											rownumber = Integer.parseInt(str[4]) + net_incrementalrow;
										}	
										
										newJObject.put("article_index", globalIndex);
										newJObject.put("row", rownumber);
										newJObject.put("column", Integer.parseInt(str[0]));
										newJObject.put("width",Integer.parseInt(str[1]));
										newJObject.put("height",Integer.parseInt(str[2]));
										newJObject.put("style_name", str[3]);
										
										if(previousVal.size()>= newArray.size())
										{
											previousVal.remove(hashMapIndex);
											previousVal.put(hashMapIndex, Integer.parseInt(str[2]) + rownumber);
										}
										else
										{
											previousVal.put(hashMapIndex, Integer.parseInt(str[2]) + rownumber);
										}
										
										jsonArticles.put(newJObject);
									}
								}
								
							}
						}
						
					}
				}
				
				// Only padding is quoted, so LayoutParser reads it as a string and splits it on
				// commas.
				finalJson = "{\"articles\" :"+jsonArticles.toString()+", \"orientation_name\" : "+jarrayOrientation.getJSONObject(j).getString("orientation_name")+", \"template_id\" : "+jsonTemp.getString("template_id")+", \"total_articles\" :"+jsonTemp.getString("total_articles")+", \"total_columns\" :"+jarrayOrientation.getJSONObject(j).getString("total_columns")+", \"total_rows\" : "+jarrayOrientation.getJSONObject(j).getString("total_rows")+", \"padding_android\" : \""+jarrayOrientation.getJSONObject(j).getString("padding")+"\"}";
				LayoutParser objLayoutParser = new LayoutParser();
				objLayoutParser.ParseLayout(finalJson, activityContext);
				System.out.println("Final Json"+finalJson);
			}
			
		
		}
		catch(JSONException jsonex)
		{
			Utils.doesLayoutURLwoks = false;
		}
		
		// Holds the last orientation's JSON; it is empty if the first orientation failed.
		return finalJson;
	}
}
