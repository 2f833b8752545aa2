/*
 * Hands each WebView download to the system: the owning activity starts a view intent that carries
 * the URL and its MIME type, and nothing is fetched here.
 */
package com.bravonex.guideforfifa2017pro;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download to the system: an ACTION_VIEW intent with the URL and its type.
 */
public class PageDownloadListener implements DownloadListener {

	private final Activity activity;

	public PageDownloadListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// setDataAndType keeps both values, whereas separate setData and setType calls would each
		// clear the other.
		intent.setDataAndType(Uri.parse(url), mimetype);
		activity.startActivity(intent);
	}
}
