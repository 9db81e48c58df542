/*
 * Carries one display style: font, style, size, colour and alignment for headline, dateline and
 * body text, plus vertical gaps and photo size and alignment. Text sizes and gaps are ints, while
 * fonts, colours, alignments and photo dimensions are strings. MoreArticlesAdapter reads bodyFont,
 * bodyStyle and bodyFontSize from one instance to style every row it builds, testing the strings
 * by substring such as "bold", "italic" or "sans" rather than parsing them. Instances are built
 * through the 21-argument constructor or through the empty constructor followed by setters.
 */
package com.welriro.pojo;

/**
 * A plain value holder; nothing here validates sizes, colours or font names.
 */
public class StylePojo {
	private String styleType;
	private String headlineFont;
	private String headlineStyle;
	private int headlineSize;
	private String headlineColor;
	private String headlineAligment;
	/**
	 * Gap as an int; nothing here clamps it, so negative values pass through.
	 */
	private int headlineVerticalGap;

	private String datelineFont;
	private String datelineStyle;
	/**
	 * The accessors getDatellineSize and setDatellineSize follow this field's spelling, so
	 * renaming one means renaming all three.
	 */
	private int datellineSize;
	private String datelineColor;
	private String datelineAligment;
	/**
	 * Set from the constructor's twelfth argument, which comes before datelineAligment there even
	 * though the fields are declared the other way round.
	 */
	private int verticalBodyGap;

	private String bodyFont;
	/**
	 * MoreArticlesAdapter passes this straight to TextView.setTextSize, which reads it as scaled
	 * pixels, so 18 gives 18sp titles.
	 */
	private int bodyFontSize;
	private String bodyFontColor;
	private String bodyTextAlignment;
	/**
	 * Photo dimensions and alignment are strings, unlike the int text sizes above.
	 */
	private String photoHeight;
	private String photoWidth;
	private String photoAlign;
	/**
	 * Tested with contains("bold") and contains("italic") when styling rows, so "bolditalic"
	 * yields bold only, and a null value makes those calls throw.
	 */
	private String bodyStyle;

	/**
	 * Parameter order differs from the field order: verticalBodyGap comes before datelineAligment,
	 * and bodyStyle comes before bodyFontSize. Positional callers must follow this list, not the
	 * declarations; two adjacent String arguments swapped by mistake still compile.
	 */
	public StylePojo(String styleType, String headlineFont,
			String headlineStyle, int headlineSize, String headlineColor,
			String headlineAligment, int headlineVerticalGap,
			String datelineFont, String datelineStyle, int datellineSize,
			String datelineColor, int verticalBodyGap,
			String datelineAligment, String bodyFont, String bodyStyle,
			int bodyFontSize, String bodyFontColor, String bodyTextAlignment,
			String photoHeight, String photoWidth, String photoAlign) {
		this.styleType = styleType;
		this.headlineFont = headlineFont;
		this.headlineStyle = headlineStyle;
		this.headlineSize = headlineSize;
		this.headlineColor = headlineColor;
		this.headlineAligment = headlineAligment;
		this.headlineVerticalGap = headlineVerticalGap;
		this.datelineFont = datelineFont;
		this.datelineStyle = datelineStyle;
		this.datellineSize = datellineSize;
		this.datelineColor = datelineColor;
		this.datelineAligment = datelineAligment;
		this.verticalBodyGap = verticalBodyGap;
		this.bodyFont = bodyFont;
		this.bodyFontSize = bodyFontSize;
		this.bodyFontColor = bodyFontColor;
		this.bodyTextAlignment = bodyTextAlignment;
		this.photoHeight = photoHeight;
		this.photoWidth = photoWidth;
		this.photoAlign = photoAlign;
		this.bodyStyle = bodyStyle;
	}

	/**
	 * Leaves strings null and ints 0 until the setters run; the adapter's contains calls on
	 * bodyFont and bodyStyle throw if those two stay null.
	 */
	public StylePojo() {

	}

	public String getStyleType() {
		return styleType;
	}

	public void setStyleType(String styleType) {
		this.styleType = styleType;
	}

	public String getHeadlineFont() {
		return headlineFont;
	}

	public void setHeadlineFont(String headlineFont) {
		this.headlineFont = headlineFont;
	}

	public String getHeadlineStyle() {
		return headlineStyle;
	}

	public void setHeadlineStyle(String headlineStyle) {
		this.headlineStyle = headlineStyle;
	}

	public int getHeadlineSize() {
		return headlineSize;
	}

	public void setHeadlineSize(int headlineSize) {
		this.headlineSize = headlineSize;
	}

	public String getHeadlineColor() {
		return headlineColor;
	}

	public void setHeadlineColor(String headlineColor) {
		this.headlineColor = headlineColor;
	}

	public String getHeadlineAligment() {
		return headlineAligment;
	}

	public void setHeadlineAligment(String headlineAligment) {
		this.headlineAligment = headlineAligment;
	}

	public int getHeadlineVerticalGap() {
		return headlineVerticalGap;
	}

	public void setHeadlineVerticalGap(int headlineVerticalGap) {
		this.headlineVerticalGap = headlineVerticalGap;
	}

	public String getDatelineFont() {
		return datelineFont;
	}

	public void setDatelineFont(String datelineFont) {
		this.datelineFont = datelineFont;
	}

	public String getDatelineStyle() {
		return datelineStyle;
	}

	public void setDatelineStyle(String datelineStyle) {
		this.datelineStyle = datelineStyle;
	}

	public int getDatellineSize() {
		return datellineSize;
	}

	public void setDatellineSize(int datellineSize) {
		this.datellineSize = datellineSize;
	}

	public String getDatelineColor() {
		return datelineColor;
	}

	public void setDatelineColor(String datelineColor) {
		this.datelineColor = datelineColor;
	}

	public String getDatelineAligment() {
		return datelineAligment;
	}

	public void setDatelineAligment(String datelineAligment) {
		this.datelineAligment = datelineAligment;
	}

	public int getVerticalBodyGap() {
		return verticalBodyGap;
	}

	public void setVerticalBodyGap(int verticalBodyGap) {
		this.verticalBodyGap = verticalBodyGap;
	}

	public String getBodyFont() {
		return bodyFont;
	}

	public void setBodyFont(String bodyFont) {
		this.bodyFont = bodyFont;
	}

	public String getBodyStyle() {
		return bodyStyle;
	}

	public void setBodyStyle(String bodyStyle) {
		this.bodyStyle = bodyStyle;
	}

	public int getBodyFontSize() {
		return bodyFontSize;
	}

	public void setBodyFontSize(int bodyFontSize) {
		this.bodyFontSize = bodyFontSize;
	}

	public String getBodyFontColor() {
		return bodyFontColor;
	}

	public void setBodyFontColor(String bodyFontColor) {
		this.bodyFontColor = bodyFontColor;
	}

	public String getBodyTextAlignment() {
		return bodyTextAlignment;
	}

	public void setBodyTextAlignment(String bodyTextAlignment) {
		this.bodyTextAlignment = bodyTextAlignment;
	}

	public String getPhotoHeight() {
		return photoHeight;
	}

	public void setPhotoHeight(String photoHeight) {
		this.photoHeight = photoHeight;
	}

	public String getPhotoWidth() {
		return photoWidth;
	}

	public void setPhotoWidth(String photoWidth) {
		this.photoWidth = photoWidth;
	}

	public String getPhotoAlign() {
		return photoAlign;
	}

	public void setPhotoAlign(String photoAlign) {
		this.photoAlign = photoAlign;
	}

}
