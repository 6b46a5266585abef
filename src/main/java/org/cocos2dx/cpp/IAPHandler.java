/*
 * Runs IAPJni requests on the looper it was built with, choosing the action by msg.what. Codes
 * without a case are ignored.
 */
package org.cocos2dx.cpp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

public class IAPHandler extends Handler {
	private AppActivity activity;

	public IAPHandler(AppActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case IAPJni.IAP_REQUEST_CDKEY:
			showCDkeyDialog();
			break;
		case IAPJni.IAP_SUBMIT_STAT:
			// For this code, msg.obj must be the String payload, or the cast throws.
			IAPJni.statData((String) msg.obj);
			break;
		case IAPJni.IAP_NETWORK_ERROR:
			IAPJni.showNetworkError();
			break;
		case IAPJni.IAP_SHOW_GAMEMALL:
			IAPJni.openGamemall();
			break;
		case IAPJni.IAP_QQ_CONSULT:
			IAPJni.openQQ();
			break;
		case IAPJni.IAP_PHONE_CONSULT:
			IAPJni.callTel();
			break;
		}
	}

	// 兑换码输入框
	private void showCDkeyDialog() {
		// The entered code is trimmed before it is checked, so " GIFT-8 " is sent as "GIFT-8" and
		// a blank entry is sent as "".
		final EditText input = new EditText(activity);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("请输入兑换码");
		builder.setView(input);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				IAPJni.checkAwardCode(input.getText().toString().trim());
			}
		});
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}
}
