// Stand-in for the Unicom billing SDK: answers unpaid (2) unless a test sets result (1 paid, 3 cancelled).
package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

/**
 * Both calls answer at once, before returning; customCommand ignores the JSON it is sent and
 * reports only result.
 */
public class Utils {
	public static int result = 2;
	private static final Utils instance = new Utils();

	public interface UnipayPayResultListener {
		void PayResult(String code, int result, int flag, String error);
	}

	public interface UnipayCommandResultListener {
		void CommandResult(String content);
	}

	public static Utils getInstances() {
		return instance;
	}

	public void pay(Context ctx, String code, UnipayPayResultListener listener) {
		Log.i("unicom", "pay " + code);
		listener.PayResult(code, result, 0, result == 1 ? "" : "未支付");
	}

	public void customCommand(Context ctx, String json, UnipayCommandResultListener listener) {
		Log.i("unicom", "customCommand " + json);
		listener.CommandResult("{\"result\":\"" + result + "\",\"msg\":\"\"}");
	}
}
