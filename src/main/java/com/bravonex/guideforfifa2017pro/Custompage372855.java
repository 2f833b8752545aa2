/*
 * Shows one page of content in a WebView inside an action-bar activity and passes each lifecycle
 * step to the shared helper classes. onCreate looks up the page's navigation index, builds the
 * action bar list and configures the WebView. It then loads, in this order of preference, an asset
 * path from the launching intent, the state saved in the Bundle, or the URL held in a string
 * resource. navigationIndex is read again in onStart and onSaveInstanceState to reselect this page
 * in the list. refreshItem, captured when the menu is built, is what showProgress and hideProgress
 * change.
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
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;

public class Custompage372855 extends SherlockActivity {
    /**
     * Assigned only in onCreateOptionsMenu, so it is null until the menu exists; the progress
     * methods then do nothing.
     */
    private MenuItem refreshItem;
    /**
     * Static, so every instance of this activity shares one loader; onCreate asks it for the entry
     * list named "list".
     */
    private static NavigationLoader listFactory = new NavigationLoader();
    /**
     * Read again in onStart and onSaveInstanceState to reselect this page in the action bar list.
     */
    int navigationIndex = -1;
    private int lastIndex = -1;
    WebView webView;

    boolean isLoading = false;
    /**
     * If true when the menu is built, onCreateOptionsMenu shows the spinner at once, so a state
     * set before the menu existed is still applied.
     */
    boolean progressVisible = false;
    /**
     * Read once in onCreate, so changing it afterwards does not affect the WebView already
     * configured.
     */
    boolean geolocationEnabled = false;
    /**
     * One switch for four settings in onCreate: zoom controls, zoom support, overview mode and
     * wide viewport.
     */
    private boolean zoomEnabled = true;
    
    /**
     * Calls a public no-argument WebView method by name through reflection. A null webView skips
     * the call, and a missing method, an access failure or an exception thrown inside the method
     * is caught and ignored.
     */
    private void invokeWebViewMethod(String name)
    {
        if (webView != null)
        {
            try
            {
                WebView.class.getMethod(name).invoke(webView);
            }
            catch (NoSuchMethodException e)
            {
            }
            catch (IllegalAccessException e)
            {
            }
            catch (InvocationTargetException e)
            {
            }
        }
    }
    
    /**
     * Swaps the refresh icon for an indeterminate progress layout; hideProgress restores it by
     * clearing the action view.
     */
    protected final void showProgress()
    {
        if (refreshItem != null)
        {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    protected final void hideProgress()
    {
        if (refreshItem != null)
        {
            refreshItem.setActionView(null);
        }
    }
    
    @Override
    public void onBackPressed()
    {
        // The helper runs before the framework's back handling, which by default finishes the
        // activity.
        LifecycleHelper.onBackPressed( this );
        super.onBackPressed();
    }
    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custompage372855);
        
        // -1 marks the index as not yet looked up, so the lookup runs once per instance.
        if (navigationIndex == -1)
        {
            navigationIndex = ActionBarHelper.getNavigationIndex( this );
        }

        // Configure the action bar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            ActionBarHelper.setupActionBar(actionBar,false,listFactory.load(this, "list"));
            // The list is set before the index is applied, and both calls are skipped when there
            // is no action bar.
            ActionBarHelper.applyNavigationMode(this, actionBar, navigationIndex);
        }
        
        //WebView Support
        CookieSyncManager.createInstance(this);
        // The cookie sync manager created just above must exist before onPause and onResume call
        // getInstance. webView1 must also be in this layout, since the settings calls below use
        // the result without a null check.
        webView = (WebView)this.findViewById(R.id.webView1);
        webView.setWebChromeClient(new WebChromeClient());
        if (geolocationEnabled)
        {
            webView.getSettings().setGeolocationEnabled(true);
        }
        // Page navigation events go to this page's own WebClient, which is given this activity.
        webView.setWebViewClient(new WebClient372855(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
                    
        webView.getSettings().setDatabaseEnabled(true);
        // The path is built from the package name, for example /data/data/<package>/databases/
        // under the app's own data directory.
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
            
        webView.getSettings().setDomStorageEnabled(true);
        // ECLAIR_MR1 is API 7, and WebSettings.PluginState is only available above it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
        {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
            
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
                    
        webView.setDownloadListener(new PageDownloadListener(this));

        // Starts empty, but getStringExtra can still set it to null, which the check below also
        // handles.
        String urlToLoad = "";
            
        // Get URL passed in
        Intent intent = this.getIntent();
        if (intent != null)
        {
            urlToLoad = intent.getStringExtra("com.bravonex.guideforfifa2017pro.NAVIGATION_PAGE");
        }
        
        // An intent path wins even over saved state, so a recreated activity that was launched
        // with a path reloads that page rather than its history.
        if (urlToLoad != null && !urlToLoad.equals(""))
        {
            urlToLoad = "file:///android_asset/Custompage372855" + urlToLoad;
            webView.loadUrl(urlToLoad);
        }
        else if (savedInstanceState != null)
        {
            webView.restoreState(savedInstanceState);
        }
        else
        {
            webView.loadUrl(getString(R.string.Custompage372855_webview_content));
        }
        
        // contentLayout must be a LinearLayout in this layout, or the cast throws
        // ClassCastException.
        LifecycleHelper.onCreate(this, (LinearLayout)findViewById( R.id.contentLayout ),BannerPosition.NONE);
        
        AnalyticsHelper.onCreate(this); 
    }
    
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog = null;
        
        switch (id)
        {
        // Dialog id 0 is built by DialogHelper, and every other id falls back to the superclass.
        case 0:
            dialog = DialogHelper.createDialog( this );
            break;
        default:
            dialog = super.onCreateDialog(id);
        }

        return dialog;
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The library's inflater is used because the menu is ActionBarSherlock's Menu type, not
        // the platform one.
        MenuInflater inflater = getSupportMenuInflater();
        
        inflater.inflate( R.menu.webview_options_menu, menu );
        ActionBarHelper.inflateMenu(inflater,menu);

        // Kept so that showProgress and hideProgress can swap this item's view later.
        refreshItem = menu.findItem( R.id.refresh );
        
        if (progressVisible)
        {
            this.showProgress();
        }
        
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    protected void onDestroy()
    {
        LifecycleHelper.onDestroy( this );
        super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean result = false;
        
        // Back first walks the WebView's history, and only with no earlier page does the key reach
        // the activity's default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
        {
            webView.goBack();
            result = true;
        }
        else
        {
            result = super.onKeyDown(keyCode, event);
        }
        
        return result;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Starts true so refresh counts as handled, and only unclaimed items take the superclass
        // result.
        boolean result = true;

        switch( item.getItemId() )
        {       
            case R.id.refresh:
            {
                if (this.webView != null)
                {
                    this.webView.reload();
                }
                break;
            }
            default:
            {
                if (!ActionBarHelper.handleMenuItem(this, item))
                {
                    result = super.onOptionsItemSelected(item);
                }
            }
        }
        
        return result;
    }  
    
    @Override
    protected void onPause()
    {
        // On pause the helper is called first, while on resume it is called last, so the order
        // around the superclass is mirrored.
        LifecycleHelper.onPause( this );
        super.onPause();
        
        // If WebView.onPause is absent on the running platform, nothing happens and cookie sync
        // still stops.
        invokeWebViewMethod( "onPause" );
        CookieSyncManager.getInstance().stopSync();
    }
    
    protected void onPrepareDialog(int id, Dialog dialog)
    {
        super.onPrepareDialog(id, dialog);
    }
    
    protected void onResume()
    {
        super.onResume();
        
        invokeWebViewMethod( "onResume" );
        CookieSyncManager.getInstance().startSync();
        LifecycleHelper.onResume( this );
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // This page is selected again first, so that its restored list opens no other page.
        ActionBarHelper.updateNavigation(getSupportActionBar(),navigationIndex);
        super.onSaveInstanceState(outState);
        // The WebView history goes into the same Bundle after the superclass state, and onCreate
        // restores it only when no intent path is given.
        webView.saveState(outState);
    }
    
    @Override
    protected void onStart()
    {
        super.onStart();
        
        LifecycleHelper.onStart( this );
        // The page is selected again in the list on every start, not only in onCreate.
        ActionBarHelper.updateNavigation(getSupportActionBar(),navigationIndex);
    }
    
    @Override
    protected void onStop()
    {
        super.onStop();
        // Here the superclass runs before the helper, which is the reverse of onStart.
        LifecycleHelper.onStop( this );
    }
    

}
