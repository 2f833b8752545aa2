package com.bravonex.guideforfifa2017pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

	@Test
	public void eachPageLoadsItsOwnIndexAndSavesItsViews() throws Exception {
		// These numbers must match both the Custompage class names and their asset folders;
		// Class.forName throws for a name with no class.
		for (String n : new String[] { "372848", "372850", "372852", "372853", "372855", "372856", "372858", "372859" }) {
			Class<? extends Activity> page = Class.forName("com.bravonex.guideforfifa2017pro.Custompage" + n)
					.asSubclass(Activity.class);
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(page).setup();
			Activity activity = controller.get();
			WebView webView = activity.findViewById(R.id.webView1);
			assertEquals("file:///android_asset/Custompage" + n + "/index.html", shadowOf(webView).getLastLoadedUrl());
			try (InputStream asset = activity.getAssets().open("Custompage" + n + "/index.html")) {
				assertEquals('<', asset.read());
			}
			Bundle state = new Bundle();
			controller.pause().saveInstanceState(state).stop().destroy();
			// "android:viewHierarchyState" is the key under which Activity.onSaveInstanceState
			// stores the window's view state.
			assertTrue(state.containsKey("android:viewHierarchyState"));
		}
	}
}
