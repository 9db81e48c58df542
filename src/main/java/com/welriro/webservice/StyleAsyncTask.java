package com.welriro.webservice;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.welnonex.newvirakesari.R;
import com.welriro.jsonparser.StyleParser;
import com.welriro.utility.Constants;

/**
 * The Class StyleAsyncTask.
 * Async Task for calling style json parser.
 */
public class StyleAsyncTask extends AsyncTask<Void, Void, Void> {
	
	/** The service url. */
	String serviceUrl;
	
	/** The settings. */
	SharedPreferences settings;
	
	/** The context. */
	Context context;
	
	/**
	 * Instantiates a new style async task.
	 *
	 * @param ctx the ctx
	 * @param serviceUrl the service url
	 */
	public StyleAsyncTask(Context ctx,String serviceUrl) {
		this.context = ctx;
		this.serviceUrl = serviceUrl;
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected Void doInBackground(Void... params) {
		ServiceInvoker objServiceInvoker = new ServiceInvoker();
		//Get Style
		String response = objServiceInvoker.GetServiceData(serviceUrl + Constants.styleUrl);
		StyleParser objStyleParser = new StyleParser();
		objStyleParser.ParseStyle(response, context);
		settings = context.getSharedPreferences(context.getResources().getString(R.string.PreferenceName), Context.MODE_PRIVATE); 
		// The loaded flag is set whatever the parse result was.
		settings.edit().putBoolean("isStyleLoaded", true).commit();
		return null;
	}

}
