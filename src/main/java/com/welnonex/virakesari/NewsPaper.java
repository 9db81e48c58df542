/*
 * Runs the newspaper's main screen: on first launch or refresh it starts three tasks, given the
 * main URL, for categories, grid cells and text styles, then builds a grid of article tiles for
 * the current category from the local database. IntentLauncher runs AppLoadFirstTime, which polls
 * three preference flags each second and then starts SetupArticles on the UI thread. SetupArticles
 * reads rows in the background; onPostExecute builds the menu once, places empty tiles with
 * CreateArticlesLayout and fills each one with headline, date, summary and image views chosen by
 * its matched style. The current category lives both in currentCategoryId and in the
 * defaultCategory preference.
 */
package com.welnonex.virakesari;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welnonex.newvirakesari.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.welriro.database.DBAdapter;
import com.welriro.database.GalleryDbHandler;
import com.welriro.jsonparser.GalleryParser;
import com.welriro.pojo.AlbumPojo;
import com.welriro.pojo.ArticlePojo;
import com.welriro.pojo.CategoryPojo;
import com.welriro.pojo.LayoutPojo;
import com.welriro.pojo.StylePojo;
import com.welriro.utility.CategoryImageLoader;
import com.welriro.utility.FontCache;
import com.welriro.utility.HorizontalListView;
import com.welriro.utility.Horizontal_Adapter;
import com.welriro.utility.ImageLoader;
import com.welriro.utility.SlideAnimation;
import com.welriro.utility.Utils;
import com.welriro.webservice.CategoryAsyncTask;
import com.welriro.webservice.LayoutAsyncTask;
import com.welriro.webservice.StyleAsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Activity whose fields carry state between onCreate, the click listeners, SetupArticles and the
 * loader thread, so a listener that reads currentCategoryId or categoryList sees whatever the last
 * click or load stored there.
 */
public class NewsPaper extends Activity {

	/**
	 * Strip of album thumbnails, hidden at start and toggled by btnShowAlbums; DisplayGallery
	 * gives it a new adapter after each article load.
	 */
	HorizontalListView albumsList;
	RelativeLayout parentLayout;
	/**
	 * Looked up and given its typeface only once in onCreate; each finished SetupArticles calls
	 * setSelected(true) on it again.
	 */
	private Button tv_breakingNews;
	AdView adView;
	/** layout_category header view **/

	TextView currentCategory;// currentCategory information
	TextView currentSubcategory;// currentSubcategory information

	private int summary;
	private int datetime;
	/**
	 * Heading holds the measured pixel height of the most recent HeadLine call; the top-photo
	 * branch of ArticleImage subtracts it, so the value depends on which headline was built last.
	 */
	private int Heading;

	LinearLayout linearLayoutMainCat;
	LinearLayout linearLayout; // to add text views to master layout
	RelativeLayout layoutCategory;// included main page(Article holder view)

	RelativeLayout relativeLayoutParent;
	RelativeLayout relativeLayoutSubcategory; // included slide menu
	ProgressBar progressBar;

	LinearLayout refreshBtn;
	LinearLayout imageBtnSettings;
	RelativeLayout relativeLayoutSplash;
	RelativeLayout relativeLayoutEmpty;

	ImageView imageBtnNextCategory;
	ImageView imageBtnPreviousCategory;
	ImageView imageViewLogoBg;
	TextView txtCurvedMenu;

	/**
	 * These two params objects are shared by many views at once; HeadLine copies its params before
	 * adding a margin so the shared object keeps zero margins.
	 */
	LinearLayout.LayoutParams paramsfillWidthWrapHeight;
	LinearLayout.LayoutParams paramsArtile;
	// Layout views
	int layoutwidthArticleDetails;
	/**
	 * Together with the width above, this is the screen size in density-independent pixels, and
	 * both are passed to CategoryAsyncTask.
	 */
	int layoutheightArticleDetails;
	/**
	 * Full display size in pixels set in onCreate; CreateArticlesLayout divides it into grid
	 * units, so tile positions assume the grid covers the whole display.
	 */
	int layout_height; // Parent layout height
	int layout_width; // Parent layout width,
	/**
	 * Whole-inch screen diagonal worked out in onCreate and handed to LayoutAsyncTask.
	 */
	int screenInches;

	boolean isCategoryVisible = false; // category visibility check
	boolean isSubCategoryVisible = false; // subcategory visibility check

	/**
	 * Shared adapter from DBAdapter.getInstance; every read of categories, subcategories, layouts,
	 * articles, styles and albums in this class goes through it.
	 */
	private DBAdapter database;
	SharedPreferences settings; // app shared preferences
	public CategoryImageLoader categoryImageLoader; // Main menu icon loader

	/**
	 * An empty id means no category is chosen; onCreate and AppLoadFirstTime then fall back to the
	 * first stored category, and onBackPressed clears it again.
	 */
	String currentCategoryId = ""; // currentCategory Id
	String currentCategoryName = ""; // currentCategory name
	/**
	 * SepUpMenu sets this to true, so onPostExecute adds the category items only on the first load
	 * and later loads leave linearLayoutMainCat as it is.
	 */
	boolean isMenuCreated = false; // Main menu is loaded or not?
	boolean isChangeCat_Subcat = false; // If user clicks on subcategory
	ArrayList<String> subCats; // subcategory container
	/**
	 * Replaced by doInBackground, SepUpMenu and AppLoadFirstTime with a fresh database read; the
	 * arrow buttons and the menu's selection loop step through its current order.
	 */
	List<CategoryPojo> categoryList; // category list

	public ImageLoader imageLoader;

	boolean isAlbumVisible = false;
	/**
	 * Filled by DisplayGallery for the current category; the album click listener indexes it by
	 * the tapped position, which matches because the same list backs the adapter.
	 */
	List<AlbumPojo> listAlbumPojo;

	ImageView btnShowAlbums;

	/**
	 * Seconds IntentLauncher sleeps after AppLoadFirstTime returns; it is multiplied by 1000 for
	 * Thread.sleep, giving 3000 ms.
	 */
	private static long SLEEP_TIME = 3; // Sleep for some time

	/**
	 * Built anew each time the album strip is opened, with a 1000 ms expand-right slide.
	 */
	SlideAnimation slideAnimation;

	/**
	 * Loaded latest data of not
	 * */
	boolean dataloaded = true;
	/**
	 * Last city string from Utils.getCityLocation; if that call fails the old value stays, and a
	 * null value leaves the location label untouched.
	 */
	private String currentLocation;
	/**
	 * Either "portrait" or "landscape"; SetupArticles passes it to getLayoutInformation to pick
	 * the grid rows for the current screen orientation.
	 */
	String orientation;
	boolean my_checkbox_preference;
	/**
	 * Both come from loadPref; the checkbox switches click sounds on the buttons and tiles, and
	 * font_preference picks the summary text size: a value holding "2" keeps the base size, "3"
	 * enlarges it and anything else shrinks it.
	 */
	String font_preference;

	/**
	 * requestWindowFeature has to run before setContentView, as Android requires; loadPref has to
	 * run before any summary is built, because the summary builders read font_preference.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Removing Title Bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);

		parentLayout = (RelativeLayout) findViewById(R.id.grid_layout);
		// Getting Screen Height percentage & height percentage
		layout_width = parentLayout.getMeasuredWidth();
		layout_height = parentLayout.getMeasuredHeight();

		// During onCreate the layout has not been measured yet, so the default display's pixel
		// size replaces the two values read just above.
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		layout_width = display.getWidth();
		layout_height = display.getHeight();

		// get Screen density in inches
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// densityDpi, not the xdpi value logged with it, is the divisor used below to turn pixels
		// into inches.
		int screenDensityInches = dm.densityDpi;
		float val = dm.xdpi;
		Log.d("debug", "Screen inches : " + screenDensityInches + val);

		// Each side in inches is rounded up to a whole number. For example, 1080 px at 480 dpi
		// gives 3 and 1920 px gives 4.
		int width = (int) Math.ceil((double) dm.widthPixels / screenDensityInches);
		int hieght = (int) Math.ceil((double) dm.heightPixels / screenDensityInches);

		double x = Math.pow(width, 2);
		double y = Math.pow(hieght, 2);
		// The diagonal in whole inches comes from the two rounded-up sides. Sides of 3 and 4 give
		// sqrt(9 + 16) = 5. This value is passed to LayoutAsyncTask.
		screenInches = (int) Math.round(Math.sqrt(x + y));
		Log.d("debug", "Screen inches : " + screenInches);

		getDeviceName();

		// Pixels divided by the density factor give dp; for example 1080 px at density 3.0 gives
		// 360 and 1920 px gives 640.
		layoutwidthArticleDetails = (int) (dm.widthPixels / dm.density);
		layoutheightArticleDetails = (int) (dm.heightPixels / dm.density);

		progressBar = (ProgressBar) findViewById(R.id.progress_bar_article);

		// Main menu items holder layout
		linearLayoutMainCat = (LinearLayout) findViewById(R.id.layout_category_items);
		// category layout
		layoutCategory = (RelativeLayout) findViewById(R.id.layout_category);
		// Setting button from the cms menu bar
		imageBtnSettings = (LinearLayout) findViewById(R.id.linearlayout_colmn_setting_btn);
		// Refresh button from the cms menu bar
		refreshBtn = (LinearLayout) findViewById(R.id.linearlayout_colmn_refresh_btn);

		// Params and the values
		paramsfillWidthWrapHeight = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

		paramsArtile = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);

		// Next category from the other menu bar

		imageBtnNextCategory = (ImageView) findViewById(R.id.image_btn_next_category);
		// Previous category from the other menu bar
		imageBtnPreviousCategory = (ImageView) findViewById(R.id.image_btn_previous_category);
		// Splash layout from the other menu bar
		relativeLayoutSplash = (RelativeLayout) findViewById(R.id.relativelayout_splash);
		// Empty category layout
		relativeLayoutEmpty = (RelativeLayout) findViewById(R.id.relative_layout_empty_category);

		btnShowAlbums = (ImageView) findViewById(R.id.btn_show_albums);
		albumsList = (HorizontalListView) findViewById(R.id.HorizontalListView1);
		albumsList.setVisibility(View.GONE);

		// Reads the default preferences early so font_preference is set before SetupArticles
		// builds any summary.
		loadPref();

		// getInstance is given this activity as its context.
		database = DBAdapter.getInstance(this);

		// The typeface is loaded from the assets; if that throws, the exception is only printed
		// and the button keeps its default font.
		if (tv_breakingNews == null) {
			tv_breakingNews = (Button) findViewById(R.id.tv_breakingNews);
			String fontName = "fonts/DroidSerif-Regular.ttf";
			Typeface myTypeFace;
			try {
				myTypeFace = Typeface.createFromAsset(getAssets(), fontName);
				tv_breakingNews.setTypeface(myTypeFace, Typeface.BOLD);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		SharedPreferences mySharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		my_checkbox_preference = mySharedPreferences.getBoolean(
				"checkbox_preference", false);

		// Anything but portrait, including undefined, is treated as landscape. Layout rows are
		// looked up by this string.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			orientation = "portrait";
		} else {
			orientation = "landscape";
		}

		// This app-private file holds defaultCategory, isAppLoadingFirstTime, the three loaded
		// flags and lastupdatedTime; it is separate from the default preferences that loadPref
		// reads.
		settings = getSharedPreferences(
				getResources().getString(R.string.PreferenceName), MODE_PRIVATE);
		imageLoader = new ImageLoader(this);
		categoryImageLoader = new CategoryImageLoader(this);

		// Falls back to an empty string when no category has been saved yet.
		currentCategoryId = settings.getString("defaultCategory", "");

		// If a current category is stored hide the splash layout
		if (currentCategoryId.length() > 0) {
			relativeLayoutSplash.setVisibility(View.INVISIBLE);
		}
		// If this is first time to run the application, fetching all data from
		// the server.
		if (settings.getBoolean("isAppLoadingFirstTime", true)) {

			// checking network connection
			if (connectionAvailable()) {
				// The load runs on IntentLauncher on every SDK, because AppLoadFirstTime blocks
				// while it waits.
				IntentLauncher launcher = new IntentLauncher();
				launcher.start();

			}

			else {
				// On a first run with no network there is nothing stored to show, so the dialog
				// can't be cancelled and its only button closes the activity.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(
						"\"No Network Connection Available!\n Please Check Your Connection\"")
						.setCancelable(false)
						.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										// close application if user clicks
										// "Ok"
										finish();
									}
								});
				AlertDialog alert = builder.create();
				alert.show();

			}

		} else {

			// A later run with no saved category, for example after onBackPressed cleared it,
			// takes the first category from the database and saves it; this relies on the category
			// table holding at least one row.
			if (currentCategoryId.length() < 1) {
				categoryList = database.getAllCategories();
				settings.edit()
						.putString("defaultCategory", categoryList.get(0).getId())
						.commit();
				currentCategoryId = settings.getString("defaultCategory", "");
				categoryList = database.getAllCategories();
			}

			// Shows what is already stored without touching the network.
			SetupArticles displayData = new SetupArticles();
			displayData.execute(currentCategoryId);

		}

		// Opens PreferenceActivity with request code 0; onActivityResult redraws when it returns,
		// whatever result it gives.
		imageBtnSettings.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(NewsPaper.this, PreferenceActivity.class);
				startActivityForResult(i, 0);

			}
		});

		// Click sounds follow the checkbox preference at the time onCreate runs; onRestart reloads
		// the preference but doesn't change these four views.
		if (my_checkbox_preference) {
			imageBtnSettings.setSoundEffectsEnabled(true);
			imageBtnNextCategory.setSoundEffectsEnabled(true);
			imageBtnPreviousCategory.setSoundEffectsEnabled(true);
			refreshBtn.setSoundEffectsEnabled(true);
		} else {
			imageBtnSettings.setSoundEffectsEnabled(false);
			imageBtnNextCategory.setSoundEffectsEnabled(false);
			imageBtnPreviousCategory.setSoundEffectsEnabled(false);
			refreshBtn.setSoundEffectsEnabled(false);
		}
		// Refresh button click
		refreshBtn.setOnClickListener(new View.OnClickListener() {
			// Clearing the three loaded flags and setting dataloaded again makes the wait loop in
			// AppLoadFirstTime run once more, until all three flags are true again, before it
			// redraws.
			public void onClick(View v) {
				if (connectionAvailable()) {
					progressBar.setVisibility(View.VISIBLE);
					dataloaded = true;
					settings.edit().putBoolean("isStyleLoaded", false).commit();
					settings.edit().putBoolean("isLayoutLoaded", false)
							.commit();
					settings.edit().putBoolean("isCategoryLoaded", false)
							.commit();
					IntentLauncher launcher = new IntentLauncher();
					launcher.start();
				} else {
					Toast toast = Toast
							.makeText(
									getApplicationContext(),
									"\"No Network Connection Available! \n Please Check Your Connection\"",
									Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();

				}
			}
		});

		// Next and previous category images click listeners
		imageBtnNextCategory.setOnClickListener(new View.OnClickListener() {
			// Finds the current id in categoryList and moves to the next entry, wrapping from the
			// last to the first; with 4 categories and the current at index 3, index 0 is chosen.
			// currentCategory is assigned in SepUpMenu, so this needs one finished load first. If
			// the id isn't found, nothing changes and the same category reloads.
			public void onClick(View v) {
				for (int i = 0; i < categoryList.size(); i++) {
					// if categoryList contains current category
					if (categoryList.get(i).getId().contentEquals(currentCategoryId)) {
						// If i is equal to categoryList last index ,
						// category
						// set to first
						if (i == categoryList.size() - 1) {
							settings.edit()
									.putString("defaultCategory",
											categoryList.get(0).getId())
									.commit();
							// Read back from settings after commit, so the field and the saved
							// preference hold the same id; the caption shows the first letter
							// upper-case and the rest lower-case, so NEWS becomes News.
							currentCategoryId = settings.getString(
									"defaultCategory", "");

							currentCategory.setText(categoryList.get(0)
									.getName().toString().substring(0, 1)
									.toUpperCase()
									+ categoryList.get(0).getName()
											.toString().substring(1)
											.toLowerCase());

						}

						// else increment index and setting category to
						// that index.
						else {
							settings.edit()
									.putString("defaultCategory",
											categoryList.get(i + 1).getId())
									.commit();
							currentCategoryId = settings.getString(
									"defaultCategory", "");

							currentCategory.setText(categoryList.get(i + 1)
									.getName().toString().substring(0, 1)
									.toUpperCase()
									+ categoryList.get(i + 1).getName()
											.toString().substring(1)
											.toLowerCase());
						}
						break;
					}
				}
				currentCategoryName = currentCategory.getText().toString();
				// displaying articles of the selected category
				SetupArticles showArticles = new SetupArticles();
				showArticles.execute(currentCategoryId);

			}
		});

		// Next and previous category images click listeners
		imageBtnPreviousCategory
				.setOnClickListener(new View.OnClickListener() {
					// Mirror of the next button: moves one entry back, wrapping from the first to
					// the last, so with 4 categories index 0 goes to index 3. An id missing from
					// the list reloads the current category unchanged.
					public void onClick(View v) {

						for (int i = 0; i < categoryList.size(); i++) {
							if (categoryList.get(i).getId()
									.contentEquals(currentCategoryId)) {
								if (i == 0) {
									settings.edit()
											.putString(
													"defaultCategory",
													categoryList
															.get(categoryList
																	.size() - 1)
															.getId()).commit();
									currentCategoryId = settings.getString(
											"defaultCategory", "");
									currentCategory.setText(categoryList.get(categoryList.size()-1)
											.getName().toString().substring(0, 1)
											.toUpperCase()
											+ categoryList.get(categoryList.size()-1).getName()
													.toString().substring(1)
													.toLowerCase());

								}

								// else decrement index and setting category to
								// that index.
								else {
									settings.edit()
											.putString(
													"defaultCategory",
													categoryList.get(i - 1)
															.getId()).commit();
									currentCategoryId = settings.getString(
											"defaultCategory", "");
									currentCategory.setText(categoryList.get(
											i - 1).getName().toString()
											.substring(0, 1).toUpperCase()
											+ categoryList.get(i - 1).getName()
													.toString().substring(1)
													.toLowerCase());
								}
								break;
							}
						}
						currentCategoryName = currentCategory.getText().toString();
						// displaying articles of the selected category
						SetupArticles showArticles = new SetupArticles();
						showArticles.execute(currentCategoryId);

					}
				});

		btnShowAlbums.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Hiding is immediate, with no animation; showing attaches a SlideAnimation whose
				// length is the strip's current width, and the flag records which state the next
				// click toggles from.
				if (isAlbumVisible) {
					albumsList.setVisibility(View.GONE);
					isAlbumVisible = false;
				} else {

					// Animation
					slideAnimation = new SlideAnimation(albumsList, 1000, SlideAnimation.EXPAND_RIGHT);
					albumsList.clearAnimation();
					slideAnimation.setLength(albumsList.getWidth());
					albumsList.setAnimation(slideAnimation);
					slideAnimation
							.setAnimationListener(new Animation.AnimationListener() {

								@Override
								public void onAnimationEnd(Animation animation) {
								}

								@Override
								public void onAnimationRepeat(
										Animation animation) {
								}

								@Override
								public void onAnimationStart(Animation animation) {
									// Makes the strip visible as soon as the slide begins, so the
									// expansion can be seen.
									albumsList.setVisibility(View.VISIBLE);
								}

							});

					albumsList.setVisibility(View.VISIBLE);
					isAlbumVisible = true;
				}

			}
		});

		// Passes the shown category name and the tapped album's id to GalleryActivity.
		albumsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {

				Intent intent = new Intent(NewsPaper.this,
						GalleryActivity.class);
				intent.putExtra("categoryname", currentCategoryName);
				intent.putExtra("albumId", listAlbumPojo.get(pos).getAlbumId());
				startActivity(intent);

			}
		});

		/**
		 * Code added for Ad Implementation
		 * */
		adView = (AdView) this.findViewById(R.id.adView);
		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder().build();
		// The request is built with no options; onDestroy releases the AdView.
		adView.loadAd(adRequest);

	}

	/**
	 * Runs when PreferenceActivity returns and on any other result, ignoring both codes, so the
	 * grid is redrawn with the reloaded text-size and sound preferences.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		loadPref();
		SetupArticles displayData = new SetupArticles();
		displayData.execute(currentCategoryId);

	}

	/**
	 * The "prefSyncFrequency" key defaults to "medium", which holds neither "2" nor "3", so by
	 * default summaries are drawn a quarter smaller than the style's body size.
	 */
	private void loadPref() {
		SharedPreferences mySharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		my_checkbox_preference = mySharedPreferences.getBoolean(
				"checkbox_preference", false);
		font_preference = mySharedPreferences.getString("prefSyncFrequency",
				"medium");

	}

	// Quiting the application
	public void onBackPressed() {

		// "Yes" empties defaultCategory before finishing, so the next launch falls back to the
		// first category again; "No" only closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure you want to exit?")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								settings.edit()
										.putString("defaultCategory", "")
										.commit();
								currentCategoryId = settings.getString(
										"defaultCategory", "");
								NewsPaper.this.finish();
							}
						}).setNegativeButton("No", null).show();

	}

	/**
	 * Releases the ad view loaded at the end of onCreate.
	 */
	protected void onDestroy() {
		super.onDestroy();
		adView.destroy();
	}

	/**
	 * Coming back to a stopped activity reloads the preferences and redraws the saved category, so
	 * changes made elsewhere show up.
	 */
	protected void onRestart() {
		super.onRestart();
		loadPref();
		SetupArticles displayData = new SetupArticles();
		displayData.execute(currentCategoryId);
	}

	// Create Head line
	/**
	 * @param articlePojo
	 * @param objStylePojo
	 * @param paramsfillWidthWrapHeight
	 * @return TextView
	 **/
	public TextView HeadLine(ArticlePojo articlePojo, StylePojo objStylePojo,
			LayoutParams paramsfillWidthWrapHeight) {

		// Inflates the headline view, applies the style's size, top gap, font, alignment and
		// colour, then measures it so its height can be stored in Heading for ArticleImage.
		TextView textViewHeading = (TextView) getLayoutInflater().inflate(
				R.layout.gridheadingtextview, null);

		textViewHeading.setLayoutParams(paramsfillWidthWrapHeight);
		textViewHeading.setText(articlePojo.getHeadline(),
				TextView.BufferType.SPANNABLE);
		textViewHeading.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				objStylePojo.getHeadlineSize());
		textViewHeading.setPadding(0, 0, 0, 0);

		// The margin goes on a copy of the shared paramsfillWidthWrapHeight, so the other views
		// that use that object keep theirs.
		LayoutParams params = new LayoutParams((ViewGroup.MarginLayoutParams) textViewHeading.getLayoutParams());
		params.setMargins(0, objStylePojo.getHeadlineVerticalGap(), 0, 0);
		textViewHeading.setLayoutParams(params);

		// The choice keys off the body font: a body font naming sans, serif or normal gets a
		// system family with the body style's weight, and any other goes through CustomFont with
		// the headline font's file name.
		if (objStylePojo.getBodyFont().contains("sans")
				|| objStylePojo.getBodyFont().contains("serif")
				|| objStylePojo.getBodyFont().contains("normal")) {
			if (objStylePojo.getBodyStyle().contains("bold")) {
				textViewHeading.setTypeface(Typeface.create(
						objStylePojo.getBodyFont(), Typeface.BOLD));
			} else if (objStylePojo.getBodyStyle().contains("italic")) {
				textViewHeading.setTypeface(Typeface.create(
						objStylePojo.getBodyFont(), Typeface.ITALIC));
			} else {
				textViewHeading.setTypeface(Typeface.create(
						objStylePojo.getBodyFont(), Typeface.NORMAL));
			}

		} else {
			CustomFont(objStylePojo, textViewHeading,
					objStylePojo.getHeadlineFont());
		}
		textViewHeading.setTextSize(objStylePojo.getHeadlineSize());
		// Alignment is matched by substring: "right" wins, then "center", and anything else,
		// including an empty string, aligns left.
		if (objStylePojo.getHeadlineAligment().contains("right")) {
			textViewHeading.setGravity(Gravity.RIGHT);
		} else if (objStylePojo.getHeadlineAligment().contains("center")) {
			textViewHeading.setGravity(Gravity.CENTER_HORIZONTAL);
		} else {
			textViewHeading.setGravity(Gravity.LEFT);
		}

		// Color.parseColor accepts strings such as #RRGGBB or #AARRGGBB and throws
		// IllegalArgumentException for anything else; nothing here catches it.
		textViewHeading.setTextColor(Color.parseColor(objStylePojo
				.getHeadlineColor()));

		int widthMeasureSpec = 0;
		int heightMeasureSpec = 0;
		// AT_MOST with the screen width lets the text wrap at most that wide, and UNSPECIFIED
		// height yields the wrapped text's natural height; on a 1080 px screen the headline is
		// measured no wider than 1080 px.
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(layout_width,
				MeasureSpec.AT_MOST);
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(0,
				MeasureSpec.UNSPECIFIED);
		textViewHeading.measure(widthMeasureSpec, heightMeasureSpec);
		// Stored for the top-photo branch of ArticleImage, which runs after this for the same
		// tile.
		Heading = textViewHeading.getMeasuredHeight();
		return textViewHeading;
	}

	// Creating Date of Publish
	/**
	 * @param articlePojo
	 * @param objStylePojo
	 * @param paramsfillWidthWrapHeight
	 * @return Textview
	 **/
	public TextView PublishDate(ArticlePojo articlePojo,
			StylePojo objStylePojo, LayoutParams paramsfillWidthWrapHeight) {

		// Builds the date line from scratch rather than inflating it; pubDate must parse as a long
		// or Long.parseLong throws NumberFormatException, and Utils.ElapsedTime turns the number
		// into the shown text.
		TextView textViewDate = new TextView(this);
		textViewDate.setLayoutParams(paramsfillWidthWrapHeight);

		textViewDate.setTextSize(objStylePojo.getDatellineSize());
		textViewDate.setText(Utils.ElapsedTime((Long.parseLong(articlePojo
				.getPubDate()))));

		if (objStylePojo.getDatelineStyle().contains("bold")) {
			textViewDate.setTypeface(Typeface.create(
					objStylePojo.getDatelineFont(), Typeface.BOLD));
		} else if (objStylePojo.getDatelineStyle().contains("italic")) {
			textViewDate.setTypeface(Typeface.create(
					objStylePojo.getDatelineFont(), Typeface.ITALIC));
		} else {
			textViewDate.setTypeface(Typeface.create(
					objStylePojo.getDatelineFont(), Typeface.NORMAL));
		}
		// Unlike the headline, the date falls back to right alignment when the style names neither
		// left nor center.
		if (objStylePojo.getDatelineAligment().contains("left")) {
			textViewDate.setGravity(Gravity.LEFT);
		} else if (objStylePojo.getDatelineAligment().contains("center")) {
			textViewDate.setGravity(Gravity.CENTER);
		} else {
			textViewDate.setGravity(Gravity.RIGHT);
		}

		textViewDate.setTextColor(Color.parseColor(objStylePojo
				.getDatelineColor()));
		return textViewDate;

	}

	// Article Summary
	/**
	 * @param articlePojo
	 * @param objStylePojo
	 * @param paramsfillWidthWrapHeight
	 * @param linearLayoutArticle
	 * @param widthparams
	 * @return View holding the summary text view
	 **/
	public View ArticleSummery(ArticlePojo articlePojo,
			StylePojo objStylePojo, LayoutParams paramsfillWidthWrapHeight,
			LinearLayout linearLayoutArticle, int widthparams) {

		// Summary used beside a left or right photo: the text goes into a new LinearLayout, and
		// once that has been laid out its line count is cut to what fits, so the end ellipsis
		// falls on the last visible line.
		TextView textViewSummery = (TextView) getLayoutInflater().inflate(
				R.layout.gridsummarytextview, null);

		// A summary that fills its column keeps FILL_PARENT; a set width leaves a 10 px gap.
		textViewSummery.setLayoutParams(new ViewGroup.LayoutParams(
				widthparams == LayoutParams.FILL_PARENT ? widthparams : widthparams - 10,
				ViewGroup.LayoutParams.FILL_PARENT));

		textViewSummery.setTextSize(objStylePojo.getBodyFontSize());
		textViewSummery.setTextColor(Color.parseColor(objStylePojo
				.getBodyFontColor()));

		// With a body size of 16, a value holding "2" keeps 16, "3" gives 16 + 16 * 25 / 100 = 20,
		// and any other value gives 16 - 4 = 12.
		if (font_preference.contains("2")) {
			textViewSummery.setTextSize(objStylePojo.getBodyFontSize());

		} else if (font_preference.contains("3")) {
			textViewSummery.setTextSize(objStylePojo.getBodyFontSize()
					+ objStylePojo.getBodyFontSize() * 25 / 100);
		} else {
			textViewSummery.setTextSize(objStylePojo.getBodyFontSize()
					- objStylePojo.getBodyFontSize() * 25 / 100);
		}

		if (objStylePojo.getBodyFont().contains("sans")
				|| objStylePojo.getBodyFont().contains("serif")
				|| objStylePojo.getBodyFont().contains("normal")) {
			if (objStylePojo.getBodyStyle().contains("bold")) {
				textViewSummery.setTypeface(Typeface.create(
						objStylePojo.getBodyFont(), Typeface.BOLD));
			} else if (objStylePojo.getBodyStyle().contains("italic")) {
				textViewSummery.setTypeface(Typeface.create(
						objStylePojo.getBodyFont(), Typeface.ITALIC));
			} else {
				textViewSummery.setTypeface(Typeface.create(
						objStylePojo.getBodyFont(), Typeface.NORMAL));
			}

		} else {
			CustomFont(objStylePojo, textViewSummery,
					objStylePojo.getBodyFont());

		}
		textViewSummery.setText(articlePojo.getsummery());

		textViewSummery.setEllipsize(TextUtils.TruncateAt.END);

		final LinearLayout layout = new LinearLayout(this);
		layout.addView(textViewSummery);

		// The fitting line count depends on the laid-out height, so it is computed in a global
		// layout callback, which removes itself first so later layout passes leave the count
		// alone.
		ViewTreeObserver vto = layout.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {

				layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				TextView summarytext = (TextView) layout
						.findViewById(R.id.tv_summary);
				int singleline_height = summarytext.getLineHeight();
				// Worked example: a 200 px holder with 39 px lines gives (200 + 1) / (39 + 1) = 5
				// lines.
				int imageHeight = layout.getMeasuredHeight();

				// fit as many whole lines as the measured height allows
				summarytext.setLines((imageHeight + 1) / (singleline_height + 1));
			}

		});

		return layout;

	}

	// Article Summary
	/**
	 * @param articlePojo
	 * @param objStylePojo
	 * @param paramsfillWidthWrapHeight
	 * @param linearLayoutArticle
	 * @param widthparams
	 * @return LinearLayout holding the summary text view
	 **/
	public LinearLayout ArticleSummery1(ArticlePojo articlePojo,
			StylePojo objStylePojo, LayoutParams paramsfillWidthWrapHeight,
			LinearLayout linearLayoutArticle, int widthparams) {

		// Summary used above or below a top or bottom photo: full width with wrapped height,
		// inside a holder with the same params, and its line count is also fitted after layout.
		TextView textViewSummery = (TextView) getLayoutInflater().inflate(
				R.layout.gridsummarytextview, null);

		textViewSummery.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		textViewSummery.setTextSize(objStylePojo.getBodyFontSize());
		textViewSummery.setTextColor(Color.parseColor(objStylePojo
				.getBodyFontColor()));

		if (font_preference.contains("2")) {
			textViewSummery.setTextSize(objStylePojo.getBodyFontSize());

		} else if (font_preference.contains("3")) {
			textViewSummery.setTextSize(objStylePojo.getBodyFontSize()
					+ objStylePojo.getBodyFontSize() * 25 / 100);
		} else {
			textViewSummery.setTextSize(objStylePojo.getBodyFontSize()
					- objStylePojo.getBodyFontSize() * 25 / 100);
		}

		if (objStylePojo.getBodyFont().contains("sans")
				|| objStylePojo.getBodyFont().contains("serif")
				|| objStylePojo.getBodyFont().contains("normal")) {
			if (objStylePojo.getBodyStyle().contains("bold")) {
				textViewSummery.setTypeface(Typeface.create(
						objStylePojo.getBodyFont(), Typeface.BOLD));
			} else if (objStylePojo.getBodyStyle().contains("italic")) {
				textViewSummery.setTypeface(Typeface.create(
						objStylePojo.getBodyFont(), Typeface.ITALIC));
			} else {
				textViewSummery.setTypeface(Typeface.create(
						objStylePojo.getBodyFont(), Typeface.NORMAL));
			}

		} else {
			CustomFont(objStylePojo, textViewSummery,
					objStylePojo.getBodyFont());

		}
		textViewSummery.setText(articlePojo.getsummery());

		textViewSummery.setEllipsize(TextUtils.TruncateAt.END);

		final LinearLayout layout = new LinearLayout(this);
		layout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		layout.addView(textViewSummery);

		ViewTreeObserver vto = layout.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {

				layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				TextView summarytext = (TextView) layout
						.findViewById(R.id.tv_summary);
				int singleline_height = summarytext.getLineHeight();
				int imageHeight = layout.getMeasuredHeight();
				// Here the height gets no +1: a 200 px holder with 39 px lines gives 200 / 40 = 5
				// lines, and 199 px gives 4.
				summarytext.setLines((imageHeight) / (singleline_height + 1));
			}

		});

		return layout;

	}

	/**
	 * @param articlePojo
	 * @param objStylePojo
	 * @return Textview
	 **/
	public TextView ArticleSummeryWhenNoImage(ArticlePojo articlePojo,
			StylePojo objStylePojo) {

		// Summary for tiles without a thumbnail: returned on its own, with no holder and no line
		// fitting, so it wraps to its full height inside the tile.
		TextView textViewSummery = (TextView) getLayoutInflater().inflate(
				R.layout.gridsummarytextview, null);

		textViewSummery.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		textViewSummery.setTextSize(objStylePojo.getBodyFontSize());
		textViewSummery.setTextColor(Color.parseColor(objStylePojo
				.getBodyFontColor()));

		if (font_preference.contains("2")) {
			textViewSummery.setTextSize(objStylePojo.getBodyFontSize());

		} else if (font_preference.contains("3")) {
			textViewSummery.setTextSize(objStylePojo.getBodyFontSize()
					+ objStylePojo.getBodyFontSize() * 25 / 100);
		} else {
			textViewSummery.setTextSize(objStylePojo.getBodyFontSize()
					- objStylePojo.getBodyFontSize() * 25 / 100);
		}

		if (objStylePojo.getBodyFont().contains("sans")
				|| objStylePojo.getBodyFont().contains("serif")
				|| objStylePojo.getBodyFont().contains("normal")) {
			if (objStylePojo.getBodyStyle().contains("bold")) {
				textViewSummery.setTypeface(Typeface.create(
						objStylePojo.getBodyFont(), Typeface.BOLD));
			} else if (objStylePojo.getBodyStyle().contains("italic")) {
				textViewSummery.setTypeface(Typeface.create(
						objStylePojo.getBodyFont(), Typeface.ITALIC));
			} else {
				textViewSummery.setTypeface(Typeface.create(
						objStylePojo.getBodyFont(), Typeface.NORMAL));
			}

		} else {
			CustomFont(objStylePojo, textViewSummery,
					objStylePojo.getBodyFont());

		}
		textViewSummery.setText(articlePojo.getsummery());

		textViewSummery.setEllipsize(TextUtils.TruncateAt.END);

		return textViewSummery;

	}

	/*
	 * This method will align the image to its specified position and the text
	 * will be flown on the image according to the image width.
	 */
	/**
	 * @param articlePojo
	 * @param objStylePojo
	 * @param articleViewLinearLayout
	 * @param linearLayout
	 * @param layoutPojo
	 **/
	public void ArticleImage(ArticlePojo articlePojo, StylePojo objStylePojo,
			LinearLayout articleViewLinearLayout, LinearLayout linearLayout,
			LayoutPojo layoutPojo) {
		// Sizes an article photo from the style's percentage width and height of its tile, fits
		// the image's aspect ratio to that box, and adds it in a framed holder to one of the two
		// layouts, chosen by the alignment.
		ImageView imageViewArticle = new ImageView(this);
		int img_w = Integer.parseInt(articlePojo.getWidth());
		int img_h = Integer.parseInt(articlePojo.getHeight());

		// A width of 1 in the article data is taken to mean no picture, so nothing is added;
		// SetupArticles applies the same test to give the summary full width.
		if (img_w == 1) {
			return;
		}

		// The cast holds because CreateArticlesLayout adds every tile to parentLayout with
		// RelativeLayout params; a tile added any other way would throw ClassCastException here.
		RelativeLayout.LayoutParams storygrid_param = (RelativeLayout.LayoutParams) linearLayout
				.getLayoutParams();
		// The percent sign is removed and the product comes before the division: "40%" of a 500 px
		// tile with 10 px padding on each side gives 40 * 480 / 100 = 192, and "50%" of a 400 px
		// tile height gives 200.
		int imgWidth = (Integer.parseInt(objStylePojo.getPhotoWidth()
				.replace("%", ""))
				* (storygrid_param.width - layoutPojo.getPaddingLeft() - layoutPojo
						.getPaddingRight()) / 100);
		int imgHeight = (Integer.parseInt(objStylePojo.getPhotoHeight()
				.replace("%", ""))
				* storygrid_param.height / 100);

		LinearLayout.LayoutParams imgparams = new LinearLayout.LayoutParams(
				imgWidth, imgHeight);

		// SEPARATED HOLDER FOR IMAGE & GAP (for background)
		LinearLayout layoutHoldImage = new LinearLayout(this);

		// Starts from the box width and the image's aspect ratio: for a 192 by 200 box and a 600
		// by 400 image the height is 128, below 200, so it becomes 200 and the width 200 * 600 /
		// 400 = 300. The result never falls short of the box height, and a wide image can end up
		// wider than the box.
		float img_viewwidth = imgparams.width;
		float img_viewheight = img_viewwidth
				* ((float) img_h / (float) img_w);
		/*
		 * If image is small and you assign height and width.
		 * img_viewwidth and img_viewheight variable will point to the size
		 * where image should put to display the full image.
		 */
		if (img_viewheight < imgHeight) {
			img_viewheight = imgHeight;
			img_viewwidth = img_viewheight
					* ((float) img_w / (float) img_h);
		} else if (img_viewheight > imgHeight) {
			img_viewwidth = imgWidth;
			img_viewheight = img_viewwidth
					* ((float) img_h / (float) img_w);
		}

		// THIS IS USED TO CENTER ALIGN IMAGES - VERY IMPORTANT
		LinearLayout layoutHoldImage_Frame = new LinearLayout(this);
		layoutHoldImage_Frame.setGravity(Gravity.CENTER);

		// align left
		if (objStylePojo.getPhotoAlign().toLowerCase()
				.contentEquals("left")) {

			// The frame is the fitted image width less the tile padding; the inner holder is 25 dp
			// narrower and 20 dp shorter, so the grd background shows as a border, for example 50
			// by 40 px at density 2.0.
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			float fpixels = metrics.density;

			int real_holder_width = 0;
			int real_holder_height = 0;

			real_holder_width = (int) img_viewwidth - layoutPojo
					.getPaddingLeft() - layoutPojo.getPaddingRight();
			real_holder_height = imgHeight - layoutPojo.getPaddingTop() - layoutPojo
					.getPaddingBottom();

			imgparams.gravity = Gravity.LEFT;

			// Setting real holder to image holder
			layoutHoldImage.setLayoutParams(new ViewGroup.LayoutParams(
					(int) (real_holder_width - (25 * fpixels)),
					(int) (real_holder_height - (20 * fpixels))));
			layoutHoldImage.setGravity(Gravity.CENTER);

			imageViewArticle.setLayoutParams(new ViewGroup.LayoutParams(
					(int) img_viewwidth, (int) img_viewheight));
			layoutHoldImage.addView(imageViewArticle);

			// Image added
			imageViewArticle.setAdjustViewBounds(true);
			imageViewArticle.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageLoader.DisplayImage(articlePojo.getThumbnail(),
					imageViewArticle);

			layoutHoldImage_Frame.setLayoutParams(new ViewGroup.LayoutParams(
					real_holder_width, real_holder_height));
			layoutHoldImage_Frame.addView(layoutHoldImage);

			// The image load is requested first, but only a thumbnail longer than one character
			// gets the frame attached.
			if ((articlePojo.getThumbnail().length() > 1)
					&& !articlePojo.getThumbnail().contentEquals("")) {
				articleViewLinearLayout.addView(layoutHoldImage_Frame);
			}

			layoutHoldImage_Frame.setBackgroundResource(R.drawable.grd);

		}

		// align right
		else if (objStylePojo.getPhotoAlign().toLowerCase()
				.contentEquals("right")) {

			DisplayMetrics metrics = getResources().getDisplayMetrics();
			float fpixels = metrics.density;

			int real_holder_width = 0;
			int real_holder_height = 0;

			real_holder_width = (int) img_viewwidth - layoutPojo
					.getPaddingLeft() - layoutPojo.getPaddingRight();
			real_holder_height = imgHeight - layoutPojo.getPaddingTop() - layoutPojo
					.getPaddingBottom();

			imgparams.gravity = Gravity.RIGHT;
			imageViewArticle.setLayoutParams(new ViewGroup.LayoutParams(
					(int) img_viewwidth, (int) img_viewheight));

			layoutHoldImage.setLayoutParams(new ViewGroup.LayoutParams(
					(int) (real_holder_width - (25 * fpixels)),
					(int) (real_holder_height - (20 * fpixels))));
			layoutHoldImage.setGravity(Gravity.CENTER);
			layoutHoldImage.addView(imageViewArticle);

			layoutHoldImage_Frame.setLayoutParams(new ViewGroup.LayoutParams(
					real_holder_width, real_holder_height));

			layoutHoldImage_Frame.addView(layoutHoldImage);

			imageViewArticle.setAdjustViewBounds(true);
			imageViewArticle.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageLoader.DisplayImage(articlePojo.getThumbnail(),
					imageViewArticle);

			if ((articlePojo.getThumbnail().length() > 1)
					&& !articlePojo.getThumbnail().contentEquals("")) {
				articleViewLinearLayout.addView(layoutHoldImage_Frame);
			}

			layoutHoldImage_Frame.setBackgroundResource(R.drawable.grd);

		}
		// align top
		else if (objStylePojo.getPhotoAlign().toLowerCase()
				.contentEquals("top")) {

			DisplayMetrics metrics = getResources().getDisplayMetrics();
			float fpixels = metrics.density;

			int real_holder_width = 0;
			int real_holder_height = 0;

			// For a top photo the holder height starts at the box height; above 90 percent it
			// becomes the tile height less Heading and the vertical padding, so a 400 px tile with
			// a 60 px headline and 10 px padding each way gives 320. Its width is also capped at
			// the tile width less padding.
			real_holder_width = (int) img_viewwidth - layoutPojo.getPaddingLeft()
					- layoutPojo.getPaddingRight();

			real_holder_height = imgHeight;

			if (Integer.parseInt(objStylePojo.getPhotoHeight()
					.replace("%", "")) > 90) {
				real_holder_height = storygrid_param.height - Heading;

				real_holder_height -= layoutPojo.getPaddingTop()
						+ layoutPojo.getPaddingBottom();
			}

			if (img_viewwidth > storygrid_param.width) {
				real_holder_width = storygrid_param.width
						- layoutPojo.getPaddingLeft()
						- layoutPojo.getPaddingRight();
			}

			// image alignment inside holder
			imageViewArticle.setLayoutParams(new ViewGroup.LayoutParams(
					(int) img_viewwidth, (int) img_viewheight));
			imageViewArticle.setScaleType(ImageView.ScaleType.FIT_CENTER);

			// adding image to layout holder

			layoutHoldImage.setGravity(Gravity.CENTER);
			layoutHoldImage.setLayoutParams(new ViewGroup.LayoutParams(
					(int) (real_holder_width - (25 * fpixels)),
					(int) (real_holder_height - (20 * fpixels))));

			layoutHoldImage.addView(imageViewArticle);
			imageLoader.DisplayImage(articlePojo.getThumbnail(),
					imageViewArticle);

			layoutHoldImage_Frame.setLayoutParams(new ViewGroup.LayoutParams(
					real_holder_width, real_holder_height));
			layoutHoldImage_Frame.addView(layoutHoldImage);

			if ((articlePojo.getThumbnail().length() > 1)
					&& !articlePojo.getThumbnail().contentEquals("")) {
				// Top and bottom photos go straight into the tile, after whatever the tile already
				// holds, rather than into the side-by-side row.
				linearLayout.addView(layoutHoldImage_Frame);
			}

			layoutHoldImage_Frame.setBackgroundResource(R.drawable.grd);

		}

		// align bottom
		else if (objStylePojo.getPhotoAlign().toLowerCase()
				.contentEquals("bottom")) {
			int width = 0;

			// part of image change
			if (Integer.parseInt(articlePojo.getHeight()) < imgHeight) {
				width = Integer.parseInt(articlePojo.getHeight());
			} else {
				float width_percentage = Integer.parseInt(articlePojo
						.getWidth()) / imgWidth;
				float height_percentage = Integer.parseInt(articlePojo
						.getHeight()) / imgHeight;

				if (width_percentage < height_percentage)
					width = (int) (Integer.parseInt(articlePojo.getWidth()) * width_percentage);
			}
			// The bottom photo gets no frame or background: the holder only has 8 px top and 5 px
			// right padding and is placed last in the tile.
			layoutHoldImage.setPadding(0, 8, 5, 0);

			imageViewArticle.setLayoutParams(new ViewGroup.LayoutParams(
					(int) img_viewwidth, (int) img_viewheight));

			layoutHoldImage.addView(imageViewArticle);

			// image loading
			imageLoader.DisplayImage(articlePojo.getThumbnail(),
					imageViewArticle);

			if ((articlePojo.getThumbnail().length() > 1)
					&& !articlePojo.getThumbnail().contentEquals("")) {
				linearLayout.addView(layoutHoldImage);
			}
		}

	}

	/*
	 * This method will align the image to its specified position and the text
	 * will be flown on the image according to the image width.
	 */
	/**
	 * @param articlePojo
	 * @param objStylePojo
	 * @param articleViewLinearLayout
	 * @param linearLayout
	 * @param layoutPojo
	 **/
	public void ArticleImage_original(ArticlePojo articlePojo,
			StylePojo objStylePojo, LinearLayout articleViewLinearLayout,
			LinearLayout linearLayout, LayoutPojo layoutPojo) {
		// Takes the same steps as ArticleImage; the one difference is in the top branch, where the
		// holder height is first reduced by Heading.
		ImageView imageViewArticle = new ImageView(this);
		int img_w = Integer.parseInt(articlePojo.getWidth());
		int img_h = Integer.parseInt(articlePojo.getHeight());

		if (img_w == 1) {
			return;
		}

		RelativeLayout.LayoutParams storygrid_param = (RelativeLayout.LayoutParams) linearLayout
				.getLayoutParams();
		int imgWidth = (Integer.parseInt(objStylePojo.getPhotoWidth()
				.replace("%", ""))
				* (storygrid_param.width - layoutPojo.getPaddingLeft() - layoutPojo
						.getPaddingRight()) / 100);
		int imgHeight = (Integer.parseInt(objStylePojo.getPhotoHeight()
				.replace("%", ""))
				* storygrid_param.height / 100);

		LinearLayout.LayoutParams imgparams = new LinearLayout.LayoutParams(
				imgWidth, imgHeight);

		// SEPARATED HOLDER FOR IMAGE & GAP (for background)
		LinearLayout layoutHoldImage = new LinearLayout(this);

		float img_viewwidth = imgparams.width;
		float img_viewheight = img_viewwidth
				* ((float) img_h / (float) img_w);
		/*
		 * If image is small and you assign height and width.
		 * img_viewwidth and img_viewheight variable will point to the size
		 * where image should put to display the full image.
		 */
		if (img_viewheight < imgHeight) {
			img_viewheight = imgHeight;
			img_viewwidth = img_viewheight
					* ((float) img_w / (float) img_h);
		} else if (img_viewheight > imgHeight) {
			img_viewwidth = imgWidth;
			img_viewheight = img_viewwidth
					* ((float) img_h / (float) img_w);
		}

		// THIS IS USED TO CENTER ALIGN IMAGES - VERY IMPORTANT
		LinearLayout layoutHoldImage_Frame = new LinearLayout(this);
		layoutHoldImage_Frame.setGravity(Gravity.CENTER);

		// align left
		if (objStylePojo.getPhotoAlign().toLowerCase()
				.contentEquals("left")) {

			DisplayMetrics metrics = getResources().getDisplayMetrics();
			float fpixels = metrics.density;

			int real_holder_width = 0;
			int real_holder_height = 0;

			real_holder_width = (int) img_viewwidth - layoutPojo
					.getPaddingLeft() - layoutPojo.getPaddingRight();
			real_holder_height = imgHeight - layoutPojo.getPaddingTop() - layoutPojo
					.getPaddingBottom();

			imgparams.gravity = Gravity.LEFT;

			// Setting real holder to image holder
			layoutHoldImage.setLayoutParams(new ViewGroup.LayoutParams(
					(int) (real_holder_width - (25 * fpixels)),
					(int) (real_holder_height - (20 * fpixels))));
			layoutHoldImage.setGravity(Gravity.CENTER);

			imageViewArticle.setLayoutParams(new ViewGroup.LayoutParams(
					(int) img_viewwidth, (int) img_viewheight));
			layoutHoldImage.addView(imageViewArticle);

			// Image added
			imageViewArticle.setAdjustViewBounds(true);
			imageViewArticle.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageLoader.DisplayImage(articlePojo.getThumbnail(),
					imageViewArticle);

			layoutHoldImage_Frame.setLayoutParams(new ViewGroup.LayoutParams(
					real_holder_width, real_holder_height));
			layoutHoldImage_Frame.addView(layoutHoldImage);

			if ((articlePojo.getThumbnail().length() > 1)
					&& !articlePojo.getThumbnail().contentEquals("")) {
				articleViewLinearLayout.addView(layoutHoldImage_Frame);
			}

			layoutHoldImage_Frame.setBackgroundResource(R.drawable.grd);

		}

		// align right
		else if (objStylePojo.getPhotoAlign().toLowerCase()
				.contentEquals("right")) {

			DisplayMetrics metrics = getResources().getDisplayMetrics();
			float fpixels = metrics.density;

			int real_holder_width = 0;
			int real_holder_height = 0;

			real_holder_width = (int) img_viewwidth - layoutPojo
					.getPaddingLeft() - layoutPojo.getPaddingRight();
			real_holder_height = imgHeight - layoutPojo.getPaddingTop() - layoutPojo
					.getPaddingBottom();

			imgparams.gravity = Gravity.RIGHT;
			imageViewArticle.setLayoutParams(new ViewGroup.LayoutParams(
					(int) img_viewwidth, (int) img_viewheight));

			layoutHoldImage.setLayoutParams(new ViewGroup.LayoutParams(
					(int) (real_holder_width - (25 * fpixels)),
					(int) (real_holder_height - (20 * fpixels))));
			layoutHoldImage.setGravity(Gravity.CENTER);
			layoutHoldImage.addView(imageViewArticle);

			layoutHoldImage_Frame.setLayoutParams(new ViewGroup.LayoutParams(
					real_holder_width, real_holder_height));

			layoutHoldImage_Frame.addView(layoutHoldImage);

			imageViewArticle.setAdjustViewBounds(true);
			imageViewArticle.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageLoader.DisplayImage(articlePojo.getThumbnail(),
					imageViewArticle);

			if ((articlePojo.getThumbnail().length() > 1)
					&& !articlePojo.getThumbnail().contentEquals("")) {
				articleViewLinearLayout.addView(layoutHoldImage_Frame);
			}

			layoutHoldImage_Frame.setBackgroundResource(R.drawable.grd);

		}
		// align top
		else if (objStylePojo.getPhotoAlign().toLowerCase()
				.contentEquals("top")) {

			DisplayMetrics metrics = getResources().getDisplayMetrics();
			float fpixels = metrics.density;

			int real_holder_width = 0;
			int real_holder_height = 0;

			real_holder_width = (int) img_viewwidth - layoutPojo.getPaddingLeft()
					- layoutPojo.getPaddingRight();

			// Here the headline height comes off the box height even at 90 percent or below: a 200
			// px box with Heading at 60 gives 140.
			real_holder_height = imgHeight - Heading;

			if (Integer.parseInt(objStylePojo.getPhotoHeight()
					.replace("%", "")) > 90) {
				real_holder_height = storygrid_param.height - Heading;

				real_holder_height -= layoutPojo.getPaddingTop()
						+ layoutPojo.getPaddingBottom();
			}

			if (img_viewwidth > storygrid_param.width) {
				real_holder_width = storygrid_param.width
						- layoutPojo.getPaddingLeft()
						- layoutPojo.getPaddingRight();
			}

			// image alignment inside holder
			imageViewArticle.setLayoutParams(new ViewGroup.LayoutParams(
					(int) img_viewwidth, (int) img_viewheight));
			imageViewArticle.setScaleType(ImageView.ScaleType.FIT_CENTER);

			// adding image to layout holder

			layoutHoldImage.setGravity(Gravity.CENTER);
			layoutHoldImage.setLayoutParams(new ViewGroup.LayoutParams(
					(int) (real_holder_width - (25 * fpixels)),
					(int) (real_holder_height - (20 * fpixels))));

			layoutHoldImage.addView(imageViewArticle);
			imageLoader.DisplayImage(articlePojo.getThumbnail(),
					imageViewArticle);

			layoutHoldImage_Frame.setLayoutParams(new ViewGroup.LayoutParams(
					real_holder_width, real_holder_height));
			layoutHoldImage_Frame.addView(layoutHoldImage);

			if ((articlePojo.getThumbnail().length() > 1)
					&& !articlePojo.getThumbnail().contentEquals("")) {
				linearLayout.addView(layoutHoldImage_Frame);
			}

			layoutHoldImage_Frame.setBackgroundResource(R.drawable.grd);

		}

		// align bottom
		else if (objStylePojo.getPhotoAlign().toLowerCase()
				.contentEquals("bottom")) {
			int width = 0;

			// part of image change
			if (Integer.parseInt(articlePojo.getHeight()) < imgHeight) {
				width = Integer.parseInt(articlePojo.getHeight());
			} else {
				float width_percentage = Integer.parseInt(articlePojo
						.getWidth()) / imgWidth;
				float height_percentage = Integer.parseInt(articlePojo
						.getHeight()) / imgHeight;

				if (width_percentage < height_percentage)
					width = (int) (Integer.parseInt(articlePojo.getWidth()) * width_percentage);
			}
			layoutHoldImage.setPadding(0, 8, 5, 0);

			imageViewArticle.setLayoutParams(new ViewGroup.LayoutParams(
					(int) img_viewwidth, (int) img_viewheight));

			layoutHoldImage.addView(imageViewArticle);

			// image loading
			imageLoader.DisplayImage(articlePojo.getThumbnail(),
					imageViewArticle);

			if ((articlePojo.getThumbnail().length() > 1)
					&& !articlePojo.getThumbnail().contentEquals("")) {
				linearLayout.addView(layoutHoldImage);
			}
		}

	}

	// Creating Layout
	/**
	 * Creating layouts which contains headline,summary, published date, article
	 * image
	 * 
	 * @param listArticlePojo
	 * @param lstLayoutPojo
	 **/
	private void CreateArticlesLayout(List<ArticlePojo> listArticlePojo,
			List<LayoutPojo> lstLayoutPojo) {

		// Clears the grid and adds one empty tile for each article that has a layout cell, so
		// SetupArticles must call this before filling tiles it finds by id.
		parentLayout.removeAllViews();

		int total_story_aricles = listArticlePojo.size();

		// Articles beyond the layout's cells are left out of the grid.
		for (int i = 0; i < total_story_aricles && i < lstLayoutPojo.size(); i++) {

			ArticlePojo objArticlePojo = listArticlePojo.get(i);

			LayoutPojo layoutPojo = lstLayoutPojo.get(i);

			int row = layoutPojo.getRow();
			int column = layoutPojo.getColumn();
			int width = layoutPojo.getWidth();
			int height = layoutPojo.getHeight();
			int total_columns = layoutPojo.getTotalColumns();
			int total_rows = layoutPojo.getTotalRows();
			// The article id must be numeric or parseInt throws NumberFormatException.
			int article_id = Integer.parseInt(objArticlePojo.getId());

			// Grid units become pixels, with integer division after the product: on 1080 by 1920
			// with 3 columns and 8 rows, row 2 gives 3840 / 8 = 480 px from the top, column 1
			// gives 360 px, and a 2 by 3 cell gives 720 by 720 px.
			row = (int) (layout_height * row * 1.0) / total_rows;
			column = (int) (layout_width * column * 1.0) / total_columns;

			width = (int) (layout_width * width * 1.0) / total_columns;
			height = (int) (layout_height * height * 1.0) / total_rows;

			LinearLayout ll = new LinearLayout(this);

			ll.setLayoutParams(new ViewGroup.LayoutParams(width, height));
			// SetupArticles finds each tile again by this article index, so the indexes have to
			// differ between layout rows.
			ll.setId(layoutPojo.getArticleIndex());

			// The click listener in SetupArticles reads this tag as the article id it sends to the
			// details screen.
			ll.setTag(article_id);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					width, height);

			params.leftMargin = column;
			params.topMargin = row;

			parentLayout.addView(ll, params);

		}

	}

	/**
	 * Displaying gallery
	 */
	public void DisplayGallery() {
		// Looks up the same horizontal list as albumsList and gives it an adapter over the albums
		// stored for currentCategoryId, together with the decoded dummy bitmap; it runs at the end
		// of every SetupArticles load, so the strip follows the category.
		Bitmap dummyImage=BitmapFactory.decodeResource(getResources(),
				R.drawable.dummy);
		listAlbumPojo = database.getAlbums(currentCategoryId);
		 HorizontalListView listview = (HorizontalListView) findViewById(R.id.HorizontalListView1);
	        Horizontal_Adapter mAdapter = new Horizontal_Adapter(NewsPaper.this, listAlbumPojo,dummyImage);
	        listview.setAdapter(mAdapter);
	
		
	}

	/**
	 * Updating gallery
	 * */
	public void UpdateGallery() {

		// Gallery table creation
		GalleryDbHandler obj = new GalleryDbHandler(this);

		// calling method to create table in database if not available.
		obj.CreateGalleryTable();

		// json parsing for gallery contents
		GalleryParser galleryParser = new GalleryParser();

		// Runs after CreateGalleryTable, with the feed address fixed and this activity passed in.
		galleryParser.ParseGallery(
				"http://gallery.example:9999/gallery?galleryid=684754",
				NewsPaper.this);

	}

	// Article Detail Setup
	public class SetupArticles extends AsyncTask<String, Integer, List<LayoutPojo>> {
		/**
		 * Each instance runs once: doInBackground fills these lists off the UI thread, and
		 * onPostExecute turns them into views on the UI thread.
		 */
		List<ArticlePojo> listArticlePojo;
		List<StylePojo> listStylePojo;
		List<LayoutPojo> lstLayoutPojo;
		LayoutPojo layoutPojo;
		JSONArray article_array;
		JSONArray repeating_cells_array;
		LinearLayout articleViewLinearLayout = null;

		@Override
		protected List<LayoutPojo> doInBackground(String... params) {
			// params[0] is the category id whose articles are loaded.
			listArticlePojo = new ArrayList<ArticlePojo>();
			lstLayoutPojo = new ArrayList<LayoutPojo>();
			categoryList = new ArrayList<CategoryPojo>();
			listStylePojo = new ArrayList<StylePojo>();
			// The first-run flag is cleared before any reading, so the next onCreate skips the
			// network load even if this load finds nothing.
			settings.edit().putBoolean("isAppLoadingFirstTime", false).commit();

			categoryList = database.getAllCategories();

			// The i-th article is later paired with the i-th layout row, so both lists must be in
			// matching order for tiles to get the right cells.
			lstLayoutPojo = database.getLayoutInformation(orientation);
			listArticlePojo = database.getAllArticles(params[0]);
			listStylePojo = database.getAllStyle();

			return lstLayoutPojo;
		}

		@Override
		protected void onPostExecute(List<LayoutPojo> result) {

			// The splash is hidden as soon as any load finishes, even when the category turns out
			// to be empty.
			relativeLayoutSplash.setVisibility(View.INVISIBLE);
			// Location
			try {
				// Exceptions from the location lookup are only printed, which leaves the earlier
				// value in place.
				currentLocation = Utils.getCityLocation(NewsPaper.this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (currentLocation != null)
				((TextView) findViewById(R.id.currentlocation)).setText(currentLocation + ",");

			// Called again after every load.
			tv_breakingNews.setSelected(true);
			// creating the main menu.
			if (!isMenuCreated) {
				SepUpMenu();
			}
			// If articles are not empty
			if (listArticlePojo.size() >= 1) {

				if (progressBar != null) {
					progressBar.setVisibility(View.VISIBLE);
				}
				// Creating articles layout
				CreateArticlesLayout(listArticlePojo, lstLayoutPojo);

				// Walks the layout rows but stops at the last article, matching
				// CreateArticlesLayout: with 10 cells and 6 articles, 6 tiles are filled and 4
				// stay empty.
				for (int i = 0; i < result.size(); i++) {
					if (i < listArticlePojo.size()) {
						ArticlePojo articlePojo = listArticlePojo.get(i);

						LayoutPojo layoutPojo = result.get(i);

						// Takes the first style whose type equals the row's style name; if no
						// style matches, the new empty StylePojo is used instead.
						StylePojo objStylePojo = new StylePojo();

						for (StylePojo stylepojo : listStylePojo) {

							if (stylepojo.getStyleType().contentEquals(
									layoutPojo.getStyleName())) {
								objStylePojo = stylepojo;
								break;
							}

						}

						// Holder for individual articles
						articleViewLinearLayout = (LinearLayout) findViewById(layoutPojo
								.getArticleIndex());
						// findViewById returns the tile that CreateArticlesLayout gave this
						// article index as its id.
						articleViewLinearLayout
								.setOrientation(LinearLayout.VERTICAL);

						// If photo height is not 100% (or is 99%)
						if (!objStylePojo.getPhotoHeight().contentEquals("100%")
								|| objStylePojo.getPhotoHeight().contentEquals(
										"99%")) {
							// add article headline when the article has an image
							if (!articlePojo.getThumbnail().contentEquals("")
									&& articlePojo.getThumbnail().length() >= 1)
								articleViewLinearLayout
										.addView(HeadLine(articlePojo,
												objStylePojo,
												paramsfillWidthWrapHeight));
						}

						// Holds the image and the text: horizontal for left and right photos, so
						// they sit side by side, and vertical for the rest.
						LinearLayout linearLayoutArticle = new LinearLayout(
								NewsPaper.this);
						linearLayoutArticle.setLayoutParams(paramsArtile);

						if (objStylePojo.getPhotoAlign().contentEquals("right")
								|| objStylePojo.getPhotoAlign().contentEquals(
										"left")) {
							linearLayoutArticle
									.setOrientation(LinearLayout.HORIZONTAL);
						} else {
							linearLayoutArticle
									.setOrientation(LinearLayout.VERTICAL);
						}

						// A tile with no thumbnail stacks headline, date and the full summary, one
						// under the other.
						if (articlePojo.getThumbnail().contentEquals("")
								|| articlePojo.getThumbnail().length() < 1) {
							articleViewLinearLayout.addView(HeadLine(
									articlePojo, objStylePojo,
									paramsfillWidthWrapHeight));
							articleViewLinearLayout.addView(PublishDate(
									articlePojo, objStylePojo,
									paramsfillWidthWrapHeight));
							articleViewLinearLayout
									.addView(ArticleSummeryWhenNoImage(
											articlePojo, objStylePojo));
						}

						// Article with an image
						else if (!articlePojo.getThumbnail().contentEquals("")
								&& articlePojo.getThumbnail().length() >= 1) {
							if (objStylePojo.getPhotoAlign().contentEquals(
									"right")) {
								// Worked example: a "40%" photo in a 500 px tile takes 200 px,
								// leaving 500 - 200 - 15 = 285 px for the text column, and
								// ArticleSummery takes 10 more off, so the text is 275 px wide.
								int imgWidth = (Integer
										.parseInt(objStylePojo.getPhotoWidth()
												.replace("%", ""))
										* articleViewLinearLayout
												.getLayoutParams().width / 100);
								int summeryWidth = 0;
								summeryWidth = articleViewLinearLayout
										.getLayoutParams().width
										- imgWidth - 15;

								int ph_stry_imgwidth_right = Integer
										.parseInt(articlePojo.getWidth());

								// A width of 1 marks an article with no picture, so the text
								// column fills the row.
								if (ph_stry_imgwidth_right == 1) {
									summeryWidth = LayoutParams.FILL_PARENT;
								}
								LinearLayout linearLayoutDateandSummery = new LinearLayout(
										NewsPaper.this);
								linearLayoutDateandSummery
										.setLayoutParams(new ViewGroup.LayoutParams(
												summeryWidth,
												LayoutParams.FILL_PARENT));
								linearLayoutDateandSummery
										.setOrientation(LinearLayout.VERTICAL);

								// At a photo height of exactly "100%" the headline sits inside the
								// text column instead, because the check above skips it.
								if (objStylePojo.getPhotoHeight().contentEquals(
										"100%")) {
									linearLayoutDateandSummery
											.addView(HeadLine(articlePojo,
													objStylePojo,
													paramsfillWidthWrapHeight));
								}

								linearLayoutDateandSummery
										.addView(PublishDate(articlePojo,
												objStylePojo,
												paramsfillWidthWrapHeight));
								linearLayoutDateandSummery
										.addView(ArticleSummery(articlePojo,
												objStylePojo,
												paramsfillWidthWrapHeight,
												linearLayoutArticle,
												summeryWidth));

								// The text column is added before ArticleImage adds its frame to
								// the same row, which puts the photo on the right.
								linearLayoutArticle
										.addView(linearLayoutDateandSummery);

								ArticleImage(articlePojo, objStylePojo,
										linearLayoutArticle,
										articleViewLinearLayout, layoutPojo);

								articleViewLinearLayout
										.addView(linearLayoutArticle);

							} else if (objStylePojo.getPhotoAlign()
									.contentEquals("left")) {

								int imgWidth = (Integer
										.parseInt(objStylePojo.getPhotoWidth()
												.replace("%", ""))
										* articleViewLinearLayout
												.getLayoutParams().width / 100);
								int summeryWidth = 0;
								summeryWidth = articleViewLinearLayout
										.getLayoutParams().width
										- imgWidth - 15;

								int ph_stry_imgwidth_left = Integer
										.parseInt(articlePojo.getWidth());
								if (ph_stry_imgwidth_left == 1) {
									summeryWidth = LayoutParams.FILL_PARENT;
								}

								LinearLayout linearLayoutDateandSummery = new LinearLayout(
										NewsPaper.this);
								linearLayoutDateandSummery
										.setLayoutParams(new ViewGroup.LayoutParams(
												summeryWidth,
												LayoutParams.FILL_PARENT));

								linearLayoutDateandSummery
										.setOrientation(LinearLayout.VERTICAL);

								if (objStylePojo.getPhotoHeight().contentEquals(
										"100%")) {
									linearLayoutDateandSummery
											.addView(HeadLine(articlePojo,
													objStylePojo,
													paramsfillWidthWrapHeight));
								}

								// Here ArticleImage adds its frame to the row before the text
								// column is added, which puts the photo on the left.
								ArticleImage(articlePojo, objStylePojo,
										linearLayoutArticle,
										articleViewLinearLayout, layoutPojo);

								linearLayoutDateandSummery
										.addView(PublishDate(articlePojo,
												objStylePojo,
												paramsfillWidthWrapHeight));
								linearLayoutDateandSummery
										.addView(ArticleSummery(articlePojo,
												objStylePojo,
												paramsfillWidthWrapHeight,
												linearLayoutArticle,
												summeryWidth));
								linearLayoutArticle
										.addView(linearLayoutDateandSummery);
								articleViewLinearLayout
										.addView(linearLayoutArticle);

							} else if (objStylePojo.getPhotoAlign()
									.contentEquals("top")) {

								// Top photo: ArticleImage adds the image to the tile first, then
								// the date and a fitted summary follow below it.
								ArticleImage(articlePojo, objStylePojo,
										linearLayoutArticle,
										articleViewLinearLayout, layoutPojo);

								articleViewLinearLayout
										.addView(PublishDate(articlePojo,
												objStylePojo,
												paramsfillWidthWrapHeight));

								articleViewLinearLayout
										.addView(ArticleSummery1(articlePojo,
												objStylePojo,
												paramsfillWidthWrapHeight,
												linearLayoutArticle,
												ViewGroup.LayoutParams.WRAP_CONTENT));


							} else if (objStylePojo.getPhotoAlign()
									.contentEquals("bottom")) {
								// Bottom photo: date and summary come first and ArticleImage
								// appends the image last.
								articleViewLinearLayout
										.addView(PublishDate(articlePojo,
												objStylePojo,
												paramsfillWidthWrapHeight));

								articleViewLinearLayout
										.addView(ArticleSummery1(articlePojo,
												objStylePojo,
												paramsfillWidthWrapHeight,
												linearLayoutArticle,
												ViewGroup.LayoutParams.WRAP_CONTENT));
								ArticleImage(articlePojo, objStylePojo,
										linearLayoutArticle,
										articleViewLinearLayout, layoutPojo);
							}

						}

						// Top padding is kept at 0; the headline gets its top gap from its own
						// margin.
						articleViewLinearLayout
								.setBackgroundResource(R.drawable.news_selector);
						articleViewLinearLayout.setPadding(
								layoutPojo.getPaddingLeft(), 0,
								layoutPojo.getPaddingRight(),
								layoutPojo.getPaddingBottom());

						if (my_checkbox_preference) {
							articleViewLinearLayout.setSoundEffectsEnabled(true);
						} else {
							articleViewLinearLayout
									.setSoundEffectsEnabled(false);
						}
						// Sends the article id from the tile's tag along with the current category
						// id and name; finish() closes this screen, so coming back creates it
						// again.
						articleViewLinearLayout
								.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										Intent detailIntent = new Intent(
												NewsPaper.this,
												ArticleDetailsActivity.class);
										detailIntent.putExtra("id", v.getTag()
												.toString());
										detailIntent.putExtra("category",
												currentCategoryId);
										detailIntent.putExtra("categoryname",
												currentCategoryName);
										startActivity(detailIntent);
										finish();
									}
								});

					}

				}

				// Hides the progress bar and the empty-category view once all tiles are built;
				// otherwise the empty view is shown.
				if (progressBar != null)
					progressBar.setVisibility(View.GONE);

				relativeLayoutEmpty.setVisibility(View.GONE);
			} else {
				relativeLayoutEmpty.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
			}

			// The default is the current time, so when nothing was saved the gap is 0 minutes;
			// dividing by 60000 gives whole minutes, so an update saved 100 minutes ago passes the
			// 90-minute test.
			Long lastupdatedTime = settings.getLong("lastupdatedTime",
					System.currentTimeMillis());

			// Refreshes the album strip for the category just shown.
			DisplayGallery();
			if ((System.currentTimeMillis() - lastupdatedTime) / 60000 > 90) {
				connectionAvailable();
			}

		}

	}

	// Setting up main menu
	public void SepUpMenu() {
		// Builds the category menu once, marking it as built first; for each category it inflates
		// an item, tags the clickable inner layout with the category id, gives the outer layout an
		// id from 100 up and shows an indicator when subcategories exist.
		isMenuCreated = true;
		linearLayout = (LinearLayout) findViewById(R.id.layout_subcategory_items);
		relativeLayoutSubcategory = (RelativeLayout) findViewById(R.id.layout_subcategory);
		currentCategory = (TextView) findViewById(R.id.text_current_category);
		currentSubcategory = (TextView) findViewById(R.id.text_current_subcategory);

		// setting up font types
		try {
			currentCategory.setTypeface(Typeface.createFromAsset(getAssets(),
					"fonts/DroidSans.ttf"));
			currentSubcategory.setTypeface(Typeface.createFromAsset(getAssets(),
					"fonts/DroidSerif-Regular.ttf"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		categoryList = database.getAllCategories();

		LayoutInflater vi = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		for (int i = 0; i < categoryList.size(); i++) {

			View v = vi.inflate(R.layout.category_item, null);
			v.setTag(i);
			v.setClickable(true);
			RelativeLayout rela = (RelativeLayout) v
					.findViewById(R.id.rel_layout_menu_item);
			relativeLayoutParent = (RelativeLayout) v
					.findViewById(R.id.rel_layout_menu_item_main);

			// Setting tag to contain category ids for fetching data from db
			rela.setTag(categoryList.get(i).getId());
			// The click handlers find every item again through these ids: with 5 categories the
			// ids are 100 to 104, and the loops use k + 100 for k from 0 to 4.
			relativeLayoutParent.setId(i + 100);

			// Creating category text view with the name of category
			TextView textView = (TextView) v
					.findViewById(R.id.text_category_name);
			textView.setText(categoryList.get(i).getName().toUpperCase());

			// The saved category's caption is set with the first letter upper-case and the rest
			// lower-case, for example SPORTS becomes Sports.
			if (categoryList.get(i).getId().contentEquals(currentCategoryId)) {
				currentCategory.setText(categoryList.get(i).getName()
						.substring(0, 1).toUpperCase()
						+ categoryList.get(i).getName().substring(1)
								.toLowerCase());
				currentCategoryName = categoryList.get(i).getName()
						.substring(0, 1).toUpperCase()
						+ categoryList.get(i).getName().substring(1)
								.toLowerCase();
			}

			// Setting tag to get category name.
			textView.setTag(i);

			try {
				textView.setTypeface(Typeface.createFromAsset(getAssets(),
						"fonts/DroidSerif-Regular.ttf"));
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Display a symbol to the category which contains subcategories
			ImageView imgSubcatIndicator = (ImageView) v
					.findViewById(R.id.image_icon_sub_nav);
			List<CategoryPojo> subcatList = database
					.getSubcategoryByCatId(categoryList.get(i).getId());
			// The subcategory query runs once for each category, only to decide whether to show
			// the indicator.
			if (subcatList.size() > 0) {
				imgSubcatIndicator.setVisibility(View.VISIBLE);
			}

			// Category image loading.
			ImageView imageView = (ImageView) v
					.findViewById(R.id.image_icon_nav);
			categoryImageLoader.DisplayImage(categoryList.get(i)
					.getCategoryIcon(), imageView);
			imageView.setTag(i);

			linearLayoutMainCat.addView(v);

			if (my_checkbox_preference) {
				rela.setSoundEffectsEnabled(true);
			} else {
				rela.setSoundEffectsEnabled(false);
			}
			// A category with subcategories only opens the subcategory panel, showing the first
			// subcategory's name, and its articles load when a subcategory is tapped; a category
			// without subcategories is saved as the default and loaded at once.
			rela.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The tapped item's outer layout; its child at index 1 is hidden for every
					// item below and then shown again for this one when subcategories exist.
					RelativeLayout rl = (RelativeLayout) v.getParent();

					TextView textViewCategory = (TextView) v
							.findViewById(R.id.text_category_name);
					currentCategory.setText(textViewCategory.getText()
							.toString().substring(0, 1).toUpperCase()
							+ textViewCategory.getText().toString()
									.substring(1).toLowerCase());
					currentCategoryName = textViewCategory.getText().toString()
							.substring(0, 1).toUpperCase()
							+ textViewCategory.getText().toString()
									.substring(1).toLowerCase();
					currentSubcategory.setText("");

					for (int k = 0; k < categoryList.size(); k++) {
						RelativeLayout relParent = (RelativeLayout) findViewById(k + 100);
						relParent.getChildAt(1).setVisibility(View.GONE);
					}
					isCategoryVisible = false;

					List<CategoryPojo> subcatList = database
							.getSubcategoryByCatId(v.getTag().toString());
					// The previous category's subcategory views are removed before the new ones
					// are added.
					linearLayout.removeAllViews();

					if (subcatList.size() > 0) {

						currentSubcategory.setText(subcatList.get(0).getName());
						relativeLayoutSubcategory.setVisibility(View.VISIBLE);
						isSubCategoryVisible = true;
						rl.getChildAt(1).setVisibility(View.VISIBLE);

					} else {
						relativeLayoutSubcategory.setVisibility(View.GONE);
						progressBar.setVisibility(View.VISIBLE);
						layoutCategory.setVisibility(View.VISIBLE);

						settings.edit()
								.putString("defaultCategory",
										v.getTag().toString()).commit();
						currentCategoryId = settings.getString(
								"defaultCategory", "");

						SetupArticles showArticles = new SetupArticles();
						showArticles.execute(v.getTag().toString());
					}

					// Each subcategory view carries its own id as its tag, which its click handler
					// loads and saves as the default category.
					for (int j = 0; j < subcatList.size(); j++) {
						TextView textSubCats = new TextView(NewsPaper.this);
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						lp.setMargins(0, 10, 0, 0);
						textSubCats.setLayoutParams(lp);
						textSubCats.setPadding(15, 10, 15, 10);
						textSubCats.setTextColor(Color.WHITE);
						try {
							textSubCats.setTypeface(Typeface.createFromAsset(
									getAssets(),
									"fonts/DroidSerif-Regular.ttf"));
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

						textSubCats
								.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {

										isSubCategoryVisible = false;

										relativeLayoutSubcategory
												.setVisibility(View.GONE);
										layoutCategory
												.setVisibility(View.VISIBLE);
										progressBar
												.setVisibility(View.VISIBLE);

										// The load starts before defaultCategory is saved, but
										// both use the tag's id, so the same articles appear
										// either way.
										SetupArticles showArticles = new SetupArticles();
										showArticles.execute(v.getTag()
												.toString());

										settings.edit()
												.putString("defaultCategory",
														v.getTag().toString())
												.commit();
										currentCategoryId = settings.getString(
												"defaultCategory", "");

										TextView textSubcategory = (TextView) v;
										currentSubcategory.setText(textSubcategory
												.getText());

										for (int k = 0; k < categoryList.size(); k++) {
											RelativeLayout relParent = (RelativeLayout) findViewById(k + 100);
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

	// Check connectivty was available of not
	public boolean connectionAvailable() {
		// Returns true at the first network in the CONNECTED state, and false when the service is
		// missing, the info array is null or no network is connected.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo[] info = cm.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	// Background thread that loads the first-time data
	private class IntentLauncher extends Thread {

		/**
		 * Loads the data, then sleeps for some time.
		 */
		@Override
		public void run() {
			// Any exception from the load or from the sleep is caught and dropped, so the thread
			// then ends without notice.
			try {
				AppLoadFirstTime();
				Thread.sleep(SLEEP_TIME * 1000);

			} catch (Exception e) {
			}
		}
	}

	/**
	 * Starts the three fetch tasks, then blocks the calling thread until all three loaded flags
	 * are true, so it has to run off the UI thread, as IntentLauncher does.
	 */
	public void AppLoadFirstTime() {

		/** Loading and storing the values to Preference **/
		// Category
		CategoryAsyncTask objCategoryAsyncTask = new CategoryAsyncTask(
				NewsPaper.this,
				getResources().getString(R.string.mainUrl),
				layoutheightArticleDetails, layoutwidthArticleDetails);
		// Up to SDK 10, execute already runs tasks in parallel; from Honeycomb on, execute runs
		// them one at a time, so executeOnExecutor with the thread pool lets the three tasks run
		// together.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {

			objCategoryAsyncTask.execute();
		} else {
			objCategoryAsyncTask.executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		}

		// Layout
		LayoutAsyncTask objLayoutAsyncTask = new LayoutAsyncTask(
				NewsPaper.this, screenInches, getResources().getString(
						R.string.mainUrl));

		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {

			objLayoutAsyncTask.execute();
		} else {
			objLayoutAsyncTask.executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		}

		// Style
		StyleAsyncTask objStyleAsyncTask = new StyleAsyncTask(NewsPaper.this,
				getResources().getString(R.string.mainUrl));
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {

			objStyleAsyncTask.execute();
		} else {
			objStyleAsyncTask.executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		}

		// Wait until category, style and layout are all loaded
		while (dataloaded) {
			// The flags are read from settings on every pass; dataloaded is set true again only by
			// the refresh button, before it starts a new thread.
			if (settings.getBoolean("isCategoryLoaded", false)
					&& settings.getBoolean("isStyleLoaded", false)
					&& settings.getBoolean("isLayoutLoaded", false)) {
				categoryList = database.getAllCategories();

				// When no default category is stored, or an empty one, the first category from the
				// database becomes current. categoryList must therefore be non-empty once the
				// category flag is set.
				if (settings.getString("defaultCategory", "").length() < 1) {
					currentCategoryId = categoryList.get(0).getId();
				} else {
					currentCategoryId = settings.getString("defaultCategory",
							"");
				}

				// This runs on IntentLauncher, so the task is started on the UI thread.
				runOnUiThread(new Runnable() {
					public void run() {
						SetupArticles displayData = new SetupArticles();
						displayData.execute(currentCategoryId);
					}
				});
				// Ends the loop after one SetupArticles has been scheduled; the chosen id is kept
				// only in the field, and defaultCategory isn't written here.
				dataloaded = false;

			}

			else {
				try {
					// Polls once a second: tasks that finish after 4.5 s are seen on the fifth or
					// sixth check.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * The file is loaded through FontCache; the weight still follows the body style, and any
	 * exception, for example a missing asset, is printed and the view keeps its typeface.
	 */
	public void CustomFont(StylePojo objStylePojo, TextView textView, String font) {

		try {
			// The asset file is named after the font passed in; the style still comes from the body.
			String fontName = "fonts/" + font + ".ttf";
			// A font named abc is loaded from fonts/abc.ttf.
			Typeface myTypeFace = FontCache.get(fontName, this);

			if (objStylePojo.getBodyStyle().contains("bold")) {
				textView.setTypeface(myTypeFace, Typeface.BOLD);
			} else if (objStylePojo.getBodyStyle().contains("italic")) {

				textView.setTypeface(myTypeFace, Typeface.ITALIC);
			} else {

				textView.setTypeface(myTypeFace, Typeface.NORMAL);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * If the model already begins with the manufacturer, a case-sensitive test, only the model is
	 * capitalised; otherwise the two are joined by a space. Manufacturer maker and model M1 give
	 * Maker M1, and model Maker M1 stays Maker M1.
	 */
	public String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		} else {
			return capitalize(manufacturer) + " " + model;
		}
	}

	/**
	 * Null or empty gives an empty string; only the first character is upper-cased, so maker
	 * becomes Maker and a string that already starts upper-case comes back unchanged.
	 */
	private String capitalize(String s) {
		if (s == null || s.length() == 0) {
			return "";
		}
		char first = s.charAt(0);
		if (Character.isUpperCase(first)) {
			return s;
		} else {
			return Character.toUpperCase(first) + s.substring(1);
		}
	}

}
