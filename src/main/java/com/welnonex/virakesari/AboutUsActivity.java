/*
 * Shows a full-screen about screen: it appends the installed package's version name to the text
 * already in the version view, and tapping the link view opens a fixed web address in whatever app
 * handles ACTION_VIEW.
 */
package com.welnonex.virakesari;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.welnonex.newvirakesari.R;

public class AboutUsActivity extends Activity {
	
	private TextView appversion,summitlink;
	 
	 @Override 
	 protected void onCreate(Bundle savedInstanceState) 
	 { 
	  super.onCreate(savedInstanceState); 
	  // Window features must be requested before setContentView, which Android enforces with an
	  // exception.
	  requestWindowFeature(Window.FEATURE_NO_TITLE); 
	  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
	  setContentView(R.layout.aboutus);
	  
	  summitlink = (TextView) findViewById(R.id.summitlink);
	  appversion = (TextView) findViewById(R.id.version);
	  
	  PackageManager manager = this.getPackageManager();
       try {
			PackageInfo info = manager.getPackageInfo(
			        this.getPackageName(), 0);
			
			String version = info.versionName;
			// Appends rather than replaces, so the layout text acts as a label, e.g. "Version"
			// becomes "Version 1.2".
			appversion.setText(appversion.getText().toString()+" "+version);
			
		} catch (NameNotFoundException e) {
			// If the lookup fails, the version view keeps only its layout text.
			e.printStackTrace();
		}
       
       summitlink.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			String url = "http://www.appmaker.example/";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		}
	});
	 }
	 
	 @Override
	 protected void onStop() {
	 	super.onStop();
	 }
}
