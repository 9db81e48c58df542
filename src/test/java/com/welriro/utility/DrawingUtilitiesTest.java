/*
 * Checks two drawing helpers without an activity. Utils.setLayer stacks stroke shapes and a
 * background into a LayerDrawable. SlideAnimation's applyTransformation is called by hand at
 * chosen times, and the test reads the layout size it sets.
 */
package com.welriro.utility;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The drawing helpers: the layered border of Utils.setLayer and SlideAnimation's last frame. */
@RunWith(RobolectricTestRunner.class)
public class DrawingUtilitiesTest {

	@Test
	public void layersFollowTheSmallerOfCountAndColoursWithTheBackgroundLast() {
		int[] colours = { Color.RED, Color.GREEN, Color.BLUE, Color.BLACK, Color.CYAN, Color.GRAY, Color.YELLOW };

		// Seven colours for seven layers: six strokes at most, then the background.
		LayerDrawable seven = Utils.setLayer(7, colours, Color.WHITE);
		assertEquals(7, seven.getNumberOfLayers());
		// With a count of 7 and seven colours, the last layer, index 6, takes the background
		// colour and not the seventh colour.
		assertEquals(Color.WHITE, ((ShapeDrawable) seven.getDrawable(6)).getPaint().getColor());
		// A count below the colours given.
		LayerDrawable two = Utils.setLayer(2, colours, Color.WHITE);
		// A count of 2 gives two stroke layers plus the background, so 3. Layer 1 takes the second
		// colour, green.
		assertEquals(3, two.getNumberOfLayers());
		assertEquals(Color.GREEN, ((ShapeDrawable) two.getDrawable(1)).getPaint().getColor());
	}

	@Test
	public void collapseEndsAtZero() {
		LinearLayout parent = new LinearLayout(RuntimeEnvironment.getApplication());
		View up = new View(parent.getContext());
		View left = new View(parent.getContext());
		parent.addView(up, new LinearLayout.LayoutParams(100, 80));
		parent.addView(left, new LinearLayout.LayoutParams(100, 80));

		SlideAnimation collapseUp = new SlideAnimation(up, 1000, SlideAnimation.COLLAPSE_UP);
		collapseUp.setLength(80);
		// Called directly, outside any running animation. Halfway through collapsing 80 pixels,
		// the height is 40.
		collapseUp.applyTransformation(0.5f, new Transformation());
		assertEquals(40, up.getLayoutParams().height);
		collapseUp.applyTransformation(1.0f, new Transformation());
		// At time 1.0 the height must be exactly 0, with no remainder left from rounding.
		assertEquals(0, up.getLayoutParams().height);

		SlideAnimation collapseLeft = new SlideAnimation(left, 1000, SlideAnimation.COLLAPSE_LEFT);
		collapseLeft.setLength(100);
		collapseLeft.applyTransformation(0.5f, new Transformation());
		collapseLeft.applyTransformation(1.0f, new Transformation());
		// Only the final width is checked for the leftward collapse. The earlier halfway call just
		// precedes it, as in a real run.
		assertEquals(0, left.getLayoutParams().width);
	}
}
