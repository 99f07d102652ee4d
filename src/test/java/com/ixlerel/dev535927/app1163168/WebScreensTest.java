/*
 * Drives every web screen activity under Robolectric and checks how each one loads pages and
 * routes links. start() builds an activity by class name, adds an optional navigation page extra
 * and drains the main looper. The helpers then read the WebView's shadow: the last loaded URL, the
 * installed WebViewClient and WebChromeClient, and the next activity started. Each test loops over
 * SCREENS, so the custom page is held to the same rules, and a custom flag marks the cases where
 * its outgoing links behave differently.
 */
package com.ixlerel.dev535927.app1163168;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    /**
     * Serves both as the prefix for screen class names and as the resource package passed to
     * getIdentifier.
     */
    private static final String PACKAGE = "com.ixlerel.dev535927.app1163168";
    /**
     * The intent extra key that carries a page path relative to the screen's asset folder, such as
     * "/size%20guide.html".
     */
    private static final String NAVIGATION_PAGE = PACKAGE + ".NAVIGATION_PAGE";
    private static final String CUSTOM_PAGE = "Custompage_1617471347_1e390feb7d";
    private static final String[] SCREENS = {
            "Website_1612213793_35febaa755", "Website_1617470317_6bec27b4c6",
            "Website_1617470869_6059717bea", "Website_1617471657_166464d26e",
            "Website_1617472154_d3d57f8d88", CUSTOM_PAGE};
    /** The screens that refuse a navigation page climbing out of their asset folder. */
    private static final String[] CHECKED = {
            "Website_1617470317_6bec27b4c6", "Website_1617470869_6059717bea",
            "Website_1617471657_166464d26e"};

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds and sets up the named screen's activity, then idles the main looper so work posted
     * during setup has run before the test reads the WebView. A null page leaves the extra off.
     */
    private ActivityController<? extends Activity> start(String screen, String page) throws Exception {
        Intent intent = new Intent().setClassName(app, PACKAGE + "." + screen);
        if (page != null) {
            intent.putExtra(NAVIGATION_PAGE, page);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(PACKAGE + "." + screen).asSubclass(Activity.class), intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static WebView webView(Activity activity) {
        return (WebView) activity.findViewById(R.id.webView1);
    }

    /**
     * The shadow records the last URL passed to loadUrl and loads nothing itself.
     */
    private static String loaded(Activity activity) {
        return shadowOf(webView(activity)).getLastLoadedUrl();
    }

    /**
     * Calls the screen's WebViewClient directly, as the WebView would for a link. True means the
     * screen handled the URL itself rather than letting the view load it.
     */
    private static boolean route(Activity activity, String url) {
        WebView view = webView(activity);
        return shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
    }

    /**
     * Removes the next started intent from the shadow's queue, so each call sees a later one and
     * gets null once the queue is empty.
     */
    private Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String startPage(String screen) {
        return "file:///android_asset/" + screen + "/index.html";
    }

    @Test
    public void opensOnStartPageNavigationPageOrSavedPage() throws Exception {
        for (String screen : SCREENS) {
            Activity activity = start(screen, null).get();
            // With no extra, the screen loads index.html from its own asset folder, and the string
            // resource named after the screen holds that same URL.
            assertEquals(startPage(screen), loaded(activity));
            assertEquals(startPage(screen), app.getString(app.getResources().getIdentifier(
                    screen + "_webview_content", "string", PACKAGE)));

            // The navigation page is appended to the asset folder path as given, with its %20
            // escape left intact.
            assertEquals("file:///android_asset/" + screen + "/size%20guide.html",
                    loaded(start(screen, "/size%20guide.html").get()));

            ActivityController<? extends Activity> controller = start(screen, null);
            // Two history entries make about.html the current page. After recreate, the screen is
            // expected to load that saved page rather than its start page.
            shadowOf(webView(controller.get())).pushEntryToHistory(startPage(screen));
            shadowOf(webView(controller.get())).pushEntryToHistory("file:///android_asset/" + screen + "/about.html");
            controller.recreate();
            assertEquals(screen, "file:///android_asset/" + screen + "/about.html", loaded(controller.get()));
        }
        for (String screen : CHECKED) {
            // On the CHECKED screens, a path that climbs with /../ into another screen's folder is
            // refused and the start page loads instead.
            assertEquals(screen, startPage(screen), loaded(start(screen, "/../" + CUSTOM_PAGE + "/index.html").get()));
        }
    }

    @Test
    public void linksGoToTheAppThatTakesThemOrLoadInPlace() throws Exception {
        for (String screen : SCREENS) {
            Activity activity = start(screen, null).get();

            // tel: is handled by starting a dial intent with the same URI, not a call.
            assertTrue(route(activity, "tel:+15550100"));
            Intent dial = nextStarted(activity);
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:+15550100", dial.getDataString());

            boolean custom = screen.equals(CUSTOM_PAGE);
            assertTrue(route(activity, "mailto:info@example.com"));
            assertEquals(Intent.ACTION_VIEW, nextStarted(activity).getAction());
            // about:blank replays the last link; the custom page, whose links go out, loads it.
            assertEquals(screen, !custom, route(activity, "about:blank"));
            if (!custom) {
                assertEquals("mailto:info@example.com", nextStarted(activity).getDataString());
            }

            assertTrue(route(activity, "andromo://Website_1617471657_166464d26e/size%20guide.html"));
            Intent screenIntent = nextStarted(activity);
            assertEquals(PACKAGE + ".Website_1617471657_166464d26e", screenIntent.getComponent().getClassName());
            assertEquals("/size%20guide.html", screenIntent.getStringExtra(NAVIGATION_PAGE));

            // A link to a screen with no class still counts as handled, but it starts nothing and
            // shows a toast that names the link.
            assertTrue(route(activity, "andromo://NoSuchScreen/index.html"));
            assertNull(nextStarted(activity));
            assertEquals("Could not open andromo://NoSuchScreen/index.html", ShadowToast.getTextOfLatestToast());

            assertTrue(route(activity, "sms:+15550100"));
            Intent sms = nextStarted(activity);
            // sms: starts ACTION_SENDTO on the web screens and ACTION_VIEW on the custom page.
            assertEquals(screen, custom ? Intent.ACTION_VIEW : Intent.ACTION_SENDTO, sms.getAction());
            assertEquals("sms:+15550100", sms.getDataString());

            // Web links load in place, except on the custom page, whose external links are on.
            assertEquals(screen, custom, route(activity, "https://example.com/"));
            if (custom) {
                assertEquals("https://example.com/", nextStarted(activity).getDataString());
                // On its own start page, the custom page lets the view load the URL itself.
                assertFalse(route(activity, startPage(screen)));
            } else {
                // On the other screens, about:blank replays the web link by loading it in the view
                // rather than starting an app.
                assertTrue(route(activity, "about:blank"));
                assertEquals("https://example.com/", loaded(activity));
            }
            // Every started intent has been taken by now, so no screen starts anything extra.
            assertNull(nextStarted(activity));
        }
    }

    @Test
    public void linksNoAppTakesShowTheirToast() throws Exception {
        String[][] links = {
                {"tel:+15550100", "No dialer is available."},
                {"mailto:info@example.com", "No email app is set up."},
                {"geo:0,0?q=watch", "No app was found to open the map location."},
                {"market://details?id=watch", "No app was found to open the store link."},
                {"vnd.youtube:abc", "No app was found to open the link."}};
        // checkActivities(true) makes startActivity throw when no activity resolves the intent,
        // which sends each link to its fallback toast.
        shadowOf(app).checkActivities(true);
        for (String screen : SCREENS) {
            Activity activity = start(screen, null).get();
            for (String[] link : links) {
                // The reset keeps an earlier toast from satisfying the check for this link.
                ShadowToast.reset();
                assertTrue(route(activity, link[0]));
                assertEquals(screen + " " + link[0], link[1], ShadowToast.getTextOfLatestToast());
            }
        }
    }

    @Test
    public void failedPageLoadShowsBlankPageAndRetryDialog() throws Exception {
        String page = "https://example.com/watches";
        for (String screen : SCREENS) {
            Activity activity = start(screen, null).get();
            WebView view = webView(activity);
            WebViewClient client = shadowOf(view).getWebViewClient();
            // onPageStarted marks the page being loaded, so the error for logo.png below can be
            // told apart from an error for the page itself.
            client.onPageStarted(view, page, null);

            android.app.Dialog before = ShadowDialog.getLatestDialog();
            client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "offline", page + "/logo.png");
            // An error on a resource other than the started page opens no dialog and leaves the
            // loaded page alone.
            assertSame(before, ShadowDialog.getLatestDialog());
            assertEquals(startPage(screen), loaded(activity));

            // An error on the page itself swaps it for about:blank and shows the retry dialog.
            client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "offline", page);
            assertEquals("about:blank", loaded(activity));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Please check your connection and try again.",
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            // The positive button reloads the failed page, and idling runs anything the click
            // posted before the check.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, loaded(activity));
        }
    }

    @Test
    public void refreshSpinsWhileLoadingAndReloadsAndBackWalksHistory() throws Exception {
        for (String screen : SCREENS) {
            Activity activity = start(screen, null).get();
            WebView view = webView(activity);
            WebViewClient client = shadowOf(view).getWebViewClient();
            MenuItem refresh = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.refresh);

            // Between onPageStarted and onPageFinished, the refresh item's action view is a
            // ProgressBar; finishing the page clears it.
            client.onPageStarted(view, startPage(screen), null);
            assertTrue(screen, refresh.getActionView() instanceof ProgressBar);
            client.onPageFinished(view, startPage(screen));
            assertNull(refresh.getActionView());

            view.loadUrl("https://example.com/");
            // Refresh is handled, and the last load is the start page, not the https URL just
            // loaded.
            assertTrue(activity.onOptionsItemSelected(refresh));
            assertEquals(startPage(screen), loaded(activity));

            shadowOf(view).pushEntryToHistory(startPage(screen));
            shadowOf(view).pushEntryToHistory("https://example.com/");
            // With two history entries, the back key steps back one page and the activity stays
            // open.
            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            assertEquals(startPage(screen), view.getUrl());
            assertFalse(activity.isFinishing());
            // With history cleared, a full back press (down and then up) finishes the activity.
            view.clearHistory();
            KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            activity.dispatchKeyEvent(down);
            activity.dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
            assertTrue(screen, activity.isFinishing());

            // Back still leaves the screen once the page's renderer is gone, and the view with it.
            activity = start(screen, null).get();
            view = webView(activity);
            // The detail argument is null here, so the screen's handler has to cope without it.
            shadowOf(view).getWebViewClient().onRenderProcessGone(view, null);
            activity.dispatchKeyEvent(down);
            activity.dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
            assertTrue(screen, activity.isFinishing());
        }
    }

    @Test
    public void downloadsGoToAViewerOrOpenExternally() throws Exception {
        String file = "https://example.com/manual.pdf";
        // A browser takes the link, but no app views the file's type.
        ComponentName browser = new ComponentName("browser", "browser.Browser");
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("https");
        // Registering a browser for https VIEW makes the plain link resolvable, while nothing is
        // registered for application/pdf.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, links);
        for (String screen : SCREENS) {
            Activity activity = start(screen, null).get();
            // With activity checks off, starting a viewer for the PDF type succeeds even though no
            // app declares it.
            shadowOf(webView(activity)).getDownloadListener().onDownloadStart(file, "", "", "application/pdf", 10);
            assertEquals("application/pdf", nextStarted(activity).getType());

            // With checks on, the typed intent finds no taker, so the screen falls back to the
            // bare URL with no type, which the registered browser resolves.
            shadowOf(app).checkActivities(true);
            shadowOf(webView(activity)).getDownloadListener().onDownloadStart(file, "", "", "application/pdf", 10);
            Intent external = nextStarted(activity);
            assertEquals(screen, file, external.getDataString());
            assertNull(external.getType());
            // Checks are turned off again so the next screen's first download goes through the
            // typed path.
            shadowOf(app).checkActivities(false);
        }
    }

    @Test
    public void locationIsDeniedAndDatabaseQuotaDoubles() throws Exception {
        for (String screen : SCREENS) {
            WebChromeClient chrome = shadowOf(webView(start(screen, null).get())).getWebChromeClient();
            // Array slots let the anonymous callbacks record their arguments, because locals they
            // capture must be effectively final.
            final Object[] answer = new Object[2];
            chrome.onGeolocationPermissionsShowPrompt("https://example.com", new GeolocationPermissions.Callback() {
                @Override
                public void invoke(String origin, boolean allow, boolean retain) {
                    answer[0] = allow;
                }
            });
            // The screen answers the location prompt with allow set to false.
            assertEquals(screen, false, answer[0]);

            // With quota 0 and an estimated size of 5,000,000, the updater is expected to get
            // twice the estimate, which is 10,000,000.
            chrome.onExceededDatabaseQuota("https://example.com", "db", 0, 5_000_000, 0, new WebStorage.QuotaUpdater() {
                @Override
                public void updateQuota(long newQuota) {
                    answer[1] = newQuota;
                }
            });
            assertEquals(screen, 10_000_000L, answer[1]);
        }
    }
}
