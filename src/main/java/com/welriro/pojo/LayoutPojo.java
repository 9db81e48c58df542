/*
 * Holds one cell of a grid template as plain int and string fields. Position and span are in grid
 * units. Each cell also carries the whole template's article, row and column counts, its
 * orientation name and its four paddings, so any one cell is enough to size the grid.
 */
package com.welriro.pojo;

/**
 * One cell of a front-page layout template, in grid units, with the template-wide totals and padding.
 */
public class LayoutPojo {
	/**
	 * The index is stored as given, and nothing here checks it against totalArticles.
	 */
	private int articleIndex;
	private int row;
	private int column;
	/**
	 * Width and height are spans in grid units, so a cell of width 2 in a template whose
	 * totalColumns is 4 covers half the grid's width.
	 */
	private int width;
	private int height;
	private String styleName;
	private int totalArticles;
	private int totalRows;
	private int totalColumns;
	private String orientationName;
	/**
	 * The paddings are ints with no unit stated here, and all four default to 0.
	 */
	private int paddingTop;
	private int paddingLeft;
	private int paddingBottom;
	private int paddingRight;

	/**
	 * Leaves every int 0 and both strings null until set.
	 */
	public LayoutPojo() {
	}

	public int getArticleIndex() {
		return articleIndex;
	}

	public void setArticleIndex(int articleIndex) {
		this.articleIndex = articleIndex;
	}

	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public int getColumn() {
		return column;
	}

	public void setColumn(int column) {
		this.column = column;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getStyleName() {
		return styleName;
	}

	public void setStyleName(String styleName) {
		this.styleName = styleName;
	}

	public int getTotalArticles() {
		return totalArticles;
	}

	public void setTotalArticles(int totalArticles) {
		this.totalArticles = totalArticles;
	}

	public int getTotalRows() {
		return totalRows;
	}

	public void setTotalRows(int totalRows) {
		this.totalRows = totalRows;
	}

	public int getTotalColumns() {
		return totalColumns;
	}

	public void setTotalColumns(int totalColumns) {
		this.totalColumns = totalColumns;
	}

	public String getOrientationName() {
		return orientationName;
	}

	public void setOrientationName(String orientationName) {
		this.orientationName = orientationName;
	}

	public int getPaddingTop() {
		return paddingTop;
	}

	public void setPaddingTop(int paddingTop) {
		this.paddingTop = paddingTop;
	}

	public int getPaddingLeft() {
		return paddingLeft;
	}

	public void setPaddingLeft(int paddingLeft) {
		this.paddingLeft = paddingLeft;
	}

	public int getPaddingBottom() {
		return paddingBottom;
	}

	public void setPaddingBottom(int paddingBottom) {
		this.paddingBottom = paddingBottom;
	}

	public int getPaddingRight() {
		return paddingRight;
	}

	public void setPaddingRight(int paddingRight) {
		this.paddingRight = paddingRight;
	}
}
