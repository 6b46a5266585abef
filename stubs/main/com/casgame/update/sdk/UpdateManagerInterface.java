// Stand-in for the update SDK: there is never an update.
package com.casgame.update.sdk;

import android.content.Context;

public class UpdateManagerInterface {
	public static void checkAppUpdate(Context ctx) {
	}
}
