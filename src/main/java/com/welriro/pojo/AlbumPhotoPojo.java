/*
 * Holds one item of an album as plain data with getters and setters and no checks: the ids of the
 * item and its album, the main image and thumbnail URLs with their sizes, and a type with an
 * optional video link.
 */
package com.welriro.pojo;

/**
 * A photo of an album; type 2 is a video whose link is videourl.
 */
public class AlbumPhotoPojo {
	private String photoId;
	private String albumId;
	private String mainImageUrl;
	/**
	 * Sizes are kept as strings, so a caller must parse them before any arithmetic and must handle
	 * null or non-numeric text.
	 */
	private String mainImageWidth;
	private String mainImageHeight;
	private String thumbnailUrl;
	private String thumbnailWidth;
	private String thumbnailHeight;
	/**
	 * Stays 0 until setType is called, and the value 2 is the only one given a meaning.
	 */
	private int type;
	private String videourl;

	/**
	 * Leaves every string null and type 0, so each field is filled only through its setter.
	 */
	public AlbumPhotoPojo() {
	}

	public String getPhotoId() {
		return photoId;
	}

	public void setPhotoId(String photoId) {
		this.photoId = photoId;
	}

	public String getAlbumId() {
		return albumId;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public String getMainImageUrl() {
		return mainImageUrl;
	}

	public void setMainImageUrl(String mainImageUrl) {
		this.mainImageUrl = mainImageUrl;
	}

	public String getMainImageWidth() {
		return mainImageWidth;
	}

	public void setMainImageWidth(String mainImageWidth) {
		this.mainImageWidth = mainImageWidth;
	}

	public String getMainImageHeight() {
		return mainImageHeight;
	}

	public void setMainImageHeight(String mainImageHeight) {
		this.mainImageHeight = mainImageHeight;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public String getThumbnailWidth() {
		return thumbnailWidth;
	}

	public void setThumbnailWidth(String thumbnailWidth) {
		this.thumbnailWidth = thumbnailWidth;
	}

	public String getThumbnailHeight() {
		return thumbnailHeight;
	}

	public void setThumbnailHeight(String thumbnailHeight) {
		this.thumbnailHeight = thumbnailHeight;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getVideourl() {
		return videourl;
	}

	public void setVideourl(String videourl) {
		this.videourl = videourl;
	}
}
