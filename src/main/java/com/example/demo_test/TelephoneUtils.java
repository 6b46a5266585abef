/*
 * Answers device questions for the billing and activity code. It reports the SIM's operator group,
 * whether the SIM and network are usable, and the subscriber id. It also reads manifest meta-data
 * and builds a time-based order number.
 */
package com.example.demo_test;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Random;

public class TelephoneUtils {

	private static TelephonyManager tm(Context ctx) {
		return (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * 运营商：1 移动，2 联通，3 电信，0 其他
	 */
	public static int getProvidersType(Context ctx) {
		// For example, "46001" returns 2, and an unlisted code such as "46020" or an empty string
		// returns 0.
		String op = tm(ctx).getSimOperator();
		if (op == null) {
			return 0;
		}
		if (op.equals("46000") || op.equals("46002") || op.equals("46004")
				|| op.equals("46007") || op.equals("46008")) {
			return 1;
		}
		if (op.equals("46001") || op.equals("46006") || op.equals("46009")) {
			return 2;
		}
		if (op.equals("46003") || op.equals("46005") || op.equals("46011")) {
			return 3;
		}
		return 0;
	}

	public static boolean getSimUsable(Context ctx) {
		// Only the READY state counts; absent, locked or unknown SIMs give false.
		return tm(ctx).getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	public static boolean isOnline(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network, which is how the tests go offline, means false.
		return info != null && info.isConnected();
	}

	public static String getIMSI(Context ctx) {
		try {
			// A null id and a missing permission both give "", so callers always get a non-null
			// string.
			String imsi = tm(ctx).getSubscriberId();
			return imsi == null ? "" : imsi;
		} catch (SecurityException e) {
			Log.i("ysj", "imsi-err:" + e);
			return "";
		}
	}

	/**
	 * manifest中的meta-data
	 */
	public static String getChannelID(Context ctx, String key) {
		try {
			Bundle meta = ctx.getPackageManager().getApplicationInfo(
					ctx.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// meta.get returns null for an absent key, and String.valueOf turns that into the text
			// "null". This method returns real null only when there is no meta-data bundle or the
			// package is not found.
			return meta == null ? null : String.valueOf(meta.get(key));
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * 是否显示兑换活动
	 */
	public static String showHuoDong(Context ctx) {
		// Only the exact value "1" turns it on. An absent key, which yields "null", gives "0".
		return "1".equals(getChannelID(ctx, "showHuoDong")) ? "1" : "0";
	}

	/**
	 * 16位订单参数
	 */
	public static String getCpparam(Context ctx) {
		// The current millisecond count, 13 digits today, followed by a zero-padded suffix from 0
		// to 999. For example, nextInt returning 42 appends "042", giving 16 digits.
		return System.currentTimeMillis() + String.format("%03d", new Random().nextInt(1000));
	}
}
