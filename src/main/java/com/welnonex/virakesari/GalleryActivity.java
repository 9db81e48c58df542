/*
 * Shows the photos of one album read from the local database. Thumbnails go into a horizontal list
 * in portrait or a vertical list in landscape, and the chosen item is shown in a main image sized
 * to fit a box derived from the screen. The orientation branch in onCreate must run before
 * DisplayGallery, because it sets the box size and the list view that DisplayGallery uses.
 * listAlbumPojo and selected_position are shared by the list click handlers and the main image
 * click handler. That handler opens an item of type 2 with a non-empty video URL in an external
 * video player. A banner ad is loaded last.
 */
package com.welnonex.virakesari;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welnonex.newvirakesari.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.welriro.database.DBAdapter;
import com.welriro.pojo.AlbumPhotoPojo;
import com.welriro.utility.AlbumPhotoAdaptor;
import com.welriro.utility.HorizontalListView;
import com.welriro.utility.ImageLoader;

import java.util.List;

public class GalleryActivity extends Activity{
	
	HorizontalListView listview;
	ListView verticleList;
	boolean isportraitMode = true;
	private DBAdapter database;
	List<AlbumPhotoPojo> listAlbumPojo;
	ImageView imgMainImage;
	public ImageLoader imageLoader;
	int layout_width;
	int layout_height;
	LinearLayout imageBtnHome;
	TextView categoryName;
	String albumId =""; 
	int imgHolderWidth,imgHolderHeight;
	Bitmap dummyImage,largeIcon;
	/**
	 * Index into listAlbumPojo of the item in the main image; it starts at 0 to match the first
	 * item DisplayGallery shows.
	 */
	private int selected_position = 0;
	AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{ 
		super.onCreate(savedInstanceState); 
		
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.gallery); 
		
		database = DBAdapter.getInstance(this);
		
		imageLoader = new ImageLoader(GalleryActivity.this);
		imgMainImage = (ImageView)findViewById(R.id.img_main_image);
		imageBtnHome = (LinearLayout)findViewById(R.id.linearlayout_colmn_home_btn);
		categoryName = (TextView)findViewById(R.id.txt_category_name);
		
		
		Bundle bundle = getIntent().getExtras();
		// The starting intent must carry extras, or getExtras returns null and this line throws;
		// categoryname labels the screen and albumId picks the photos.
		categoryName.setText(bundle.getString("categoryname"));
		albumId = bundle.getString("albumId");
		
		new VideoplayerListener();
		
		imgMainImage.setOnClickListener(new OnClickListener() { 

			@Override
			public void onClick(View v) {
				String url = listAlbumPojo.get(selected_position).getVideourl();
				// Only items of type 2 with a non-empty URL start playback; taps on other items do
				// nothing.
				if(listAlbumPojo.get(selected_position).getType()==2&&!url.isEmpty())
				{
					Intent i =new Intent(Intent.ACTION_VIEW,Uri.parse(url));
					// setDataAndType replaces the data given to the constructor and adds the
					// video/mpeg type, so only apps that accept that type are offered.
					i.setDataAndType(Uri.parse(url), "video/mpeg");
					startActivity(i);
				}
			}
		});
		
		Display display = ((WindowManager)this.getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		layout_width = display.getWidth();
		layout_height = display.getHeight();
		
		if ( getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) 
		{
			// The portrait box is 80% of display width by 55% of height, e.g. 1080x1920 gives
			// 864x1056.
			imgHolderWidth = layout_width*80/100;
			imgHolderHeight = layout_height*55/100;
			LinearLayout.LayoutParams params = 
			        new LinearLayout.LayoutParams(	        	
			        		imgHolderWidth,
			        		imgHolderHeight);
			imgMainImage.setLayoutParams(params);
			
			listview = (HorizontalListView)findViewById(R.id.HorizontalListView1);
			isportraitMode = true;
		}else
		{
			// The landscape box is 65% by 68%, e.g. 1920x1080 gives 1248x734 after integer
			// truncation.
			imgHolderWidth = layout_width*65/100;
			imgHolderHeight = layout_height*68/100;
			LinearLayout.LayoutParams params = 
			        new LinearLayout.LayoutParams(	        	
			        		imgHolderWidth,
			        		imgHolderHeight);
			imgMainImage.setLayoutParams(params);
			
			verticleList = (ListView)findViewById(R.id.verticleListView);
			isportraitMode = false;
		}
			
		DisplayGallery(albumId);
		
		if(isportraitMode)
		{
			listview.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int pos,
						long id) {
					selected_position = pos; 
					// The box's longer side decides the fit: a tall box keeps its width and scales
					// height by the photo's aspect ratio, e.g. box 864x1056 and an 800x600 photo
					// give height 864*600/800 = 648. Both stored dimensions must parse as integers
					// and the divisor must be nonzero.
					if(imgHolderHeight > imgHolderWidth)
					{
						int calculatedHeight = imgHolderWidth * Integer.parseInt(listAlbumPojo.get(pos).getMainImageHeight()) / Integer.parseInt(listAlbumPojo.get(pos).getMainImageWidth());
						LinearLayout.LayoutParams params = 
						        new LinearLayout.LayoutParams(
						        		imgHolderWidth,
						        		calculatedHeight);
						imgMainImage.setLayoutParams(params);
					}
					else
					{
						// A wide box keeps its height instead, e.g. box 1248x734 and an 800x600
						// photo give width 734*800/600 = 978.
						int calculatedWidth = imgHolderHeight * Integer.parseInt(listAlbumPojo.get(pos).getMainImageWidth()) / Integer.parseInt(listAlbumPojo.get(pos).getMainImageHeight());
						LinearLayout.LayoutParams params = 
						        new LinearLayout.LayoutParams(
						        		calculatedWidth,
						        		imgHolderHeight);
						imgMainImage.setLayoutParams(params);
					}
					
					imgMainImage.setTag(listAlbumPojo.get(pos).getType());
					// Only the portrait handler also keeps the whole item under the main image's
					// id key; the landscape handler sets just the type tag.
					imgMainImage.setTag(R.id.img_main_image,listAlbumPojo.get(pos));
					imageLoader.DisplayImage(listAlbumPojo.get(pos).getMainImageUrl(), imgMainImage);
				}
			});
		}else
		{
			// The landscape handler repeats the portrait sizing, so both lists resize the main
			// image the same way.
			verticleList.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int pos,
						long id) {
					selected_position = pos;
					if(imgHolderHeight > imgHolderWidth)
					{
						int calculatedHeight = imgHolderWidth * Integer.parseInt(listAlbumPojo.get(pos).getMainImageHeight()) / Integer.parseInt(listAlbumPojo.get(pos).getMainImageWidth());
						LinearLayout.LayoutParams params = 
						        new LinearLayout.LayoutParams(
						        		imgHolderWidth,
						        		calculatedHeight);
						imgMainImage.setLayoutParams(params);
					}
					else
					{
						int calculatedWidth = imgHolderHeight * Integer.parseInt(listAlbumPojo.get(pos).getMainImageWidth()) / Integer.parseInt(listAlbumPojo.get(pos).getMainImageHeight());
						LinearLayout.LayoutParams params = 
						        new LinearLayout.LayoutParams(
						        		calculatedWidth,
						        		imgHolderHeight);
						imgMainImage.setLayoutParams(params);
					}
					imgMainImage.setTag(listAlbumPojo.get(pos).getType());
					imageLoader.DisplayImage(listAlbumPojo.get(pos).getMainImageUrl(), imgMainImage);
				}
			});
		}
		
		imageBtnHome.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The home button only closes this screen, returning to whatever started it.
				finish();
			}
		});
		
		// Look up the AdView as a resource and load a request.
	    adView = (AdView)this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);	
	}

	// Loads the album's photos into the list and shows the first one; closes the screen if the album is empty.
	public void DisplayGallery(String albumID)
	{		
		Bitmap dummyImage = BitmapFactory.decodeResource(getResources(), R.drawable.dummy);
		// Reads every photo of the album; an empty result calls finish, but onCreate still
		// continues afterwards to register listeners and load the ad.
		listAlbumPojo = database.getAlbumsPhotos(albumID);
		if(listAlbumPojo.size() ==0)
			finish();	
		else
		{
		AlbumPhotoAdaptor mAdapter = new AlbumPhotoAdaptor(GalleryActivity.this,listAlbumPojo, dummyImage);
		if(isportraitMode)
			listview.setAdapter(mAdapter);
		else
			verticleList.setAdapter(mAdapter);
			
			// Sizes the main image for item 0 with the same rule as the click handlers, so the
			// first photo shows before any tap.
			if(imgHolderHeight > imgHolderWidth)
			{
				int calculatedHeight = imgHolderWidth * Integer.parseInt(listAlbumPojo.get(0).getMainImageHeight()) / Integer.parseInt(listAlbumPojo.get(0).getMainImageWidth());
				LinearLayout.LayoutParams params = 
				        new LinearLayout.LayoutParams(
				        		imgHolderWidth,
				        		calculatedHeight);
				imgMainImage.setLayoutParams(params);
			}
			else
			{
				int calculatedWidth = imgHolderHeight * Integer.parseInt(listAlbumPojo.get(0).getMainImageWidth()) / Integer.parseInt(listAlbumPojo.get(0).getMainImageHeight());
				LinearLayout.LayoutParams params = 
				        new LinearLayout.LayoutParams(
				        		calculatedWidth,
				        		imgHolderHeight);
				imgMainImage.setLayoutParams(params);
			}
			imgMainImage.setTag(listAlbumPojo.get(0).getType());
			imageLoader.DisplayImage(listAlbumPojo.get(0).getMainImageUrl(), imgMainImage);
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	private class VideoplayerListener implements OnClickListener {

		@Override
		public void onClick(View v) {
		}
		
	}
				
}
