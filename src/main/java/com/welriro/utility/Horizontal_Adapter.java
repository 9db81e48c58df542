/*
 * Feeds a row of album thumbnails. Each position gets a gallery_row view whose image shows the
 * placeholder first and then the album's thumbnail from ImageLoader.
 */
package com.welriro.utility;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welnonex.newvirakesari.R;
import com.welriro.pojo.AlbumPojo;

import java.util.List;

/**
 * Strip adapter that shows one thumbnail per album and loads each image through ImageLoader.
 */
public class Horizontal_Adapter extends BaseAdapter {
	private Activity activity;
	/**
	 * Holds the caller's list itself, and the list must not be null, since getCount reads its
	 * size.
	 */
	List<AlbumPojo> listAlbumPojo;
	Bitmap imagePlaceHolder;
	private LayoutInflater inflater;
	public ImageLoader imageLoader;

	public Horizontal_Adapter(Activity activity, List<AlbumPojo> lstAlbumPojo,
			Bitmap dummyImage) {
		this.activity = activity;
		this.listAlbumPojo = lstAlbumPojo;
		this.imagePlaceHolder = dummyImage;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each adapter gets its own ImageLoader with its own download threads, while the bitmap
		// cache is static and shared.
		imageLoader = new ImageLoader(activity);
	}

	public int getCount() {
		return listAlbumPojo.size();
	}

	public Object getItem(int position) {
		return listAlbumPojo.get(position);
	}

	public long getItemId(int position) {
		// The id is the position, so a tap's reported id equals its index.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null) {
			vi = inflater.inflate(R.layout.gallery_row, null);
		}
		ImageView thumb_image = (ImageView) vi.findViewById(R.id.list_image);
		// Set before loading so a recycled view doesn't keep the previous album's picture; a
		// cached thumbnail replaces it at once.
		thumb_image.setImageBitmap(imagePlaceHolder);
		imageLoader.DisplayImage(listAlbumPojo.get(position).getThumbnailUrl(), thumb_image);
		return vi;
	}

}
