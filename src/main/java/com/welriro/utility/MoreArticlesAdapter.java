/*
 * Lists article headlines, one TextView per row from more_article_list_item, styled by the body
 * font, style and size of one StylePojo shared by all rows. getView uses a system typeface by name
 * when bodyFont contains "sans", "serif" or "normal"; otherwise CustomFont either loads a bundled
 * font file through FontCache or maps the name to a system family. In both paths bold beats italic
 * when bodyStyle contains both words, and any other style gives normal.
 */
package com.welriro.utility;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welnonex.newvirakesari.R;
import com.welriro.pojo.ArticleDetailsPojo;
import com.welriro.pojo.StylePojo;

import java.util.List;

public class MoreArticlesAdapter extends BaseAdapter {
	private Activity activity;
	List<ArticleDetailsPojo> lstArticleDetailsPojo;
	/**
	 * Static, so it is shared across instances and reassigned by each constructor.
	 */
	private static LayoutInflater inflater = null;
	public ImageLoader imageLoader;
	StylePojo objStylePojo;

	public MoreArticlesAdapter(Activity activity,
			List<ArticleDetailsPojo> listArticleDetailsPojo, StylePojo stylePojo) {
		this.activity = activity;
		this.lstArticleDetailsPojo = listArticleDetailsPojo;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(activity.getApplicationContext());
		objStylePojo = stylePojo;
	}

	public int getCount() {
		return lstArticleDetailsPojo.size();
	}

	/**
	 * Returns the position itself, not the ArticleDetailsPojo; callers index lstArticleDetailsPojo
	 * with it.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Builds the path "fonts/<bodyFont>.ttf"; for example "Lato" gives "fonts/Lato.ttf", which
	 * isNativefont accepts, so FontCache loads it from assets. "monospace" gives
	 * "fonts/monospace.ttf", which takes the system branch instead. Any exception, such as a
	 * missing font file or a null bodyStyle, falls back to normal sans-serif.
	 */
	public void CustomFont(TextView txt, StylePojo objStylePojo) {
		String bodyFont = "fonts/" + objStylePojo.getBodyFont() + ".ttf";
		if (bodyFont.contains("sans")) {
			System.out.println("");
		}
		try {
			if (isNativefont(bodyFont)) {
				Typeface tf = FontCache.get(bodyFont, activity);
				if (objStylePojo.getBodyStyle().contains("bold")) {
					txt.setTypeface(tf, Typeface.BOLD);
				} else if (objStylePojo.getBodyStyle().contains("italic")) {
					txt.setTypeface(tf, Typeface.ITALIC);
				} else {
					txt.setTypeface(tf, Typeface.NORMAL);
				}

			} else {
				// Checked in this order, so a name containing both "sans" and "monospace" maps to
				// sans-serif; unmatched names end up as serif.
				String newTypeface = null;
				if (objStylePojo.getBodyFont().contains("RobotoCondensedRegular")) {
					newTypeface = "RobotoCondensedRegular";
				} else if (objStylePojo.getBodyFont().contains("sans")) {
					newTypeface = "sans-serif";
				} else if (objStylePojo.getBodyFont().contains("monospace")) {
					newTypeface = "monospace";
				} else {
					newTypeface = "serif";
				}
				if (objStylePojo.getBodyStyle().contains("bold")) {
					txt.setTypeface(Typeface.create(newTypeface, Typeface.BOLD));
				} else if (objStylePojo.getBodyStyle().contains("italic")) {
					txt.setTypeface(Typeface.create(newTypeface,Typeface.ITALIC));
				} else {
					txt.setTypeface(Typeface.create(newTypeface, Typeface.NORMAL));
				}

			}
		} catch (Exception e) {
			txt.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
			e.printStackTrace();
		}
	}

	/**
	 * Returns true, meaning a bundled asset font, when the path contains none of the four system
	 * prefixes. The test is by substring, so "fonts/serifBold.ttf" also counts as a system font.
	 */
	private boolean isNativefont(String str) {
		if (!str.contains("fonts/sans") && !str.contains("fonts/monospace")
				&& !str.contains("fonts/serif")
				&& !str.contains("fonts/RobotoCondensedRegular")) {
			// font file bundled in the assets
			return true;
		} else {
			// system font
			return false;
		}
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null) {
			vi = inflater.inflate(R.layout.more_article_list_item, null);
		}
		TextView txt_title = (TextView) vi
				.findViewById(R.id.text_article_title);
		// Set on every bind, so a recycled row never keeps an earlier size.
		txt_title.setTextSize(objStylePojo.getBodyFontSize());
		// Names such as "sans-serif" contain both words and take this branch, passing the raw name
		// to Typeface.create without going through CustomFont's mapping.
		if (objStylePojo.getBodyFont().contains("sans")
				|| objStylePojo.getBodyFont().contains("serif")
				|| objStylePojo.getBodyFont().contains("normal")) {
			if (objStylePojo.getBodyStyle().contains("bold")) {
				txt_title.setTypeface(Typeface.create(
						objStylePojo.getBodyFont(), Typeface.BOLD));
			} else if (objStylePojo.getBodyStyle().contains("italic")) {
				txt_title.setTypeface(Typeface.create(
						objStylePojo.getBodyFont(), Typeface.ITALIC));
			} else {
				txt_title.setTypeface(Typeface.create(
						objStylePojo.getBodyFont(), Typeface.NORMAL));
			}

		} else {
			CustomFont(txt_title, objStylePojo);
		}

		// The headline is set last on every call, replacing the text a recycled view showed for an
		// earlier position.
		txt_title.setText(lstArticleDetailsPojo.get(position).getHeadline());
		return vi;
	}

}
