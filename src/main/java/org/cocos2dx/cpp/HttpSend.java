/*
 * Performs a blocking GET and returns the body decoded as UTF-8.
 */
package org.cocos2dx.cpp;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpSend {

	// GET请求，返回内容
	public String get(String url) throws IOException {
		HttpResponse httpResponse = new DefaultHttpClient().execute(new HttpGet(url));
		int code = httpResponse.getStatusLine().getStatusCode();
		// Any status other than 200, such as 204 or a redirect, becomes an IOException carrying
		// the code. The blocking call is why ZPActivity runs it on its own thread.
		if (code != HttpStatus.SC_OK) {
			throw new IOException("HTTP " + code);
		}
		return EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
	}
}
