/*
 * Robolectric tests that drive MainActivity through its views and key events and read back,
 * through Robolectric shadows, what its WebView loaded, whether the drawer is open and which
 * intents were started. The click and settle helpers advance the main looper and the drawer's
 * slide so that each assertion sees the finished state. The link tests call the WebView's own
 * client directly, expecting site links to stay in the WebView and others to become ACTION_VIEW
 * intents.
 */
package com.velvinix.karvinok.sportsena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebViewClient;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.sport.betsena.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new instance for each test, so every test starts from a freshly set-up
     * activity and a closed drawer.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);

    private String lastLoadedUrl() {
        return shadowOf(activity.myWebView).getLastLoadedUrl();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /**
     * Fifty 16 ms steps advance about 800 ms of simulated time, which the tests rely on being long
     * enough for any open or close to finish.
     */
    private void settle() {
        // DrawerLayout ends its slide in computeScroll(), which only drawing calls
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void startLoadsHomePage() {
        assertEquals(UrlConstants.HOME, lastLoadedUrl());
    }

    @Test
    public void eachTabLoadsItsPage() {
        // Tabs and pages are paired by index, so the two arrays must keep the same order and
        // length.
        int[] tabs = {R.id.tab_casino, R.id.tab_home, R.id.tab_liv_casino, R.id.tab_sports,
                R.id.tab_table_games, R.id.tab_tv_bet, R.id.tab_virtual};
        String[] pages = {UrlConstants.CASINO, UrlConstants.HOME, UrlConstants.LIVE_CASINO, UrlConstants.SPORTS,
                UrlConstants.TABLE_GAMES, UrlConstants.TVBET, UrlConstants.VIRTUAL_SPORT};
        for (int i = 0; i < tabs.length; i++) {
            click(tabs[i]);
            assertEquals(pages[i], lastLoadedUrl());
        }
    }

    @Test
    public void menuButtonOpensDrawerAndEachCloseButtonClosesIt() {
        // The drawer is reopened before each close button, so both buttons are checked from the
        // open state.
        for (int close : new int[] {R.id.nav_close, R.id.nav_close_new}) {
            click(R.id.gamburger);
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            click(close);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void drawerMenuItemsLoadTheirPagesAndCloseTheDrawer() {
        int[] items = {R.id.nav_item_1, R.id.nav_item_2, R.id.nav_item_3, R.id.nav_item_4, R.id.nav_item_5};
        String[] pages = {UrlConstants.REG_LOG, UrlConstants.ABOUT_US, UrlConstants.AGREEMENT,
                UrlConstants.CONTACTS, UrlConstants.NEWS};
        for (int i = 0; i < items.length; i++) {
            // The drawer is opened again on each pass because every item is expected to close it.
            click(R.id.gamburger);
            click(items[i]);
            assertEquals(pages[i], lastLoadedUrl());
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void backKeyClosesDrawerThenGoesBackThenFinishes() {
        // Robolectric's WebView fetches no page: the history is given
        shadowOf(activity.myWebView).pushEntryToHistory(UrlConstants.HOME);
        // Two entries let the WebView report that it can go back once.
        shadowOf(activity.myWebView).pushEntryToHistory(UrlConstants.SPORTS);
        click(R.id.gamburger);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // With the drawer open, back is expected to close it and report the key as unhandled,
        // without touching the history.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(0, shadowOf(activity.myWebView).getGoBackInvocations());

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(activity.myWebView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // The activity's default back handling finishes on key up, so a down and an up event are
        // both sent; the test expects this path once the history is at its first entry.
        activity.dispatchKeyEvent(back);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void siteLinksStayInTheWebView() {
        WebViewClient client = shadowOf(activity.myWebView).getWebViewClient();
        for (String url : new String[] {"https://m.wagerhub.example/sports", "http://m.wagerhub.example/",
                "https://M.WagerHub.Example/live", "http://search.oldportal.example/?q=bet"}) {
            assertFalse(url, client.shouldOverrideUrlLoading(activity.myWebView, url));
        }
        // Nothing was started for any of the four links above.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void otherLinksAreHandedToAnotherApp() {
        WebViewClient client = shadowOf(activity.myWebView).getWebViewClient();
        for (String url : new String[] {"https://search.oldportal.example/", "ftp://m.wagerhub.example/",
                "https://other.example/", "tel:+10000000000", "m.wagerhub.example/sports",
                "https://other.example%5C@m.wagerhub.example/"}) {
            assertTrue(url, client.shouldOverrideUrlLoading(activity.myWebView, url));
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent for its own URL.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(url, intent.getDataString());
        }
        // From here on, starting an activity for an intent that nothing resolves throws, and the
        // test expects the client to still report the link as handled and the activity to stay
        // open.
        shadowOf(activity.getApplication()).checkActivities(true); // no app handles the link
        assertTrue(client.shouldOverrideUrlLoading(activity.myWebView, "mailto:someone@other.example"));
        assertFalse(activity.isFinishing());
    }
}
