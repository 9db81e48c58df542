package com.welriro.webservice;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * The Class ServiceInvoker.
 * To Call any http url using Async Task.
 */
public class ServiceInvoker{
	
	/**
	 * Instantiates a new service invoker.
	 */
	public ServiceInvoker(){

	}
	
	/**
 * Gets the service data.
 *
 * @param url the url
 * @return the service data
 */
public String GetServiceData(String url){
		// Sends a GET and joins the body lines without separators. Any exception is printed and
		// whatever was read so far is returned, which is "" when nothing was read. Neither the
		// stream nor the client is closed here.
		String result = "";
		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(url);
		try {
			HttpResponse response = httpclient.execute(httpget);
			HttpEntity entity = response.getEntity();

			InputStream is = entity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String line = null;
			while ((line = reader.readLine()) != null) {
				// String concatenation copies the result again for each line, so large bodies are
				// slow.
				result+=line;
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
			}
		return result;
	}
}
