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
import android.text.TextUtils.TruncateAt;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;
import android.widget.Toast;

import com.welnonex.newvirakesari.R;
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

public class NewsPaper_10092014_2 extends Activity {
	/**
	 * Measured in seconds: IntentLauncher multiplies it by 1000 for Thread.sleep, so the thread
	 * pauses 3000 ms after AppLoadFirstTime returns.
	 */
	private static long SLEEP_TIME = 3; // Sleep for some time
	
	/**
	 * Loads article thumbnails into the image views that ArticleImage creates.
	 */
	public ImageLoader imageLoader;
	/**
	 * Loads the category icons into the menu items that SepUpMenu inflates.
	 */
	public CategoryImageLoader categoryImageLoader;
	
	private DBAdapter database;
	/**
	 * Filled in onPostExecute from Utils.getCityLocation; it stays null if that call throws, and
	 * then the location label is not updated.
	 */
	private String currentLocation;
	
	/**
	 * A new instance is made on every click that shows the album strip.
	 */
	SlideAnimation slideAnimation;
	/**
	 * Reassigned by onCreate, SepUpMenu, AppLoadFirstTime and every SetupArticles run; the next
	 * and previous handlers search it for currentCategoryId.
	 */
	List<CategoryPojo> categoryList;
	
	/**
	 * Set by DisplayGallery; an album click indexes it by the clicked position, so it must match
	 * the adapter's list.
	 */
	List<AlbumPojo> listAlbumPojo;
	
	TextView txtCurvedMenu;

	TextView currentlocation;
	TextView currentCategory;
	TextView currentSubcategory;
	LinearLayout linearLayout;
	LinearLayout refreshBtn;
	HorizontalListView albumsList;
	RelativeLayout relativeLayoutSubcategory;
	RelativeLayout relativeLayoutParent;
	
	RelativeLayout relativeLayoutEmpty;
	
	boolean isCategoryVisible=false;
	boolean isSubCategoryVisible=false;
	/**
	 * Guards SepUpMenu so the menu is built only by the first SetupArticles that finishes.
	 */
	boolean isMenuCreated=false;
	boolean isChangeCat_Subcat = false;
	
	/**
	 * Capitalized name of the selected category, passed as "categoryname" to GalleryActivity and
	 * ArticleDetailsActivity.
	 */
	String currentCategoryName = "";
	/**
	 * Mirrors the "defaultCategory" preference; an empty string means no category has been chosen
	 * yet.
	 */
	String currentCategoryId = "";
	ArrayList<String> subCats;
	/**
	 * Loop condition of AppLoadFirstTime: it is true while a sync waits for its data, false once
	 * SetupArticles has been scheduled, and the refresh button sets it back to true before
	 * starting a new thread.
	 */
	boolean dataloaded =true;
	
	LinearLayout linearLayoutMainCat;
	RelativeLayout layoutCategory;
	LinearLayout imageBtnSettings;
	ImageView imageBtnNextCategory;
	ImageView imageBtnPreviousCategory;
	
	private Button tv_breakingNews ;
	
	/**
	 * Screen size in pixels, set in onCreate; CreateArticlesLayout scales grid units to these
	 * values and HeadLine measures against the width.
	 */
	int layout_width;
	int layout_height;
	/**
	 * Screen size in density-independent units, handed to CategoryAsyncTask.
	 */
	int layoutwidthArticleDetails;
	int layoutheightArticleDetails;
	
	/**
	 * Shared by every headline and date view added to the cells.
	 */
	LinearLayout.LayoutParams paramsfillWidthWrapHeight;
	/**
	 * Fills both ways; given to the inner row of each article cell.
	 */
	LinearLayout.LayoutParams paramsArtile;
	
	/**
	 * Shown while articles load and hidden by onPostExecute after the cells are filled or found
	 * empty.
	 */
	ProgressBar progressBar;// progress bar
	
	SharedPreferences settings;
	
	ImageView btnShowAlbums;
	boolean isAlbumVisible = false;
	
	RelativeLayout parentLayout;
	/**
	 * Sound setting from the default preferences; it switches click sounds on the buttons, menu
	 * items and article cells.
	 */
	boolean my_checkbox_preference;
	
	RelativeLayout relativeLayoutSplash;

	/**
	 * Either "portrait" or "landscape"; SetupArticles passes it to getLayoutInformation to pick
	 * the layout cells.
	 */
	String orientation;
	
	/**
	 * Rounded screen diagonal in whole inches, sent to LayoutAsyncTask.
	 */
	int screenInches;
	
	/**
	 * Measured pixel height of the headline built by the latest HeadLine call; the "top" branch of
	 * ArticleImage subtracts it from the image height, so that call uses whichever headline was
	 * measured last.
	 */
	private int Heading;
	/**
	 * Font size setting read from the "prefSyncFrequency" preference, default "medium"; the
	 * summary builders test it for "2" and "3".
	 */
	String font_preference ;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The title bar is removed and full screen set before setContentView, since window
		// features must be requested before content is added.
		super.onCreate(savedInstanceState);

		//TURN OFF TITLE BAR
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		//MAKE IT FULLSCREEN
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		         WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		
		setContentView(R.layout.activity_main);
		
		parentLayout = (RelativeLayout)findViewById(R.id.grid_layout);
		layout_width = parentLayout.getMeasuredWidth();
		layout_height = parentLayout.getMeasuredHeight();
		
		// These display sizes replace the measured values read just before, so the grid spans the
		// whole screen in pixels.
		Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		layout_width = display.getWidth(); // deprecated
		layout_height = display.getHeight();// deprecated
		
		 DisplayMetrics dm = new DisplayMetrics();
		    getWindowManager().getDefaultDisplay().getMetrics(dm);
		    int densityDpi = dm.densityDpi;
		    float xDpi = dm.xdpi;
		    
		    Log.d("debug", "Screen inches : " + densityDpi+xDpi);

		    // Each side in inches is rounded up to a whole number: 1080 px at 480 dpi gives 3 and
		    // 1920 px gives 4.
		    int screenWidth = (int) Math.ceil((double) dm.widthPixels / densityDpi);
		    int screenHeight =  (int) Math.ceil((double) dm.heightPixels / densityDpi);

		    double x = Math.pow(screenWidth, 2);
		    double y = Math.pow(screenHeight,2);

		    // This is the diagonal from those whole-inch sides. With the numbers above,
		    // round(sqrt(9 + 16)) = 5. LayoutAsyncTask receives this value.
		    screenInches = (int) Math.round(Math.sqrt(x+y));
		    Log.d("debug", "Screen inches : " + screenInches);
		    
		    getDeviceName();
		
		 // Pixels divided by density: 1080 px at density 3.0 gives 360.
		 layoutwidthArticleDetails = (int)(dm.widthPixels / dm.density);
		 layoutheightArticleDetails = (int)(dm.heightPixels / dm.density);
		 
		currentlocation = (TextView)findViewById(R.id.currentlocation);
		progressBar = (ProgressBar)findViewById(R.id.progress_bar_article);
		
		linearLayoutMainCat=(LinearLayout)findViewById(R.id.layout_category_items);
		layoutCategory =(RelativeLayout)findViewById(R.id.layout_category);
		
		imageBtnSettings =(LinearLayout)findViewById(R.id.linearlayout_colmn_setting_btn);
		refreshBtn = (LinearLayout)findViewById(R.id.linearlayout_colmn_refresh_btn);
		paramsfillWidthWrapHeight = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
														LayoutParams.WRAP_CONTENT);
		
		paramsArtile = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
														LayoutParams.FILL_PARENT);
		
		imageBtnNextCategory =(ImageView)findViewById(R.id.image_btn_next_category);
		imageBtnPreviousCategory =(ImageView)findViewById(R.id.image_btn_previous_category);
		relativeLayoutSplash=(RelativeLayout)findViewById(R.id.relativelayout_splash);
		
		relativeLayoutEmpty=(RelativeLayout)findViewById(R.id.relative_layout_empty_category);
		btnShowAlbums = (ImageView)findViewById(R.id.btn_show_albums);
		albumsList = (HorizontalListView)findViewById(R.id.HorizontalListView1);
		// The album strip stays hidden until the albums button is pressed.
		albumsList.setVisibility(View.GONE);
		
		//preference
		loadPref();

		//db
		database = DBAdapter.getInstance(NewsPaper_10092014_2.this);	
		
		
		// On a freshly created activity this field is always null, so the lookup and bold serif
		// font run once per creation; if the font asset fails, the trace is printed and the button
		// keeps its layout typeface.
		if (tv_breakingNews == null) {
			tv_breakingNews = (Button) findViewById(R.id.tv_breakingNews);
			// applying font
			String fontUri;
			Typeface typeface;
			fontUri = "fonts/DroidSerif-Regular.ttf";
			try {
				typeface = Typeface.createFromAsset(getAssets(), fontUri);
				tv_breakingNews.setTypeface(typeface, Typeface.BOLD);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		
		final SharedPreferences mySharedPreferences;
		mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(NewsPaper_10092014_2.this);
		my_checkbox_preference=mySharedPreferences.getBoolean("checkbox_preference",false);
		
		// Any orientation other than portrait, including an undefined one, is treated as
		// landscape.
		int displayOrientation = getResources().getConfiguration().orientation;
		
		if (displayOrientation == Configuration.ORIENTATION_PORTRAIT) {
		    orientation="portrait";
		} else {
			orientation="landscape";
		}
		
		// This app-named private preference file holds defaultCategory, isAppLoadingFirstTime, the
		// three load flags and lastupdatedTime.
		settings = getSharedPreferences(getResources().getString(R.string.PreferenceName), MODE_PRIVATE);
		imageLoader = new ImageLoader(this);
		categoryImageLoader = new CategoryImageLoader(this);
		
		//get last viewed category id
		currentCategoryId = settings.getString("defaultCategory", "");
		
		//hide splash if there is a last viewed category id
		if(currentCategoryId.length()>0)
		{
			// With a saved category the splash is hidden at once; otherwise it stays until
			// onPostExecute hides it.
			relativeLayoutSplash.setVisibility(View.INVISIBLE);
		}
		
		//app loading or not - check the preference
		if(settings.getBoolean("isAppLoadingFirstTime", true))
		{
			//connection available or not - check the network info
			if(connectionAvailable())
			{
				//start a thread on every version - Initial Loading Phase, whose wait must not block the UI thread
		         IntentLauncher launcher = new IntentLauncher();
		            launcher.start();
			}
			else
			{
				//alert network connection not available
				new AlertDialog.Builder(this)
			     .setMessage("\"No Network Connection Available!\n Please Check Your Connection\"")
			     .setCancelable(false)
			     .setPositiveButton("Ok", new DialogInterface.OnClickListener()
			     {public void onClick(DialogInterface dialog, int id)
			     	{
			    	 //exit app when clicked "OK
			    	 	finish();
			         }
			     })
			     .show();
			}
			
		}
		else
		{
			//if the database contain categories or not
			if(currentCategoryId.length()<1)
			{
				// Not the first launch but no saved category: the first category in the database
				// becomes the default. An empty category table makes get(0) throw
				// IndexOutOfBoundsException here.
				categoryList = database.getAllCategories();
				// Committing and then reading back keeps currentCategoryId equal to the stored
				// preference.
				settings.edit().putString("defaultCategory", categoryList.get(0).getId()).commit();
				currentCategoryId = settings.getString("defaultCategory", "");
				categoryList = database.getAllCategories();
			}
			//all good - setup the UI with last viewed category id
			SetupArticles displayData = new SetupArticles();
			// Runs the database reads off the UI thread and builds the grid in onPostExecute.
			displayData.execute(currentCategoryId);
		}
		
		
		// The settings screen is opened for a result so that onActivityResult can reload
		// preferences and redraw the grid.
		imageBtnSettings.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(NewsPaper_10092014_2.this, PreferenceActivity.class);
				startActivityForResult(intent, 0);
			}
		});
		
		// These click sounds follow the sound setting as read in onCreate.
		if (my_checkbox_preference)
			{
			imageBtnSettings.setSoundEffectsEnabled(true);
			imageBtnNextCategory.setSoundEffectsEnabled(true);
			imageBtnPreviousCategory.setSoundEffectsEnabled(true);
			refreshBtn.setSoundEffectsEnabled(true);
			}
		else{
			imageBtnSettings.setSoundEffectsEnabled(false);
			imageBtnNextCategory.setSoundEffectsEnabled(false);
			imageBtnPreviousCategory.setSoundEffectsEnabled(false);
			refreshBtn.setSoundEffectsEnabled(false);
			}
		
		// Refresh clears the three load flags before starting a new thread, so the polling loop in
		// AppLoadFirstTime waits for fresh results instead of seeing the flags left true by the
		// last sync.
		refreshBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(connectionAvailable()){
				progressBar.setVisibility(View.VISIBLE);

				dataloaded = true;
				settings.edit().putBoolean("isStyleLoaded", false).commit();
				settings.edit().putBoolean("isLayoutLoaded", false).commit();
				settings.edit().putBoolean("isCategoryLoaded", false).commit();
				IntentLauncher launcher = new IntentLauncher();
		        launcher.start(); 
				}
				else
				{
					//alert network connection not available
					Toast syncCompletionToast = Toast.makeText(getApplicationContext(), "\"No Network Connection Available! \n Please Check Your Connection\"", Toast.LENGTH_LONG);
		        	 // Centres the long toast on the screen.
		        	 syncCompletionToast.setGravity(Gravity.CENTER, 0, 0);
		        	 syncCompletionToast.show();
				}
			}
		});
		
		// Finds the current id in categoryList and moves one step forward, wrapping: with three
		// categories and the current one at index 2, the next is index 0. If the id is not found,
		// nothing changes and the same id is reloaded. The label text is the first letter
		// upper-cased and the rest lower-cased, so "WORLD NEWS" becomes "World news";
		// currentCategory is only set once SepUpMenu has run.
		imageBtnNextCategory.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				for (int i = 0; i < categoryList.size(); i++) {
					if(categoryList.get(i).getId().contentEquals(currentCategoryId))
					{
						if(i==categoryList.size()-1)
						{
							settings.edit().putString("defaultCategory", categoryList.get(0).getId()).commit();
							currentCategoryId = settings.getString("defaultCategory", "");
							currentCategory.setText(categoryList.get(0).getName().toString().substring(0,1).toUpperCase() + categoryList.get(0).getName().toString().substring(1).toLowerCase());
						}
						else
						{
							settings.edit().putString("defaultCategory", categoryList.get(i+1).getId()).commit();
							currentCategoryId = settings.getString("defaultCategory", "");
							currentCategory.setText(categoryList.get(i+1).getName().toString().substring(0,1).toUpperCase() + categoryList.get(i+1).getName().toString().substring(1).toLowerCase());
						}
						break;
					}
				}
				SetupArticles showArticles = new SetupArticles();
				showArticles.execute(currentCategoryId);
			}
		});
		
		// Same search as next, moving one step back; index 0 wraps to the last category, so with
		// three categories the first goes to index 2.
		imageBtnPreviousCategory.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				for (int i = 0; i < categoryList.size(); i++) {
					if(categoryList.get(i).getId().contentEquals(currentCategoryId))
					{
						if(i==0)
						{
							settings.edit().putString("defaultCategory", categoryList.get(categoryList.size()-1).getId()).commit();
							currentCategoryId = settings.getString("defaultCategory", "");
							currentCategory.setText(categoryList.get(categoryList.size()-1).getName().toString().substring(0,1).toUpperCase() + categoryList.get(categoryList.size()-1).getName().toString().substring(1).toLowerCase());
						}
						else
						{
							settings.edit().putString("defaultCategory", categoryList.get(i-1).getId()).commit();
							currentCategoryId = settings.getString("defaultCategory", "");
							currentCategory.setText(categoryList.get(i-1).getName().toString().substring(0,1).toUpperCase() + categoryList.get(i-1).getName().toString().substring(1).toLowerCase());
						}
						break;
					}
				}
				SetupArticles showArticles = new SetupArticles();
				showArticles.execute(currentCategoryId);
			}
		});
		
		/*
		 *  Click effect of Album button.
		 * 
		 */
		btnShowAlbums.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A second press hides the strip at once, without animation.
				if(isAlbumVisible)
				{
					albumsList.setVisibility(View.GONE);
					isAlbumVisible = false;
				}
				else
				{
					// Slides the strip open towards the right over 1000 ms, over a length equal to
					// the strip's current width.
					slideAnimation = new SlideAnimation(albumsList,1000,SlideAnimation.EXPAND_RIGHT);
					albumsList.clearAnimation();  
					slideAnimation.setLength(albumsList.getWidth());
					albumsList.setAnimation(slideAnimation);
					slideAnimation.setAnimationListener(new AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
							albumsList.setVisibility(View.VISIBLE);
						}
						@Override
						public void onAnimationRepeat(Animation animation) {	}
						@Override
						public void onAnimationEnd(Animation animation) { }
					});
					// Set visible straight away as well as at animation start, so the strip shows
					// even before the listener fires.
					albumsList.setVisibility(View.VISIBLE);
					isAlbumVisible = true;
				}
			}
		});
		
		albumsList.setOnItemClickListener( new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				
				// Opens the gallery for the album at the clicked position, with the current
				// category name for display.
				Intent intent=new Intent(NewsPaper_10092014_2.this,GalleryActivity.class);
				intent.putExtra("categoryname",currentCategoryName);
				intent.putExtra("albumId",listAlbumPojo.get(pos).getAlbumId());
				startActivity(intent);
			}
		}
				);
		
	}
	
	
	/*
	 * onActivityResult() Reloads the preferences and the articles after
	 * returning from the settings screen.
	 * 
	 */

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Check user Sound preference and set sound on/off.
		loadPref();
		// Any return, whatever the request or result code, reloads preferences and redraws the
		// current category.
		SetupArticles displayData = new SetupArticles();
		displayData.execute(currentCategoryId);
	}

	/*
	 * loadPref() For reading user preferences for sound and font size.
	 * 
	 */
	private void loadPref() {
		SharedPreferences mySharedPreferences;
		// Reads the default preference file, not the app-named one held in settings.
		mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(NewsPaper_10092014_2.this);
		my_checkbox_preference = mySharedPreferences.getBoolean("checkbox_preference", false);
		font_preference = mySharedPreferences.getString("prefSyncFrequency", "medium");
	}
	
	

	//alert dailog to exit
	public void onBackPressed() 
	{
		// "Yes" clears the saved category before finishing, so the next launch keeps the splash
		// visible and, after the first launch, falls back to the first category in onCreate.
		new AlertDialog.Builder(NewsPaper_10092014_2.this)
			.setMessage("Are you sure you want to exit?")
			.setCancelable(false)
			.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int id) 
				{
					settings.edit().putString("defaultCategory", "").commit();
					currentCategoryId = settings.getString("defaultCategory", "");
					finish();
				}
			})
			.setNegativeButton("No",  null)
			.show();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onRestart() {
		// Returning to a stopped activity rereads preferences and rebuilds the grid for the
		// current category.
		super.onRestart();
		loadPref();
		SetupArticles displayData = new SetupArticles();
		displayData.execute(currentCategoryId);
	}
	
	/**
	 * A plain thread is used because AppLoadFirstTime blocks in a sleep loop until data arrives,
	 * which must not happen on the UI thread.
	 */
	private class IntentLauncher extends Thread
	{      
     @Override
     /**
      * Re-syncs with the web service and then sleeps for some time.
      */
     public void run() {
         // Any exception from the sync or the sleep is caught and dropped, ending the thread
         // without a message.
         try {
        	 //re-sync all the parameters with webservice
        	 AppLoadFirstTime();
             // Sleeping
             Thread.sleep(SLEEP_TIME*1000);
         } catch (Exception e) 
         {
        	 
         }
     }
	}

	/**
	 * Inflates a headline view, sizes and colours it from the style, picks a built-in or asset
	 * font, then measures it against the screen width and stores the height in Heading for
	 * ArticleImage. The built-in or asset choice tests the body font: family names containing
	 * "sans", "serif" or "normal" go to Typeface.create with the body font, and any other name
	 * loads the headline font's asset through CustomFont.
	 */
	public TextView HeadLine(ArticlePojo articlePojo,	StylePojo objStylePojo, LinearLayout.LayoutParams paramsfillWidthWrapHeight)
	{
		TextView textViewHeading = (TextView)getLayoutInflater().inflate(R.layout.gridheadingtextview, null); 
		textViewHeading.setLayoutParams(paramsfillWidthWrapHeight);
		
		textViewHeading.setText(articlePojo.getHeadline(),BufferType.SPANNABLE);
		
		textViewHeading.setTextSize(TypedValue.COMPLEX_UNIT_SP,objStylePojo.getHeadlineSize());
		textViewHeading.setPadding(0, 0, 0, 0);
		
		//add margin top
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams)textViewHeading.getLayoutParams());
		params.setMargins(0, objStylePojo.getHeadlineVerticalGap(), 0, 0);
		textViewHeading.setLayoutParams(params);
		
		if(objStylePojo.getBodyFont().contains("sans")|| objStylePojo.getBodyFont().contains("serif") || objStylePojo.getBodyFont().contains("normal"))
		{
			if(objStylePojo.getBodyStyle().contains("bold"))
				textViewHeading.setTypeface(Typeface.create(objStylePojo.getBodyFont(), Typeface.BOLD));
			else if (objStylePojo.getBodyStyle().contains("italic"))
				textViewHeading.setTypeface(Typeface.create(objStylePojo.getBodyFont(), Typeface.ITALIC));
			else
				textViewHeading.setTypeface(Typeface.create(objStylePojo.getBodyFont(), Typeface.NORMAL));
		
		}
		else CustomFont(objStylePojo,textViewHeading,objStylePojo.getHeadlineFont());
		

		textViewHeading.setTextSize(objStylePojo.getHeadlineSize());
		
		// Matches by substring: "right" and "center" are tested in that order and anything else
		// aligns left.
		if(objStylePojo.getHeadlineAligment().contains("right"))
		textViewHeading.setGravity(Gravity.RIGHT);
		else if(objStylePojo.getHeadlineAligment().contains("center"))
		textViewHeading.setGravity(Gravity.CENTER_HORIZONTAL);
		else
		textViewHeading.setGravity(Gravity.LEFT); 
		
		// Color.parseColor throws IllegalArgumentException for a colour string it does not
		// recognise.
		textViewHeading.setTextColor(Color.parseColor(objStylePojo.getHeadlineColor()));
		
		// The width is capped at the screen width and the height is unbounded, so the measured
		// height is the wrapped height before layout: a headline that wraps to three lines reports
		// three lines' height.
		int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(layout_width, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textViewHeading.measure(widthMeasureSpec, heightMeasureSpec);
        
        Heading = textViewHeading.getMeasuredHeight();
        
		return textViewHeading;
	}
	
	/**
	 * Builds the date line: pubDate is parsed as a long and turned into elapsed-time text by
	 * Utils.ElapsedTime, so a non-numeric value throws NumberFormatException. Unlike the headline,
	 * alignment defaults to the right and the dateline font always comes from Typeface.create.
	 */
	public TextView PublishDate(	ArticlePojo articlePojo,StylePojo objStylePojo,LinearLayout.LayoutParams paramsfillWidthWrapHeight)
	{
		TextView textViewDate = new TextView(this); 
		textViewDate.setLayoutParams(paramsfillWidthWrapHeight);
		textViewDate.setTextSize(TypedValue.COMPLEX_UNIT_SP,objStylePojo.getDatellineSize());
		textViewDate.setText(Utils.ElapsedTime(Long.parseLong(articlePojo.getPubDate())));
		
		if(objStylePojo.getDatelineStyle().contains("bold"))
		{
			textViewDate.setTypeface(Typeface.create(objStylePojo.getDatelineFont(), Typeface.BOLD));
		}	
		else if (objStylePojo.getDatelineStyle().contains("italic"))
			textViewDate.setTypeface(Typeface.create(objStylePojo.getDatelineFont(), Typeface.ITALIC));
		else textViewDate.setTypeface(Typeface.create(objStylePojo.getDatelineFont(), Typeface.NORMAL));
		
		
		if(objStylePojo.getDatelineAligment().contains("left"))
			textViewDate.setGravity(Gravity.LEFT); 
		else if(objStylePojo.getDatelineAligment().contains("center"))
			textViewDate.setGravity (Gravity.CENTER);
			else
				textViewDate.setGravity(Gravity.RIGHT); 
		
		textViewDate.setTextColor(Color.parseColor(objStylePojo.getDatelineColor()));
		
		return textViewDate;
	}
	
	/**
	 * Builds a summary inside a wrapper layout and, once laid out, sets the number of lines that
	 * fit the wrapper's height so the text ends with an ellipsis instead of being clipped
	 * mid-line. Used for left and right photo cells, where widthparams is the text column width.
	 */
	public View ArticleSummery(	final  ArticlePojo articlePojo,	StylePojo objStylePojo,	LinearLayout.LayoutParams paramsfillWidthWrapHeight, final LinearLayout linearLayoutArticle, int widthparams)
	{
		TextView textViewSummery = (TextView)getLayoutInflater().inflate(R.layout.gridsummarytextview, null); 

		// A summary that fills its column keeps FILL_PARENT; a set width leaves a 10 px gap.
		textViewSummery.setLayoutParams(new LayoutParams(widthparams == LayoutParams.FILL_PARENT ? widthparams : widthparams-10,LayoutParams.FILL_PARENT));
		 
		textViewSummery.setTextSize(TypedValue.COMPLEX_UNIT_SP,objStylePojo.getBodyFontSize());
		textViewSummery.setTextColor(Color.parseColor(objStylePojo.getBodyFontColor()));
		
		// Font size setting: "2" keeps the style size, "3" adds a quarter and any other value,
		// including the default "medium", takes a quarter off; a body size of 16 gives 16, 20 or
		// 12 sp.
		if (font_preference.contains("2")) {
			textViewSummery.setTextSize(TypedValue.COMPLEX_UNIT_SP, objStylePojo.getBodyFontSize());
		} else if (font_preference.contains("3")) {
			textViewSummery.setTextSize(TypedValue.COMPLEX_UNIT_SP, objStylePojo.getBodyFontSize() + (objStylePojo.getBodyFontSize() * 25) / 100);
		} else {
			textViewSummery.setTextSize(TypedValue.COMPLEX_UNIT_SP, objStylePojo.getBodyFontSize()-(objStylePojo.getBodyFontSize() * 25) / 100);
		}
		
		
		
		// Same font choice as HeadLine, except that a custom font here uses the body font's asset.
		if(objStylePojo.getBodyFont().contains("sans")|| objStylePojo.getBodyFont().contains("serif") || objStylePojo.getBodyFont().contains("normal"))
		{
			if(objStylePojo.getBodyStyle().contains("bold"))
				textViewSummery.setTypeface(Typeface.create(objStylePojo.getBodyFont(), Typeface.BOLD));
			else if (objStylePojo.getBodyStyle().contains("italic"))
				textViewSummery.setTypeface(Typeface.create(objStylePojo.getBodyFont(), Typeface.ITALIC));
			else
				textViewSummery.setTypeface(Typeface.create(objStylePojo.getBodyFont(), Typeface.NORMAL));
		
		}
		else CustomFont(objStylePojo,textViewSummery,objStylePojo.getBodyFont());
		
		textViewSummery.setText(articlePojo.getsummery());
		textViewSummery.setEllipsize(TruncateAt.END);
		
		
		// The wrapper is what the global layout listener measures.
		final LinearLayout layout = new LinearLayout(this);
		layout.addView(textViewSummery);
		// after layout, fit the number of summary lines to the available height
		ViewTreeObserver vto = layout.getViewTreeObserver(); 
		vto.addOnGlobalLayoutListener (new OnGlobalLayoutListener() { 
		    @Override
		    public void onGlobalLayout() {
		        // Removing the listener first makes it run once; later layouts would otherwise
		        // reset the line count again.
		        layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

		        TextView summarytext = (TextView) layout.findViewById(R.id.tv_summary);
		        int singleline_height = summarytext.getLineHeight();

		        int width      = layout.getMeasuredWidth();
		        int height     = layout.getMeasuredHeight();
		        
		        // Integer division: a wrapper 200 px tall with 24 px lines gives 8 lines,
		        // ellipsized at the end of the eighth. A wrapper shorter than one line gives 0
		        // lines.
		        summarytext.setLines( height/singleline_height );
		        
		    }
		});

				return layout;
	}
	
	/**
	 * Same as ArticleSummery, but the summary and its wrapper always fill the width and wrap their
	 * height; used below top and above bottom photos.
	 */
	public LinearLayout ArticleSummery1 (final ArticlePojo articlePojo,	StylePojo objStylePojo,	LinearLayout.LayoutParams paramsfillWidthWrapHeight, final LinearLayout linearLayoutArticle, int widthparams)
	{
		TextView textViewSummery = (TextView)getLayoutInflater().inflate(R.layout.gridsummarytextview, null); 
		
		textViewSummery.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		
		textViewSummery.setTextSize(TypedValue.COMPLEX_UNIT_SP,objStylePojo.getBodyFontSize());
		textViewSummery.setTextColor(Color.parseColor(objStylePojo.getBodyFontColor()));
		
		if (font_preference.contains("2")) {
			textViewSummery.setTextSize(TypedValue.COMPLEX_UNIT_SP, objStylePojo.getBodyFontSize());
		} else if (font_preference.contains("3")) {
			textViewSummery.setTextSize(TypedValue.COMPLEX_UNIT_SP, objStylePojo.getBodyFontSize() + (objStylePojo.getBodyFontSize() * 25) / 100);
		} else {
			textViewSummery.setTextSize(TypedValue.COMPLEX_UNIT_SP, objStylePojo.getBodyFontSize()-(objStylePojo.getBodyFontSize() * 25) / 100);
		}
		
		if(objStylePojo.getBodyFont().contains("sans")|| objStylePojo.getBodyFont().contains("serif") || objStylePojo.getBodyFont().contains("normal"))
		{
			if(objStylePojo.getBodyStyle().contains("bold"))
				textViewSummery.setTypeface(Typeface.create(objStylePojo.getBodyFont(), Typeface.BOLD));
			else if (objStylePojo.getBodyStyle().contains("italic"))
				textViewSummery.setTypeface(Typeface.create(objStylePojo.getBodyFont(), Typeface.ITALIC));
			else
				textViewSummery.setTypeface(Typeface.create(objStylePojo.getBodyFont(), Typeface.NORMAL));
			
		}
		else CustomFont(objStylePojo,textViewSummery,objStylePojo.getBodyFont());
		
		textViewSummery.setText(articlePojo.getsummery());
		textViewSummery.setEllipsize(TruncateAt.END);
		final LinearLayout layout = new LinearLayout(this);
		layout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		layout.addView(textViewSummery);
		// after layout, fit the number of summary lines to the available height
		ViewTreeObserver vto = layout.getViewTreeObserver(); 
		vto.addOnGlobalLayoutListener (new OnGlobalLayoutListener() { 
			@Override
			public void onGlobalLayout() {
				layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				
				TextView summarytext = (TextView) layout.findViewById(R.id.tv_summary);
				int singleline_height = summarytext.getLineHeight();
				
				int width      = layout.getMeasuredWidth();
				int height     = layout.getMeasuredHeight();
				
				summarytext.setLines( height/singleline_height );
				
			}
		});
		
		return layout;
	}
	
	
	/**
	 * Summary for an article without a thumbnail: same size, colour and font rules as the other
	 * builders, with no wrapper and no line fitting, so only the ellipsis setting limits it.
	 */
	public TextView ArticleSummeryWhenNoImage ( final ArticlePojo articlePojo,	 StylePojo objStylePojo)
	{
		TextView textViewSummery = (TextView)getLayoutInflater().inflate(R.layout.gridsummarytextview, null); 
		
		textViewSummery.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		
		
		textViewSummery.setTextSize(TypedValue.COMPLEX_UNIT_SP,objStylePojo.getBodyFontSize());
		textViewSummery.setTextColor(Color.parseColor(objStylePojo.getBodyFontColor()));
		
		if (font_preference.contains("2")) {
			textViewSummery.setTextSize(TypedValue.COMPLEX_UNIT_SP, objStylePojo.getBodyFontSize());
		} else if (font_preference.contains("3")) {
			textViewSummery.setTextSize(TypedValue.COMPLEX_UNIT_SP, objStylePojo.getBodyFontSize() + (objStylePojo.getBodyFontSize() * 25) / 100);
		} else {
			textViewSummery.setTextSize(TypedValue.COMPLEX_UNIT_SP, objStylePojo.getBodyFontSize()-(objStylePojo.getBodyFontSize() * 25) / 100);
		}
		
		if(objStylePojo.getBodyFont().contains("sans")|| objStylePojo.getBodyFont().contains("serif") || objStylePojo.getBodyFont().contains("normal"))
		{
			if(objStylePojo.getBodyStyle().contains("bold"))
				textViewSummery.setTypeface(Typeface.create(objStylePojo.getBodyFont(), Typeface.BOLD));
			else if (objStylePojo.getBodyStyle().contains("italic"))
				textViewSummery.setTypeface(Typeface.create(objStylePojo.getBodyFont(), Typeface.ITALIC));
			else
				textViewSummery.setTypeface(Typeface.create(objStylePojo.getBodyFont(), Typeface.NORMAL));
			
		}
		else CustomFont(objStylePojo,textViewSummery,objStylePojo.getBodyFont());
		
		textViewSummery.setText(articlePojo.getsummery());
		textViewSummery.setEllipsize(TruncateAt.END);
		
		return textViewSummery;
	}
	

	/**
	 * Sizes the article photo from the style's percentage width and height, keeps its aspect ratio
	 * and adds it to the layout that the photo alignment calls for. Here linearLayout is the grid
	 * cell and articleViewLinearLayout is the inner row that SetupArticles passes in.
	 */
	public void ArticleImage ( final ArticlePojo articlePojo,StylePojo objStylePojo, LinearLayout articleViewLinearLayout
			,LinearLayout linearLayout, LayoutPojo layoutPojo)
	{
		ImageView imageViewArticle = new ImageView (this);
		
		// Source image size arrives as strings; a non-numeric value throws NumberFormatException.
		int img_w =Integer.parseInt(articlePojo.getWidth());
		int img_h = Integer.parseInt(articlePojo.getHeight());
				
		// A width of 1 means no usable image, so nothing is added; SetupArticles then lets the
		// text column fill the row.
		if(img_w==1)
		{
			return;
		}

		// Percentage of the cell width inside the padding: "40%" of a 500 px cell with 10 px
		// padding each side gives 40 × 480 / 100 = 192.
		int imgWidth = (Integer.parseInt(objStylePojo.getPhotoWidth().replace("%", "")) * (linearLayout.getLayoutParams().width - layoutPojo.getPaddingLeft() - layoutPojo.getPaddingRight() ))/100;
		
		
		// Percentage of the whole cell height, with no padding taken off: "50%" of 400 px gives
		// 200.
		int imgHeight = Integer.parseInt(objStylePojo.getPhotoHeight().replace("%", ""))*linearLayout.getLayoutParams().height/100	;

		LinearLayout.LayoutParams	imgparams =	new LinearLayout.LayoutParams(imgWidth,imgHeight);
		
		LinearLayout layoutHoldImage = new LinearLayout(this); // for holding the image
		
		// fit the image to the cell keeping its aspect ratio
		float img_viewwidth = imgparams.width;
		float img_viewheight = img_viewwidth*((float)img_h/(float)img_w);
		
		if(img_viewheight<imgHeight)
		{
			img_viewheight = imgHeight;
			img_viewwidth = img_viewheight*((float)img_w/(float)img_h);
		}
		else if(img_viewheight>imgHeight)
		{
			img_viewwidth = imgWidth;
			img_viewheight = img_viewwidth*((float)img_h/(float)img_w);
		}
		//image frame
		LinearLayout layoutHoldImage_Frame = new LinearLayout(this);
		// The frame centres its inner holder, so the holder's smaller size leaves a gradient
		// border around the photo.
		layoutHoldImage_Frame.setGravity(Gravity.CENTER);
		
		if(objStylePojo.getPhotoAlign().toLowerCase().contentEquals("left"))
		{
			// Left: the frame is the fitted width and box height minus cell padding, and the inner
			// holder is 35 dp narrower and 30 dp shorter. At density 2 with a 300 px fitted width
			// and 10 px padding each side, the frame is 280 px wide and the holder 210 px.
			DisplayMetrics metrics = getResources().getDisplayMetrics();
	        float densityDpi = metrics.density;

	        int real_holder_width  = (int)img_viewwidth  - layoutPojo.getPaddingLeft() - layoutPojo.getPaddingRight();
	        int real_holder_height = imgHeight - layoutPojo.getPaddingTop()  - layoutPojo.getPaddingBottom();
			
			 imgparams.gravity = Gravity.LEFT;

				layoutHoldImage.setLayoutParams(new LayoutParams((int)(real_holder_width  - (35.0f*densityDpi)), (int)( real_holder_height - (30.0f*densityDpi))));
				layoutHoldImage.setGravity(Gravity.CENTER);
				
				imageViewArticle.setLayoutParams(new LayoutParams((int)img_viewwidth, (int)img_viewheight));
				layoutHoldImage.addView(imageViewArticle);

				imageViewArticle.setAdjustViewBounds(true);
				imageViewArticle.setScaleType(ScaleType.FIT_CENTER);
				imageLoader.DisplayImage(articlePojo.getThumbnail(),imageViewArticle);
				layoutHoldImage_Frame.setLayoutParams(new LayoutParams(real_holder_width, real_holder_height));
				layoutHoldImage_Frame.addView(layoutHoldImage);
				
				// The photo is requested before this check, but the frame is only added when the
				// thumbnail string has more than one character.
				if(articlePojo.getThumbnail().length()>1&&!articlePojo.getThumbnail().contentEquals(""))
				{
					
					// For left alignment SetupArticles calls this before adding the text column,
					// so the photo comes first in the horizontal row.
					articleViewLinearLayout.addView(layoutHoldImage_Frame);
				}
				layoutHoldImage_Frame.setBackgroundResource(R.drawable.gradient);//gradient background
				 
				 }
		else if(objStylePojo.getPhotoAlign().toLowerCase().contentEquals("right"))
		{
			 DisplayMetrics metrics = getResources().getDisplayMetrics();
			 float densityDpi = metrics.density;

		        // Right: same sizes as left; here SetupArticles has already added the text column,
		        // so the photo lands after it on the right.
		        int real_holder_width  = (int)img_viewwidth - layoutPojo.getPaddingLeft() - layoutPojo.getPaddingRight();
		        int real_holder_height =  imgHeight - layoutPojo.getPaddingTop()  - layoutPojo.getPaddingBottom();
	        
       		imgparams.gravity = Gravity.RIGHT;
       	
       		imageViewArticle.setLayoutParams(new LayoutParams( (int)img_viewwidth, (int)img_viewheight));
				
				layoutHoldImage.setLayoutParams(new LayoutParams((int)( real_holder_width - (35.0f*densityDpi)), (int)( real_holder_height - (30.0f*densityDpi))));
				layoutHoldImage.setGravity(Gravity.CENTER);
				layoutHoldImage.addView(imageViewArticle);
				
				layoutHoldImage_Frame.setLayoutParams(new LayoutParams(real_holder_width, real_holder_height));
				layoutHoldImage_Frame.addView(layoutHoldImage);
								
				imageViewArticle.setAdjustViewBounds(true);
				imageViewArticle.setScaleType(ScaleType.FIT_CENTER);
				imageLoader.DisplayImage(articlePojo.getThumbnail(),imageViewArticle);
				
				if(articlePojo.getThumbnail().length()>1&&!articlePojo.getThumbnail().contentEquals(""))
				{
					articleViewLinearLayout.addView(layoutHoldImage_Frame);
				}
				layoutHoldImage_Frame.setBackgroundResource(R.drawable.gradient);

		}
		else if(objStylePojo.getPhotoAlign().toLowerCase().contentEquals("top"))
		{
			 DisplayMetrics metrics = getResources().getDisplayMetrics();
			 float densityDpi = metrics.density;
			 
			  // Top: the frame height is the box height minus the last measured headline height,
			  // and cell padding is taken off too only when the body font size is 1 or less; the
			  // inner holder is 20 dp smaller each way.
			  int real_holder_width  = (int)img_viewwidth - layoutPojo.getPaddingLeft() - layoutPojo.getPaddingRight(); // extract padding
		        int real_holder_height = imgHeight - Heading;
		       
		        if(objStylePojo.getBodyFontSize()<=1)
		        {
		        	real_holder_height -= layoutPojo.getPaddingTop()  + layoutPojo.getPaddingBottom();
		        }
		        
		        imageViewArticle.setLayoutParams(new LayoutParams((int)img_viewwidth, (int)img_viewheight));
				imageViewArticle.setScaleType(ScaleType.FIT_CENTER);
				
				layoutHoldImage.setGravity(Gravity.CENTER);
				layoutHoldImage.setLayoutParams(new LayoutParams((int)( real_holder_width-  (20.0f*densityDpi)), (int)(real_holder_height - (20.0f*densityDpi))));
				layoutHoldImage.addView(imageViewArticle);
				imageLoader.DisplayImage(articlePojo.getThumbnail(),imageViewArticle);
				layoutHoldImage_Frame.setLayoutParams(new LayoutParams(real_holder_width, real_holder_height));
				layoutHoldImage_Frame.addView(layoutHoldImage);
				if(articlePojo.getThumbnail().length()>1&&!articlePojo.getThumbnail().contentEquals(""))
				{
					// Added straight to the cell, so the photo sits below any headline and above
					// the date and summary that SetupArticles adds next.
					linearLayout.addView(layoutHoldImage_Frame);
				}
				layoutHoldImage_Frame.setBackgroundResource(R.drawable.gradient);

		}
		else if(objStylePojo.getPhotoAlign().toLowerCase().contentEquals("bottom"))
		{
			if(Integer.parseInt(articlePojo.getHeight())<(imgHeight))
			{
			}
			else
			{
				float widthRatio = Integer.parseInt(articlePojo.getWidth())/imgWidth;
		        float heightRatio = Integer.parseInt(articlePojo.getHeight())/imgHeight;
		        
		       if(widthRatio < heightRatio ){
	        	}
			}

			// Bottom: the photo gets no frame or gradient, only padding, and goes straight into
			// the cell after the date and summary.
			layoutHoldImage.setPadding(0,8, 5, 0);
			imageViewArticle.setLayoutParams(new LayoutParams((int)img_viewwidth, (int)img_viewheight));
			
			layoutHoldImage.addView(imageViewArticle);
			
			imageLoader.DisplayImage(articlePojo.getThumbnail(),imageViewArticle);
			if(articlePojo.getThumbnail().length()>1&&!articlePojo.getThumbnail().contentEquals(""))
			{		
				linearLayout.addView(layoutHoldImage);
			}
		}
	}
	
	/**
	 * Clears the grid and adds one empty cell per article. Article i uses layout entry i, so the
	 * layout list needs at least as many entries as there are articles, or get(i) throws. Each
	 * cell takes the article index as its view id, which SetupArticles uses to find it, and the
	 * article id as its tag, which the click handler sends on.
	 */
	private void CreateArticlesLayout(List<ArticlePojo> listArticlePojo,List<LayoutPojo> lstLayoutPojo)
	{

        RelativeLayout.LayoutParams layoutParamsGrid;
        
         //remove all views from relative layout
        parentLayout.removeAllViews();
       
        int total_story_aricles  = listArticlePojo.size();
		
        //create relative layout for dynamic story layout
        for(int i=0;i<total_story_aricles;i++ )
        {
        		ArticlePojo objArticlePojo= listArticlePojo.get(i);
				LayoutPojo layoutPojo = lstLayoutPojo.get(i);

				int row    = layoutPojo.getRow();
		        int column = layoutPojo.getColumn();
		        int width  = layoutPojo.getWidth();
	            int height = layoutPojo.getHeight();

	            int total_columns = layoutPojo.getTotalColumns();
	            int total_rows    = layoutPojo.getTotalRows();
	            
	            // A non-numeric article id throws NumberFormatException here.
	            int article_id    = Integer.parseInt(objArticlePojo.getId());
	            
	            // Grid units become pixels by dividing the screen into the total rows and columns.
	            // On a 1080×1920 screen with 4 columns and 6 rows, column 2 with width 2 gives
	            // left 540 and width 540, and row 3 with height 1 gives top 960 and height 320.
	            row    = (int)(layout_height*row*1.0)/total_rows;
	            column = (int)(layout_width*column*1.0)/total_columns;          
	            width  = (int)(layout_width*width*1.0)/total_columns;
	            height = (int)(layout_height*height*1.0)/total_rows;
	            
	        	LinearLayout l = new LinearLayout(this);
	            l.setLayoutParams(new LayoutParams(width, height));
	            l.setId(layoutPojo.getArticleIndex());
	            l.setTag(article_id);

	            // The margins place the cell absolutely inside the RelativeLayout.
	            layoutParamsGrid = new RelativeLayout.LayoutParams(width, height);
            	layoutParamsGrid.leftMargin = column;
            	layoutParamsGrid.topMargin = row;
            	parentLayout.addView(l,layoutParamsGrid);
            
            
        } 
	}

	public void DisplayGallery() {
		// The dummy bitmap goes to the adapter with the album list.
		Bitmap dummyImage = BitmapFactory.decodeResource(getResources(),
				R.drawable.dummy);
		// Albums for the current category only, rebuilt after every article load.
		listAlbumPojo = database.getAlbums(currentCategoryId);
		HorizontalListView listview = (HorizontalListView) findViewById(R.id.HorizontalListView1);
		Horizontal_Adapter mAdapter = new Horizontal_Adapter(this,
				listAlbumPojo, dummyImage);

		listview.setAdapter(mAdapter);
	}
	
	public void UpdateGallery()
	{
		// The gallery table is created before the parser is started with this activity as its
		// context.
		GalleryDbHandler objGalleryDbHandler = new GalleryDbHandler(this);
		objGalleryDbHandler.CreateGalleryTable();
		GalleryParser objGalleryParser = new GalleryParser();
		objGalleryParser.ParseGallery("http://epaper.example:9999/gallery?galleryid=" +"684754",this);
		
	}
	
	//set up menu
		public void SepUpMenu()
		{
			// Set first so no later SetupArticles builds the menu again. Each category row is
			// tagged with its position, its clickable inner layout with the category id, and its
			// outer layout gets id 100 plus the position so the click handlers can find every
			// row's second child, the subcategory indicator, and hide it.
			isMenuCreated=true;
			linearLayout = (LinearLayout)findViewById(R.id.layout_subcategory_items);
			relativeLayoutSubcategory = (RelativeLayout)findViewById(R.id.layout_subcategory);

			currentCategory=(TextView)findViewById(R.id.text_current_category);
			
			currentSubcategory=(TextView)findViewById(R.id.text_current_subcategory);
			try
			{
				//applying font
				currentCategory.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/DroidSans.ttf"));
				currentSubcategory.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/DroidSerif-Regular.ttf")); 
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			// Categories are read again here so the menu matches the database at build time.
			categoryList = database.getAllCategories();
			LayoutInflater vi = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			for(int i=0 ;i<categoryList.size();i++)
			{
				View v=vi.inflate(R.layout.category_item, null);
				v.setTag(i);
				v.setClickable(true);
				RelativeLayout rela=(RelativeLayout)v.findViewById(R.id.rel_layout_menu_item);
				relativeLayoutParent=(RelativeLayout)v.findViewById(R.id.rel_layout_menu_item_main);
				rela.setTag(categoryList.get(i).getId());
				relativeLayoutParent.setId(i+100);
				
				
				
				TextView textView = (TextView)v.findViewById(R.id.text_category_name);
				textView.setText(categoryList.get(i).getName().toUpperCase());
				// The selected category's name shows with only its first letter upper case: "WORLD
				// NEWS" becomes "World news". An empty name makes substring(0,1) throw.
				if(categoryList.get(i).getId().contentEquals(currentCategoryId))
				{
					currentCategory.setText(categoryList.get(i).getName().substring(0,1).toUpperCase() + categoryList.get(i).getName().substring(1).toLowerCase());
					currentCategoryName = categoryList.get(i).getName().substring(0,1).toUpperCase() + categoryList.get(i).getName().substring(1).toLowerCase();
				}
				textView.setTag(i);
				try
				{
					//applying font
					textView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/DroidSerif-Regular.ttf"));
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}

				//check whether subcategories are there or not
				ImageView imgSubcatIndicator = (ImageView)v.findViewById(R.id.image_icon_sub_nav);
				// The arrow icon appears only when the category has subcategories.
				List<CategoryPojo> subcatList = database.getSubcategoryByCatId(categoryList.get(i).getId());
				if (subcatList.size() > 0)
					imgSubcatIndicator.setVisibility(View.VISIBLE);
				
				
				
				
				ImageView imageView = (ImageView)v.findViewById(R.id.image_icon_nav);
				categoryImageLoader.DisplayImage(categoryList.get(i).getCategoryIcon(), imageView);
				imageView.setTag(i);
				linearLayoutMainCat.addView(v);
				
				if (my_checkbox_preference)
					{rela.setSoundEffectsEnabled(true);}
				else{rela.setSoundEffectsEnabled(false);}
				
				// A category with subcategories opens the subcategory panel and waits for a
				// choice; one without sets itself as the current category and loads its articles
				// at once. In both cases every row's indicator is first hidden, and the clicked
				// row's is shown again only when subcategories exist.
				rela.setOnClickListener(new View.OnClickListener() 
				{
					
					@Override
					public void onClick(View v) 
					{
							
						// v is the inner layout whose tag is the category id; its parent is the
						// row whose second child is the indicator.
						RelativeLayout rl = (RelativeLayout)v.getParent();
						TextView textViewCategory = (TextView)v.findViewById(R.id.text_category_name);
						
						//update current category name - upper case first letter
						currentCategory.setText(textViewCategory.getText().toString().substring(0,1).toUpperCase()+textViewCategory.getText().toString().substring(1).toLowerCase());
						currentCategoryName = textViewCategory.getText().toString().substring(0,1).toUpperCase()+textViewCategory.getText().toString().substring(1).toLowerCase();
						currentSubcategory.setText("");
						
						for (int k = 0; k < categoryList.size(); k++) {
							RelativeLayout relParent = (RelativeLayout)findViewById(k+100);
							relParent.getChildAt(1).setVisibility(View.GONE);
						}
						isCategoryVisible=false;

						List<CategoryPojo> subcatList = database.getSubcategoryByCatId(v.getTag().toString());
			    		
						//remove all previous subcategories
			    		linearLayout.removeAllViews();
			    		if(subcatList.size()>0)
			    		{
			    			currentSubcategory.setText(subcatList.get(0).getName());
							relativeLayoutSubcategory.setVisibility(View.VISIBLE);
							isSubCategoryVisible=true;
							rl.getChildAt(1).setVisibility(View.VISIBLE);
			    		}
			    		else
			    		{
			    			relativeLayoutSubcategory.setVisibility(View.GONE);

			    			progressBar.setVisibility(View.VISIBLE);// show progress bar
			    			layoutCategory .setVisibility(View.VISIBLE);
			    			settings.edit().putString("defaultCategory", v.getTag().toString()).commit();
			    			currentCategoryId = settings.getString("defaultCategory", "");
			    			SetupArticles showArticles = new SetupArticles();
							showArticles.execute(v.getTag().toString());
			    		}
			    		
			    		for(int j=0; j<subcatList.size();j++)
			    		{
			    			// One text view per subcategory, each tagged with its subcategory id,
			    			// which becomes currentCategoryId when clicked.
			    			final TextView textSubCats = new TextView(NewsPaper_10092014_2.this);
			    			
			    			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
			    	                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			    	            lp.setMargins(0, 10, 0, 0);
			    			textSubCats.setLayoutParams(lp);
			    			textSubCats.setPadding(15, 10, 15, 10);
			    			textSubCats.setTextColor(Color.WHITE);
			    			try
			    			{
			    				//applying font
			    				textSubCats.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/DroidSerif-Regular.ttf"));
			    			}
			    			catch(Exception e)
			    			{
			    				e.printStackTrace();
			    			}
			    			textSubCats.setText(subcatList.get(j).getName());
			    			textSubCats.setBackgroundResource(R.drawable.subcategory_selector);
			    			textSubCats.setTextSize(12);

			    			textSubCats.setTag(subcatList.get(j).getId());
			    			textSubCats.setClickable(true);
			    			linearLayout.addView(textSubCats);
			    			
			    			if (my_checkbox_preference)
			    				{textSubCats.setSoundEffectsEnabled(true);

			    				}
			    			else{textSubCats.setSoundEffectsEnabled(false);
			    				}

			    			
			    			textSubCats.setOnClickListener(new View.OnClickListener() 
			    			{
			    				@Override
			    				public void onClick(View v) 
			    				{
					    			isSubCategoryVisible=false;
					    			relativeLayoutSubcategory.setVisibility(View.GONE);
					    			layoutCategory .setVisibility(View.VISIBLE);
					    			progressBar.setVisibility(View.VISIBLE);// show progress bar
					    			// The task receives the id as its argument, so saving the
					    			// preference after starting it does not change which articles
					    			// load.
					    			SetupArticles showArticles = new SetupArticles();
									showArticles.execute(v.getTag().toString());
									settings.edit().putString("defaultCategory", v.getTag().toString()).commit();
									currentCategoryId = settings.getString("defaultCategory", "");
									TextView textSubcategory = (TextView)v;
									currentSubcategory.setText(textSubcategory.getText());
									
									for (int k = 0; k < categoryList.size(); k++) {
										RelativeLayout relParent = (RelativeLayout)findViewById(k+100);
										relParent.getChildAt(1).setVisibility(View.GONE);
									}
			    				}
			    				
			    			});
			    		}
					}
				});
			}
		}
		
		
		/**
		 * True as soon as any network reports CONNECTED; a missing ConnectivityManager or network
		 * list gives false.
		 */
		public boolean connectionAvailable() {
			ConnectivityManager connectivity = (ConnectivityManager) 
			  getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) 
			{
			  NetworkInfo[] info = connectivity.getAllNetworkInfo();
			  if (info != null) 
			      for (int i = 0; i < info.length; i++) 
			          if (info[i].getState() == NetworkInfo.State.CONNECTED)
			          {
			              return true;
			          }
			}
			return false;
		}
		
		//parse Category,Layout,Style
		public void AppLoadFirstTime()
		{
			// Runs on IntentLauncher. The three tasks are started one after another; on API 10 and
			// lower plain execute is used, and newer versions use the thread-pool executor so the
			// tasks run side by side instead of one after another on the serial default.
			CategoryAsyncTask objCategoryAsyncTask = new CategoryAsyncTask(this, getResources().getString(R.string.mainUrl), layoutheightArticleDetails, layoutwidthArticleDetails);
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1)
			{
				objCategoryAsyncTask.execute(new Void[0]);
			}
			else
			{
				objCategoryAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
			}
			LayoutAsyncTask objLayoutAsyncTask = new LayoutAsyncTask(NewsPaper_10092014_2.this, screenInches,getResources().getString(R.string.mainUrl));
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1)
			{
				objLayoutAsyncTask.execute(new Void[0]);
			}
			else
			{
				objLayoutAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
			}
			StyleAsyncTask objStyleAsyncTask= new StyleAsyncTask(this, getResources().getString(R.string.mainUrl));
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1)
			{
				objStyleAsyncTask.execute(new Void[0]);
			}
			else
			{
				objStyleAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
			}
			
			// wait until category, style and layout are all loaded
			while(dataloaded)
			{
				// Polls once a second until all three flags are true; refresh clears them before a
				// new thread starts. If a flag never becomes true, the loop keeps sleeping in
				// one-second steps.
				if (settings.getBoolean("isCategoryLoaded", false) && settings.getBoolean("isStyleLoaded", false) && settings.getBoolean("isLayoutLoaded", false) )
				{
					
					// With no saved category the first category becomes current; an empty table
					// makes get(0) throw inside the thread.
					categoryList = database.getAllCategories();
					//default category will be the first one
					if(settings.getString("defaultCategory", "").length()<1)
						currentCategoryId = categoryList.get(0).getId() ;
					else
						currentCategoryId = settings.getString("defaultCategory", "") ;
					// This method runs on IntentLauncher, so the task is created and executed on
					// the UI thread.
					runOnUiThread(new Runnable() {
						public void run() {
							SetupArticles displayData = new SetupArticles();
							displayData.execute(currentCategoryId);
						}
					});
					// Clearing the flag ends the loop after a single SetupArticles has been
					// scheduled.
					dataloaded = false;
				}
				else
				{
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		public void CustomFont(StylePojo stylePojo , TextView textView,String fontName)
		{
			try
			{
				
				// The font file is named after the fontName passed; the style comes from the body.
				String fontUri = "fonts/"+fontName+".ttf";
				// FontCache supplies the typeface for the asset path; if loading fails, the
				// exception is printed and the view keeps its earlier typeface.
				Typeface typeface = FontCache.get(fontUri, this);
				
				// The style applied is always taken from the body style, even when the font named
				// is the headline font.
				if(stylePojo.getBodyStyle().contains("bold"))
					textView.setTypeface(typeface,Typeface.BOLD);
				else if (stylePojo.getBodyStyle().contains("italic"))
					textView.setTypeface(typeface,Typeface.ITALIC);
				else
					textView.setTypeface(typeface,Typeface.NORMAL);
				
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
		
		//setup ui with articles
		public class SetupArticles extends AsyncTask<String, Integer, List<LayoutPojo>>
		{
			
			/**
			 * Per-run results of the database reads, filled in doInBackground and read in
			 * onPostExecute; the task's result is the layout list, and the category id to load is
			 * its only parameter.
			 */
			List<ArticlePojo> listArticlePojo;
			LayoutPojo layoutPojo;
			List<LayoutPojo> lstLayoutPojo;
			List<StylePojo> listStylePojo;
			JSONArray repeating_cells_array;
			LinearLayout articleViewLinearLayout = null;
			
			JSONArray article_array;
			
			@Override
			protected List<LayoutPojo> doInBackground(String... params) {
				listArticlePojo = new ArrayList<ArticlePojo>();
				lstLayoutPojo = new ArrayList<LayoutPojo>();
				categoryList= new ArrayList<CategoryPojo>();
				listStylePojo= new ArrayList<StylePojo>();
				
				// Every load clears the first-launch flag, so later launches skip the network sync
				// and go straight to the database.
				settings.edit().putBoolean("isAppLoadingFirstTime", false ).commit();
					
				// All four reads run on the background thread; params[0] chooses which category's
				// articles are loaded.
				categoryList =database.getAllCategories();
				//get layout list for different cells of single story
				lstLayoutPojo = database.getLayoutInformation(orientation);
			
				//get list of articles according to category id(story for grid view)
				listArticlePojo = database.getAllArticles(params[0]);
				listStylePojo = database.getAllStyle();
				
				return lstLayoutPojo;
			}
			
			@Override
			protected void onPostExecute(List<LayoutPojo> result)
			{
				//hide splash screen
				relativeLayoutSplash.setVisibility(View.INVISIBLE);
				
				try {
					// The location lookup may throw; its trace is printed and the label keeps its
					// old text.
					currentLocation = Utils.getCityLocation(NewsPaper_10092014_2.this);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// Selecting the breaking-news button is what lets a marquee-ellipsized TextView
				// scroll.
				tv_breakingNews.setSelected(true);
				
				if(currentlocation!=null&&currentLocation!=null)
					currentlocation.setText(currentLocation+",");
				// The menu needs the category list and currentCategoryId, so it is built after the
				// first load rather than in onCreate.
				if(isMenuCreated==false)
				{
					SepUpMenu();
				}
				
				// articles window
				if(listArticlePojo.size() >=1)
				{
					if(progressBar!=null){
						progressBar.setVisibility(View.VISIBLE);			
					}
					
					// Cells must exist before the loop below finds each one by its article index
					// id.
					CreateArticlesLayout(listArticlePojo,lstLayoutPojo);
					// Loops over layout entries but skips any beyond the article count, so spare
					// cells in the layout are ignored.
					for(int i=0; i<result.size();i++)
		        	{
						if(i<listArticlePojo.size())
						{
							ArticlePojo articlePojo= listArticlePojo.get(i);

							LayoutPojo layoutPojo=result.get(i);
							
							// Falls back to a fresh StylePojo when no style type matches the
							// cell's style name; the first match wins.
							StylePojo objStylePojo = new StylePojo();
							
							for (StylePojo stylepojo : listStylePojo) {
								
								if(stylepojo.getStyleType().contentEquals(layoutPojo.getStyleName()))
								{
									objStylePojo = stylepojo;
									break;
								}
									
							}
			
							articleViewLinearLayout = (LinearLayout)findViewById(layoutPojo.getArticleIndex());
							articleViewLinearLayout.setOrientation(LinearLayout.VERTICAL);
							
							
							// Without braces the two ifs nest: the headline is added above the
							// body only when the thumbnail is present and the photo height is not
							// "100%". With "100%", the left and right branches put the headline in
							// the text column instead.
							if(!objStylePojo.getPhotoHeight().contentEquals("100%")||objStylePojo.getPhotoHeight().contentEquals("99%"))
							if(!articlePojo.getThumbnail().contentEquals("")&&articlePojo.getThumbnail().length()>=1) 
							
							articleViewLinearLayout.addView(HeadLine(articlePojo, objStylePojo, paramsfillWidthWrapHeight));
							
							LinearLayout linearLayoutArticle = new LinearLayout (NewsPaper_10092014_2.this); //for image
							linearLayoutArticle.setLayoutParams(paramsArtile);
							
							// Left and right photos sit beside the text in a horizontal row; top
							// and bottom stack vertically.
							if(objStylePojo.getPhotoAlign().contentEquals("right")||objStylePojo.getPhotoAlign().contentEquals("left"))
								linearLayoutArticle.setOrientation(LinearLayout.HORIZONTAL);
							else
							linearLayoutArticle.setOrientation(LinearLayout.VERTICAL);
							
							if(!articlePojo.getThumbnail().contentEquals("")&&articlePojo.getThumbnail().length()>=1) 
							{
							
							if(objStylePojo.getPhotoAlign().contentEquals("right"))
							{
								//actual image
								int imgWidth = (Integer.parseInt(objStylePojo.getPhotoWidth().replace("%", ""))*articleViewLinearLayout.getLayoutParams().width)/100;
								int summeryWidth = articleViewLinearLayout.getLayoutParams().width-imgWidth-15;
								
								
								int ph_stry_imgwidth_right = Integer.parseInt(articlePojo.getWidth());
								// A source width of 1 means ArticleImage adds nothing, so the text
								// column fills the row.
								if(ph_stry_imgwidth_right == 1)
								{
									summeryWidth= LayoutParams.FILL_PARENT;
								}
								LinearLayout linearLayoutDateandSummery = new LinearLayout (NewsPaper_10092014_2.this);
								linearLayoutDateandSummery.setLayoutParams(new LayoutParams(summeryWidth,LayoutParams.FILL_PARENT));
								linearLayoutDateandSummery.setOrientation(LinearLayout.VERTICAL);
								
								if(objStylePojo.getPhotoHeight().contentEquals("100%"))
								{								
									linearLayoutDateandSummery.addView(HeadLine(articlePojo, objStylePojo, paramsfillWidthWrapHeight));
								}
								linearLayoutDateandSummery.addView(PublishDate(articlePojo, objStylePojo, paramsfillWidthWrapHeight));						
								linearLayoutDateandSummery.addView(ArticleSummery(articlePojo, objStylePojo, paramsfillWidthWrapHeight, linearLayoutArticle, summeryWidth));
								
								linearLayoutArticle.addView(linearLayoutDateandSummery);
								// Text column first, then the photo, so the photo ends up on the
								// right.
								ArticleImage(articlePojo, objStylePojo, linearLayoutArticle, articleViewLinearLayout, layoutPojo);
								articleViewLinearLayout.addView(linearLayoutArticle);
							}
							else if(objStylePojo.getPhotoAlign().contentEquals("left"))
							{
								//actual image
								int imgWidth = (Integer.parseInt(objStylePojo.getPhotoWidth().replace("%", ""))*articleViewLinearLayout.getLayoutParams().width)/100;
								int summeryWidth = articleViewLinearLayout.getLayoutParams().width-imgWidth-15;
								int ph_stry_imgwidth_left = Integer.parseInt(articlePojo.getWidth());
								if(ph_stry_imgwidth_left == 1)
								{
									summeryWidth= LayoutParams.FILL_PARENT;
								}
								LinearLayout linearLayoutDateandSummery = new LinearLayout (NewsPaper_10092014_2.this);
								linearLayoutDateandSummery.setLayoutParams(new LayoutParams(summeryWidth,LayoutParams.FILL_PARENT));
								linearLayoutDateandSummery.setOrientation(LinearLayout.VERTICAL);
								
								if(objStylePojo.getPhotoHeight().contentEquals("100%"))
								{								
								linearLayoutDateandSummery.addView(HeadLine(articlePojo, objStylePojo, paramsfillWidthWrapHeight));
								}
								
								// The photo is added to the row before the text column, so it ends
								// up on the left.
								ArticleImage(articlePojo, objStylePojo, linearLayoutArticle, articleViewLinearLayout, layoutPojo);
								
								linearLayoutDateandSummery.addView(PublishDate(articlePojo, objStylePojo, paramsfillWidthWrapHeight));
								linearLayoutDateandSummery.addView(ArticleSummery(articlePojo, objStylePojo, paramsfillWidthWrapHeight, linearLayoutArticle, summeryWidth));
								
								linearLayoutArticle.addView(linearLayoutDateandSummery);								
								articleViewLinearLayout.addView(linearLayoutArticle);
								
								
								
							}
							else if(objStylePojo.getPhotoAlign().contentEquals("top"))
							{
								//actual image
								ArticleImage(articlePojo, objStylePojo, linearLayoutArticle, articleViewLinearLayout, layoutPojo);
								
								// The top photo has already been placed in the cell, so the date
								// and summary follow beneath it.
								articleViewLinearLayout.addView(PublishDate(articlePojo, objStylePojo, paramsfillWidthWrapHeight));
								articleViewLinearLayout.addView(ArticleSummery1(articlePojo, objStylePojo, paramsfillWidthWrapHeight, linearLayoutArticle, LayoutParams.WRAP_CONTENT));
								
								
							}else if(objStylePojo.getPhotoAlign().contentEquals("bottom"))
							{

								//show date and summery first
								articleViewLinearLayout.addView(PublishDate(articlePojo, objStylePojo, paramsfillWidthWrapHeight));
								// Date and summary first, then ArticleImage adds the photo beneath
								// them.
								articleViewLinearLayout.addView(ArticleSummery1(articlePojo, objStylePojo, paramsfillWidthWrapHeight, linearLayoutArticle, LayoutParams.WRAP_CONTENT));
								ArticleImage(articlePojo, objStylePojo, linearLayoutArticle, articleViewLinearLayout, layoutPojo);
							}
							
							}
							else// When no image is there
							{
								
								// With no thumbnail the cell is a plain headline, date and summary
								// stack.
								articleViewLinearLayout.addView(HeadLine(articlePojo, objStylePojo, paramsfillWidthWrapHeight));
								
								articleViewLinearLayout.addView(PublishDate(articlePojo, objStylePojo, paramsfillWidthWrapHeight));
								articleViewLinearLayout.addView(ArticleSummeryWhenNoImage(articlePojo, objStylePojo));
							}
							articleViewLinearLayout.setBackgroundResource(R.drawable.news_selector);
							// The top padding is always 0; the other sides come from the layout
							// entry.
							articleViewLinearLayout.setPadding(layoutPojo.getPaddingLeft(),0,layoutPojo.getPaddingRight(),layoutPojo.getPaddingBottom());
							
							if (my_checkbox_preference)
							{articleViewLinearLayout.setSoundEffectsEnabled(true);
							
							}
							else{articleViewLinearLayout.setSoundEffectsEnabled(false);
								}
							
							// The cell's tag is the article id set in CreateArticlesLayout;
							// opening the details also finishes this activity, so coming back
							// creates it anew.
							articleViewLinearLayout.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {

									Intent intent=new Intent(NewsPaper_10092014_2.this,ArticleDetailsActivity.class);
								    intent.putExtra("id", v.getTag().toString());
								    intent.putExtra("category", currentCategoryId);
								    intent.putExtra("categoryname", currentCategoryName);
								    startActivity(intent);
								    finish();
								}
							});
						}

					}

					if(progressBar!=null){
						progressBar.setVisibility(View.GONE);
					}
					
					//remove story visible - main story layout
					relativeLayoutEmpty.setVisibility(View.GONE);
				} else {
					//show - story layout is empty
					relativeLayoutEmpty.setVisibility(View.VISIBLE);
					// With no articles the empty-category panel replaces the grid.
					progressBar.setVisibility(View.GONE);
				}
				// A missing lastupdatedTime defaults to now, giving a difference of 0; dividing by
				// 60,000 gives whole minutes, so 91 minutes passes the test and exactly 90 does
				// not.
				Long lastupdatedTime = settings.getLong("lastupdatedTime", System.currentTimeMillis()) ;
				DisplayGallery();
				long diffTime = System.currentTimeMillis()-lastupdatedTime;
		         if ((diffTime/(60 * 1000))>90)
		         {
		        	 if(connectionAvailable())
		        	 {
		        		 
		        	 }
		         }
			}
			
		}


	/**
	 * Avoids repeating the maker when the model already begins with it: maker "samsung" with model
	 * "SM-G900" gives "Samsung SM-G900", while a model "Pixel 8" from maker "Pixel" gives "Pixel
	 * 8".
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


		private String capitalize(String s) {
		  // Null or empty input gives an empty string; otherwise only the first character is
		  // upper-cased, and the rest is left as it is.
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
