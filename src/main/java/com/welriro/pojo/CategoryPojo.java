/*
 * Holds one category as plain data: id, name, description, parent id, gallery id and icon, set all
 * at once by the six-argument constructor or one by one.
 */
package com.welriro.pojo;

/**
 * A news category; parentId is "" for a top-level category.
 */
public class CategoryPojo {
	private String id;
	private String name;
	private String description;
	/**
	 * A category made with the empty constructor and never given a parent has null here, not "",
	 * so a test for "" alone won't treat it as top-level.
	 */
	private String parentId;
	private String galleryId;
	private String categoryIcon;

	public CategoryPojo() {
	}

	/**
	 * All six parameters are strings taken by position, so their order must match the field order.
	 */
	public CategoryPojo(String id, String name, String description, String parentId,
			String galleryId, String categoryIcon) {
		this.id = id;
		this.name = name;
		this.description = description;
		this.parentId = parentId;
		this.galleryId = galleryId;
		this.categoryIcon = categoryIcon;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getGalleryId() {
		return galleryId;
	}

	public void setGalleryId(String galleryId) {
		this.galleryId = galleryId;
	}

	public String getCategoryIcon() {
		return categoryIcon;
	}

	public void setCategoryIcon(String categoryIcon) {
		this.categoryIcon = categoryIcon;
	}
}
