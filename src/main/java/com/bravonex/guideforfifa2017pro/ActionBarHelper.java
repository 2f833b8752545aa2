/*
 * Static helpers that give every page the same action bar: a drop-down list of pages built by
 * NavigationLoader, with the open page selected, and the shared app menu. A page's list index is
 * its position in NavigationLoader.PAGES. A menu item other than About is reported as not handled,
 * so the calling page deals with it.
 */
package com.bravonex.guideforfifa2017pro;

import android.app.Activity;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * The pages' shared action bar: the page list and the app menu.
 */
public final class ActionBarHelper {

	private ActionBarHelper() {
	}

	/** The page's position in the page list. */
	public static int getNavigationIndex(Activity activity) {
		// indexOf gives -1 for a class that is not in PAGES; listed pages get 0 to 7, e.g.
		// Custompage372855 gets 4.
		return NavigationLoader.PAGES.indexOf(activity.getClass());
	}

	public static void setupActionBar(ActionBar actionBar, boolean showTitle, NavigationLoader.Navigation navigation) {
		actionBar.setDisplayShowTitleEnabled(showTitle);
		// One Navigation object is both the list's adapter and its listener, so a selection is
		// handled by the list that shows the titles.
		actionBar.setListNavigationCallbacks(navigation, navigation);
	}

	public static void applyNavigationMode(Activity activity, ActionBar actionBar, int position) {
		// List mode is set first, because an item can only be selected while the bar is in list
		// mode.
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		actionBar.setSelectedNavigationItem(position);
	}

	/** Selects the page again, so that a page the user comes back to shows itself in the list. */
	public static void updateNavigation(ActionBar actionBar, int position) {
		actionBar.setSelectedNavigationItem(position);
	}

	public static void inflateMenu(MenuInflater inflater, Menu menu) {
		inflater.inflate(R.menu.app_menu, menu);
	}

	/** About shows dialog 0; any other item is left to the page. */
	public static boolean handleMenuItem(Activity activity, MenuItem item) {
		if (item.getItemId() == R.id.about) {
			activity.showDialog(0);
			return true;
		}
		return false;
	}
}
