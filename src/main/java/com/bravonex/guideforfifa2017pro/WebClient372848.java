/*
 * Mirrors WebView loading into Custompage372848: the start of a load sets its progressVisible flag
 * and calls showProgress, and the end clears the flag and calls hideProgress. The client keeps no
 * state of its own.
 */
package com.bravonex.guideforfifa2017pro;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows Custompage372848's spinner while a page loads.
 */
public class WebClient372848 extends WebViewClient {

	private final Custompage372848 page;

	public WebClient372848(Custompage372848 page) {
		this.page = page;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		page.progressVisible = true;
		page.showProgress();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		page.progressVisible = false;
		page.hideProgress();
	}
}
