/*
 * Robolectric tests that run once for each row of pages(); a row gives a page class, its index in
 * the action-bar list, and a different page to navigate to. Each test builds the page through an
 * ActivityController. The tests check list navigation, the About menu, how the start URL is
 * chosen, the loading spinner, refresh, back handling and downloads. find walks the decor view to
 * reach action-bar widgets that have no id of their own.
 */
package com.bravonex.guideforfifa2017pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ActionMenuView;
import android.widget.ProgressBar;
import android.widget.SpinnerAdapter;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

/** One page of each kind, through its action bar, menu and WebView. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PageTest {

	/**
	 * The tests expect an extra of "/index.html#top" to load index() + "#top", and an empty extra
	 * to load index() itself.
	 */
	private static final String PAGE_EXTRA = "com.bravonex.guideforfifa2017pro.NAVIGATION_PAGE";

	@Parameters(name = "{0}")
	public static List<Object[]> pages() {
		// position must equal the page's index in NavigationLoader.PAGES, so Custompage372848 is 0
		// and Custompage372855 is 4; other must differ from page, so that selecting it starts an
		// activity.
		return Arrays.asList(new Object[] { Custompage372848.class, 0, Custompage372852.class },
				new Object[] { Custompage372855.class, 4, Custompage372848.class });
	}

	private final Class<? extends Activity> page;
	private final int position;
	private final Class<? extends Activity> other;

	public PageTest(Class<? extends Activity> page, int position, Class<? extends Activity> other) {
		this.page = page;
		this.position = position;
		this.other = other;
	}

	private String index() {
		return "file:///android_asset/" + page.getSimpleName() + "/index.html";
	}

	private ActivityController<? extends Activity> open(Intent intent) {
		return Robolectric.buildActivity(page, intent);
	}

	private static WebView webView(Activity activity) {
		return activity.findViewById(R.id.webView1);
	}

	/**
	 * A depth-first search that checks the view itself before its children and returns the first
	 * match, or null when no view has the type; StartApp uses it too.
	 */
	static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static Menu menu(Activity activity) {
		// If the window holds no ActionMenuView, find returns null and getMenu throws.
		return find(activity.getWindow().getDecorView(), ActionMenuView.class).getMenu();
	}

	private static void select(Activity activity, int position) {
		activity.getActionBar().setSelectedNavigationItem(position);
		// Idling the main looper delivers the selection to the listener before the caller checks
		// for a started activity.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listHoldsThePagesAndStartsAnother() {
		Activity activity = open(null).setup().get();
		SpinnerAdapter list = find(activity.getWindow().getDecorView(), Spinner.class).getAdapter();
		// There are eight titles, one per PAGES entry, and the list resource names them "Page 1"
		// to "Page 8".
		assertEquals(8, list.getCount());
		for (int i = 0; i < 8; i++) {
			assertEquals("Page " + (i + 1), list.getItem(i));
		}
		assertEquals(position, activity.getActionBar().getSelectedNavigationIndex());
		// Setup selects the page's own entry, and that selection must start nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());

		select(activity, NavigationLoader.PAGES.indexOf(other));
		assertEquals(other.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Robolectric's spinner reports one selection twice.
		shadowOf(activity).clearNextStartedActivities();
		// Going back to the open page's own entry must start nothing.
		select(activity, position);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void startAndRestoreSelectThePageAgain() {
		ActivityController<? extends Activity> controller = open(null).setup();
		select(controller.get(), NavigationLoader.PAGES.indexOf(other));
		Bundle state = new Bundle();
		// After a stop and restart with another entry selected, starting the page must select the
		// page's own entry again.
		controller.pause().saveInstanceState(state).stop().restart().start().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(position, controller.get().getActionBar().getSelectedNavigationIndex());

		shadowOf(controller.get()).clearNextStartedActivities();
		// A new activity built from the saved state must also select its own page and start
		// nothing.
		Activity restored = open(null).setup(state).get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(position, restored.getActionBar().getSelectedNavigationIndex());
		assertNull(shadowOf(restored).getNextStartedActivity());
	}

	@Test
	public void menuShowsAboutAndPassesOtherItemsOn() {
		Activity activity = open(null).setup().get();
		Menu menu = menu(activity);
		// An item id that the helper does not know must return false and show no dialog.
		menu.add(0, 99, 0, "Other");
		assertFalse(menu.performIdentifierAction(99, 0));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		assertTrue(menu.performIdentifierAction(R.id.about, 0));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Guide 2017 Pro", shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.about_message), shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void pageExtraWinsThenSavedStateThenDefault() {
		Intent intent = new Intent().putExtra(PAGE_EXTRA, "/index.html#top");
		ActivityController<? extends Activity> first = open(intent).setup();
		assertEquals(index() + "#top", shadowOf(webView(first.get())).getLastLoadedUrl());

		// Putting the URL in the shadow's history gives saveInstanceState something to save. The
		// restored page must then come back at that URL and not at the default.
		shadowOf(webView(first.get())).pushEntryToHistory(index() + "#top");
		Bundle state = new Bundle();
		first.saveInstanceState(state);
		Activity restored = open(null).setup(state).get();
		assertEquals(index() + "#top", webView(restored).getUrl());

		// An empty extra falls back to the default index page.
		Activity empty = open(new Intent().putExtra(PAGE_EXTRA, "")).setup().get();
		assertEquals(index(), shadowOf(webView(empty)).getLastLoadedUrl());
	}

	@Test
	public void pageLoadShowsTheSpinner() {
		ActivityController<? extends Activity> controller = open(null).create();
		WebView webView = webView(controller.get());
		// The start event fires right after create, before start, resume and visible, yet the
		// spinner must still appear once the menu is shown.
		shadowOf(webView).getWebViewClient().onPageStarted(webView, index(), null);
		controller.start().resume().visible();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(menu(controller.get()).findItem(R.id.refresh).getActionView() instanceof ProgressBar);

		shadowOf(webView).getWebViewClient().onPageFinished(webView, index());
		// A finished load removes the refresh item's action view, and a new load start brings the
		// ProgressBar back.
		assertNull(menu(controller.get()).findItem(R.id.refresh).getActionView());
		shadowOf(webView).getWebViewClient().onPageStarted(webView, index(), null);
		assertTrue(menu(controller.get()).findItem(R.id.refresh).getActionView() instanceof ProgressBar);
	}

	@Test
	public void refreshReloads() {
		Activity activity = open(null).setup().get();
		assertTrue(menu(activity).performIdentifierAction(R.id.refresh, 0));
		assertEquals(1, shadowOf(webView(activity)).getReloadInvocations());
	}

	@Test
	public void backGoesBackInTheWebViewThenFinishes() {
		Activity activity = open(null).setup().get();
		WebView webView = webView(activity);
		shadowOf(webView).pushEntryToHistory(index());
		// Two history entries let the first back press go back inside the WebView.
		shadowOf(webView).pushEntryToHistory(index() + "#second");
		pressBack(activity);
		assertEquals(1, shadowOf(webView).getGoBackInvocations());
		assertFalse(activity.isFinishing());

		pressBack(activity);
		// With one entry left, the second press does not call goBack and finishes the activity
		// instead.
		assertEquals(1, shadowOf(webView).getGoBackInvocations());
		assertTrue(activity.isFinishing());
	}

	private static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The key is sent down and then up, as a real press arrives, because Activity acts on the
		// back key when it is released.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void downloadIsHandedToTheSystem() {
		Activity activity = open(null).setup().get();
		shadowOf(webView(activity)).getDownloadListener()
				.onDownloadStart("http://localhost/guide.pdf", "agent", "attachment", "application/pdf", 10);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("http://localhost/guide.pdf"), intent.getData());
		assertEquals("application/pdf", intent.getType());
	}
}
