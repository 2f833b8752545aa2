/*
 * Static hooks that mirror the activity lifecycle and the back press. Every method returns at
 * once, so they can be called in any order without effect.
 */
package com.bravonex.guideforfifa2017pro;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the pages' ad banner hooks. The ad service is not rebuilt: with
 * BannerPosition.NONE no banner is placed, so there is nothing to forward the other calls to.
 */
public final class LifecycleHelper {

	private LifecycleHelper() {
	}

	/**
	 * Takes the page's content layout and a banner position but never changes the layout.
	 */
	public static void onCreate(Activity activity, LinearLayout contentLayout, BannerPosition position) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	public static void onBackPressed(Activity activity) {
	}
}
