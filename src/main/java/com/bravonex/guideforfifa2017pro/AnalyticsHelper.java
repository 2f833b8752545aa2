/*
 * Writes one info-level log line each time a page is created, naming the activity's full class,
 * e.g. "screen: com.bravonex.guideforfifa2017pro.Custompage372848".
 */
package com.bravonex.guideforfifa2017pro;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for an analytics service: it only logs the name of the screen that was opened.
 */
public final class AnalyticsHelper {

	private static final String TAG = "AnalyticsHelper";

	private AnalyticsHelper() {
	}

	public static void onCreate(Activity activity) {
		Log.i(TAG, "screen: " + activity.getClass().getName());
	}
}
