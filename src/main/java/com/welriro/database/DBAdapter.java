/*
 * Keeps a local SQLite cache of articles, categories, page layouts, text styles, article details,
 * albums and album photos, and converts rows to and from the matching pojo classes. getInstance
 * opens one writable database into a static field, and every DBAdapter it returns works on that
 * same connection. Opening the file creates no tables, so the matching Create method
 * (CreateLayoutTable takes the table name) has to run before the Add and get methods for that
 * table. Add methods build ContentValues and write with replace semantics, so a repeated primary
 * key overwrites the stored row. Readers run a query, copy columns by position in the order the
 * CREATE statement lists them, and close the cursor before returning a list or a single pojo.
 */
package com.welriro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welriro.pojo.AlbumPhotoPojo;
import com.welriro.pojo.AlbumPojo;
import com.welriro.pojo.ArticleDetailsPojo;
import com.welriro.pojo.ArticlePojo;
import com.welriro.pojo.CategoryPojo;
import com.welriro.pojo.LayoutPojo;
import com.welriro.pojo.StylePojo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DBAdapter {

    /**
     * Static, so it is shared by all adapter instances and lives as long as the class. It stays
     * null until the first getInstance call, and every method below uses it, so an adapter built
     * with new before that call has no database to work on.
     */
    private static SQLiteDatabase db = null;
    /**
     * Table names are joined straight into SQL text rather than bound, so each must stay a plain
     * identifier with no spaces or quotes.
     */
    private static final String TABLE_ATICLE = "article";
    private static final String TABLE_CATEGORY = "category";
    private static final String TABLE_LAYOUT_LANDSCAPE = "layout_landscape";
    private static final String TABLE_LAYOUT_PORTRAIT = "layout_portrait";
    private static final String TABLE_STYLE = "style";
    private static final String TABLE_ATICLE_DETAILS = "article_details";
    private static final String TABLE_GALLERY_ALBUMS = "gallery_albums";
    private static final String TABLE_ALBUMS_IMAGES = "albums_photos";

    // Article table columns name
    private static final String KEY_ATICLE_ID = "articleID";
    /**
     * The order of these constants does not set column positions. CreateArticleTable does, and
     * getAllArticles reads cursor indexes 0 to 12 in that CREATE order.
     */
    private static final String KEY_AUTHOR = "author";
    private static final String KEY_FULL_IMAGE = "full_image";
    private static final String KEY_HEADLINE = "headline";
    private static final String KEY_LASTUPDATEDONSERVER = "lastUpdatedOnServer";
    private static final String KEY_PERMANENT_LINK = "permalink";
    private static final String KEY_PUBDATE = "pubDate";
    private static final String KEY_SUMMERY = "summary";
    private static final String KEY_THUMBNAIL = "thumbnail";
    private static final String KEY_CATEGORY_ID = "category_id";
    /**
     * These width and height names are the same strings as KEY_THUMB_WIDTH and KEY_THUMB_HEIGHT.
     * They live in different tables, so the overlap causes no clash.
     */
    private static final String KEY_WIDTH = "width";
    private static final String KEY_HEIGHT = "height";
    private static final String KEY_TYPE = "type";

    // Category table columns name
    private static final String KEY_CAT_ID = "id";
    /**
     * Positions set by CreateCategoryTable are id 0, name 1, description 2, galleryID 3, parentID
     * 4 and iconImage 5. getAllCategories and getParentCategoryByCatId write parentID and id as
     * literals in their SQL, so renaming these constants alone would not change those queries. The
     * name column is also reused in the album table.
     */
    private static final String KEY_CATEGORY_NAME = "name";
    private static final String KEY_CATEGORY_DES = "description";
    private static final String KEY_CATEGORY_GALLERY_ID = "galleryID";
    private static final String KEY_CATEGORY_PARENT_ID = "parentID";
    private static final String KEY_CATEGORY_ICON = "iconImage";

    // Layout table columns name
    private static final String KEY_UNIQUE_INDEX_EACH_LAYOUT = "id";
    /**
     * Layout rows are read back from index 1 onward in getLayoutInformation, so the positions
     * fixed by CreateLayoutTable matter more than the names here.
     */
    private static final String KEY_ARTICLE_INDEX = "articleindex";
    private static final String KEY_COLUMN = "column";
    private static final String KEY_ROW = "row";
    private static final String KEY_THUMB_HEIGHT = "height";
    private static final String KEY_THUMB_WIDTH = "width";
    /**
     * contenttype sits among the layout names, but the shown code uses it only in the article
     * table. There it is the last column (index 12) and the filter in getAllArticles and
     * getAllArticlesTicker.
     */
    private static final String KEY_CONTENTTYPE = "contenttype";
    private static final String KEY_TOTAL_ARTICLES = "total_articles";
    private static final String KEY_TOTAL_COLUMNS = "total_columns";
    private static final String KEY_TOTAL_ROWS = "total_rows";
    private static final String KEY_ORIENTATION_NAME = "orientation_name";
    private static final String KEY_STYLE_NAME = "style_name";
    private static final String KEY_PADDING_TOP = "padding_top";
    private static final String KEY_PADDING_LEFT = "padding_left";
    private static final String KEY_PADDING_BOTTOM = "padding_bottom";
    private static final String KEY_PADDING_RIGHT = "padding_right";

    // Style Table Columns name
    private static final String KEY_STYLE = "styletype";
    /**
     * Style rows are keyed by styletype (KEY_STYLE), which getAllStyleByStyleName matches through
     * the literal name in its SQL. Sizes and gaps are declared TEXT but read back with getInt, so
     * they need numeric text such as "14" to come back as 14.
     */
    private static final String KEY_HEADLINE_FONT = "headline_font";
    private static final String KEY_HEADLINE_STYLE = "headline_style";
    private static final String KEY_HEADLINE_SIZE = "headline_size";
    private static final String KEY_HEADLINE_COLOR = "headline_colour";
    private static final String KEY_HEADLINE_ALIGNMENT = "headline_alignment";
    private static final String KEY_HEADLINE_VERTICAL_GAP = "vertical_headline_gap";


    private static final String KEY_DATELINE_FONT = "dateline_font";
    private static final String KEY_DATELINE_STYLE = "dateline_style";
    private static final String KEY_DATELINE_FONT_SIZE = "dateline_size";
    private static final String KEY_DATELINE_COLOR = "dateline_colour";
    private static final String KEY_DATELINE_ALIGNMENT = "dateline_alignment";
    private static final String KEY_BODY_VERTICAL_GAP = "vertical_body_gap";

    private static final String KEY_BODY_FONT = "body_font";
    private static final String KEY_BODY_STYLE = "body_style";
    private static final String KEY_BODY_FONT_SIZE = "body_size";
    private static final String KEY_BODY_COLOR = "body_colour";
    private static final String KEY_BODY_ALIGNMENT = "body_alignment";

    private static final String KEY_PHOTOHEIGHT = "photo_height";
    private static final String KEY_PHOTOWIDTH = "photo_width";
    private static final String KEY_PHOTOALIGN = "photo_align";

    // Article Details Table Columns name
    private static final String KEY_HEADLINE_ATICLEDETAILS = "headline";
    /**
     * Article-detail columns reuse the article table's names for shared fields, but
     * CreateArticleDetailsTable orders them differently. topline and full_story take indexes 5 and
     * 6, thumbnail 7, category_id 8, the four image sizes 9 to 12 and pubDate 13.
     */
    private static final String KEY_FULLSTORY_ATICLEDETAILS = "full_story";
    private static final String KEY_TOPLINE_ATICLEDETAILS = "topline";
    private static final String KEY_LASTUPDATEDONSERVER_ATICLEDETAILS = "lastUpdatedOnServer";
    private static final String KEY_THUMBNAIL_ATICLEDETAILS = "thumbnail";
    private static final String KEY_FULL_IMAGE_ATICLEDETAILS = "full_image";
    private static final String KEY_THUMBNAIL_HEIGHT_ATICLEDETAILS = "thumbnail_height";
    private static final String KEY_THUMBNAIL_WIDTH_ATICLEDETAILS = "thumbnail_width";
    private static final String KEY_FULL_IMAGE_HEIGHT_ATICLEDETAILS = "full_image_height";
    private static final String KEY_FULL_IMAGE_WIDTH_ATICLEDETAILS = "full_image_width";
    private static final String KEY_PUBDATE_ATICLEDETAILS = "pubDate";
    private static final String KEY_ATICLEDETAILS_ID = "articleID";
    private static final String KEY_CATEGORY_ID_ATICLEDETAILS = "category_id";
    private static final String KEY_AUTHOR_ATICLEDETAILS = "author";

    // Gallery_Albums Table Columns name
    private static final String KEY_ALBUM_ID = "album_id";
    /**
     * The album table also borrows KEY_CATEGORY_NAME and KEY_CATEGORY_ID_ATICLEDETAILS for its
     * name and category_id columns. getAlbums filters on the category_id one.
     */
    private static final String KEY_ALBUM_TITLE = "album_title";
    private static final String KEY_ALBUM_THUMBNAIL_URL = "album_thumbnail";
    private static final String KEY_FULL_IMAGE_GALLERY_URL = "full_image";

    // Album_Photos Table Columns name
    private static final String KEY_PHOTO_ID = "photo_id";
    /**
     * album_id (KEY_ALBUM_ID) appears in both the album and the photo tables. getAlbumsPhotos uses
     * it to pick the photos of one album.
     */
    private static final String KEY_PHOTO_MAIN_IMAGE_URL = "main_image";
    private static final String KEY_PHOTO_MAIN_IMAGE_HEIGHT = "image_height";
    private static final String KEY_PHOTO_THUMBNAIL_HEIGHT = "thumbnail_height";
    private static final String KEY_PHOTO_MAIN_IMAGE_WIDTH = "imageWidth";
    private static final String KEY_PHOTO_THUMBNAIL_WIDTH = "thumbnail_width";
    private static final String KEY_PHOTO_THUMBNAIL_URL = "photo_thumbnail_url";
    private static final String KEY_ALBUM_VIDEO_URL = "videourl";


    /**
     * Opens the database on the first call that finds db null, then returns a fresh DBAdapter
     * every time. Adapters hold no state of their own, so all of them share the static connection.
     * synchronized keeps two concurrent first calls from each opening a helper. Once db is set,
     * ctx is not used.
     */
    public static synchronized DBAdapter getInstance(Context ctx) {

        if (db == null) {
            // The helper is a local and is dropped after this call; only the database it opens is
            // kept. getWritableDatabase runs the helper's onCreate for a new file, or onUpgrade
            // when the file's version is older than DATABASE_VERSION.
            DatabaseHelper DBHelper = new DatabaseHelper(ctx);
            db = DBHelper.getWritableDatabase();
        }

        return new DBAdapter();

    }

    /**
     * IF NOT EXISTS lets repeated calls keep the existing table and its rows. It also means a
     * column change made here does not reach a table that already exists until DropArticleTable
     * removes it.
     */
    public void CreateArticleTable() {

        // Positions are articleID 0, author 1, full_image 2, headline 3, lastUpdatedOnServer 4,
        // permalink 5, pubDate 6, summary 7, thumbnail 8, category_id 9, width 10, height 11 and
        // contenttype 12. The readers use these numbers, so a column added anywhere but the end
        // would shift them.
        String CREATE_TABLE = "CREATE TABLE  IF NOT EXISTS " + TABLE_ATICLE + "("
                + KEY_ATICLE_ID + " TEXT PRIMARY KEY,"
                + KEY_AUTHOR + " TEXT," + KEY_FULL_IMAGE + " TEXT,"
                + KEY_HEADLINE + " TEXT," + KEY_LASTUPDATEDONSERVER + " TEXT,"
                + KEY_PERMANENT_LINK + " TEXT," + KEY_PUBDATE + " TEXT,"
                + KEY_SUMMERY + " TEXT," + KEY_THUMBNAIL + " TEXT,"
                + KEY_CATEGORY_ID + " TEXT," + KEY_WIDTH + " TEXT,"
                + KEY_HEIGHT + " TEXT," + KEY_CONTENTTYPE + " INTEGER"
                + ")";
        db.execSQL(CREATE_TABLE);
    }

    // Drop the article, category, style and article details tables
    public void DropArticleTable() {

        // Layout, album and photo tables are left in place. The four dropped tables must be
        // created again through their Create methods before any Add or get touches them.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ATICLE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STYLE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ATICLE_DETAILS);
    }

    // Add articles to the database
    public void AddArticle(List<ArticlePojo> lstArticlePojoItems) {

        // Rows are written one at a time with no enclosing transaction, so earlier items stay
        // stored if a later write fails. An empty list writes nothing.
        for (ArticlePojo c : lstArticlePojoItems) {

            ContentValues values = new ContentValues();
            values.put(KEY_ATICLE_ID, c.getId());
            values.put(KEY_AUTHOR, c.getAuthor());
            values.put(KEY_FULL_IMAGE,
                    c.getFull_image());
            values.put(KEY_HEADLINE, c.getHeadline());
            values.put(KEY_LASTUPDATEDONSERVER,              c.getLastUpdatedOnServer());
            values.put(KEY_PERMANENT_LINK,c.getPermalink());
            values.put(KEY_PUBDATE,                c.getPubDate());
            values.put(KEY_SUMMERY, c.getsummery());
            values.put(KEY_THUMBNAIL, c.getThumbnail());
            values.put(KEY_CATEGORY_ID, c.getCategoryId());
            values.put(KEY_WIDTH,                c.getWidth());
            values.put(KEY_HEIGHT, c.getHeight());
            // Stored in an INTEGER column so the contenttype filters in the readers compare
            // numbers.
            values.put(KEY_CONTENTTYPE, c.gettype());

            // CONFLICT_REPLACE removes any row with the same articleID and inserts this one, so a
            // re-sent article overwrites every column. The new row also receives a new ROWID,
            // which moves it to the front in getAllActiveArticles.
            db.insertWithOnConflict(TABLE_ATICLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /*
     * Retrieving all articles of a category, except content type 1
	 */
    public List<ArticlePojo> getAllArticles(final String categoryId) {
        List<ArticlePojo> articleList = new ArrayList<ArticlePojo>();
        // Rows whose contenttype is NULL are left out too, because NULL != 1 is not true in SQL.
        // lastUpdatedOnServer is TEXT, so DESC sorts it as strings: "9" comes before "10". The
        // order matches time order only when every value has one fixed-width format.
        String selectQuery = "SELECT  * FROM " + TABLE_ATICLE + " WHERE "+KEY_CATEGORY_ID+"=? AND contenttype!= 1 ORDER BY "+KEY_LASTUPDATEDONSERVER+" DESC";

        // categoryId is bound, not joined into the SQL. A null categoryId passes through
        // String.valueOf as the text "null", which matches only a category_id holding those four
        // letters.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(categoryId)});


        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // moveToFirst returns false on an empty result, so a category with no rows yields an
            // empty list rather than null.
            do {
                ArticlePojo articlePojo = new ArticlePojo();
                // Indexes follow the CREATE order in CreateArticleTable, not the order of the
                // setters in the pojo.
                articlePojo.setId(cursor.getString(0));
                articlePojo.setAuthor(cursor.getString(1));
                articlePojo.setFull_image(cursor.getString(2));
                articlePojo.setHeadline(cursor.getString(3));
                articlePojo.setLastUpdatedOnServer(cursor.getString(4));
                articlePojo.setPermalink(cursor.getString(5));
                articlePojo.setPubDate(cursor.getString(6));
                articlePojo.setsummery(cursor.getString(7));
                articlePojo.setThumbnail(cursor.getString(8));
                articlePojo.setCategoryId(cursor.getString(9));
                articlePojo.setWidth(cursor.getString(10));
                articlePojo.setHeight(cursor.getString(11));
                articlePojo.settype(cursor.getInt(12));
                articleList.add(articlePojo);
            } while (cursor.moveToNext());
        }
        // Closed before returning, so the list holds plain pojos with no live cursor behind them.
        cursor.close();

        return articleList;
    }

    /**
     * Returns every article whose contenttype equals the argument, including 1, which
     * getAllArticles excludes. No category filter applies, and rows are newest first by
     * lastUpdatedOnServer compared as text.
     */
    public List<ArticlePojo> getAllArticlesTicker(final int contenttype) {
        List<ArticlePojo> articleList = new ArrayList<>();
        // contenttype is an int, so joining it into the SQL produces plain digits, for example
        // "contenttype= 1". Nothing needs binding, which is why the selection arguments below are
        // null.
        String selectQuery = "SELECT  * FROM " + TABLE_ATICLE + " WHERE "+KEY_CONTENTTYPE+"= "+contenttype+"  ORDER BY "+KEY_LASTUPDATEDONSERVER+" DESC";

        Cursor cursor = db.rawQuery(selectQuery, null);


        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ArticlePojo articlePojo = new ArticlePojo();
                articlePojo.setId(cursor.getString(0));
                articlePojo.setAuthor(cursor.getString(1));
                articlePojo.setFull_image(cursor.getString(2));
                articlePojo.setHeadline(cursor.getString(3));
                articlePojo.setLastUpdatedOnServer(cursor.getString(4));
                articlePojo.setPermalink(cursor.getString(5));
                articlePojo.setPubDate(cursor.getString(6));
                articlePojo.setsummery(cursor.getString(7));
                articlePojo.setThumbnail(cursor.getString(8));
                articlePojo.setCategoryId(cursor.getString(9));
                articlePojo.setWidth(cursor.getString(10));
                articlePojo.setHeight(cursor.getString(11));
                articleList.add(articlePojo);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return articleList;
    }

    /**
     * Picks the most recently written rows of a category by ROWID, caps them at limit, then sorts
     * that page by lastUpdatedOnServer in memory. LIMIT chooses which rows come back, and the
     * comparator sets their order. For rows written A, B, C with limit "2", it returns C and B,
     * ordered by their own lastUpdatedOnServer.
     */
    public List<ArticlePojo> getAllActiveArticles(final String categoryId, final String limit) {
        List<ArticlePojo> articleList = new ArrayList<ArticlePojo>();
        // limit is joined in as text, so it must be a numeric string. SQLite treats a negative
        // LIMIT such as "-1" as no limit, which returns the whole category.
        String selectQuery = "SELECT  * FROM " + TABLE_ATICLE + " WHERE "+KEY_CATEGORY_ID+"=? ORDER BY ROWID DESC LIMIT " + limit;

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(categoryId)});


        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ArticlePojo articlePojo = new ArticlePojo();
                articlePojo.setId(cursor.getString(0));
                articlePojo.setAuthor(cursor.getString(1));
                articlePojo.setFull_image(cursor.getString(2));
                articlePojo.setHeadline(cursor.getString(3));
                articlePojo.setLastUpdatedOnServer(cursor.getString(4));
                articlePojo.setPermalink(cursor.getString(5));
                articlePojo.setPubDate(cursor.getString(6));
                articlePojo.setsummery(cursor.getString(7));
                articlePojo.setThumbnail(cursor.getString(8));
                articleList.add(articlePojo);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // Comparing o2 to o1 gives descending order. compareTo is called on o2's value, so that
        // value must not be null. Collections.sort is stable, so items with equal timestamps keep
        // their ROWID DESC order.
        Collections.sort(articleList, new Comparator<ArticlePojo>() {
            @Override
            public int compare(ArticlePojo o1, ArticlePojo o2) {
                return o2.getLastUpdatedOnServer().compareTo(o1.getLastUpdatedOnServer());
            }
        });


        return articleList;
    }

    // Create The Category Table
    public void CreateCategoryTable() {
        // id is the primary key, so each category id holds at most one row, and AddCategory
        // overwrites it on repeat.
        String CREATE_TABLE = "CREATE TABLE  IF NOT EXISTS " + TABLE_CATEGORY + "("
                + KEY_CAT_ID + " TEXT PRIMARY KEY,"
                + KEY_CATEGORY_NAME + " TEXT," + KEY_CATEGORY_DES + " TEXT,"
                + KEY_CATEGORY_GALLERY_ID + " TEXT," + KEY_CATEGORY_PARENT_ID + " TEXT,"
                + KEY_CATEGORY_ICON + " TEXT)";
        db.execSQL(CREATE_TABLE);
    }

    // Add Category to the database
    public void AddCategory(List<CategoryPojo> lstCategoryPojoItems) {

        // Same replace-per-row rule as AddArticle: a category re-sent with the same id has all six
        // columns overwritten.
        for (CategoryPojo c : lstCategoryPojoItems) {

            ContentValues values = new ContentValues();
            values.put(KEY_CAT_ID, c.getId());
            values.put(KEY_CATEGORY_NAME, c.getName());
            values.put(KEY_CATEGORY_DES, c.getDescription());
            values.put(KEY_CATEGORY_GALLERY_ID, c.getGalleryId());
            values.put(KEY_CATEGORY_PARENT_ID, c.getParentId());
            values.put(KEY_CATEGORY_ICON, c.getCategoryIcon());

            db.insertWithOnConflict(TABLE_CATEGORY, null,
                    values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /*
     * Retrieving all top-level categories
	 */
    public List<CategoryPojo> getAllCategories() {
        List<CategoryPojo> categoryList = new ArrayList<CategoryPojo>();
        // Top-level means parentID holds the empty string. A row whose parentID is NULL does not
        // match "= ''" and is not returned.
        String selectQuery = "SELECT  * FROM " + TABLE_CATEGORY + " where parentID = ''";

        Cursor cursor = db.rawQuery(selectQuery, null);


        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                CategoryPojo catPojo = new CategoryPojo();
                catPojo.setId(cursor.getString(0));
                catPojo.setName(cursor.getString(1));
                catPojo.setDescription(cursor.getString(2));
                catPojo.setGalleryId(cursor.getString(3));
                catPojo.setParentId(cursor.getString(4));
                catPojo.setCategoryIcon(cursor.getString(5));

                categoryList.add(catPojo);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return categoryList;
    }


    /*
     * Retrieving the Parent Category by category id; a top-level category is its own parent
     */
    public String getParentCategoryByCatId(String catId) {
        // Returns "" when no row has this id. When the stored parentID is empty, it returns catId
        // itself. For example, "5" with parentID "" gives "5", "7" with parentID "5" gives "5",
        // and an unknown id gives "".
        String parentId = "";
        String selectQuery = "SELECT  parentID FROM " + TABLE_CATEGORY + " where id=?";

        // id is the primary key, so the loop sees at most one row.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(catId)});

        if (cursor.moveToFirst()) {
            do {
                parentId = cursor.getString(0);
                // cursor.getString returns null for a NULL parentID, and length() would then throw
                // a NullPointerException. This line therefore expects parentID to be stored as
                // text, even if empty.
                if (parentId.length() < 1) {
                    parentId = catId;
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        return parentId;
    }

    /*
     * Retrieving all Sub Categories of respective Category by category id
     */
    public List<CategoryPojo> getSubcategoryByCatId(String catId) {
        List<CategoryPojo> categoryList = new ArrayList<CategoryPojo>();
        // Matches direct children only. A grandchild whose parentID points to a child is not
        // included.
        String selectQuery = "SELECT  * FROM " + TABLE_CATEGORY + " where parentID=?";

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(catId)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                CategoryPojo catPojo = new CategoryPojo();
                catPojo.setId(cursor.getString(0));
                catPojo.setName(cursor.getString(1));
                catPojo.setDescription(cursor.getString(2));
                catPojo.setGalleryId(cursor.getString(3));
                catPojo.setParentId(cursor.getString(4));
                catPojo.setCategoryIcon(cursor.getString(5));
                categoryList.add(catPojo);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return categoryList;
    }

    // =============================================================================

    // Create Layout Portrait table
    // Create Layout Landscape table
    public void CreateLayoutTable(String tableName) {
        // Shared by both layout tables. getLayoutInformation reads only TABLE_LAYOUT_PORTRAIT and
        // TABLE_LAYOUT_LANDSCAPE, so rows stored under any other tableName are never read back.
        String CREATE_TABLE = "CREATE TABLE  IF NOT EXISTS " + tableName + "("
                + KEY_UNIQUE_INDEX_EACH_LAYOUT + " TEXT PRIMARY KEY,"
                + KEY_ARTICLE_INDEX + " TEXT ," + KEY_COLUMN + " TEXT,"
                + KEY_ROW + " TEXT," + KEY_THUMB_HEIGHT + " TEXT,"
                + KEY_THUMB_WIDTH + " TEXT," + KEY_TOTAL_ARTICLES + " TEXT,"
                + KEY_TOTAL_COLUMNS + " TEXT," + KEY_TOTAL_ROWS + " TEXT ,"
                + KEY_ORIENTATION_NAME + " TEXT ," + KEY_STYLE_NAME + " TEXT ,"
                + KEY_PADDING_TOP + " TEXT," + KEY_PADDING_LEFT + " TEXT,"
                + KEY_PADDING_BOTTOM + " TEXT," + KEY_PADDING_RIGHT
                + " TEXT" + ")";
        db.execSQL(CREATE_TABLE);
    }

    public void AddLayout(List<LayoutPojo> lstLayoutPojoItems, String tableName) {
        // The caller chooses the target table through tableName. That name is joined into the
        // write, not bound.
        for (LayoutPojo c : lstLayoutPojoItems) {

            ContentValues values = new ContentValues();
            // The primary key is filled with the article index. Two items with the same article
            // index in one table replace each other, and the later one in the list is kept.
            values.put(KEY_UNIQUE_INDEX_EACH_LAYOUT, c.getArticleIndex());
            values.put(KEY_ARTICLE_INDEX, c.getArticleIndex());
            values.put(KEY_COLUMN, c.getColumn());
            values.put(KEY_ROW, c.getRow());
            values.put(KEY_THUMB_HEIGHT, c.getHeight());
            values.put(KEY_THUMB_WIDTH, c.getWidth());
            values.put(KEY_TOTAL_ARTICLES, c.getTotalArticles());
            values.put(KEY_TOTAL_COLUMNS, c.getTotalColumns());
            values.put(KEY_TOTAL_ROWS, c.getTotalRows());
            values.put(KEY_ORIENTATION_NAME, c.getOrientationName());
            values.put(KEY_STYLE_NAME, c.getStyleName());
            values.put(KEY_PADDING_TOP, c.getPaddingTop());
            values.put(KEY_PADDING_LEFT, c.getPaddingLeft());
            values.put(KEY_PADDING_BOTTOM, c.getPaddingBottom());
            values.put(KEY_PADDING_RIGHT, c.getPaddingRight());

            // Replace semantics make a full re-send of a layout overwrite rows by article index.
            // Rows whose index is absent from the new list stay in the table.
            db.insertWithOnConflict(tableName, null,
                    values, SQLiteDatabase.CONFLICT_REPLACE);
        }

    }

	/*
     * Retrieving all Layout information Portrait or Landscape
	 */


    public List<LayoutPojo> getLayoutInformation(String orientation) {

        List<LayoutPojo> layoutPojoList = new ArrayList<LayoutPojo>();
        String selectQuery;
        // contains() is case-sensitive and matches substrings. "portrait" and "layout_portrait"
        // pick the portrait table, while "Portrait", "landscape" or "" fall to landscape. A null
        // orientation throws a NullPointerException.
        if (orientation.contains("portrait"))
            selectQuery = "SELECT  * FROM " + TABLE_LAYOUT_PORTRAIT;
        else
            selectQuery = "SELECT  * FROM " + TABLE_LAYOUT_LANDSCAPE;

        // There is no ORDER BY, so SQLite does not promise any row order. Callers that need rows
        // in article order must sort them themselves.
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                LayoutPojo layoutPojo = new LayoutPojo();
                // Reading starts at index 1, past the id column. That column holds the same
                // article index anyway. Values stored as TEXT come back through getInt, so "3"
                // becomes 3.
                layoutPojo.setArticleIndex(cursor.getInt(1));
                layoutPojo.setColumn(cursor.getInt(2));
                layoutPojo.setRow(cursor.getInt(3));
                layoutPojo.setHeight(cursor.getInt(4));
                layoutPojo.setWidth(cursor.getInt(5));
                layoutPojo.setTotalArticles(cursor.getInt(6));
                layoutPojo.setTotalColumns(cursor.getInt(7));
                layoutPojo.setTotalRows(cursor.getInt(8));
                layoutPojo.setOrientationName(cursor.getString(9));
                layoutPojo.setStyleName(cursor.getString(10));
                layoutPojo.setPaddingTop(cursor.getInt(11));
                layoutPojo.setPaddingLeft(cursor.getInt(12));
                layoutPojo.setPaddingBottom(cursor.getInt(13));
                layoutPojo.setPaddingRight(cursor.getInt(14));

                layoutPojoList.add(layoutPojo);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return layoutPojoList;
    }

    // Create Style table
    public void CreateStyleTable() {
        // styletype is the primary key, and the columns run headline (1 to 6), dateline (7 to 12),
        // body (13 to 17), then photo height, width and align (18 to 20).
        String CREATE_TABLE = "CREATE TABLE  IF NOT EXISTS " + TABLE_STYLE + "("
                + KEY_STYLE + " TEXT PRIMARY KEY,"
                + KEY_HEADLINE_FONT + " TEXT," + KEY_HEADLINE_STYLE + " TEXT,"
                + KEY_HEADLINE_SIZE + " TEXT," + KEY_HEADLINE_COLOR + " TEXT,"
                + KEY_HEADLINE_ALIGNMENT + " TEXT," + KEY_HEADLINE_VERTICAL_GAP + " TEXT,"

                + KEY_DATELINE_FONT
                + " TEXT," + KEY_DATELINE_STYLE + " TEXT,"
                + KEY_DATELINE_FONT_SIZE + " TEXT," + KEY_DATELINE_COLOR + " TEXT,"
                + KEY_DATELINE_ALIGNMENT + " TEXT," + KEY_BODY_VERTICAL_GAP + " TEXT,"

                + KEY_BODY_FONT + " TEXT,"
                + KEY_BODY_STYLE + " TEXT," + KEY_BODY_FONT_SIZE + " TEXT,"
                + KEY_BODY_COLOR + " TEXT," + KEY_BODY_ALIGNMENT + " TEXT,"

                + KEY_PHOTOHEIGHT + " TEXT," + KEY_PHOTOWIDTH + " TEXT,"
                + KEY_PHOTOALIGN + " TEXT"
                + ")";
        db.execSQL(CREATE_TABLE);
    }

    // Add the Style to the DataBase
    public void AddStyle(List<StylePojo> lstStylePojoItems) {
        // One replace-on-conflict write per style. A style re-sent under the same styletype
        // overwrites all 21 columns.
        for (StylePojo c : lstStylePojoItems) {
            ContentValues values = new ContentValues();
            values.put(KEY_STYLE, c.getStyleType());
            values.put(KEY_HEADLINE_FONT, c.getHeadlineFont());
            values.put(KEY_HEADLINE_STYLE, c.getHeadlineStyle());
            values.put(KEY_HEADLINE_SIZE, c.getHeadlineSize());
            values.put(KEY_HEADLINE_COLOR, c.getHeadlineColor());
            values.put(KEY_HEADLINE_ALIGNMENT, c.getHeadlineAligment());
            values.put(KEY_HEADLINE_VERTICAL_GAP, c.getHeadlineVerticalGap());

            values.put(KEY_DATELINE_FONT, c.getDatelineFont());
            values.put(KEY_DATELINE_STYLE, c.getDatelineStyle());
            values.put(KEY_DATELINE_FONT_SIZE, c.getDatellineSize());
            values.put(KEY_DATELINE_COLOR, c.getDatelineColor());
            values.put(KEY_DATELINE_ALIGNMENT, c.getDatelineAligment());
            values.put(KEY_BODY_VERTICAL_GAP, c.getVerticalBodyGap());

            values.put(KEY_BODY_FONT, c.getBodyFont());
            values.put(KEY_BODY_STYLE, c.getBodyStyle());
            values.put(KEY_BODY_FONT_SIZE, c.getBodyFontSize());
            values.put(KEY_BODY_COLOR, c.getBodyFontColor());
            values.put(KEY_BODY_ALIGNMENT, c.getBodyTextAlignment());

            values.put(KEY_PHOTOHEIGHT, c.getPhotoHeight());
            values.put(KEY_PHOTOWIDTH, c.getPhotoWidth());
            values.put(KEY_PHOTOALIGN, c.getPhotoAlign());

            db.insertWithOnConflict(TABLE_STYLE, null,
                    values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /*
     * Retrieving all styles
     */
    public List<StylePojo> getAllStyle() {
        List<StylePojo> stylePojoList = new ArrayList<StylePojo>();
        // The whole table is read with no filter or order. An empty style table yields an empty
        // list.
        String selectQuery = "SELECT  * FROM " + TABLE_STYLE;

        Cursor cursor = db.rawQuery(selectQuery, null);


        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                StylePojo stylePojo = new StylePojo();
                stylePojo.setStyleType(cursor.getString(0));
                stylePojo.setHeadlineFont(cursor.getString(1));
                stylePojo.setHeadlineStyle(cursor.getString(2));
                // Sizes and gaps are read as ints, while colours, fonts and alignments stay
                // strings. Photo dimensions, read at 18 and 19, also stay strings.
                stylePojo.setHeadlineSize(cursor.getInt(3));
                stylePojo.setHeadlineColor(cursor.getString(4));
                stylePojo.setHeadlineAligment(cursor.getString(5));
                stylePojo.setHeadlineVerticalGap(cursor.getInt(6));

                stylePojo.setDatelineFont(cursor.getString(7));
                stylePojo.setDatelineStyle(cursor.getString(8));
                stylePojo.setDatellineSize(cursor.getInt(9));
                stylePojo.setDatelineColor(cursor.getString(10));
                stylePojo.setDatelineAligment(cursor.getString(11));
                stylePojo.setVerticalBodyGap(cursor.getInt(12));

                stylePojo.setBodyFont(cursor.getString(13));
                stylePojo.setBodyStyle(cursor.getString(14));
                stylePojo.setBodyFontSize(cursor.getInt(15));
                stylePojo.setBodyFontColor(cursor.getString(16));
                stylePojo.setBodyTextAlignment(cursor.getString(17));

                stylePojo.setPhotoHeight(cursor.getString(18));
                stylePojo.setPhotoWidth(cursor.getString(19));
                stylePojo.setPhotoAlign(cursor.getString(20));

                stylePojoList.add(stylePojo);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return stylePojoList;
    }

    /*
     * Retrieving the style with the given name, or null if there is none
	 */
    public StylePojo getAllStyleByStyleName(String styleName) {
        // styletype is the primary key, so at most one row matches and the loop runs once or not
        // at all. A null styleName is bound as the text "null".
        StylePojo stylePojo = null;

        String selectQuery = "SELECT  * FROM " + TABLE_STYLE + " where styletype=?";

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(styleName)});


        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                stylePojo = new StylePojo();
                stylePojo.setStyleType(cursor.getString(0));
                stylePojo.setHeadlineFont(cursor.getString(1));
                stylePojo.setHeadlineStyle(cursor.getString(2));
                stylePojo.setHeadlineSize(cursor.getInt(3));
                stylePojo.setHeadlineColor(cursor.getString(4));
                stylePojo.setHeadlineAligment(cursor.getString(5));
                stylePojo.setHeadlineVerticalGap(cursor.getInt(6));

                stylePojo.setDatelineFont(cursor.getString(7));
                stylePojo.setDatelineStyle(cursor.getString(8));
                stylePojo.setDatellineSize(cursor.getInt(9));
                stylePojo.setDatelineColor(cursor.getString(10));
                stylePojo.setDatelineAligment(cursor.getString(11));
                stylePojo.setVerticalBodyGap(cursor.getInt(12));

                stylePojo.setBodyFont(cursor.getString(13));
                stylePojo.setBodyStyle(cursor.getString(14));
                stylePojo.setBodyFontSize(cursor.getInt(15));
                stylePojo.setBodyFontColor(cursor.getString(16));
                stylePojo.setBodyTextAlignment(cursor.getString(17));

                stylePojo.setPhotoHeight(cursor.getString(18));
                stylePojo.setPhotoWidth(cursor.getString(19));
                stylePojo.setPhotoAlign(cursor.getString(20));

            } while (cursor.moveToNext());
        }
        cursor.close();

        return stylePojo;
    }

    // =============================================================================================

    // True if the table exists and holds at least one row
    public boolean getTableInformation(String tableName) {
        // An exception from the query, such as a missing table, is caught and reported as false.
        // So false covers a missing table and an empty one alike. Only the first row is needed,
        // but the query does not limit itself to it.
        boolean isExist = false;
        try {
            String selectQuery = "SELECT  * FROM " + tableName;

            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                isExist = true;
            }
            cursor.close();

        } catch (Exception ex) {
        }

        return isExist;
    }

    // ======================ARTICLE
    // DETAILS=================================================================

    // Create ARTICLE_DETAILS Table
    public void CreateArticleDetailsTable() {
        // Positions are articleID 0, author 1, full_image 2, headline 3, lastUpdatedOnServer 4,
        // topline 5, full_story 6, thumbnail 7, category_id 8, thumbnail height and width 9 and
        // 10, full image height and width 11 and 12, and pubDate 13. Both readers depend on this
        // order.
        String CREATE_TABLE = "CREATE TABLE  IF NOT EXISTS " + TABLE_ATICLE_DETAILS + "("
                + KEY_ATICLEDETAILS_ID + " TEXT PRIMARY KEY,"
                + KEY_AUTHOR_ATICLEDETAILS + " TEXT," + KEY_FULL_IMAGE_ATICLEDETAILS + " TEXT,"
                + KEY_HEADLINE_ATICLEDETAILS + " TEXT,"
                + KEY_LASTUPDATEDONSERVER_ATICLEDETAILS + " TEXT," + KEY_TOPLINE_ATICLEDETAILS + " TEXT,"
                + KEY_FULLSTORY_ATICLEDETAILS + " TEXT," + KEY_THUMBNAIL_ATICLEDETAILS + " TEXT,"
                + KEY_CATEGORY_ID_ATICLEDETAILS + " TEXT,"
                + KEY_THUMBNAIL_HEIGHT_ATICLEDETAILS + " TEXT,"
                + KEY_THUMBNAIL_WIDTH_ATICLEDETAILS + " TEXT,"
                + KEY_FULL_IMAGE_HEIGHT_ATICLEDETAILS + " TEXT,"
                + KEY_FULL_IMAGE_WIDTH_ATICLEDETAILS + " TEXT,"
                + KEY_PUBDATE_ATICLEDETAILS + " TEXT"
                + ")";
        db.execSQL(CREATE_TABLE);
    }

    /**
     * Stores a single detail record. db.replace removes any row with the same articleID and
     * inserts this one, and on an SQL error it returns -1 instead of throwing.
     */
    public void AddArticleDetails(ArticleDetailsPojo c) {
            ContentValues values = new ContentValues();
            values.put(KEY_ATICLEDETAILS_ID, c.getId());
            values.put(KEY_AUTHOR_ATICLEDETAILS, c.getAuthor());
            values.put(KEY_FULL_IMAGE_ATICLEDETAILS,
                    c.getFull_image());
            values.put(KEY_HEADLINE_ATICLEDETAILS, c.getHeadline());
            values.put(KEY_LASTUPDATEDONSERVER_ATICLEDETAILS,
                    c.getLastUpdatedOnServer());
            values.put(KEY_TOPLINE_ATICLEDETAILS, c.getTopline());
            values.put(KEY_FULLSTORY_ATICLEDETAILS, c.getFullStory());
            values.put(KEY_THUMBNAIL_ATICLEDETAILS,
                    c.getThumbnail());
            values.put(KEY_CATEGORY_ID_ATICLEDETAILS, c.getCategoryId());
            values.put(KEY_THUMBNAIL_HEIGHT_ATICLEDETAILS,
                    c.getThumbnailHeight());
            values.put(KEY_THUMBNAIL_WIDTH_ATICLEDETAILS,
                    c.getThumbnailWidth());
            values.put(KEY_FULL_IMAGE_HEIGHT_ATICLEDETAILS,
                    c.getFullImageHeight());
            values.put(KEY_FULL_IMAGE_WIDTH_ATICLEDETAILS,
                    c.getFullImageWidth());
            values.put(KEY_PUBDATE_ATICLEDETAILS, c.getPubDate());

            db.replace(TABLE_ATICLE_DETAILS, null, values);
    }

    /*
    * Retrieving all ArticleDetailsPojo information by category_id
    */
    public List<ArticleDetailsPojo> getAllArticleDetails(String categoryId) {

        // Ordered by lastUpdatedOnServer as text, newest first, with the same fixed-width
        // requirement as getAllArticles. categoryId is bound as a parameter.
        String selectQuery = "SELECT  * FROM " + TABLE_ATICLE_DETAILS + " where  " + KEY_CATEGORY_ID_ATICLEDETAILS + "=?"
                + " ORDER BY " + KEY_LASTUPDATEDONSERVER_ATICLEDETAILS + " DESC";

        List<ArticleDetailsPojo> articleDetailsPojoList = new ArrayList<ArticleDetailsPojo>();

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(categoryId)});

        // No match gives an empty list, and each row becomes a new pojo.
        if (cursor.moveToFirst()) {
            do {
                ArticleDetailsPojo articleDetailsPojo = new ArticleDetailsPojo();
                articleDetailsPojo.setId(cursor.getString(0));
                articleDetailsPojo.setAuthor(cursor.getString(1));
                articleDetailsPojo.setFull_image(cursor.getString(2));
                articleDetailsPojo.setHeadline(cursor.getString(3));
                articleDetailsPojo.setLastUpdatedOnServer(cursor.getString(4));
                articleDetailsPojo.setTopline(cursor.getString(5));
                articleDetailsPojo.setFullStory(cursor.getString(6));
                articleDetailsPojo.setThumbnail(cursor.getString(7));
                articleDetailsPojo.setCategoryId(cursor.getString(8));
                articleDetailsPojo.setThumbnailHeight(cursor.getString(9));
                articleDetailsPojo.setThumbnailWidth(cursor.getString(10));
                articleDetailsPojo.setFullImageHeight(cursor.getString(11));
                articleDetailsPojo.setFullImageWidth(cursor.getString(12));
                articleDetailsPojo.setPubDate(cursor.getString(13));

                articleDetailsPojoList.add(articleDetailsPojo);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return articleDetailsPojoList;
    }

    /*
   * Retrieving ArticleDetailsPojo information by Article_ID
   */
    public ArticleDetailsPojo getArticleDetailsById(int articleId) {

        // The int is joined into the SQL. The TEXT column then compares it as text, so 42 matches
        // an articleID of "42" but not "042".
        String selectQuery = "SELECT  * FROM " + TABLE_ATICLE_DETAILS + " where  " + KEY_ATICLEDETAILS_ID + "="
                + articleId;

        // Created before the query, so a missing article returns an empty pojo with unset fields,
        // not null. This differs from getAllStyleByStyleName, which returns null.
        ArticleDetailsPojo articleDetailsPojo = new ArticleDetailsPojo();

        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                articleDetailsPojo.setId(cursor.getString(0));
                articleDetailsPojo.setAuthor(cursor.getString(1));
                articleDetailsPojo.setFull_image(cursor.getString(2));
                articleDetailsPojo.setHeadline(cursor.getString(3));
                articleDetailsPojo.setLastUpdatedOnServer(cursor.getString(4));
                articleDetailsPojo.setTopline(cursor.getString(5));
                articleDetailsPojo.setFullStory(cursor.getString(6));
                articleDetailsPojo.setThumbnail(cursor.getString(7));
                articleDetailsPojo.setCategoryId(cursor.getString(8));
                articleDetailsPojo.setThumbnailHeight(cursor.getString(9));
                articleDetailsPojo.setThumbnailWidth(cursor.getString(10));
                articleDetailsPojo.setFullImageHeight(cursor.getString(11));
                articleDetailsPojo.setFullImageWidth(cursor.getString(12));
                articleDetailsPojo.setPubDate(cursor.getString(13));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return articleDetailsPojo;
    }

    /////========================= ALBUM TABLES ================================================================
    //// =======================================================================================================
    ////========================================================================================================

    // Create ALBUMS TABLE
    public void CreateAlbumTable() {
        // album_id is the primary key. Positions are album_id 0, album_title 1, full_image 2,
        // album_thumbnail 3, name 4, category_id 5 and type 6, and getAlbums reads them in that
        // order.
        String CREATE_TABLE = "CREATE TABLE  IF NOT EXISTS " + TABLE_GALLERY_ALBUMS + "("
                + KEY_ALBUM_ID + " TEXT PRIMARY KEY,"
                + KEY_ALBUM_TITLE + " TEXT,"
                + KEY_FULL_IMAGE_GALLERY_URL + " TEXT,"
                + KEY_ALBUM_THUMBNAIL_URL + " TEXT,"
                + KEY_CATEGORY_NAME + " TEXT,"
                + KEY_CATEGORY_ID_ATICLEDETAILS + " TEXT,"
                + KEY_TYPE + " INTEGER" + " )";
        db.execSQL(CREATE_TABLE);
    }

    /**
     * Each album is written with db.replace, so an album re-sent with the same album_id overwrites
     * its row. No transaction groups the list.
     */
    public void AddAlbums(List<AlbumPojo> lstAlbumPojo) {

        for (AlbumPojo c : lstAlbumPojo) {

            ContentValues values = new ContentValues();
            values.put(KEY_ALBUM_ID, c.getAlbumId());
            values.put(KEY_ALBUM_TITLE, c.getAlbumTitle());
            values.put(KEY_ALBUM_THUMBNAIL_URL, c.getThumbnailUrl());
            values.put(KEY_FULL_IMAGE_GALLERY_URL, c.getFullImageUrl());
            values.put(KEY_CATEGORY_NAME, c.getCategoryName());
            values.put(KEY_CATEGORY_ID_ATICLEDETAILS,
                    c.getCategoryId());
            values.put(KEY_TYPE,
                    c.getType());
            db.replace(TABLE_GALLERY_ALBUMS, null, values);
        }
    }

    /*
    * Retrieving all Album List
    */
    public List<AlbumPojo> getAlbums(String categoryId) {

        List<AlbumPojo> albumPojoList = new ArrayList<AlbumPojo>();

        // Checked first so that a missing or empty album table returns an empty list instead of
        // letting rawQuery throw. It costs one extra query per call.
        if (getTableInformation(TABLE_GALLERY_ALBUMS)) {

            String selectQuery = "SELECT  * FROM " + TABLE_GALLERY_ALBUMS + " where  "
                    + KEY_CATEGORY_ID_ATICLEDETAILS + "=?";

            // Only albums whose category_id equals the bound categoryId are returned, in no
            // guaranteed order.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(categoryId)});

            if (cursor.moveToFirst()) {
                do {
                    AlbumPojo albumPojo = new AlbumPojo();
                    albumPojo.setAlbumId(cursor.getString(0));
                    albumPojo.setAlbumTitle(cursor.getString(1));
                    albumPojo.setFullImageUrl(cursor.getString(2));
                    albumPojo.setThumbnailUrl(cursor.getString(3));
                    albumPojo.setCategoryName(cursor.getString(4));
                    albumPojo.setCategoryId(cursor.getString(5));
                    // type lives in an INTEGER column and is read with getInt.
                    albumPojo.setType(cursor.getInt(6));

                    albumPojoList.add(albumPojo);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return albumPojoList;
    }

    /////================================== PHOOTOS TABLE =======================================================
    //// =======================================================================================================
    ////========================================================================================================

    // Create ALBUM PHOTOS TABLE
    public void CreateAlbumPhotosTable() {
        // photo_id is the primary key. album_id, at index 3, links a photo to its album, and
        // videourl is the last column at index 9.
        String CREATE_TABLE = "CREATE TABLE  IF NOT EXISTS " + TABLE_ALBUMS_IMAGES + "("
                + KEY_PHOTO_ID + " TEXT PRIMARY KEY,"
                + KEY_PHOTO_MAIN_IMAGE_URL + " TEXT,"
                + KEY_PHOTO_THUMBNAIL_URL + " TEXT,"
                + KEY_ALBUM_ID + " TEXT,"
                + KEY_PHOTO_MAIN_IMAGE_WIDTH + " TEXT,"
                + KEY_PHOTO_MAIN_IMAGE_HEIGHT + " TEXT,"
                + KEY_PHOTO_THUMBNAIL_WIDTH + " TEXT,"
                + KEY_PHOTO_THUMBNAIL_HEIGHT + " TEXT,"
                + KEY_TYPE + " INTEGER,"
                + KEY_ALBUM_VIDEO_URL + " TEXT"
                + ")";
        db.execSQL(CREATE_TABLE);
    }

    /**
     * Writes one photo. Replace-on-conflict overwrites an earlier row with the same photo_id, even
     * when that row belongs to another album.
     */
    public void AddAlbumPhotos(AlbumPhotoPojo albumPhotoPojo) {

        ContentValues values = new ContentValues();
        values.put(KEY_PHOTO_ID, albumPhotoPojo.getPhotoId());
        values.put(KEY_PHOTO_MAIN_IMAGE_URL, albumPhotoPojo.getMainImageUrl());
        values.put(KEY_PHOTO_THUMBNAIL_URL, albumPhotoPojo.getThumbnailUrl());
        values.put(KEY_ALBUM_ID, albumPhotoPojo.getAlbumId());
        values.put(KEY_PHOTO_MAIN_IMAGE_WIDTH, albumPhotoPojo.getMainImageWidth());
        values.put(KEY_PHOTO_MAIN_IMAGE_HEIGHT,
                albumPhotoPojo.getMainImageHeight());
        values.put(KEY_PHOTO_THUMBNAIL_WIDTH,
                albumPhotoPojo.getThumbnailWidth());
        values.put(KEY_PHOTO_THUMBNAIL_HEIGHT,
                albumPhotoPojo.getThumbnailHeight());
        values.put(KEY_TYPE,
                albumPhotoPojo.getType());
        values.put(KEY_ALBUM_VIDEO_URL,
                albumPhotoPojo.getVideourl());

        // Any exception from the write is caught and dropped, so the caller cannot tell whether
        // the photo was stored.
        try {
            db.insertWithOnConflict(TABLE_ALBUMS_IMAGES,
                    null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception ex) {

        }
    }


    /*
        * Retrieving all Album Photo's List
        */
    public List<AlbumPhotoPojo> getAlbumsPhotos(String albumId) {

        List<AlbumPhotoPojo> albumPhotoPojoList = new ArrayList<AlbumPhotoPojo>();

        // Same existence check as getAlbums, so a missing photo table yields an empty list.
        if (getTableInformation(TABLE_ALBUMS_IMAGES)) {

            String selectQuery = "SELECT  * FROM " + TABLE_ALBUMS_IMAGES + " where  "
                    + KEY_ALBUM_ID + "='" + albumId + "'";

            // Passing null for the columns selects them all in table order, so indexes 0 to 9 line
            // up with CreateAlbumPhotosTable. albumId is bound through the =? placeholder.
            Cursor cursor = db.query(TABLE_ALBUMS_IMAGES, null, KEY_ALBUM_ID + " =? ", new String[]{String.valueOf(albumId)}, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    AlbumPhotoPojo albumPhotoPojo = new AlbumPhotoPojo();
                    albumPhotoPojo.setPhotoId(cursor.getString(0));
                    albumPhotoPojo.setMainImageUrl(cursor.getString(1));
                    albumPhotoPojo.setThumbnailUrl(cursor.getString(2));
                    albumPhotoPojo.setAlbumId(cursor.getString(3));
                    albumPhotoPojo.setMainImageWidth(cursor.getString(4));
                    albumPhotoPojo.setMainImageHeight(cursor.getString(5));
                    albumPhotoPojo.setThumbnailWidth(cursor.getString(6));
                    albumPhotoPojo.setThumbnailHeight(cursor.getString(7));
                    // type is read as an int, and the four image sizes at 4 to 7 stay strings.
                    albumPhotoPojo.setType(cursor.getInt(8));
                    albumPhotoPojo.setVideourl(cursor.getString(9));
                    albumPhotoPojoList.add(albumPhotoPojo);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return albumPhotoPojoList;
    }

    // ==========================DB HELPER================================================================

    private static class DatabaseHelper extends SQLiteOpenHelper {

        /**
         * Raising DATABASE_VERSION makes getWritableDatabase call onUpgrade on a device whose file
         * carries a lower version.
         */
        private static final String DATABASE_NAME = "dblocking.db";
        private static final int DATABASE_VERSION = 1;

        public DatabaseHelper(Context context) {
            // A null cursor factory gives the default cursors returned by rawQuery and query.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Intentionally empty: every table is created on demand by the adapter's Create methods,
         * so a fresh database file starts with no tables.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The upgrade drops the article, category, layout and style tables of the database it
            // is handed, before the static db is set. onCreate creates nothing, so they come back
            // only when their Create methods run again.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_ATICLE);
            onCreate(db);

            db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY);
            onCreate(db);

            // Both layout tables are dropped here, though DropArticleTable leaves them. Album,
            // photo and article-detail tables are left untouched by this upgrade.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_LAYOUT_LANDSCAPE);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_LAYOUT_PORTRAIT);
            onCreate(db);

            db.execSQL("DROP TABLE IF EXISTS " + TABLE_STYLE);
            onCreate(db);
        }
    }
}
