// Stand-in for the Oppo game-centre SDK: pay answers onFailure(1001) unless a test sets result
// (0 paid, 1004 cancelled); exit asks nothing and goes on to the game's callback.
package com.nearme.game.sdk;

import android.app.Activity;
import android.util.Log;

import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;

public class GameCenterSDK {
	public static int result = 1001;
	private static final GameCenterSDK instance = new GameCenterSDK();

	public static void init(String appSecret, Activity activity) {
		Log.i("oppo", "init " + appSecret);
	}

	public static GameCenterSDK getInstance() {
		return instance;
	}

	public void doSinglePay(Activity activity, PayInfo info, SinglePayCallback callback) {
		Log.i("oppo", "doSinglePay " + info.productName + " " + info.amount);
		if (result == 0) {
			callback.onSuccess("ok");
		} else {
			callback.onFailure("未支付", result);
		}
	}

	public void onExit(Activity activity, GameExitCallback callback) {
		callback.exitGame();
	}

	public void onPause() {
		Log.i("oppo", "onPause");
	}

	public void onResume(Activity activity) {
		Log.i("oppo", "onResume");
	}
}
