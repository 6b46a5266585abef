// Stand-in for the data-report SDK: logs what it was given under the tag "datau".
package com.aspire.demo;

import android.content.Context;
import android.util.Log;

public class DatauInterface {
	public static void init(Context ctx, String imsi, String imei, String datau) {
		Log.i("datau", "init " + imsi + " " + imei + " " + datau);
	}
}
