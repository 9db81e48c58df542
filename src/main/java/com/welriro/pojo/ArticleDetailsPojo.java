/*
 * Holds one article's text, image references and metadata, all as strings, filled either by the
 * fourteen-argument constructor or one setter at a time. Numeric values such as image heights and
 * widths stay text here, so any code that needs numbers must parse them itself. videoUrl is not
 * among the constructor arguments, so after construction it stays null until setVideoUrl is
 * called.
 */
package com.welriro.pojo;

public class ArticleDetailsPojo {
	/**
	 * Filled from the constructor's articleId argument and read back through getId and setId.
	 */
	private String Id;
	private String headline;
	private String author;
	/**
	 * Kept as the raw string received, with no parsing or date checks.
	 */
	private String lastUpdatedOnServer;
	private String thumbnail;
	private String full_image;
	private String fullStory;
	private String topline;
	private String categoryId;
	/**
	 * Thumbnail and full-image sizes are strings, unlike the int sizes in StylePojo, so "120" and
	 * "120px" are both accepted unchanged.
	 */
	private String thumbnailHeight;
	private String thumbnailWidth;
	private String fullImageHeight;
	private String fullImageWidth;
	private String pubDate;
	/**
	 * The one field the argument constructor leaves untouched; only setVideoUrl assigns it.
	 */
	private String videoUrl;

	/**
	 * Leaves every field null so the object can be filled setter by setter.
	 */
	public ArticleDetailsPojo() {
	}

	/**
	 * Every parameter is a String, so passing two arguments in the wrong order still compiles and
	 * silently stores values in the wrong fields; callers must follow this exact order.
	 */
	public ArticleDetailsPojo(String articleId, String headline, String author,
			String lastUpdatedOnserver, String thumbnail, String full_image,
			String fullStory, String topline, String categoryId,
			String thumbnailHeight, String thumbnailWidth,
			String fullImageHeight, String fullImageWidth, String pubDate) {
		this.Id = articleId;
		this.headline = headline;
		this.author = author;
		this.lastUpdatedOnServer = lastUpdatedOnserver;
		this.thumbnail = thumbnail;
		this.full_image = full_image;
		this.fullStory = fullStory;
		this.topline = topline;
		this.categoryId = categoryId;
		this.thumbnailHeight = thumbnailHeight;
		this.thumbnailWidth = thumbnailWidth;
		this.fullImageHeight = fullImageHeight;
		this.fullImageWidth = fullImageWidth;
		this.pubDate = pubDate;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		this.Id = id;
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

	public String getFullStory() {
		return fullStory;
	}

	public void setFullStory(String fullStory) {
		this.fullStory = fullStory;
	}

	public String getTopline() {
		return topline;
	}

	public void setTopline(String topline) {
		this.topline = topline;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getThumbnailHeight() {
		return thumbnailHeight;
	}

	public void setThumbnailHeight(String thumbnailHeight) {
		this.thumbnailHeight = thumbnailHeight;
	}

	public String getThumbnailWidth() {
		return thumbnailWidth;
	}

	public void setThumbnailWidth(String thumbnailWidth) {
		this.thumbnailWidth = thumbnailWidth;
	}

	public String getFullImageHeight() {
		return fullImageHeight;
	}

	public void setFullImageHeight(String fullImageHeight) {
		this.fullImageHeight = fullImageHeight;
	}

	public String getFullImageWidth() {
		return fullImageWidth;
	}

	public void setFullImageWidth(String fullImageWidth) {
		this.fullImageWidth = fullImageWidth;
	}

}
