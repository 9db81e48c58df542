/*
 * Keeps gallery album rows in one SQLite table inside the app database, whose name comes from a
 * string resource. The table is created by onCreate or by CreateGalleryTable. AddGallery writes
 * rows one at a time, and getGalleryData reads them all back at once. Each public method opens the
 * database itself and closes it before returning, so no connection is held between calls.
 */
package com.welriro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welnonex.newvirakesari.R;
import com.welriro.pojo.GalleryPojo;

import java.util.ArrayList;
import java.util.List;

public class GalleryDbHandler extends SQLiteOpenHelper {
	private static final String TABLE_GALLERY = "gallery_albums";

	private static final String KEY_GALLERY_ID = "galleryID";
	private static final String KEY_ALBUM_ID = "album_id";
	private static final String KEY_ALBUM_IMAGE_URL = "album_image_url";
	

	// Database Version
	private static final int DATABASE_VERSION = 1;
	private static final String KEY_ALBUM_TITLE = "album_title";
	private static final String KEY_ALBUM = "album";
	private static final String KEY_PUBDATE = "pubDate" ;
	private static final String KEY_LASTUPDATEDONSERVER = "lastUpdatedOnServer";
	private static final String KEY_ALBUM_TYPE = "type";
	private static final String KEY_FULL_IMAGE = "full_image";
	private Context ctx;

	public GalleryDbHandler(Context context) {
		super(context, context.getResources().getString(R.string.database_name),
				null, DATABASE_VERSION);
		this.ctx=context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The column order here fixes the indexes that getGalleryData reads: galleryID is 0,
		// album_id 1, album_image_url 2 and type 3. Because album_id is the primary key, no two
		// rows can share an album id.
		String CREATE_TABLE =
				"CREATE TABLE  IF NOT EXISTS "+ TABLE_GALLERY+
				"("+KEY_GALLERY_ID+" TEXT ," +
				KEY_ALBUM_ID+" TEXT PRIMARY KEY,"+
				KEY_ALBUM_IMAGE_URL+" TEXT , "+
				KEY_ALBUM_TYPE+" INTEGER"+
				")";
		
		db.execSQL(CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table with all its stored rows and rebuilds it empty.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_GALLERY);
		onCreate(db);
	}
	
	/***
	 * Creating Gallery Data
	 */
	public void CreateGalleryTable(){
		// Keep this statement in step with the one in onCreate, or the table's shape will depend
		// on which path created it.
		SQLiteDatabase db = this.getWritableDatabase();
		// IF NOT EXISTS leaves an existing table untouched.
		String CREATE_TABLE =
				"CREATE TABLE  IF NOT EXISTS "+TABLE_GALLERY+
				"("+KEY_GALLERY_ID+" TEXT ," +
				KEY_ALBUM_ID+" TEXT PRIMARY KEY,"+
				KEY_ALBUM_IMAGE_URL+" TEXT , "+
				KEY_ALBUM_TYPE+" INTEGER"+
				")";
		db.execSQL(CREATE_TABLE);
		db.close();
	}
	
	/**
	 * Adding or replacing a single gallery record
	 * 
	 * @param c
	 */
	public void AddGallery(GalleryPojo c) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_GALLERY_ID, c.getGalleryId());
		values.put(KEY_ALBUM_ID, c.getAlbumId());
		values.put(KEY_ALBUM_IMAGE_URL, c.getAlbumImageUrl());
		// The replace call below removes any row with the same album_id before inserting. Adding
		// album "7" twice leaves one row holding the second call's values.
		values.put(KEY_ALBUM_TYPE, c.getType());
		
		// Inserting Row
		db.replace(TABLE_GALLERY, null, values);
		db.close(); // Closing database connection
	}
	
	/***
	 * getting Gallery Data
	 * @return all gallery records
	 */
	public List<GalleryPojo> getGalleryData() {
		SQLiteDatabase db = this.getWritableDatabase();
		List<GalleryPojo> galleryList = new ArrayList<GalleryPojo>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_GALLERY;

		// Columns are read by position below, so the column order in the CREATE statement matters.
		// On an empty table moveToFirst returns false, the loop is skipped and an empty list is
		// returned.
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				GalleryPojo galleryPojo = new GalleryPojo();
				galleryPojo.setGalleryId(cursor.getString(0));
				galleryPojo.setAlbumId(cursor.getString(1));
				galleryPojo.setAlbumImageUrl(cursor.getString(2));

				// Adding rec to list
				galleryList.add(galleryPojo);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close(); // Closing database connection

		return galleryList;
	}

}
