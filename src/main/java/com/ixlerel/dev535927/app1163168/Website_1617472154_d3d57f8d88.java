/*
 * Shows a single web page in a WebView inside a toolbar activity, with a refresh action, back
 * navigation through page history and a content ad. onCreate configures the WebView settings,
 * cookies and download handling. It attaches the page and chrome clients, then loads a bundled
 * asset page named by an intent extra, the saved state, or the default content URL.
 * PageWebViewClient tracks the current and last URL, hands special schemes such as tel, mailto,
 * geo and market to other apps, and offers a retry dialog when the main page fails.
 * PageChromeClient and onRequestPermissionsResult share the pending geolocation callback and
 * origin while a location permission request is in flight.
 */
package com.ixlerel.dev535927.app1163168;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;

public class Website_1617472154_d3d57f8d88 extends AndromoActivity {

    /**
     * Filled in onCreate by ActivityResolver when it is still at its initial value.
     */
    int activityIndex = -1;
    /**
     * Requested together under request code 1, which onRequestPermissionsResult matches to answer
     * the pending geolocation prompt.
     */
    private static String[] locationPermissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
    private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();

    final class PageWebViewClient extends WebViewClient {
        /**
         * Link most recently handed off or allowed; an about:blank navigation uses it to retry
         * that link.
         */
        String lastUrl = "";

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Drops the dead WebView so the null checks in the other handlers skip it; returning
            // true reports the crash as handled so the app process is kept.
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
            return true;
        }

        private void handleLoadError(final WebView view, String failingUrl) {
            // Only failures of the main page matter; errors for subresources carry other URLs and
            // are ignored.
            if (currentUrl == null || !currentUrl.equals(failingUrl)) {
                return;
            }
            // Replaces the error page; onPageStarted keeps currentUrl because about:blank is
            // excluded there, and onPageFinished clears history so Back does not return to the
            // blank page.
            view.loadUrl("about:blank");

            // No dialog unless the activity is in the foreground; resumed is set in onResume and
            // cleared in onPause.
            if (!resumed || isFinishing()) {
                return;
            }

            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(Website_1617472154_d3d57f8d88.this);
            alertBuilder.setTitle("No Internet connection");
            alertBuilder.setMessage("Please check your connection and try again.");
            alertBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    if (currentUrl != null) {
                        // Retry reloads currentUrl, which the blank page did not overwrite.
                        view.loadUrl(currentUrl);
                    }
                }
            });
            alertBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });
            alertBuilder.create().show();
        }

        @Override
        public void onPageStarted(WebView view, final String url, Bitmap favicon) {
            // Blank loads from error handling must not replace currentUrl, or Retry and refresh
            // would reload the blank page.
            if (!url.equals("about:blank"))
                currentUrl = url;
            // Stored so onCreateOptionsMenu can show the spinner if the menu is built mid-load.
            loading = true;
            updateRefreshState();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loading = false;
            if (refreshMenuItem != null)
                MenuItemCompat.setActionView(refreshMenuItem, null);
            // Flushes cookies to storage after each finished page.
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank"))
                view.clearHistory();
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            handleLoadError(view, failingUrl);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            handleLoadError(view, request.getUrl().toString());
        }

        @Override
        public void onLoadResource(WebView view, String url) {}

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Null or empty links are recorded and swallowed, so the WebView does not load them.
            if (url == null || url.equals("")) {
                this.lastUrl = url;
                return true;
            }
            Uri uri = Uri.parse(url);
            // Both overloads funnel into handleUrlScheme; true means the link was handled and the
            // WebView stays on the current page.
            return this.handleUrlScheme(view, uri);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return this.handleUrlScheme(view, request.getUrl());
        }

        /**
         * Records the link first so a later about:blank can retry it, then starts an activity for
         * the action; on failure it toasts unless the resource id is 0 and returns false, though
         * its callers return true either way.
         */
        private boolean launchIntentWithAction(String action, Uri uri, int toastMsgResourceId) {
            this.lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception ex) {
                if (toastMsgResourceId != 0)
                    Toast.makeText(getApplicationContext(), toastMsgResourceId, Toast.LENGTH_SHORT).show();

                return false;
            }
        }

        /**
         * Like launchIntentWithAction, but ExternalIntentHelper builds the intent from the scheme
         * and a failure always shows the no-app toast.
         */
        private boolean launchIntentForUri(Uri uri, String scheme) {
            this.lastUrl = uri.toString();
            try {
                Intent intent = ExternalIntentHelper.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Checks run in order and the first match wins: app links, tel, sms and smsto (only while
         * the external handler is off), mailto, geo, market, vnd.youtube, then the
         * external-handler path or the default. Returning false lets the WebView load the URL
         * itself.
         */
        private boolean handleUrlScheme(WebView webView, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();
            if (UriTypeChecker.isAppLink(uri)) {
                if (!ExternalIntentHelper.openUri(Website_1617472154_d3d57f8d88.this, uri))
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriTypeChecker.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                this.lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // tel links open the dialer with ACTION_DIAL rather than placing a call.
                launchIntentWithAction(Intent.ACTION_DIAL, UriIntentBuilder.buildUri(UriTypeChecker.toTelUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (!externalHandlerEnabled && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchIntentForUri(UriIntentBuilder.buildUri(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                launchIntentWithAction(Intent.ACTION_VIEW, UriIntentBuilder.buildUri(uri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                launchIntentWithAction(Intent.ACTION_VIEW, UriIntentBuilder.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                launchIntentWithAction(Intent.ACTION_VIEW, UriIntentBuilder.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                launchIntentWithAction(Intent.ACTION_VIEW, UriIntentBuilder.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            } else if (externalHandlerEnabled) {
                String resolvedString = null;
                Uri resolvedUri = null;
                try {
                    if (UriTypeChecker.isUnsupported(uri)) {
                        this.lastUrl = url;
                        return false;
                    }
                    // resolvedUri is declared outside the try so the catch can name the converted
                    // URL when conversion succeeded but opening it failed.
                    resolvedUri = UriIntentBuilder.toIntentUri(uri);
                    resolvedString = resolvedUri.toString();
                    try {
                        ExternalIntentHelper.openUrl(webView.getContext(), resolvedString);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    this.lastUrl = resolvedString;
                    return true;
                } catch (Exception e) {
                    if (UriTypeChecker.isUnsupported(uri)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriTypeChecker.sanitize(UriTypeChecker.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                        this.lastUrl = url;
                    } else if (resolvedUri != null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriTypeChecker.getDisplayUrl(resolvedUri)), Toast.LENGTH_SHORT).show();
                        this.lastUrl = resolvedString;
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriTypeChecker.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                        this.lastUrl = url;
                    }
                    return true;
                }
            } else {
                // This asset directory URL is left for the WebView to load.
                if ("file:///android_asset/webkit/".equals(url)) return false;
                // A blank page follows an external launch: retry the last link or reload it
                if ("about:blank".equalsIgnoreCase(url)) {
                    // Links with the listed schemes go back through handleUrlScheme to relaunch
                    // the other app; any other last link is reloaded in the WebView.
                    Uri lastUri = Uri.parse(this.lastUrl);
                    String lastScheme = lastUri != null ? lastUri.getScheme() : "";
                    if ("andromo".equals(lastScheme)
                            || "tel".equals(lastScheme)
                            || "mailto".equals(lastScheme)
                            || "geo".equals(lastScheme)
                            || "market".equals(lastScheme)
                            || "vnd.youtube".equals(lastScheme)
                            || "sms".equals(lastScheme)
                            || "smsto".equals(lastScheme)) {
                        this.handleUrlScheme(webView, lastUri);
                    } else {
                        webView.loadUrl(this.lastUrl);
                    }
                    return true;
                }
            }
            // Default case: remember the link and let the WebView load it.
            this.lastUrl = url;
            return false;
        }

    }

    final class PageChromeClient extends WebChromeClient {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedDatabaseSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated database size each time the quota is exceeded.
            quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // With geolocation off, the origin is denied without prompting; the final false means
            // the answer is not remembered.
            if (!geolocationEnabled) {
                callback.invoke(origin, false, false);
                return;
            }
            if (android.support.v4.content.ContextCompat.checkSelfPermission(Website_1617472154_d3d57f8d88.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && android.support.v4.content.ContextCompat.checkSelfPermission(Website_1617472154_d3d57f8d88.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Both location permissions are already held, so the origin is allowed at once.
                callback.invoke(origin, true, false);
                return;
            }
            // Kept so the dialog listeners and onRequestPermissionsResult can answer this same
            // prompt later.
            geolocationCallback = callback;
            geolocationOrigin = origin;

            // Explains the request first when the system says a rationale is due: OK asks for the
            // permissions, while Cancel or dismissing the dialog denies the origin.
            if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1617472154_d3d57f8d88.this, Manifest.permission.ACCESS_FINE_LOCATION)
                    || ActivityCompat.shouldShowRequestPermissionRationale(Website_1617472154_d3d57f8d88.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                String message = getString(R.string.location_permission_request);
                DialogInterface.OnClickListener responseListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Website_1617472154_d3d57f8d88.this, locationPermissions, 1);
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                geolocationCallback.invoke(geolocationOrigin, false, false);
                                break;
                            default:
                                break;
                        }
                    }
                };
                DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        geolocationCallback.invoke(geolocationOrigin, false, false);
                    }
                };
                new AlertDialog.Builder(Website_1617472154_d3d57f8d88.this)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, responseListener)
                        .setNegativeButton(android.R.string.cancel, responseListener)
                        .setOnCancelListener(cancelListener)
                        .create()
                        .show();
            } else {
                ActivityCompat.requestPermissions(Website_1617472154_d3d57f8d88.this, locationPermissions, 1);
            }
        }

    }

    /**
     * Null after the render process dies, until the activity is recreated.
     */
    WebView webView;
    MenuItem refreshMenuItem;

    /**
     * Last main-frame URL other than about:blank; used by error handling, retry and refresh.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause; it gates the connection-error dialog.
     */
    private boolean resumed;
    private int unusedId = -1;

    @Override
    protected boolean isParentReachable() {
        // Delegates to the shared helper with a fixed theme key to decide whether the up
        // navigation target exists.
        return activityHelper.isParentReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() { return true; }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website_1617472154_d3d57f8d88_activity_title);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    /**
     * Stays false in this class, so sms links go through launchIntentForUri and unmatched links
     * load inside the WebView.
     */
    private boolean externalHandlerEnabled = false;

    private boolean loading = false;
    /**
     * Stays false in this class, so WebView geolocation is not switched on and page location
     * prompts are denied.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives every zoom-related WebView setting together in onCreate.
     */
    private boolean zoomEnabled = true;
    private GeolocationPermissions.Callback geolocationCallback = null;
    private String geolocationOrigin = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 means the index has not been resolved yet.
        if (activityIndex == -1)
            activityIndex = ActivityResolver.resolveIndex(this);

        this.setToolbarTitle(R.string.Website_1617472154_d3d57f8d88_activity_title);

        // CookieSyncManager.getInstance, used in onPageFinished, onPause and onResume, needs this
        // instance to exist first.
        CookieSyncManager.createInstance(this);
        webView = findViewById(R.id.webView1);

        webView.setWebChromeClient(new PageChromeClient());
        if (geolocationEnabled)
            webView.getSettings().setGeolocationEnabled(true);
        webView.setWebViewClient(new PageWebViewClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Points WebView databases into the app's private data directory.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Mixed-content mode and third-party cookie control exist only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        // PluginState exists from API 8.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Downloads open in an app that views their MIME type; if none is found the URL goes to
        // ExternalIntentHelper.openUrl.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    ExternalIntentHelper.openUrl(webView.getContext(), url);
                }
            }
        });

        String navigationPage = "";
        Intent intent = this.getIntent();
        if (intent != null)
            navigationPage = intent.getStringExtra("com.ixlerel.dev535927.app1163168.NAVIGATION_PAGE");

        // An intent extra wins over saved state, which wins over the default URL; the extra is
        // appended straight after the asset folder name, so a value such as /index.html yields a
        // path inside that folder.
        if (navigationPage != null && !navigationPage.equals("")) {
            String url = "file:///android_asset/" + "Website_1617472154_d3d57f8d88" + navigationPage;
            webView.loadUrl(url);
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Website_1617472154_d3d57f8d88_webview_content));
        }

        LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        // Loads the content ad into the layout's ad container.
        AdLoader.loadAd(this, adLayout, AdConstants.AdPlacement.CONTENT);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves WebView history so onCreate can restore it when no page extra is given.
        if (webView != null)
            webView.saveState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Answers only the pending location prompt: the origin is allowed only if every result is
        // granted, an empty result array denies it, and the pending pair is cleared either way.
        if (requestCode == 1 && geolocationCallback != null && geolocationOrigin != null) {
            if (grantResults.length > 0) {
                boolean allPermissionsGranted = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allPermissionsGranted = false;
                        break;
                    }
                }
                geolocationCallback.invoke(geolocationOrigin, allPermissionsGranted, false);
            } else {
                geolocationCallback.invoke(geolocationOrigin, false, false);
            }
            geolocationCallback = null;
            geolocationOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    protected final void updateRefreshState() {
        // Swaps the refresh icon for the progress layout; onPageFinished removes it again.
        if (this.refreshMenuItem != null) MenuItemCompat.setActionView(refreshMenuItem, R.layout.refresh_progress);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first and leaves the activity only when there is none.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // Kept so page callbacks can toggle the spinner; if a load started before the menu
        // existed, the spinner appears now.
        refreshMenuItem = menu.findItem(R.id.refresh);
        if (loading)
            updateRefreshState();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // Loads currentUrl rather than calling reload, so after an error it returns to
                    // the failed page instead of the blank one.
                    if (currentUrl != null)
                        webView.loadUrl(currentUrl);
                    else
                        webView.reload();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView through reflection and stops cookie sync; clearing resumed stops load
        // errors from opening a dialog.
        callWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Releases the WebView before the activity itself is torn down.
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        callWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDelayedAdLoad() {
        // Repeats the content ad load when the base activity signals a delayed ad load.
        super.onDelayedAdLoad();
        LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout, AdConstants.AdPlacement.CONTENT);
    }

    // Invokes a no-argument WebView method by name, ignoring failures
    private void callWebViewMethod(String name) {
        if (webView != null) {
            try {
                // Looks up a public no-argument method by its exact name at run time, so callers
                // pass names such as onPause and onResume.
                WebView.class.getMethod(name).invoke(webView);
            } catch (NoSuchMethodException | IllegalAccessException ignored) {
            } catch (InvocationTargetException e) { }
        }
    }

}
