/*
 * Keeps switch values in the private "cmgame" preferences file and shows the network prompt.
 * onlineDialog and userAct read GudaActivity.context, so that must be set before either is called.
 */
package com.example.demo_test;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

public class cmgame {

	private static SharedPreferences prefs(Context ctx) {
		return ctx.getSharedPreferences("cmgame", Context.MODE_PRIVATE);
	}

	/**
	 * 提示连接网络
	 */
	public static void onlineDialog() {
		final Context ctx = GudaActivity.context;
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle("提示");
		builder.setMessage("当前网络不可用，请连接网络");
		builder.setPositiveButton("设置网络", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The positive button opens the system wireless settings; cancel only closes the
				// dialog.
				ctx.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
			}
		});
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}

	public static void shared_in(Context ctx, int v1, int g1, int d1, int d2, int a1) {
		// apply writes in the background, so this returns before the file is saved. Calling it
		// again overwrites all five keys.
		prefs(ctx).edit().putInt("v1", v1).putInt("g1", g1).putInt("d1", d1)
				.putInt("d2", d2).putInt("a1", a1).apply();
	}

	public static void shared_out(Context ctx) {
		// Removes every key in the file, including userAct.
		prefs(ctx).edit().clear().apply();
	}

	/**
	 * 记录购买时的开关状态
	 */
	public static void userAct(int a1) {
		prefs(GudaActivity.context).edit().putInt("userAct", a1).apply();
	}
}
