/*
 * Shows the placeholder interstitial and the exit confirmation. showPopup does nothing until init
 * has set ready, and it never opens a second popup while one is still showing.
 */
package com.example.demo_test;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 插屏与退出弹窗；其后的广告网络未接入，插屏为一块纯色占位图
 */
public class GameUtils {
	private static boolean ready = false;
	private static AlertDialog popup;

	public static void init(Context ctx) {
		ready = true;
	}

	public static void showPopup(Context ctx) {
		if (!ready || (popup != null && popup.isShowing())) {
			return;
		}
		// The placeholder content is a solid green block at least 300 px high, with one negative
		// button that closes it.
		View shape = new View(ctx);
		shape.setBackgroundColor(0xFF2E7D32);
		shape.setMinimumHeight(300);
		popup = new AlertDialog.Builder(ctx).setView(shape)
				.setNegativeButton("关闭", null).create();
		popup.show();
	}

	/**
	 * The listener receives the positive button's View, because the dialog callback only passes
	 * the dialog and the button id. Cancel just closes the dialog.
	 */
	public static void showExitDialog(Context ctx, final View.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle("退出游戏");
		builder.setMessage("确定要退出游戏吗?");
		builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				listener.onClick(((AlertDialog) dialog).getButton(which));
			}
		});
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}
}
