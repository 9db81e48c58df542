/*
 * Backs a photo grid or list: each row inflates gallery_row, tags its image view with the item's
 * type and hands the item's thumbnail URL to ImageLoader to show. The inflater is a static field
 * reassigned by every new adaptor, and each adaptor builds its own ImageLoader from the activity.
 */
package com.welriro.utility;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welnonex.newvirakesari.R;
import com.welriro.pojo.AlbumPhotoPojo;

import java.util.List;

public class AlbumPhotoAdaptor extends BaseAdapter {
	private Activity activity;
	List<AlbumPhotoPojo> listGalleryPojo;
	Bitmap imagePlaceHolder;
	/**
	 * Static, so it is shared by every instance and replaced each time the constructor runs.
	 */
	private static LayoutInflater inflater = null;
	public ImageLoader imageLoader;

	public AlbumPhotoAdaptor(Activity activity,
			List<AlbumPhotoPojo> lstGalleryPojo, Bitmap dummyImage) {
		this.activity = activity;
		this.listGalleryPojo = lstGalleryPojo;
		this.imagePlaceHolder = dummyImage;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(activity);
	}

	public int getCount() {
		return listGalleryPojo.size();
	}

	/**
	 * Returns null for every position, so callers must index listGalleryPojo themselves.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// A recycled convertView is reused as is; only the first use of a row inflates the layout.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.gallery_row, null);
		}
		ImageView thumb_image = (ImageView) vi.findViewById(R.id.list_image);
		Log.d("position=", String.valueOf(position));
		if (position >= 0) {
			// Runs before DisplayImage on every call, so a recycled view always carries the
			// current item's type in its tag rather than the type of the row it showed before.
			thumb_image.setTag(Integer.valueOf(listGalleryPojo.get(position).getType()));
			imageLoader.DisplayImage(listGalleryPojo.get(position)
					.getThumbnailUrl(), thumb_image);

		}
		return vi;
	}

}
