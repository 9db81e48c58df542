/*
 * Starts the About screen and checks its version text, then checks that a tap on the link asks to
 * view a web page.
 */
package com.welnonex.virakesari;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.welnonex.newvirakesari.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 11: the About screen. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

	@Test
	public void showsVersionAfterLabelAndOpensLinkInBrowser() {
		AboutUsActivity activity = Robolectric.setupActivity(AboutUsActivity.class);

		assertEquals("Version 1.0", ((TextView) activity.findViewById(R.id.version)).getText().toString());

		activity.findViewById(R.id.summitlink).performClick();
		// getNextStartedActivity gives the intent the click started, or null if none was started.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The data URI must match exactly, trailing slash included.
		assertEquals(Uri.parse("http://www.appmaker.example/"), intent.getData());
	}
}
