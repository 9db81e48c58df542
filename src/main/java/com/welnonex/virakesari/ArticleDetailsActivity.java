/*
 * Shows one news article at a time for the current category, read from the local database, and
 * lets the reader move through that category's articles by swiping or by picking from a side list.
 * onCreate wires the toolbar buttons and the category menu, then starts ArticleDetailsTask. That
 * task loads the category's articles and styles off the UI thread, and in onPostExecute it either
 * builds the selected article's page with CreateView or, when the article is absent, queues an
 * on-demand fetch followed by a second read. CreateView inflates a headline plus a WebView page,
 * appends it to the ViewFlipper and records its index, and callers then drop the previous page at
 * index 0. The selected article id and the launched flag are static, so they outlive one instance
 * until goHome clears them, and the chosen category is kept in shared preferences under
 * defaultCategory.
 */
package com.welnonex.virakesari;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.welnonex.newvirakesari.R;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.welriro.database.DBAdapter;
import com.welriro.pojo.ArticleDetailsPojo;
import com.welriro.pojo.CategoryPojo;
import com.welriro.pojo.StylePojo;
import com.welriro.utility.FontCache;
import com.welriro.utility.MoreArticlesAdapter;
import com.welriro.utility.Utils;
import com.welriro.webservice.OnDemandArticleDetailsAsyncTask;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

@SuppressLint("SetJavaScriptEnabled")
public class ArticleDetailsActivity extends Activity {
	ListView lstMoreArticles;
	LinearLayout imageViewMoreArticle, imageBtnHome, refreshBtn;
	StylePojo objStylePojoArticle, objStylePojoArticleList;
	ViewFlipper viewFlipper;
	/**
	 * True while the more-articles list is shown; the toggle button flips it and picking an item
	 * from the list resets it to false.
	 */
	boolean isMoreArticleOut;
	/**
	 * Screen size in density-independent pixels, set in onCreate and handed to the on-demand fetch
	 * task.
	 */
	int layout_width, layout_height;
	int dpiClassification;
	/**
	 * Articles of the current category in list order; articlePostion and the positions in the
	 * more-articles list both index into this list.
	 */
	List<ArticleDetailsPojo> response;
	private DBAdapter database;
	List<CategoryPojo> categoryList;
	LinearLayout linearLayout;
	RelativeLayout relativeLayoutSubcategory;
	RelativeLayout relativeLayoutParent;
	View v, articleView;
	LayoutParams params;
	LinearLayout imageViewLogoBg;
	RelativeLayout layoutCategory;
	TextView txtCatName;
	/**
	 * Static, so it survives across instances: while true, onCreate keeps the previous
	 * selectedArticleId instead of reading the id extra; onPostExecute sets it and goHome clears
	 * it.
	 */
	static boolean isArticlePageLaunched = false;
	public ImageLoader categoryImageLoader;
	/**
	 * Flipper index of the page CreateView added last; swipes display this index before dropping
	 * the page at index 0.
	 */
	int showItem = 0;
	/**
	 * Position in response of the article on screen; swipes step it by one within 0 to
	 * response.size() - 1.
	 */
	int articlePostion = 0;
	LayoutInflater vi;
	boolean my_checkbox_preference;
	GestureDetector gestureDetector;
	int height, width;
	/**
	 * Static id of the article to show, matched against ArticleDetailsPojo ids in onPostExecute;
	 * goHome sets it to the empty string.
	 */
	static String selectedArticleId;
	StylePojo objStylePojoHeadLine;
	LinearLayout linearLayoutMainCat;
	/**
	 * Body text size in px, recomputed in onPageFinished from the article style and
	 * font_preference before it is pushed into the page.
	 */
	private static int current_font_size = 10;
	LinearLayout imageBtnSettings;
	/**
	 * Text-size preference stored under the key prefSyncFrequency; only whether it contains "2" or
	 * "3" matters.
	 */
	String font_preference;
	SharedPreferences settings;
	/**
	 * Category whose articles are shown; the same value is saved under defaultCategory so it can
	 * be read back on the next launch.
	 */
	String currentCategoryId = "";
	ProgressBar progressBar;
	String articleHtml = "";
	WebView webView;
	WebSettings webSettings;
	AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both window requests have to come before setContentView, because the platform rejects
		// requestWindowFeature once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.article_details);
		viewFlipper = (ViewFlipper) findViewById(R.id.view_flipper_article_details);
		Bundle bundle = getIntent().getExtras();
		// On a first launch the article id comes from the intent extra; on later launches the
		// static value is kept.
		if (!isArticlePageLaunched) {
			selectedArticleId = bundle.get("id").toString();
		}
		String categoryName = bundle.getString("categoryname");
		database = DBAdapter.getInstance(this);
		my_checkbox_preference = PreferenceManager.getDefaultSharedPreferences(
				this).getBoolean("checkbox_preference", false);
		settings = getSharedPreferences(
				getResources().getString(R.string.PreferenceName), MODE_PRIVATE);
		currentCategoryId = settings.getString("defaultCategory", "");
		lstMoreArticles = (ListView) findViewById(R.id.list_more_articles);
		imageViewMoreArticle = (LinearLayout) findViewById(R.id.linearlayout_colmn_more_articles_btn);
		imageBtnHome = (LinearLayout) findViewById(R.id.linearlayout_colmn_home_btn);
		txtCatName = (TextView) findViewById(R.id.textview_categoryname);
		categoryImageLoader = ((NewsApplication) this.getApplication())
				.getImageLoader();
		linearLayoutMainCat = (LinearLayout) findViewById(R.id.layout_category_items);
		layoutCategory = (RelativeLayout) findViewById(R.id.layout_category);
		imageBtnSettings = (LinearLayout) findViewById(R.id.linearlayout_colmn_setting_btn);
		refreshBtn = (LinearLayout) findViewById(R.id.linearlayout_colmn_refresh_btn);
		txtCatName.setText(categoryName);
		// loadPref must run before any page finishes loading, since onPageFinished reads
		// font_preference; SepUpMenu needs txtCatName and the database set above.
		loadPref();
		SepUpMenu();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		dpiClassification = dm.densityDpi;
		// Pixels divided by density give dp, e.g. 1080 px at density 3.0 gives 360.
		layout_width = (int) (dm.widthPixels / dm.density);
		layout_height = (int) (dm.heightPixels / dm.density);

		imageViewMoreArticle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap alternates the list between gone and visible.
				if (isMoreArticleOut) {
					lstMoreArticles.setVisibility(View.GONE);
					isMoreArticleOut = false;
				} else {
					lstMoreArticles.setVisibility(View.VISIBLE);
					isMoreArticleOut = true;
				}
			}
		});

		imageBtnHome.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// goHome saves the category and opens the home screen before this activity
				// finishes.
				goHome();
				ArticleDetailsActivity.this.finish();
			}
		});
		imageBtnSettings.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ArticleDetailsActivity.this,
						PreferenceActivity.class);
				// Request code 0; onActivityResult ignores the codes and reloads on any return.
				startActivityForResult(intent, 0);

			}
		});
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// Raw pixel size, kept alongside the dp values computed above.
		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;
		progressBar = (ProgressBar) findViewById(R.id.progress_bar_article_details);
		// Shared by the activity's own touch handler and every article WebView, so swipes work
		// anywhere on the page.
		gestureDetector = new GestureDetector(new MyGestureDetector());
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		vi = (LayoutInflater) getApplicationContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// In the "selectedId" mode the task keeps selectedArticleId as set above and shows that
		// article if the category's list contains it.
		new ArticleDetailsTask().execute(currentCategoryId, "selectedId");

		lstMoreArticles.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adpater, View v, int pos,
					long id) {
				lstMoreArticles.setVisibility(View.GONE);
				isMoreArticleOut = false;
				// pos indexes the adapter built from response, so both must be the same list; the
				// new page is appended before the old one at index 0 is removed.
				selectedArticleId = response.get(pos).getId();
				articlePostion = pos;
				CreateView(response.get(pos), selectedArticleId, objStylePojoHeadLine);
				viewFlipper.removeViewAt(0);
			}

		});

		// One preference switches click sounds on the list and on every toolbar button.
		if (my_checkbox_preference) {
			lstMoreArticles.setSoundEffectsEnabled(true);
			imageBtnHome.setSoundEffectsEnabled(true);
			imageViewMoreArticle.setSoundEffectsEnabled(true);
			imageBtnSettings.setSoundEffectsEnabled(true);
		} else {
			lstMoreArticles.setSoundEffectsEnabled(false);
			imageBtnHome.setSoundEffectsEnabled(false);
			imageViewMoreArticle.setSoundEffectsEnabled(false);
			imageBtnSettings.setSoundEffectsEnabled(false);
		}

		refreshBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Refresh acts only while the progress bar is hidden; CreateView hides it after
				// building a page, and goHome shows it again.
				if (progressBar.getVisibility() != View.VISIBLE) {
					String parentCatId = null;
					// Finds the parent of the current category, falling back to the category
					// itself when its parent id is empty, e.g. category "5" with parent "" gives
					// "5".
					for (int i = 0; i < categoryList.size(); i++) {
						if (categoryList.get(i).getId()
								.contentEquals(currentCategoryId)) {
							parentCatId = categoryList.get(i).getParentId();
							if (parentCatId.length() < 1) {
								parentCatId = currentCategoryId;
							}
							break;
						}
					}
					// Clearing the flipper leaves the reloaded page as its only child.
					ArticleDetailsActivity.this.viewFlipper.removeAllViews();
					// Swaps the dp sizes so width is the smaller one, e.g. a landscape 640x360
					// becomes 360x640.
					if (layout_width > layout_height) {
						int temp = layout_height;
						layout_height = layout_width;
						layout_width = temp;

					}
					OnDemandArticleDetailsAsyncTask articleDetailsAsyncTask = new OnDemandArticleDetailsAsyncTask(
							ArticleDetailsActivity.this, selectedArticleId,
							currentCategoryId, layout_width, layout_height,
							parentCatId, getResources().getString(
									R.string.mainUrl));
					// Both tasks go to the serial executor, so the article is read back only
					// after the fetch has stored it.
					articleDetailsAsyncTask.execute();

					new ArticleDetailsTask().execute(currentCategoryId,
							"selectedId");

				}
			}
		});

		// Loads a banner with a default request; the lifecycle methods below resume, pause and
		// destroy it.
		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resume the AdView.
		adView.resume();
	}

	@Override
	protected void onPause() {
		// Pause the AdView.
		super.onPause();

		adView.pause();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The task is queued first, but it builds its page only in onPostExecute, which runs on
		// this same thread after this method returns, so removeAllViews cannot remove the new
		// page; selectedArticleId is passed as the mode, so the current article is kept.
		loadPref();
		new ArticleDetailsTask().execute(currentCategoryId, selectedArticleId);
		viewFlipper.removeAllViews();

	}

	@Override
	protected void onDestroy() {
		// Destroy the AdView.
		adView.destroy();

		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// super finishes this activity; goHome then starts the home screen and saves the category.
		super.onBackPressed();
		goHome();
	}

	private void goHome() {
		// Showing the progress bar makes the refresh button ignore taps while the activity is
		// leaving.
		progressBar.setVisibility(View.VISIBLE);
		// Clearing the static pair makes the next onCreate read the article id from its intent.
		isArticlePageLaunched = false;
		selectedArticleId = "";
		// commit writes synchronously, so the next onCreate reads this category back.
		settings.edit().putString("defaultCategory", currentCategoryId)
				.commit();
		Intent intent = new Intent(this, NewsPaper.class);
		startActivity(intent);

	}

	@SuppressLint("JavascriptInterface")
	public void CreateView(final ArticleDetailsPojo result, String articleId,
			StylePojo objStylePojoHeadLine) {
		viewFlipper.invalidate();
		// Both layouts are inflated without a parent; articleView is placed into the item layout
		// further below.
		v = vi.inflate(R.layout.article_details_items, null);
		articleView = vi.inflate(R.layout.article_details_image_in_webview,
				null);
		TextView textViewHeadline = (TextView) v
				.findViewById(R.id.text_heading);
		LinearLayout relativeLayout = (LinearLayout) v
				.findViewById(R.id.relative_layout_article_details);
		webView = (WebView) articleView.findViewById(R.id.webview_articledetails);
		textViewHeadline.invalidate();
		textViewHeadline.setText(result.getHeadline());
		textViewHeadline.setTextSize(objStylePojoHeadLine.getHeadlineSize());
		// "right" is checked before "center", and any other value aligns left.
		if (objStylePojoHeadLine.getHeadlineAligment().contains("right")) {
			textViewHeadline.setGravity(Gravity.RIGHT);
		} else if (objStylePojoHeadLine.getHeadlineAligment().contains(
				"center")) {
			textViewHeadline.setGravity(Gravity.CENTER_HORIZONTAL);
		} else {
			textViewHeadline.setGravity(Gravity.LEFT);
		}
		// Families named sans, serif or normal are created directly; other names, e.g.
		// DroidSerif-Regular (the check is case-sensitive), go through CustomFont.
		if (objStylePojoHeadLine.getBodyFont().contains("sans")
				|| objStylePojoHeadLine.getBodyFont().contains("serif")
				|| objStylePojoHeadLine.getBodyFont().contains("normal")) {
			if (objStylePojoHeadLine.getBodyStyle().contains("bold")) {
				textViewHeadline.setTypeface(Typeface.create(
						objStylePojoHeadLine.getBodyFont(), Typeface.BOLD));
			} else if (objStylePojoHeadLine.getBodyStyle().contains("italic")) {
				textViewHeadline.setTypeface(Typeface.create(
						objStylePojoHeadLine.getBodyFont(), Typeface.ITALIC));
			} else {
				textViewHeadline.setTypeface(Typeface.create(
						objStylePojoHeadLine.getBodyFont(), Typeface.NORMAL));
			}
		} else {
			CustomFont(textViewHeadline, objStylePojoHeadLine);
		}
		// Color.parseColor throws IllegalArgumentException for an unrecognised colour string,
		// which propagates out of CreateView.
		textViewHeadline.setTextColor(Color.parseColor(objStylePojoHeadLine
				.getHeadlineColor()));
		webView.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// JavaScript must be on for the javascript: URLs that onPageFinished loads.
		webView.getSettings().setJavaScriptEnabled(true);
		webSettings = webView.getSettings();
		webSettings.setAppCacheEnabled(true);
		// Cached resources are used even when expired, and the network is used only when nothing
		// is cached.
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// 8 * 1024 * 1024 = 8388608 bytes.
		webSettings.setAppCacheMaxSize( 8 * 1024 * 1024 );
		// The story's scripts may read the bundled assets but no other file, and below Android 4.2
		// every public method of a bridge, reflection included, is open to them, so it is added
		// only from 4.2 on.
		webSettings.setAllowFileAccess(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			webView.addJavascriptInterface(new IJavascriptHandler(), "cpjs");
		// Downloads are handed to another app as a view intent with the server's MIME type; if no
		// app handles it, the download is ignored.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimeType,
					long contentLength) {
				Intent viewIntent = new Intent(
						Intent.ACTION_VIEW, Uri.parse(url));
				viewIntent.setDataAndType(Uri.parse(url), mimeType);
				try {
					startActivity(viewIntent);
				} catch (ActivityNotFoundException e) {
				}
			}
		});
		
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Example with a body size of 16: a "2" preference keeps 16, a "3" gives 16 +
				// 16*25/100 = 20, and anything else, such as the default "medium", gives 16 - 4 =
				// 12; the integer division turns 10 into 12 or 8.
				if(font_preference.contains("2")){
					current_font_size = objStylePojoArticle.getBodyFontSize();
				}else if(font_preference.contains("3")){
					current_font_size = (objStylePojoArticle.getBodyFontSize() + ((objStylePojoArticle.getBodyFontSize()*25)/100));
				}else{
					current_font_size =	(objStylePojoArticle.getBodyFontSize() - ((objStylePojoArticle.getBodyFontSize()*25)/100));
				}	
				// The story HTML is expected to contain the elements contentarea and div_DateTime;
				// if one is missing, the script fails inside the page and the Java side is
				// unaffected.
				String changeFontSize = "javascript: document.getElementById('contentarea').style.fontSize='"
						+ current_font_size + "px';";
				String changeFontColor = "javascript: document.getElementById('contentarea').style.color='"
						+ objStylePojoArticle.getBodyFontColor() + "';";
				String time = result.getLastUpdatedOnServer();
				// A timestamp of two or fewer non-blank characters, e.g. "" or "12", becomes "0";
				// any other non-numeric value makes Long.parseLong throw.
				if(time.trim().length()<=2){
					time = "0";
				}
				String changeDateCulture = "javascript: document.getElementById('div_DateTime').innerHTML ='"
						+ Utils.dateFormatter(Long.parseLong(time)) + "';";
				// The three scripts run in this order against the loaded page.
				webView.loadUrl(changeFontSize);
				webView.loadUrl(changeFontColor);
				webView.loadUrl(changeDateCulture);
			}
		});
		articleHtml = result.getFullStory();
		// The image tag is only added when the story has a non-blank image URL, and it is sized
		// from the article's stored height and width.
		if(result.getFull_image().trim().length()>0){
			String imageUrl = "<img src=\"" + result.getFull_image()
					+ "\" alt=\"Loading Photo....\"  height=\""
					+ result.getFullImageHeight() + "px\" width=\""
					+ result.getFullImageWidth() + "px\"/> ";
			// Only the first empty span is replaced, and the story is unchanged if none exists;
			// replaceFirst gives $ and backslash in the replacement their group-reference meaning.
			articleHtml = articleHtml.replaceFirst("<span></span>", imageUrl);
		}
		
		
		// The asset base URL makes relative links in the story resolve to bundled assets.
		webView.loadDataWithBaseURL("file:///android_asset/", articleHtml,"text/html", "utf-8", null);
		webView.setPadding(10, 10, 10, 10);
		// Numeric ids become view ids; a non-numeric id or one beyond int range, e.g. "abc", falls
		// back to 1 for all three views.
		try {
			v.setId(Integer.parseInt(result.getId()));
			webView.setId(Integer.parseInt(result.getId()));
			relativeLayout.setId(Integer.parseInt(result.getId()));
		} catch (Exception e) {
			v.setId(1);
			webView.setId(1);
			relativeLayout.setId(1);
		}
		relativeLayout.addView(articleView);
		// Touches on the page go to the gesture detector, and its result decides whether the
		// WebView still sees them.
		webView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});
		// Appends the page, so after this call the flipper holds the previous page at index 0, if
		// there is one, followed by the new one.
		viewFlipper.addView(v);
		showItem = viewFlipper.indexOfChild(v);
		// Hiding the bar re-enables refresh.
		progressBar.setVisibility(ProgressBar.GONE);
	}

	/**
	 * A value of +1.0 relative to the parent is one parent width to the right; all four slides
	 * last 500 ms and speed up as they go.
	 */
	private Animation inFromRightAnimation() {
		Animation inFromRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, +1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromRight.setDuration(500);
		inFromRight.setInterpolator(new AccelerateInterpolator());
		return inFromRight;
	}

	private Animation outToLeftAnimation() {
		Animation outtoLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoLeft.setDuration(500);
		outtoLeft.setInterpolator(new AccelerateInterpolator());
		return outtoLeft;
	}

	private Animation inFromLeftAnimation() {
		Animation inFromLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromLeft.setDuration(500);
		inFromLeft.setInterpolator(new AccelerateInterpolator());
		return inFromLeft;
	}

	private Animation outToRightAnimation() {
		Animation outtoRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, +1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoRight.setDuration(500);
		outtoRight.setInterpolator(new AccelerateInterpolator());
		return outtoRight;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches outside the WebView reach the same swipe handling.
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Exposed to page scripts as cpjs on Android 4.2 and later; sendToAndroid shows the given text
	 * as a toast.
	 */
	final class IJavascriptHandler {
		public void sendToAndroid(String text) {
			Toast t = Toast.makeText(getApplicationContext(), text,
					2000/* 2 seconds */);
			t.show();

		}
	}

	/**
	 * urls[0] is the category id and urls[1] the mode: "firstArticle" picks the list's first
	 * article, "fetchedId" marks the read after a fetch, and any other value keeps
	 * selectedArticleId.
	 */
	class ArticleDetailsTask extends
			AsyncTask<String, Void, List<ArticleDetailsPojo>> {
		Context context;
		String articleInfo;

		@Override
		protected List<ArticleDetailsPojo> doInBackground(String... urls) {
			articleInfo = urls[1];
			// Runs off the UI thread; the two styles are read here too and assigned to fields that
			// onPostExecute and CreateView read afterwards.
			List<ArticleDetailsPojo> articleDetails = database.getAllArticleDetails(urls[0]);
			objStylePojoHeadLine = database
					.getAllStyleByStyleName("article_headline");
			objStylePojoArticle = database
					.getAllStyleByStyleName("article");
			return articleDetails;
		}

		@Override
		protected void onPostExecute(final List<ArticleDetailsPojo> result) {
			// The list is swapped here, on the UI thread that indexes it.
			response = result;
			// The list style is read on the UI thread, just before the adapter that uses it is
			// built.
			objStylePojoArticleList = database.getAllStyleByStyleName("list");
			lstMoreArticles.setAdapter(new MoreArticlesAdapter(
					ArticleDetailsActivity.this, response,
					objStylePojoArticleList));

			// With an empty list the previous selectedArticleId is kept.
			if (articleInfo.contentEquals("firstArticle") && result.size() > 0) {
				selectedArticleId = result.get(0).getId();
			}
			boolean isArticleDetailsExist = false;
			// The first article whose id matches is shown; at most one page is built per run.
			for (int i = 0; i < result.size(); i++) {
				if (result.get(i).getId().contentEquals(selectedArticleId)) {
					focusArticle = i;
					articlePostion = i;
					isArticleDetailsExist = true;
					CreateView(result.get(i), selectedArticleId, objStylePojoHeadLine);
					break;
				}
			}
			// An article still missing after its fetch is not fetched again.
			if (!isArticleDetailsExist && !articleInfo.contentEquals("fetchedId")) {
				String parentCatId = "";
				// The lookup uses the article id; an empty id or an empty result falls back to the
				// current category.
				if (selectedArticleId.length() > 0) {
					parentCatId = database.getParentCategoryByCatId(selectedArticleId);
				}
				if (parentCatId.length() < 1) {
					parentCatId = currentCategoryId;
				}
				OnDemandArticleDetailsAsyncTask articleDetailsAsyncTask = new OnDemandArticleDetailsAsyncTask(
						ArticleDetailsActivity.this, selectedArticleId, currentCategoryId,
						layout_width, layout_height, parentCatId,
						getResources().getString(R.string.mainUrl));

				// Both tasks go to the serial executor, so the article is read back once, after
				// the fetch has stored it.
				articleDetailsAsyncTask.execute();

				new ArticleDetailsTask().execute(currentCategoryId,
						"fetchedId");
			}
			// From here on, a new instance keeps selectedArticleId instead of reading its intent.
			isArticlePageLaunched = true;
		}
	}

	private void loadPref() {
		// The default "medium" contains neither "2" nor "3", so it gives the reduced text size.
		font_preference = PreferenceManager.getDefaultSharedPreferences(this)
				.getString("prefSyncFrequency", "medium");
	}

	/**
	 * Builds one menu row per category, each with an icon, a name and an indicator shown when the
	 * category has subcategories, and wires the logo to show the menu.
	 */
	public void SepUpMenu() {
		categoryList = database.getAllCategories();
		linearLayout = (LinearLayout) findViewById(R.id.layout_subcategory_items);
		relativeLayoutSubcategory = (RelativeLayout) findViewById(R.id.layout_subcategory);
		imageViewLogoBg = (LinearLayout) findViewById(R.id.linearlayout_logo_area);
		if (my_checkbox_preference) {
			imageViewLogoBg.setSoundEffectsEnabled(true);
		} else {
			imageViewLogoBg.setSoundEffectsEnabled(false);
		}
		imageViewLogoBg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both branches keep the category panel visible; the first also hides the
				// subcategory panel and every row's second child.
				if (isCategoryVisible) {
					layoutCategory.setVisibility(View.VISIBLE);
					relativeLayoutSubcategory.setVisibility(View.GONE);
					isCategoryVisible = false;
					isSubCategoryVisible = false;
					// Row k carries the id k + 100, set when the rows are built, so this reaches
					// every row.
					for (int k = 0; k < categoryList.size(); k++) {
						RelativeLayout relParent = (RelativeLayout) ArticleDetailsActivity.this
								.findViewById(k + 100);
						relParent.getChildAt(1).setVisibility(View.GONE);
					}
				} else {
					layoutCategory.setVisibility(View.VISIBLE);
					isCategoryVisible = true;
					if (isSubCategoryVisible) {
						isSubCategoryVisible = true;
					}
				}
			}
		});
		categoryList = database.getAllCategories();
		LayoutInflater vi = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Row i gets the tag i, and its inner layout the category id, which the click handler
		// reads back.
		for (int i = 0; i < categoryList.size(); i++) {
			View v = vi.inflate(R.layout.category_item, null);
			v.setTag(i);
			v.setClickable(true);
			RelativeLayout rela = (RelativeLayout) v
					.findViewById(R.id.rel_layout_menu_item);
			relativeLayoutParent = (RelativeLayout) v
					.findViewById(R.id.rel_layout_menu_item_main);
			rela.setTag(categoryList.get(i).getId());
			// The 100 offset gives each row a fixed id that the loops over categoryList look up.
			relativeLayoutParent.setId(i + 100);
			TextView textView = (TextView) v
					.findViewById(R.id.text_category_name);
			textView.setText(categoryList.get(i).getName());
			// The header shows the name of the row matching the current category.
			if (categoryList.get(i).getId().contentEquals(currentCategoryId)) {
				txtCatName.setText(categoryList.get(i).getName());
			}
			textView.setTag(i);
			ImageView imgSubcatIndicator = (ImageView) v
					.findViewById(R.id.image_icon_sub_nav);
			List<CategoryPojo> subcatList = database.getSubcategoryByCatId(categoryList.get(i).getId());
			if (subcatList.size() > 0) {
				imgSubcatIndicator.setVisibility(View.VISIBLE);
			}
			NetworkImageView imageView = (NetworkImageView) v
					.findViewById(R.id.image_icon_nav);
			// The icon is loaded by URL through the application's shared image loader.
			imageView.setImageUrl(categoryList.get(i).getCategoryIcon(),
					categoryImageLoader);
			imageView.setTag(i);
			linearLayoutMainCat.addView(v);

			if (my_checkbox_preference) {
				rela.setSoundEffectsEnabled(true);
			} else {
				rela.setSoundEffectsEnabled(false);
			}
			rela.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// rl is the row that holds the clicked layout, and its second child is shown
					// when subcategories are listed.
					RelativeLayout rl = (RelativeLayout) v.getParent();
					TextView textView = (TextView) v
							.findViewById(R.id.text_category_name);
					txtCatName.setText(textView.getText().toString());
					for (int k = 0; k < categoryList.size(); k++) {
						RelativeLayout relParent = (RelativeLayout) ArticleDetailsActivity.this
								.findViewById(k + 100);
						relParent.getChildAt(1).setVisibility(View.GONE);
					}
					// The tag holds the category id set when the row was built.
					List<CategoryPojo> subcatList = database
							.getSubcategoryByCatId(v.getTag().toString());
					// Old subcategory buttons are cleared before the new ones are added.
					linearLayout.removeAllViews();
					if (subcatList.size() > 0) {
						relativeLayoutSubcategory.setVisibility(View.VISIBLE);
						isSubCategoryVisible = true;
						rl.getChildAt(1).setVisibility(View.VISIBLE);
					} else {
						relativeLayoutSubcategory.setVisibility(View.GONE);
						layoutCategory.setVisibility(View.VISIBLE);
						settings.edit()
								.putString("defaultCategory", v.getTag().toString())
								.commit();
						currentCategoryId = settings.getString("defaultCategory",
								"");
						new ArticleDetailsTask().execute(currentCategoryId, "firstArticle");
						// This runs before the task's onPostExecute, so only the new page remains.
						ArticleDetailsActivity.this.viewFlipper.removeAllViews();
					}
					// Each subcategory becomes a clickable text button tagged with its id.
					for (int j = 0; j < subcatList.size(); j++) {
						final TextView textSubCats = new TextView(
								ArticleDetailsActivity.this);
						LayoutParams lp = new LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						lp.setMargins(0, 10, 0, 0);
						textSubCats.setLayoutParams(lp);
						textSubCats.setPadding(15, 10, 15, 10);
						textSubCats.setTextColor(Color.WHITE);
						try {
							// If the font asset cannot be loaded, the error is printed and the
							// button keeps its default typeface.
							Typeface tf = Typeface.createFromAsset(
									getAssets(), "fonts/DroidSerif-Regular.ttf");
							textSubCats.setTypeface(tf);
						} catch (Exception e) {
							e.printStackTrace();
						}
						textSubCats.setText(subcatList.get(j).getName());
						textSubCats.setBackgroundResource(R.drawable.subcategory_selector);
						textSubCats.setTextSize(12);
						textSubCats.setTag(subcatList.get(j).getId());
						textSubCats.setClickable(true);
						linearLayout.addView(textSubCats);
						if (my_checkbox_preference) {
							textSubCats.setSoundEffectsEnabled(true);
						} else {
							textSubCats.setSoundEffectsEnabled(false);
						}

						textSubCats.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Selecting a subcategory saves it as the current category, loads
								// its first article and hides every row's second child.
								isSubCategoryVisible = false;
								relativeLayoutSubcategory
										.setVisibility(View.GONE);
								layoutCategory.setVisibility(View.VISIBLE);
								settings.edit()
										.putString("defaultCategory", v.getTag().toString())
										.commit();
								currentCategoryId = settings
										.getString("defaultCategory", "");
								new ArticleDetailsTask().execute(currentCategoryId, "firstArticle");
								ArticleDetailsActivity.this.viewFlipper
										.removeAllViews();
								for (int k = 0; k < categoryList.size(); k++) {
									RelativeLayout relParent = (RelativeLayout) ArticleDetailsActivity.this
											.findViewById(100 + k);
									relParent.getChildAt(1)
											.setVisibility(View.GONE);
								}
							}
						});
					}
				}
			});
		}
	}

	/**
	 * Distances are in pixels: a swipe needs more than 120 px of horizontal travel, faster than
	 * 200 px/s, and less than 250 px of vertical drift, e.g. 500 to 300 horizontally is a 200 px
	 * move to the next article.
	 */
	class MyGestureDetector extends SimpleOnGestureListener {
		private static final int SWIPE_MAX_OFF_PATH = 250;
		private static final int SWIPE_MIN_DISTANCE = 120;
		private static final int SWIPE_THRESHOLD_VELOCITY = 200;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			System.out.println(" in onFling() :: ");
			if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
				return false;
			}
			// right to left swipe
			if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				viewFlipper.setInAnimation(inFromRightAnimation());
				viewFlipper.setOutAnimation(outToLeftAnimation());
				// Moves forward only while a next article exists, so the last one stays put.
				if (response.size() > articlePostion + 1) {
					articlePostion = articlePostion + 1;
					selectedArticleId = response.get(articlePostion).getId();
					CreateView(response.get(articlePostion), selectedArticleId,
							objStylePojoHeadLine);
					// After the next page has been shown, the page at index 0, which held the
					// previous article, is removed.
					viewFlipper.setDisplayedChild(showItem);
					viewFlipper.showNext();
					viewFlipper.removeViewAt(0);

				}

			} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				viewFlipper.setInAnimation(inFromLeftAnimation());
				viewFlipper.setOutAnimation(outToRightAnimation());
				// Moves back only from position 1 or above; here index 0 is removed before
				// showPrevious.
				if (articlePostion - 1 >= 0) {
					articlePostion = articlePostion - 1;
					selectedArticleId = response.get(articlePostion).getId();
					CreateView(response.get(articlePostion), selectedArticleId,
							objStylePojoHeadLine);
					viewFlipper.setDisplayedChild(showItem);
					viewFlipper.removeViewAt(0);
					viewFlipper.showPrevious();
				}
			}
			// SimpleOnGestureListener returns false here, so flings are reported as not consumed.
			return super.onFling(e1, e2, velocityX, velocityY);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	int focusArticle = 0;
	boolean isCategoryVisible = false;
	int divHeight = 0;
	boolean isSubCategoryVisible = false;

	/**
	 * The path is fonts/ plus the font name plus .ttf, e.g. DroidSerif-Regular gives
	 * fonts/DroidSerif-Regular.ttf, which is loaded through FontCache; sans, monospace, serif and
	 * RobotoCondensedRegular are created by family name instead.
	 */
	public void CustomFont(final TextView textView, final StylePojo stylePojo) {
		String fontUri = "fonts/" + stylePojo.getBodyFont() + ".ttf";
		if (fontUri.contains("sans")) {
			System.out.println("");
		}
		try {
			if (isNativefont(fontUri)) {
				Typeface typeface = FontCache.get(fontUri, this);
				if (stylePojo.getBodyStyle().contains("bold")) {
					textView.setTypeface(typeface, Typeface.BOLD);
				} else if (stylePojo.getBodyStyle().contains("italic")) {
					textView.setTypeface(typeface, Typeface.ITALIC);
				} else {
					textView.setTypeface(typeface, Typeface.NORMAL);
				}
			} else {
				// The family name defaults to serif unless the font name matches one of the checks
				// below.
				String typefacename = "serif";
				if (stylePojo.getBodyFont().contains("RobotoCondensedRegular")) {
					typefacename = "RobotoCondensedRegular";
				} else if (stylePojo.getBodyFont().contains("sans")) {
					typefacename = "sans-serif";
				} else if (stylePojo.getBodyFont().contains("monospace")) {
					typefacename = "monospace";
				}
				if (stylePojo.getBodyStyle().contains("bold")) {
					textView.setTypeface(Typeface.create(typefacename,
							Typeface.BOLD));
				} else if (stylePojo.getBodyStyle().contains("italic")) {
					textView.setTypeface(Typeface.create(typefacename,
							Typeface.ITALIC));
				} else {
					textView.setTypeface(Typeface.create(typefacename,
							Typeface.NORMAL));
				}
			}
		} catch (Exception e) {
			// Any failure while applying the font leaves sans-serif normal text.
			textView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
			e.printStackTrace();
		}
	}

	/**
	 * Returns false for the family names created directly and true for every other name, which is
	 * then loaded as an asset.
	 */
	private boolean isNativefont(String fontUri) {
		if (fontUri.contains("fonts/sans")
				|| fontUri.contains("fonts/monospace")
				|| fontUri.contains("fonts/serif")
				|| fontUri.contains("fonts/RobotoCondensedRegular")) {
			return false;
		}
		return true;
	}

	/**
	 * Walks the markup event by event until the end of the document; input that is not well-formed
	 * XML, such as an unclosed br tag, makes next() throw XmlPullParserException.
	 */
	public void htmlparser(String htmlstring)
			throws XmlPullParserException, IOException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser xpp = factory.newPullParser();
		xpp.setInput(new StringReader(htmlstring));
		int eventType = xpp.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			eventType = xpp.next();

		}
	}
}
