package com.welriro.jsonparser;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.welnonex.newvirakesari.R;
import com.welnonex.virakesari.NewsTestSupport;
import com.welriro.database.GalleryDbHandler;
import com.welriro.pojo.GalleryPojo;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 16: the gallery index, stored through GalleryDbHandler on a new database. */
@RunWith(RobolectricTestRunner.class)
public class GalleryParserTest {

	@Rule
	public NewsTestSupport news = new NewsTestSupport();

	@Test
	public void storesEachAlbumOfTheGalleryAndReadsThemBack() {
		Context context = RuntimeEnvironment.getApplication();
		String mainUrl = context.getString(R.string.mainUrl);

		// The id sent is a category id; the service answers with that category's gallery.
		new GalleryParser().ParseGallery(mainUrl + "/gallery?galleryid=101", context);

		List<GalleryPojo> albums = new GalleryDbHandler(context).getGalleryData();
		// Both albums come back in stored order, each with its gallery id.
		assertEquals(2, albums.size());
		assertEquals("101", albums.get(0).getGalleryId());
		assertEquals("A1", albums.get(0).getAlbumId());
		assertEquals(mainUrl + "/images/album_a.png", albums.get(0).getAlbumImageUrl());
		assertEquals("101", albums.get(1).getGalleryId());
		assertEquals("A2", albums.get(1).getAlbumId());
		assertEquals(mainUrl + "/images/album_b.png", albums.get(1).getAlbumImageUrl());
	}
}
