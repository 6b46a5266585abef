/*
 * Sets a static flag when the application starts. BuyTest shows that billing fails while this flag
 * is false.
 */
package org.cocos2dx.cpp;

import android.app.Application;

public class MyApplication extends Application {
	public static boolean cmInit = false;

	@Override
	public void onCreate() {
		super.onCreate();
		cmInit = true;
	}
}
