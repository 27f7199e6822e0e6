package com.lordarex.sdk.platform;

import android.app.Activity;
import android.app.ProgressDialog;

public class SDKTools {

	public static ProgressDialog showProgressTip(Activity activity, String message) {
		ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setMessage(message);
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}

	public static void hideProgressTip(ProgressDialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
