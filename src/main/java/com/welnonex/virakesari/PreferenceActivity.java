package com.welnonex.virakesari;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * The settings screen: hosts SettingsPreferenceFragment under its custom title.
 */
public class PreferenceActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The custom title must be requested before the window is set up, and the decor installed
		// before the fragment sets its title layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().getDecorView();
		// On recreation the fragment manager restores the fragment itself, so adding it again
		// would stack a second copy.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.replace(android.R.id.content, new SettingsPreferenceFragment())
					.commit();
		}
	}
}
