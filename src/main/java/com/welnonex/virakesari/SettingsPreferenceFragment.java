/*
 * Builds the settings screen from the preferences XML under a custom title bar, and opens
 * AboutUsActivity when the preference keyed "about" is tapped.
 */
package com.welnonex.virakesari;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceFragment;
import android.view.Window;

import com.welnonex.newvirakesari.R;

public class SettingsPreferenceFragment extends PreferenceFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The custom title must be requested on the host activity before its content is set;
		// setFeatureInt below then fills it with the about-item layout.
		getActivity().requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		getActivity().getWindow().setFeatureInt(
				Window.FEATURE_CUSTOM_TITLE,
				R.layout.preference_about_item);
		addPreferencesFromResource(R.xml.preferences);		
		
		/*About us Activity Start*/
		Preference customPref = findPreference("about");
		// The preferences XML must define the "about" key, otherwise findPreference returns null
		// and this call throws.
		customPref.setOnPreferenceClickListener(new OnPreferenceClickListener()
		{
	        public boolean onPreferenceClick(Preference preference)
	        {
	        	Intent settingsActivity = new Intent(getActivity(),AboutUsActivity.class);  
	        	startActivity(settingsActivity);
	        	// Returning true marks the click as handled.
	        	return true;
	        }

	   });
	/*about us Activity End*/
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onStop() {
		super.onStop();			
	}
}
