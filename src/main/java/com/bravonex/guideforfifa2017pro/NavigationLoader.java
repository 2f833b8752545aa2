/*
 * Turns a string-array resource of page titles into a Navigation, which serves as both the action
 * bar's spinner adapter and its selection listener. Title i and PAGES entry i must name the same
 * page, because a selection is mapped back to a page by its position alone.
 */
package com.bravonex.guideforfifa2017pro;

import android.app.Activity;
import android.content.Intent;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.app.ActionBar;

import java.util.Arrays;
import java.util.List;

/**
 * Builds the action bar's drop-down list of the app's pages.
 */
public class NavigationLoader {

	/** The app's pages, in the order of the "list" titles. */
	static final List<Class<? extends Activity>> PAGES = Arrays.asList(
			Custompage372848.class, Custompage372850.class, Custompage372852.class, Custompage372853.class,
			Custompage372855.class, Custompage372856.class, Custompage372858.class, Custompage372859.class);

	/**
	 * @param name the string-array resource that holds the pages' titles
	 */
	public Navigation load(Activity activity, String name) {
		// getIdentifier returns 0 when no array has that name, and getStringArray(0) then throws
		// Resources.NotFoundException.
		int titles = activity.getResources().getIdentifier(name, "array", activity.getPackageName());
		return new Navigation(activity, activity.getResources().getStringArray(titles));
	}

	/** The list's adapter, and its listener: picking another page starts that page. */
	public static class Navigation extends ArrayAdapter<String> implements ActionBar.OnNavigationListener {

		private final Activity activity;

		Navigation(Activity activity, String[] titles) {
			super(activity, R.layout.sherlock_spinner_item, titles);
			setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
			this.activity = activity;
		}

		@Override
		public boolean onNavigationItemSelected(int itemPosition, long itemId) {
			Class<? extends Activity> page = PAGES.get(itemPosition);
			// Choosing the open page starts nothing. The list also selects the open page while it
			// is being set up, and without this check that would start the page again.
			if (page != activity.getClass()) {
				activity.startActivity(new Intent(activity, page));
			}
			return true;
		}
	}
}
