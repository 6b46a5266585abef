// Stand-in for the Migu (China Mobile) billing SDK: answers unpaid (2) unless a test sets result
// (1 paid, 3 cancelled); its exit dialog is a plain AlertDialog.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

/**
 * doBilling calls back at once, on the caller's thread, with the shared result and a null object,
 * so a payment never waits on any screen.
 */
public class GameInterface {
	public static int result = 2;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static void initializeApp(Activity activity) {
		Log.i("migu", "initializeApp");
	}

	public static void doBilling(Context ctx, boolean useSms, boolean repeated, String billingIndex,
			String cpparam, IPayCallback callback) {
		Log.i("migu", "doBilling " + billingIndex + " " + cpparam);
		callback.onResult(result, billingIndex, null);
	}

	public static void exit(Context ctx, final GameExitCallback callback) {
		new AlertDialog.Builder(ctx).setMessage("确定退出游戏?")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int w) {
						callback.onConfirmExit();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int w) {
						callback.onCancelExit();
					}
				}).show();
	}
}
