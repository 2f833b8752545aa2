/*
 * Looks up the package's launcher intent and builds that activity with it through Robolectric. It
 * prints the page class and the URL its WebView last loaded, then every title in the action-bar
 * spinner, with the selected title marked by an asterisk. It asserts nothing, so it fails only if
 * a step throws.
 */
package com.bravonex.guideforfifa2017pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, the host here, as a launcher would, and prints what its first
 * page shows. Not a test: run it with mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage returns null when no activity is declared as the launcher, and
		// the next line would then throw.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity page = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

		WebView webView = page.findViewById(R.id.webView1);
		System.out.println(page.getClass().getSimpleName() + " shows " + shadowOf(webView).getLastLoadedUrl());
		Spinner list = PageTest.find(page.getWindow().getDecorView(), Spinner.class);
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println((i == list.getSelectedItemPosition() ? " * " : "   ") + list.getItemAtPosition(i));
		}
	}
}
