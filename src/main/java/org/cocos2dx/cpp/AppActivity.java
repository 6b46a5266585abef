/*
 * The game activity. It hands itself and the manifest channel id to IAPJni after the engine's
 * onCreate. It forwards pause, resume and destroy to IAPJni, always after the superclass call.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

import com.example.demo_test.TelephoneUtils;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The channel id may be null, or the text "null" when the meta-data key is absent.
		IAPJni.setParam(this, this, TelephoneUtils.getChannelID(this, "channelId"));
		IAPJni.init(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		IAPJni.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		IAPJni.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		IAPJni.onDestroy();
	}
}
