/*
 * Starts the settings screen under Robolectric and finds its fragment in android.R.id.content. It
 * checks that the Settings title shows, that the checkbox and sync-frequency preferences exist,
 * and that the list offers the values 1 to 3. It also checks that About starts AboutUsActivity. A
 * recursive helper searches the window's view tree for shown text.
 */
package com.welnonex.virakesari;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 10: the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceActivityTest {

	@Test
	public void showsItsTitleAndThreePreferencesAndAboutOpensAboutUs() {
		PreferenceActivity activity = Robolectric.setupActivity(PreferenceActivity.class);
		SettingsPreferenceFragment fragment = (SettingsPreferenceFragment) activity.getFragmentManager()
				.findFragmentById(android.R.id.content);

		assertTrue(shows(activity.getWindow().getDecorView(), "Settings"));
		assertTrue(fragment.findPreference("checkbox_preference") instanceof CheckBoxPreference);
		assertArrayEquals(new CharSequence[] { "1", "2", "3" },
				((ListPreference) fragment.findPreference("prefSyncFrequency")).getEntryValues());

		Preference about = fragment.findPreference("about");
		// The click listener is called directly, not through a tapped row. True means it handled
		// the click, and the intent it started is then read from Robolectric's record for the
		// activity.
		assertTrue(about.getOnPreferenceClickListener().onPreferenceClick(about));
		assertEquals(AboutUsActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/** True when a shown TextView in the tree has the text. */
	private static boolean shows(View view, String text) {
		// isShown needs the view and every ancestor to be visible, so hidden text with the same
		// words does not count.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
			return true;
		}
		// The type is tested in the loop condition, so a leaf view runs no iterations. The search
		// goes depth first and stops at the first match.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (shows(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}
}
