/*
 * Shows one page in a WebView under a Sherlock action bar, and passes lifecycle events to
 * LifecycleHelper and the WebView. onCreate resolves the navigation index and sets up the action
 * bar. It then configures the WebView's settings, web client and download listener, and chooses
 * what to show: an asset page named by the intent extra, else the saved WebView state, else the
 * URL in a string resource. The options menu stores the refresh item so that showProgress and
 * hideProgress can swap its action view. Pause and resume forward to the WebView by reflection and
 * also stop or start cookie syncing.
 */
package com.bravonex.guideforfifa2017pro;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;

public class Custompage372853 extends SherlockActivity {

	/**
	 * Assigned in onCreate; onKeyDown and onSaveInstanceState use it without a null check, so both
	 * expect onCreate to have run.
	 */
	WebView wv1; 
	
	/**
	 * Null until onCreateOptionsMenu runs; until then showProgress and hideProgress do nothing.
	 */
	private MenuItem refreshItem;
	@SuppressWarnings("unused")
	private int pendingIndex = -1;
	boolean cacheEnabled = false;
	boolean progressVisible = false;
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * Static, so every instance of this activity shares one loader; onCreate asks it for the
	 * "list" data given to the action bar.
	 */
	private static NavigationLoader navigationHelper = new NavigationLoader();

	/**
	 * Invokes a public no-argument WebView method by name via reflection; failures are ignored.
	 * @param method name of the WebView method to invoke
	 */
	private void invokeWebViewMethod(String method) {
		// Before onCreate assigns wv1 this does nothing; otherwise a lookup or call that throws
		// one of the three caught exceptions ends quietly.
		if (wv1 != null) {
			try {
				WebView.class.getMethod(method).invoke(wv1);
			} catch (NoSuchMethodException    
					| IllegalAccessException   
					| InvocationTargetException ex) {
			}
		}		
	}	
	
	protected final void showProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}
	
	protected final void hideProgress() {
		if (refreshItem != null) {
			refreshItem.setActionView(null);
		}
	}	

	@Override
	public void onBackPressed() {
		LifecycleHelper.onBackPressed(this);
		super.onBackPressed();
	}	
	
	/**
	 * Stays -1 until onCreate resolves it; onSaveInstanceState also passes the resolved value back
	 * to the action bar.
	 */
	int navigationIndex = -1;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage372853);
		
		// -1 means the index is not yet resolved; the resolved value is reused by onStart.
		if (navigationIndex == -1) {
			navigationIndex = ActionBarHelper.getNavigationIndex(this);
		}
		
		ActionBar actionBar = getSupportActionBar();
		
		if (actionBar != null) {
			ActionBarHelper.setupActionBar(actionBar, false, navigationHelper.load(this, "list"));
			ActionBarHelper.applyNavigationMode(this, actionBar, navigationIndex);
		}
		
		// Created on each onCreate so that the getInstance calls in onPause and onResume have an
		// instance.
		CookieSyncManager.createInstance(this);
		
    	// Rendering part
		wv1 = (WebView) findViewById(R.id.webView1);
		wv1.setWebChromeClient(new WebChromeClient());
		if (geolocationEnabled) {
			wv1.getSettings().setGeolocationEnabled(true);
		}		
        wv1.setWebViewClient(new WebClient372853(this));
        wv1.getSettings().setJavaScriptEnabled(true);
        wv1.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv1.getSettings().setLightTouchEnabled(true);
        wv1.getSettings().setDatabaseEnabled(true);
        // For this package the path is /data/data/com.bravonex.guideforfifa2017pro/databases/.
        wv1.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        wv1.getSettings().setDomStorageEnabled(true);
        
        // ECLAIR_MR1 is API 7, so plugins are turned on only from API 8 onward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
        	wv1.getSettings().setPluginState(WebSettings.PluginState.ON);

        // Zoom controls
        wv1.getSettings().setBuiltInZoomControls(zoomEnabled);
        wv1.getSettings().setSupportZoom(zoomEnabled);
        wv1.getSettings().setLoadWithOverviewMode(zoomEnabled);
        wv1.getSettings().setUseWideViewPort(zoomEnabled);
        
		// Download listener
		wv1.setDownloadListener(new PageDownloadListener(this));
        
		// getStringExtra returns null when the extra is absent, which is why the check below tests
		// for null as well as empty.
		String page = "";
		Intent i = getIntent();
		if (i != null) {
			page = i.getStringExtra("com.bravonex.guideforfifa2017pro.NAVIGATION_PAGE");
		}
		
		if (page != null && !page.equals("")) {
			wv1.loadUrl("file:///android_asset/Custompage372853" + page);
		} else if (savedInstanceState != null) {
			wv1.restoreState(savedInstanceState);
		} else {
			wv1.loadUrl(getString(R.string.Custompage372853_webview_content));
		}
		
		LifecycleHelper.onCreate(this, (LinearLayout) findViewById(R.id.contentLayout), BannerPosition.NONE);
		
		// Analytics
		AnalyticsHelper.onCreate(this);
		
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case 0:
			dialog = DialogHelper.createDialog(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
	
	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		
		inflater.inflate(R.menu.webview_options_menu, menu);
		
		ActionBarHelper.inflateMenu(inflater, menu);
		
		refreshItem = menu.findItem(R.id.refresh);
		
		if (progressVisible) {
			showProgress();
		}
		
		return super.onCreateOptionsMenu(menu);
	}	
	
	@Override
	protected void onDestroy() {
		LifecycleHelper.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the WebView history; the key reaches the activity only when
		// there is nothing to go back to.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && wv1.canGoBack()) {
			wv1.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Refresh is handled here; other items go to ActionBarHelper first and reach the
		// superclass only when the helper returns false.
		boolean result = true;
		
		switch (item.getItemId()) {
		case R.id.refresh:
			if (wv1 != null) {
				wv1.reload();
			}
			break;
		default:
			result = ActionBarHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
		}
		
		return result;
	}
	
	@Override
	protected void onPause() {
		LifecycleHelper.onPause(this);
		super.onPause();
		
		// Runs after the superclass pause; onResume resumes the WebView and cookie syncing in the
		// opposite order.
		invokeWebViewMethod("onPause");
		
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		
		CookieSyncManager.getInstance().startSync();

		LifecycleHelper.onResume(this);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The WebView history is written to the same bundle that onCreate later passes to
		// restoreState.
		ActionBarHelper.updateNavigation(getSupportActionBar(), navigationIndex);
		super.onSaveInstanceState(outState);
		wv1.saveState(outState);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		LifecycleHelper.onStart(this);
		// Runs on every start, not just creation, so the navigation selection is reapplied when
		// the user comes back to this activity.
		ActionBarHelper.updateNavigation(getSupportActionBar(), navigationIndex);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		LifecycleHelper.onStop(this);
	}
}
