/*
 * Holds a JSON name table for lookups. getValue falls back to the name itself, so an empty table
 * maps every name unchanged.
 */
package com.example.demo_test;

import android.app.Dialog;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamTool {
	private static JSONObject names = new JSONObject();

	/**
	 * 服务器下发的开关名对应表
	 */
	public static void setValue(String x) {
		try {
			names = new JSONObject(x);
		} catch (JSONException e) {
			Log.i("ysj", "x-err:" + e);
		}
	}

	public static String getValue(String name) {
		return names.optString(name, name);
	}

	public static void showDialog(Dialog dialog) {
		dialog.show();
	}
}
