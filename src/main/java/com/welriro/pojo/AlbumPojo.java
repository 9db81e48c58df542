/*
 * Holds one album as plain data: its id and title, full and thumbnail image URLs, its category's
 * id and name, and a type.
 */
package com.welriro.pojo;

/**
 * A photo album of a category.
 */
public class AlbumPojo {
	private String albumId;
	private String albumTitle;
	private String fullImageUrl;
	/**
	 * Horizontal_Adapter loads this URL as the album's picture in its row, so an empty URL here
	 * leaves the placeholder showing.
	 */
	private String thumbnailUrl;
	private String categoryName;
	private String categoryId;
	private int type;

	/**
	 * Leaves every string null and type 0 until set.
	 */
	public AlbumPojo() {
	}

	public String getAlbumId() {
		return albumId;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public String getAlbumTitle() {
		return albumTitle;
	}

	public void setAlbumTitle(String albumTitle) {
		this.albumTitle = albumTitle;
	}

	public String getFullImageUrl() {
		return fullImageUrl;
	}

	public void setFullImageUrl(String fullImageUrl) {
		this.fullImageUrl = fullImageUrl;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
