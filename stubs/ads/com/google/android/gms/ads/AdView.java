/*
 * Stand-in for the ad service's banner view (Google Mobile Ads), which no package registry here
 * serves. It reaches no ad server: loadAd shows a plain "Advertisement" placeholder, pause and
 * resume stop and restart it, and destroy clears it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
	}

	public void loadAd(AdRequest adRequest) {
		setText("Advertisement");
	}

	public void pause() {
		// Only disables the view, unlike the library's pause.
		setEnabled(false);
	}

	public void resume() {
		setEnabled(true);
	}

	public void destroy() {
		setText("");
	}
}
