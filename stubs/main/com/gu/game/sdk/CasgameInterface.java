// Stand-in for the Guda / Telecom billing SDK. Billing answers unpaid (1) unless a test sets
// result (0 paid); getShowBuyInfo answers -1 (no switches) unless a test gives switch JSON.
package com.gu.game.sdk;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

public class CasgameInterface {
	public static int result = 1;
	public static String switches;

	public static void init(Context ctx, boolean b) {
		Log.i("guda", "init");
	}

	public static void payReg(Context ctx, Handler handler) {
	}

	public static void getShowBuyInfo(Context ctx, Handler handler, String info) {
		Log.i("guda", "getShowBuyInfo " + info);
		handler.sendMessage(switches == null ? handler.obtainMessage(-1)
				: handler.obtainMessage(0, switches));
	}

	public static void order(Context ctx, int price, Handler handler, String extra) {
		Log.i("guda", "order " + price);
		handler.sendEmptyMessage(result);
	}

	public static void orderView(Context ctx, String name, int price, String gameName,
			String company, String phone, Handler handler, int a, int b, int c, int d, int e, int f) {
		Log.i("guda", "orderView " + name + " " + price);
		handler.sendEmptyMessage(result);
	}
}
