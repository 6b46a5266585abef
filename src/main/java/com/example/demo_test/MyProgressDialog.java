/*
 * A spinner dialog with a processing message that a touch outside it does not dismiss; only the
 * text differs from LoadingProgressDialog.
 */
package com.example.demo_test;

import android.app.ProgressDialog;
import android.content.Context;

public class MyProgressDialog extends ProgressDialog {

	public MyProgressDialog(Context context) {
		super(context);
		setProgressStyle(STYLE_SPINNER);
		setMessage("处理中...");
		setCanceledOnTouchOutside(false);
	}
}
