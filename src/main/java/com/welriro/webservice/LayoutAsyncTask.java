package com.welriro.webservice;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.welnonex.newvirakesari.R;
import com.welriro.jsonparser.CustomLayoutParser;
import com.welriro.utility.Constants;

/**
 * 
 * 	Async Task for calling custom layout parser.
 *
 */
public class LayoutAsyncTask extends AsyncTask<Void,Void,Void> {
	
	/** The context. */
	Context context;
	
	/** The screen size. */
	int screenSize;
	
	/** The service url. */
	String serviceUrl;
	
	/** The settings. */
	SharedPreferences settings;
	
	/**
	 * Instantiates a new layout async task.
	 *
	 * @param ctx the ctx
	 * @param screenSize the screen size
	 * @param serviceUrl the service url
	 */
	public LayoutAsyncTask(Context ctx,int screenSize,String serviceUrl) {
		this.screenSize = screenSize;
		this.serviceUrl = serviceUrl;
		context = ctx;
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected Void doInBackground(Void... params) {
		
		ServiceInvoker objServiceInvoker = new ServiceInvoker();
		
		// The reply is split on ':' and the second piece kept; any failure, such as no colon,
		// leaves ip as "". The result is not used later.
		String ipInfo = objServiceInvoker.GetServiceData(Constants.IPUrl);
		String ip="";
		try
		{
			String ipaddr[] = ipInfo.split(":");
			ip = ipaddr[1];
		}
		catch(Exception ex)
		{
		}
		CustomLayoutParser objCustomLayoutParser = new CustomLayoutParser();
		// The layout request runs whether or not the IP lookup succeeded.
		objCustomLayoutParser.ParseLayoutjson(serviceUrl+Constants.layoutUrl+screenSize, context);
		settings = context.getSharedPreferences(context.getResources().getString(R.string.PreferenceName), Context.MODE_PRIVATE); 
		// The flag is set even if layout parsing failed, since no failure is reported back.
		settings.edit().putBoolean("isLayoutLoaded", true).commit();
		return null;
	}

}
