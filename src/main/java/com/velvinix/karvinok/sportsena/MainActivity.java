/*
 * Turns one WebView inside a drawer layout into a browser shell for a single site. onCreate sets
 * up the view and loads the home page. The tab handler onClick and the drawer handler
 * onNavBarItemClick load fixed addresses from UrlConstants into that same view. onKeyDown sends
 * keys first to the drawer and then to the page history. MyWebViewClient decides for each link
 * whether it stays in the view or goes to another app. Both fields are set in onCreate, and the
 * click and key handlers rely on them afterwards.
 */
package com.velvinix.karvinok.sportsena;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.sport.betsena.R;

public class MainActivity extends AppCompatActivity {
    DrawerLayout mDrawer;
    WebView myWebView;
    private int click_link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // This static flag is set before CookieManager.getInstance is called further down, which
        // the platform requires for it to take effect.
        CookieManager.setAcceptFileSchemeCookies(true);

        this.myWebView = findViewById(R.id.web_view);
        this.mDrawer = findViewById(R.id.drawer_layout);
        WebSettings webSettings = this.myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowContentAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        // The client is installed before the first load, so every link the user follows from the
        // home page on goes through its host check.
        this.myWebView.setWebViewClient(new MyWebViewClient());
        this.myWebView.setWebChromeClient(new WebChromeClient());
        this.myWebView.loadUrl(UrlConstants.HOME);

        // setAcceptThirdPartyCookies exists only from API 21, so older devices get just the global
        // cookie switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.myWebView, true);
        }else{CookieManager.getInstance().setAcceptCookie(true);}
    }

    /**
     * Dispatches by view id, and ids not listed do nothing. Both close buttons share one case,
     * which does nothing when the start drawer is already shut.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nav_close_new:
            case R.id.nav_close:
                if (this.mDrawer.isDrawerOpen(GravityCompat.START)) {
                    this.mDrawer.closeDrawers();
                }
                break;
            case R.id.gamburger:
                this.mDrawer.openDrawer(GravityCompat.START);
                break;
            case R.id.tab_casino:
                this.myWebView.loadUrl(UrlConstants.CASINO);
                break;
            case R.id.tab_home:
                this.myWebView.loadUrl(UrlConstants.HOME);
                break;
            case R.id.tab_liv_casino:
                this.myWebView.loadUrl(UrlConstants.LIVE_CASINO);
                break;
            case R.id.tab_sports:
                this.myWebView.loadUrl(UrlConstants.SPORTS);
                break;
            case R.id.tab_table_games:
                this.myWebView.loadUrl(UrlConstants.TABLE_GAMES);
                break;
            case R.id.tab_tv_bet:
                this.myWebView.loadUrl(UrlConstants.TVBET);
                break;
            case R.id.tab_virtual:
                this.myWebView.loadUrl(UrlConstants.VIRTUAL_SPORT);
                break;
        }
    }

    /**
     * The drawer is closed after the switch for every id, including ids that match no case.
     */
    public void onNavBarItemClick(View v) {

        switch (v.getId()) {
            case R.id.nav_item_1:
                myWebView.loadUrl(UrlConstants.REG_LOG);
                break;
            case R.id.nav_item_2:
                myWebView.loadUrl(UrlConstants.ABOUT_US);
                break;
            case R.id.nav_item_3:
                myWebView.loadUrl(UrlConstants.AGREEMENT);
                break;
            case R.id.nav_item_4:
                myWebView.loadUrl(UrlConstants.CONTACTS);
                break;
            case R.id.nav_item_5:
                myWebView.loadUrl(UrlConstants.NEWS);
                break;
        }
        this.mDrawer.closeDrawers();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // An open drawer takes any key first: it is closed and false is returned, so the key is
        // not reported as consumed. Otherwise back steps through page history while there is some;
        // after loading home and then sports, back returns to home. Any other key, or back with no
        // history, goes to the default activity handling.
        if (this.mDrawer.isDrawerOpen(GravityCompat.START)) {
            this.mDrawer.closeDrawers();
            return false;
        } else if (keyCode != KeyEvent.KEYCODE_BACK || !this.myWebView.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        } else {
            this.myWebView.goBack();
            return true;
        }
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links outside the site are handed to an external app
            if (!isSiteUrl(url)) {
                try {
                    MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // No app opens this link: the page stays as it is
                }
                // Returning true stops the view from loading the link itself, whether or not an
                // app was found.
                return true;
            }
            Log.d("adssssss", "click");
            // Returning false lets the view load site links in place.
            return false;
        }

        private boolean isSiteUrl(String url) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String authority = uri.getAuthority();
            if (scheme == null || host == null || authority == null || authority.indexOf('\\') >= 0) {
                return false;
            }
            if ("m.wagerhub.example".equalsIgnoreCase(host)) {
                return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
            }
            return "search.oldportal.example".equalsIgnoreCase(host) && "http".equalsIgnoreCase(scheme);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            // The base call runs first, then every sub-resource the page fetches is logged.
            super.onLoadResource(view, url);
            Log.e("tag", "onLoadResource: " + url);
        }
    }
}
