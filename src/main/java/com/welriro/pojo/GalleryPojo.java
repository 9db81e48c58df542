/*
 * Holds one gallery entry as plain data: the gallery and album ids, the album's image URL and a
 * type.
 */
package com.welriro.pojo;

/**
 * An album entry of the gallery index.
 */
public class GalleryPojo {
	private String galleryId;
	private String albumId;
	/**
	 * Null until setAlbumImageUrl is called.
	 */
	private String albumImageUrl;
	private int type;

	/**
	 * Leaves the strings null and type 0.
	 */
	public GalleryPojo() {
	}

	public String getGalleryId() {
		return galleryId;
	}

	public void setGalleryId(String galleryId) {
		this.galleryId = galleryId;
	}

	public String getAlbumId() {
		return albumId;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public String getAlbumImageUrl() {
		return albumImageUrl;
	}

	public void setAlbumImageUrl(String albumImageUrl) {
		this.albumImageUrl = albumImageUrl;
	}

	public int getType() {
		return type;
	}
}
