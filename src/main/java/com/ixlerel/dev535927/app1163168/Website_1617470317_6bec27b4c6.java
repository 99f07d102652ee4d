/*
 * Shows a website inside a WebView under the toolbar and picks the first page from an asset path
 * named in the launch intent, from saved state, or from a string resource. PageClient decides for
 * each link whether the WebView loads it or an external app gets an intent. It keeps pageUrl for
 * retry and refresh, and lastUrl for recovering from about:blank. ChromeClient answers geolocation
 * prompts, and a pending prompt is parked in geolocationCallback and geolocationOrigin until
 * onRequestPermissionsResult completes it. Lifecycle callbacks forward pause and resume to the
 * WebView and to cookie syncing, and keep the resumed flag that gates error dialogs.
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
import android.support.v4.content.ContextCompat;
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
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Activity that shows a website in a WebView.
 */
public class Website_1617470317_6bec27b4c6 extends AndromoActivity {

    /**
     * One helper shared by every instance of this activity, used here only to answer
     * isParentReachable.
     */
    private static AndromoActivity.ActivityHelper activityHelper =
            new AndromoActivity.ActivityHelper();

    /**
     * A value of -1 means not yet resolved, and onCreate then asks ActivityResolver for it.
     */
    int activityIndex = -1;
    WebView webView;
    /**
     * The last page URL other than about:blank reported by onPageStarted; the error dialog
     * compares against it, and both retry and refresh reload it.
     */
    private String pageUrl;
    /**
     * Stays null until the options menu is created, so every use checks for null first.
     */
    MenuItem refreshItem;
    private int pendingIndex = -1;
    /**
     * Set true in onResume and false in onPause; error dialogs are shown only while it is true.
     */
    private boolean resumed;
    /**
     * When true, sms links skip their own branch and every other unmatched link goes through the
     * external-intent block in handleUrl.
     */
    private boolean handleExternalUrls = false;
    /**
     * Tracks whether a load is in progress, so a menu created in the middle of a load still shows
     * the spinner.
     */
    private boolean pageLoading = false;
    /**
     * Gates both the WebView geolocation setting and how ChromeClient answers location prompts.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives the zoom and viewport settings applied in onCreate.
     */
    private boolean zoomEnabled = true;

    // Permission variables
    private static String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Held only while a runtime location request is pending; request code 1 links them to
     * onRequestPermissionsResult, which invokes and then clears them.
     */
    private GeolocationPermissions.Callback geolocationCallback = null;
    private String geolocationOrigin = null;

    @Override
    protected boolean isParentReachable() {
        return activityHelper.isParentReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website_1617470317_6bec27b4c6_activity_title);
    }

    @Override
    protected boolean isDetailActivity() {

        return false;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resolving only while the value is still -1 keeps any index already set.
        if (activityIndex == -1) {
            activityIndex = ActivityResolver.resolveIndex(this);
        }
        setToolbarTitle(R.string.Website_1617470317_6bec27b4c6_activity_title);

        // The sync manager instance must exist before the getInstance calls in onPageFinished,
        // onPause and onResume.
        CookieSyncManager.createInstance(this);
        webView = findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeClient());

        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new PageClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Web databases are kept under the app's private data directory, built from the package
        // name.
        String dbPath = "/data/data/" + getPackageName() + "/databases/";
        webView.getSettings().setDatabasePath(dbPath);
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptFileSchemeCookies(true);

        // Mixed content mode and third-party cookies are set only from Lollipop on, where these
        // calls exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // With zoom enabled, pinch zoom and wide viewport are on, and
        // setDisplayZoomControls(false) still hides the on-screen zoom buttons.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Downloads are handed to any app that can view the URL with its MIME type; if none
        // exists, ExternalIntentHelper.openUrl tries to open the plain URL instead.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimeType,
                                        long contentLength) {

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimeType);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException ex) {
                    ExternalIntentHelper.openUrl(webView.getContext(), url);
                }
            }
        });

        String navigationPage = "";
        Intent intent = getIntent();
        if (null != intent) {
            navigationPage = intent.getStringExtra("com.ixlerel.dev535927.app1163168.NAVIGATION_PAGE");
        }
        String url = null;
        if (null != navigationPage && !navigationPage.equals("")) {
            url = "file:///android_asset/Website_1617470317_6bec27b4c6" + navigationPage;
        }
        // Only a URL that passes isAssetUrl is loaded directly; one containing a ".." segment is
        // rejected and falls through to restore or the default page.
        if (null != url && isAssetUrl(url)) {
            webView.loadUrl(url);
        } else {
            if (null != savedInstanceState) {
                // On recreation, restoreState rebuilds the saved page and history instead of
                // loading the default resource again.
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Website_1617470317_6bec27b4c6_webview_content));
            }
        }

        // An ad is requested into the content ad container once setup is done.
        AdLoader.loadAd(Website_1617470317_6bec27b4c6.this, findViewById(R.id.contentAdLayout), AdConstants.AdPlacement.CONTENT);
    }

    // Returns true if the URL names a file inside the app's assets folder.
    private static boolean isAssetUrl(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (!"file".equals(uri.getScheme()) || path == null || !path.startsWith("/android_asset/")) {
            return false;
        }
        // Path segments come back decoded, so an encoded slash or backslash shows up inside a
        // single segment and is rejected here.
        for (String segment : uri.getPathSegments()) {
            if (segment.equals("..") || segment.contains("/") || segment.contains("\\")) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != webView) {
            // Saving WebView state lets onCreate call restoreState after the activity is
            // recreated.
            webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a code-1 result with a pending prompt is handled here; any other result goes to the
        // superclass.
        if (requestCode != 1 || geolocationCallback == null || geolocationOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // An empty result array, as from an interrupted request, counts as denied; [GRANTED,
        // DENIED] also gives false, since every entry must be granted.
        boolean permissionGranted = false;
        if (grantResults.length > 0) {
            permissionGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = false;
                    break;
                }
            }
        }

        // The decision is not retained, and clearing both fields afterwards means a later code-1
        // result goes to the superclass.
        geolocationCallback.invoke(geolocationOrigin, permissionGranted, false);
        geolocationCallback = null;
        geolocationOrigin = null;
    }

    final class ChromeClient extends WebChromeClient {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
                                            long estimatedSize, long totalUsedQuota,
                                            WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size, so a 5 MB estimate raises the quota to 10 MB.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                if (ContextCompat.checkSelfPermission(Website_1617470317_6bec27b4c6.this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(Website_1617470317_6bec27b4c6.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED) {
                    // Both location permissions are already held, so the page gets access at once
                    // without the WebView remembering it.
                    callback.invoke(origin, true, false);
                } else {
                    // The prompt is stored so the dialog or the permission result can answer it
                    // later.
                    geolocationCallback = callback;
                    geolocationOrigin = origin;

                    // If the system advises a rationale for either permission, a dialog explains
                    // it before any request is made.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1617470317_6bec27b4c6.this, Manifest.permission.ACCESS_FINE_LOCATION)
                            || ActivityCompat.shouldShowRequestPermissionRationale(Website_1617470317_6bec27b4c6.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {

                        DialogInterface.OnClickListener permissionClickListener =
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                // OK requests both permissions with code 1, which
                                                // onRequestPermissionsResult picks up.
                                                ActivityCompat.requestPermissions(Website_1617470317_6bec27b4c6.this, LOCATION_PERMISSIONS, 1);
                                                break;
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                // Cancel, or dismissing the dialog below, denies the
                                                // page location access.
                                                geolocationCallback.invoke(geolocationOrigin, false, false);
                                                break;
                                        }
                                    }
                                };

                        new AlertDialog.Builder(Website_1617470317_6bec27b4c6.this).setMessage(getString(R.string.location_permission_request)).setPositiveButton(android.R.string.ok, permissionClickListener).setNegativeButton(android.R.string.cancel, permissionClickListener).setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                geolocationCallback.invoke(geolocationOrigin, false, false);
                            }
                        }).create().show();

                    } else {
                        // No rationale is needed, so the permission request goes out directly.
                        ActivityCompat.requestPermissions(Website_1617470317_6bec27b4c6.this, LOCATION_PERMISSIONS, 1);
                    }
                }
            } else {
                // With geolocation disabled, every prompt is denied.
                callback.invoke(origin, false, false);
            }
        }
    }

    final class PageClient extends WebViewClient {
        /**
         * The last URL that handleUrl or its helpers dealt with; an about:blank navigation uses it
         * to return to the previous target.
         */
        String lastUrl = "";

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The crashed renderer's WebView is destroyed and the field nulled, and the other code
            // paths null-check webView before using it.
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
            
            // Returning true reports that the app handled the renderer loss, so the app process is
            // not killed.
            return true;
        }

        private void showErrorDialog(final WebView view, final String url) {
            // Only a failure of the main page matches pageUrl, so a failing image or script does
            // not blank the page.
            if (pageUrl != null && pageUrl.equals(url)) {

                // Blanking hides the WebView's error page, while onPageStarted skips about:blank,
                // so pageUrl still holds the failed URL for Retry.
                view.loadUrl("about:blank");

                // The dialog is shown only when the activity is in the foreground and not
                // finishing.
                if (resumed && !isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Website_1617470317_6bec27b4c6.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (pageUrl != null) {
                                view.loadUrl(pageUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is ignored here, so it never replaces the real page URL used by retry
            // and refresh.
            if (!url.equals("about:blank"))
                pageUrl = url;

            pageLoading = true;
            // The refresh item shows a progress view until onPageFinished removes it.
            startRefreshIcon();

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            pageLoading = false;

            if (refreshItem != null) {
                MenuItemCompat.setActionView(refreshItem, null);
            }

            // Cookies are flushed to storage after each finished load.
            CookieSyncManager.getInstance().sync();

            if (url.equals("about:blank")) {
                // Clearing history after the blank page keeps Back from returning to it or to the
                // failed page.
                view.clearHistory();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Both error callbacks feed the same routine; this one receives the failing URL
            // directly.
            showErrorDialog(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            showErrorDialog(view, request.getUrl().toString());
        }

        @Override
        public void onLoadResource(WebView view, String reqUrl) {}

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String reqUrl) {
            return super.shouldInterceptRequest(view, reqUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urlString) {

            // A null or empty URL is recorded and consumed, so the WebView does not navigate.
            if (urlString != null && !urlString.equals("")) {
                Uri uri = Uri.parse(urlString);
                return handleUrl(view, uri);
            } else {
                lastUrl = urlString;
                return true;
            }
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The newer callback passes the request URI straight to the shared routing.
            Uri uri = request.getUrl();
            return handleUrl(view, uri);
        }

        /**
         * Records the target before launching, shows the given message on any failure unless the
         * resource id is 0, and returns whether the launch succeeded.
         */
        private boolean openIntent(String action, Uri uri, int stringResId) {
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (stringResId != 0) {
                    Toast.makeText(getApplicationContext(), stringResId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Works like openIntent, but builds the intent through ExternalIntentHelper and always
         * shows the no-app message on failure.
         */
        private boolean openWithExternalIntent(Uri uri, String scheme) {
            lastUrl = uri.toString();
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
         * Returns true when the activity consumes the link and false to let the WebView load it;
         * checks run in order, with app links first, then fixed schemes, then external routing,
         * and finally the asset, about:blank and default cases.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();

            // App links are always consumed, even if opening them fails and only a toast is shown.
            if (UriTypeChecker.isAppLink(uri)) {
                if (!ExternalIntentHelper.openUri(Website_1617470317_6bec27b4c6.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriTypeChecker.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            }

            if ("tel".equals(scheme)) {
                // The tel URI is normalised by UriTypeChecker, passed through
                // UriIntentBuilder.buildUri, and opened in the dialer rather than called.
                Uri telUri = UriIntentBuilder.buildUri(UriTypeChecker.toTelUri(uri), 5432);
                openIntent(Intent.ACTION_DIAL, telUri, R.string.dialer_not_available);
                return true;
            }

            // sms and smsto get this branch only when external routing is off; otherwise the
            // external block below handles them.
            if (!handleExternalUrls && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                Uri smsUri = UriIntentBuilder.buildUri(uri, 5432);
                openWithExternalIntent(smsUri, scheme);
                return true;
            }

            // mailto, geo, market and vnd.youtube each open through a VIEW intent with their own
            // failure message, and the link is consumed either way.
            if ("mailto".equals(scheme)) {
                Uri mailtoUri = UriIntentBuilder.buildUri(uri, 5418);
                openIntent(Intent.ACTION_VIEW, mailtoUri, R.string.no_email_clients_configured);
                return true;
            }

            if ("geo".equals(scheme)) {
                Uri geoUri = UriIntentBuilder.buildUri(uri, 5418);
                openIntent(Intent.ACTION_VIEW, geoUri, R.string.no_app_found_to_open_map_location);
                return true;
            }

            if ("market".equals(scheme)) {
                Uri marketUri = UriIntentBuilder.buildUri(uri, 5432);
                openIntent(Intent.ACTION_VIEW, marketUri, R.string.no_app_found_to_open_market_link);
                return true;
            }

            if ("vnd.youtube".equals(scheme)) {
                Uri youtubeUri = UriIntentBuilder.buildUri(uri, 5383);
                openIntent(Intent.ACTION_VIEW, youtubeUri, R.string.no_app_found_to_open_url);
                return true;
            }

            if (handleExternalUrls) {
                String intentString = null;
                Uri intentUri = null;
                try {
                    // Unsupported URIs are recorded and handed back to the WebView.
                    if (UriTypeChecker.isUnsupported(uri)) {
                        lastUrl = url;
                        return false;
                    }
                    intentUri = UriIntentBuilder.toIntentUri(uri);
                    intentString = intentUri.toString();
                    try {
                        // A missing handler only shows a toast; the link still counts as consumed.
                        ExternalIntentHelper.openUrl(view.getContext(), intentString);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = intentString;
                    return true;
                } catch (Exception e) {
                }
                // Any other exception lands here, and the message depends on progress: a non-null
                // intentUri means the conversion worked and the launch failed, while null means
                // the conversion itself threw.
                if (UriTypeChecker.isUnsupported(uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriTypeChecker.sanitize(UriTypeChecker.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                    lastUrl = url;
                } else if (intentUri != null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriTypeChecker.getDisplayUrl(intentUri)), Toast.LENGTH_SHORT).show();
                    lastUrl = intentString;
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriTypeChecker.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                    lastUrl = url;
                }
                return true;
            }

            // This exact asset URL is always left for the WebView to load.
            if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            }

            // A navigation to about:blank replays lastUrl: "mailto:x" as lastUrl reopens the mail
            // app through handleUrl, while an http URL is loaded back into the WebView.
            if ("about:blank".equalsIgnoreCase(url)) {
                Uri parsedUrl = Uri.parse(lastUrl);
                boolean reopen = false;
                if (parsedUrl != null) {
                    String lastScheme = parsedUrl.getScheme();
                    if ("andromo".equals(lastScheme) || "tel".equals(lastScheme) ||
                            "mailto".equals(lastScheme) || "geo".equals(lastScheme) ||
                            "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) ||
                            "sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
                        reopen = true;
                    }
                }
                if (reopen) {
                    handleUrl(view, parsedUrl);
                } else {
                    view.loadUrl(lastUrl);
                }
                return true;
            }

            // Any other link is recorded and loaded by the WebView itself.
            lastUrl = url;
            return false;
        }
    }

    protected final void startRefreshIcon() {
        if (refreshItem != null) {
            // Swaps the refresh icon for a progress layout; before the menu exists this does
            // nothing, and onCreateOptionsMenu catches up.
            MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first and only leaves the activity when there is
        // none left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        // Otherwise fall back to the default key handling.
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
        // The item is captured here so page events can toggle its spinner.
        refreshItem = menu.findItem(R.id.refresh);

        if (pageLoading) {
            startRefreshIcon();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // Loading pageUrl instead of reload returns to the failed page after an error
                    // has blanked the WebView; reload is used only when no page has started yet.
                    if (pageUrl != null) {
                        webView.loadUrl(pageUrl);
                    } else {
                        webView.reload();
                    }
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // WebView.onPause is called by name, and a failure is ignored so the rest of the pause
        // still runs.
        invokeWebViewMethod("onPause");

        CookieSyncManager.getInstance().stopSync();
        // Clearing the flag stops error dialogs from appearing while the activity is not in the
        // foreground.
        resumed = false;
    }

    @Override
    public void onDestroy() {
        if (null != webView) {
            // The WebView is destroyed before the superclass teardown and skipped if a renderer
            // crash already destroyed it.
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");

        CookieSyncManager.getInstance().startSync();
        // Error dialogs may show again once the activity is back in the foreground.
        resumed = true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // Calls a no-argument WebView method by name, ignoring any failure.
    private void invokeWebViewMethod(String methodName) {
        // A null WebView, as after a renderer crash, is skipped; getMethod finds only public
        // no-argument methods, and any reflection failure is ignored so lifecycle handling
        // continues.
        if (webView != null) {
            try {
                Method m = WebView.class.getMethod(methodName);
                m.invoke(webView);
            } catch (NoSuchMethodException e) {

            } catch (IllegalAccessException e) {

            } catch (InvocationTargetException e) {

            }
        }
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        // A delayed ad request goes into the same content container that onCreate uses.
        AdLoader.loadAd(Website_1617470317_6bec27b4c6.this, findViewById(R.id.contentAdLayout), AdConstants.AdPlacement.CONTENT);
    }
}
