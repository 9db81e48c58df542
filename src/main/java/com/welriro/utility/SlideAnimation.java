/*
 * Animates a view inside a LinearLayout open or shut along one axis by rewriting the height or
 * width in its layout params on every frame and requesting a new layout. The constructor records
 * the view's current height or width as the full length, so a view that has not been laid out yet
 * records 0. setLength replaces that length, for example before expanding a view that is currently
 * collapsed. The view's layout params must be LinearLayout.LayoutParams or the constructor's cast
 * throws.
 */
package com.welriro.utility;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class SlideAnimation extends Animation {

	public static final int COLLAPSE_UP = 1;
	public static final int COLLAPSE_LEFT = 2;
	public static final int EXPAND_DOWN = 3;
	public static final int EXPAND_RIGHT = 4;

	private View mView;
	private LinearLayout.LayoutParams mLayoutParams;
	private int mLength;
	private int mType;

	public SlideAnimation(View view, int duration, int type) {
		setDuration(duration);
		mView = view;
		mLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
		mType = type;
		if (mType == EXPAND_DOWN || mType == COLLAPSE_UP) {
			mLength = mView.getHeight();
		} else if (mType == EXPAND_RIGHT || mType == COLLAPSE_LEFT) {
			mLength = mView.getWidth();
		}
	}

	public int getHeight() {
		return mView.getHeight();
	}

	public void setLength(int length) {
		this.mLength = length;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		// Before the end, the size is mLength scaled by progress: with mLength 200 and time 0.25,
		// EXPAND_DOWN sets 50 and COLLAPSE_UP sets 150.
		if (interpolatedTime < 1.0f) {
			if (mType == EXPAND_DOWN) {
				mLayoutParams.height = (int) (mLength * interpolatedTime);
			} else if (mType == EXPAND_RIGHT) {
				mLayoutParams.width = (int) (mLength * interpolatedTime);
			} else if (mType == COLLAPSE_UP) {
				mLayoutParams.height = (int) (mLength * (1 - interpolatedTime));
			} else if (mType == COLLAPSE_LEFT) {
				mLayoutParams.width = (int) (mLength * (1 - interpolatedTime));
			}
			mView.requestLayout();
		} else if (mType == EXPAND_DOWN) {
			// At the end of an expand the height wraps its content again. EXPAND_RIGHT keeps the
			// last value set before time 1.0; a collapse ends at zero.
			mLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
			mView.requestLayout();
		} else if (mType == COLLAPSE_UP) {
			mLayoutParams.height = 0;
			mView.requestLayout();
		} else if (mType == COLLAPSE_LEFT) {
			mLayoutParams.width = 0;
			mView.requestLayout();
		}
	}

}
