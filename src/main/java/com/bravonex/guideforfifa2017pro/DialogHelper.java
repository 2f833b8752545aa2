/*
 * Builds the About dialog, with the app name as its title, the about text as its message and an OK
 * button that only closes it.
 */
package com.bravonex.guideforfifa2017pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public final class DialogHelper {

	private DialogHelper() {
	}

	/** Dialog 0: the About dialog. */
	public static Dialog createDialog(Activity activity) {
		return new AlertDialog.Builder(activity)
				.setTitle(R.string.app_name)
				.setMessage(R.string.about_message)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
