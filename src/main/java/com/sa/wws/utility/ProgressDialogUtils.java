package com.sa.wws.utility;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The Class ProgressDialogUtils.
 */
public class ProgressDialogUtils {
	/**
	 * Holds only the most recently created dialog. showProgress and dissmisProgress act on that
	 * one alone and do nothing before the first create.
	 */
	private static ProgressDialog progressDialog;

	/**
	 * Creates the progress dialoge.
	 * 
	 * @param context
	 *            the context
	 * @param title
	 *            the title
	 * @return the progress dialog
	 */
	public static ProgressDialog createProgressDialoge(Context context,
			String title) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(title);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); 

		return progressDialog;
	}

	/**
	 * Dissmis progress.
	 */
	public static void dissmisProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Show progress.
	 */
	public static void showProgress() {
		if (progressDialog != null) {
			progressDialog.show();
		}
	}
}
