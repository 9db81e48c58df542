/*
 * Holds one IP-check URL and relative endpoint paths; those ending in "=" need a value, such as a
 * phone size or article id, appended.
 */
package com.welriro.utility;

public class Constants {
	public final static String IPUrl = "http://checkip.dyndns.com/";
	public final static String categoryUrl = "/categorylist";
	public final static String styleUrl = "/style";
	public final static String layoutUrl = "/layout?phonesize=";
	public final static String articleUrl = "/subcategory?subcategoryid=";
	public final static String articleDetailsUrl = "/article?articleid=";
}
