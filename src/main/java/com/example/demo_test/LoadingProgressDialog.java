/*
 * A spinner dialog with a loading message that a touch outside it does not dismiss.
 */
package com.example.demo_test;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingProgressDialog extends ProgressDialog {

	public LoadingProgressDialog(Context context) {
		super(context);
		setProgressStyle(STYLE_SPINNER);
		setMessage("加载中...");
		setCanceledOnTouchOutside(false);
	}
}
