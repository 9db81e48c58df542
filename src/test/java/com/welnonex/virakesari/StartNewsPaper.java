package com.welnonex.virakesari;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnonex.newvirakesari.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): starts the news service stand-in and launches NewsPaper in
 * Robolectric as Android does, on an empty database; when the first load has drawn the grid it
 * prints the default category, each cell's headline and the menu's categories, and saves a
 * screenshot in target/newspaper.png. Not one of the tests of `mvn -B test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartNewsPaper {

	/**
	 * Gives this run a new database and the service on the port of R.string.mainUrl.
	 */
	@Rule
	public NewsTestSupport news = new NewsTestSupport();

	@Test
	public void start() throws Exception {
		NewsPaper activity = NewsTestSupport.launch();
		NewsTestSupport.waitForGrid(activity);
		final LinearLayout menu = (LinearLayout) activity.findViewById(R.id.layout_category_items);
		// Icons arrive after the grid; waiting keeps the screenshot from showing empty icons. A
		// menu with no items passes at once.
		NewsTestSupport.waitFor("the menu icons", new Callable<Boolean>() {
			public Boolean call() {
				for (int i = 0; i < menu.getChildCount(); i++) {
					if (((ImageView) menu.getChildAt(i).findViewById(R.id.image_icon_nav)).getDrawable() == null) {
						return false;
					}
				}
				return true;
			}
		});

		System.out.println("Default category: " + activity.currentCategory.getText());
		RelativeLayout grid = (RelativeLayout) activity.findViewById(R.id.grid_layout);
		for (int i = 0; i < grid.getChildCount(); i++) {
			// A cell's first child is a TextView headline unless its style puts the photo first.
			View headline = ((ViewGroup) grid.getChildAt(i)).getChildAt(0);
			System.out.println("Cell " + (i + 1) + ": "
					+ (headline instanceof TextView ? ((TextView) headline).getText() : "(photo first)"));
		}
		for (int i = 0; i < menu.getChildCount(); i++) {
			System.out.println("Menu: " + ((TextView) menu.getChildAt(i).findViewById(R.id.text_category_name)).getText());
		}

		View screen = activity.getWindow().getDecorView();
		// The decor view's size after setup; a zero width or height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// Relative to the working directory; if target doesn't exist, FileOutputStream throws
		// FileNotFoundException.
		File png = new File("target/newspaper.png");
		FileOutputStream out = new FileOutputStream(png);
		// PNG is lossless, so the quality 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}
}
