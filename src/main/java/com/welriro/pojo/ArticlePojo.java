/*
 * Holds one article as plain data: id, headline, author, dates, image URLs, summary text,
 * permalink, category, size strings and an int type. It can be built empty and filled through
 * setters, or in one call through the thirteen-argument constructor.
 */
package com.welriro.pojo;

/**
 * An article of a category as listed on the front page; width and height are the thumbnail size.
 */
public class ArticlePojo {
	private String id;
	private String headline;
	private String author;
	private String lastUpdatedOnServer;
	private String thumbnail;
	private String full_image;
	/**
	 * Spelled this way throughout, and its accessors are getsummery and setsummery with a
	 * lower-case s.
	 */
	private String summery;
	private String pubDate;
	private String permalink;
	private String categoryId;
	/**
	 * Width and height are strings, so parse them before use.
	 */
	private String width;
	private String height;
	private int type;
	/**
	 * The constructor sets neither of these two, so they stay 0 unless setThumbnail_width and
	 * setThumbnail_height are called.
	 */
	private int thumbnail_width;
	private int thumbnail_height;

	/**
	 * Leaves every string null and every int 0.
	 */
	public ArticlePojo() {
	}

	/**
	 * The twelve string parameters are taken by position, so swapping two of them, such as width
	 * and height, still compiles and stores the wrong values.
	 */
	public ArticlePojo(String id, String headline, String author, String lastUpdatedOnServer,
			String thumbnail, String full_image, String summery, String pubDate, String permalink,
			String categoryId, String width, String height, int type) {
		this.id = id;
		this.headline = headline;
		this.author = author;
		this.lastUpdatedOnServer = lastUpdatedOnServer;
		this.thumbnail = thumbnail;
		this.full_image = full_image;
		this.summery = summery;
		this.pubDate = pubDate;
		this.permalink = permalink;
		this.categoryId = categoryId;
		this.width = width;
		this.height = height;
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getHeadline() {
		return headline;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getLastUpdatedOnServer() {
		return lastUpdatedOnServer;
	}

	public void setLastUpdatedOnServer(String lastUpdatedOnServer) {
		this.lastUpdatedOnServer = lastUpdatedOnServer;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getFull_image() {
		return full_image;
	}

	public void setFull_image(String full_image) {
		this.full_image = full_image;
	}

	public String getsummery() {
		return summery;
	}

	public void setsummery(String summery) {
		this.summery = summery;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public String getPermalink() {
		return permalink;
	}

	public void setPermalink(String permalink) {
		this.permalink = permalink;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	/**
	 * Lower-case t, like getsummery, so callers must use the names as they stand.
	 */
	public int gettype() {
		return type;
	}

	public void settype(int type) {
		this.type = type;
	}

	public void setThumbnail_width(int thumbnail_width) {
		this.thumbnail_width = thumbnail_width;
	}

	public void setThumbnail_height(int thumbnail_height) {
		this.thumbnail_height = thumbnail_height;
	}
}
