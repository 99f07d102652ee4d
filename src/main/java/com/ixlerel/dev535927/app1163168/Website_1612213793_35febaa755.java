/*
 * Shows one web page in a WebView inside a toolbar activity, sends special link schemes to other
 * apps, and handles load errors, downloads and location prompts. onCreate configures the WebView,
 * attaches PageViewClient and ChromeClient, then loads an asset page named by the launching
 * intent, the saved state, or the start URL resource. PageViewClient keeps currentUrl and the
 * loading flag, which the options menu reads to show a spinner and to reload. lastUrl lets an
 * about:blank navigation replay the previous link. ChromeClient parks a location callback and
 * origin in fields that onRequestPermissionsResult later answers and clears.
 */
package com.ixlerel.dev535927.app1163168;

import android.annotation.SuppressLint;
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
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;

public class Website_1612213793_35febaa755 extends AndromoActivity {

    /**
     * Both location permissions are requested together under request code 1, the code
     * onRequestPermissionsResult checks for.
     */
    private static String[] locationPermissions = {
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Static, so one helper is shared by every instance of this activity.
     */
    private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();

    /**
     * -1 means not yet resolved; onCreate fills it in only while it is still -1.
     */
    int activityIndex = -1;

    private int pendingCode = -1;

    /**
     * True between onResume and onPause; handleLoadError shows its retry dialog only while this is
     * set.
     */
    private boolean resumed;

    // Icon in the action-bar for loading indicator and refresh.
    MenuItem refreshMenuItem;

    /**
     * Set in onCreate and nulled after a render process crash, so the lifecycle and menu methods
     * check for null before using it.
     */
    WebView webView;

    /**
     * When true, sms and smsto links skip the direct scheme intent, and any link not matched
     * earlier in handleUrlScheme goes through the intent fallback path instead of loading in the
     * WebView.
     */
    private boolean fallbackEnabled = false;

    /**
     * Set by onPageStarted and cleared by onPageFinished; onCreateOptionsMenu reads it so a menu
     * created during a load still shows the progress view.
     */
    private boolean loading = false;

    /**
     * Gates both the WebView geolocation setting in onCreate and every ChromeClient prompt; when
     * false, each site request is denied.
     */
    private boolean geolocationEnabled = false;

    /**
     * Drives built-in zoom, zoom support, overview mode and wide viewport together in onCreate.
     */
    private boolean zoomEnabled = true;

    /**
     * Held while a runtime permission request is outstanding; onRequestPermissionsResult answers
     * it and then clears it together with locationOrigin.
     */
    private GeolocationPermissions.Callback locationCallback = null;

    /**
     * If this or locationCallback is null, onRequestPermissionsResult hands the result to the base
     * class instead.
     */
    private String locationOrigin = null;

    /**
     * Last real page URL seen in onPageStarted. about:blank is never stored here, so after an
     * error page it still names the failed page, which Retry and the refresh button reload.
     */
    private String currentUrl;

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isParentReachable(this, "material");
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
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website_1612213793_35febaa755_activity_title);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Resolve the index once; any value other than -1 is kept.
        if (activityIndex == -1) {
            activityIndex = ActivityResolver.resolveIndex(this);
        }

        setToolbarTitle(R.string.Website_1612213793_35febaa755_activity_title);

        // The sync manager must exist before onPageFinished, onPause and onResume call getInstance
        // on it.
        CookieSyncManager.createInstance(this);

        webView = findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeClient());
        // ChromeClient checks the same flag again for each prompt.
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new PageViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager cookieManager = CookieManager.getInstance();
        CookieManager.setAcceptFileSchemeCookies(true);
        // Mixed content mode and third-party cookies exist only from API 21, so older devices keep
        // their defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        //noinspection deprecation
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Pinch zoom follows zoomEnabled, but the on-screen zoom buttons are always hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Downloads go to another app: first an ACTION_VIEW intent with the URL and its MIME type,
        // then, if no activity matches, ExternalIntentHelper.openUrl with the bare URL.
        webView.setDownloadListener(new DownloadListener() {

            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    ExternalIntentHelper.openUrl(webView.getContext(), url);
                }

            }
        });

        String url = null;
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("com.ixlerel.dev535927.app1163168.NAVIGATION_PAGE");
        }

        // An empty extra counts as absent and falls through to restore or the default page.
        if (url != null && !url.equals("")) {
            webView.loadUrl("file:///android_asset/Website_1612213793_35febaa755" + url);
        } else {
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Website_1612213793_35febaa755_webview_content));
            }
        }

        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConstants.AdPlacement.CONTENT);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (webView != null) {
            // Saving the WebView state into the same bundle lets onCreate restore the history
            // after recreation, but only when no page extra was passed.
            webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only request code 1 with a pending callback and origin is handled here.
        if (requestCode != 1 || locationCallback == null || locationOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // Granted only when there is at least one result and every result is PERMISSION_GRANTED.
        // For example, {GRANTED, DENIED} sets true, then breaks with false, and an empty array
        // stays false.
        boolean permissionGranted = false;
        if (grantResults.length > 0) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = false;
                    break;
                }
                permissionGranted = true;
            }
        }

        // Passing false as the last argument means the WebView does not remember the decision. The
        // fields are cleared so a later result can't answer the same callback again.
        locationCallback.invoke(locationOrigin, permissionGranted, false);
        locationCallback = null;
        locationOrigin = null;
    }

    /**
     * Tracks page loads and decides which links leave the WebView; lastUrl holds the last link it
     * handled.
     */
    final class PageViewClient extends WebViewClient {

        /**
         * Starts empty and is updated by the link handlers; a null or empty link stores that value
         * as is.
         */
        String lastUrl = "";

        @TargetApi(Build.VERSION_CODES.O)
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // A WebView whose renderer died can't be used again, so it is destroyed and nulled.
            // Returning true tells the system the app handled the crash, so the app keeps running.
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
            return true;
        }

        private void handleLoadError(final WebView view, String failingUrl) {
            // Only a failure of the main page, the URL last seen in onPageStarted, is handled;
            // failing subresources are ignored. The page is replaced with about:blank, and
            // onPageFinished clears the history once it loads.
            if (currentUrl != null && currentUrl.equals(failingUrl)) {
                view.loadUrl("about:blank");
                // The dialog is shown only while the activity is in the foreground and not
                // finishing.
                if (resumed && !isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Website_1612213793_35febaa755.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            if (currentUrl != null) {
                                // currentUrl still names the failed page because onPageStarted
                                // never stores about:blank.
                                view.loadUrl(currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            // Skipping about:blank keeps currentUrl on the real page after an error has blanked
            // it.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }

            loading = true;
            showRefreshAnimation();
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            loading = false;
            if (refreshMenuItem != null) {
                // Restores the plain refresh icon that showRefreshAnimation replaced.
                MenuItemCompat.setActionView(refreshMenuItem, null);
            }
            CookieSyncManager.getInstance().sync();
            // Clearing history here means Back can't return to the blank error page or to the page
            // that failed.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            // Both error callbacks funnel into handleLoadError with the failing URL.
            handleLoadError(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            handleLoadError(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true cancels the load, so a null or empty link does nothing.
            if (url == null || url.equals("")) {
                lastUrl = url;
                return true;
            }
            // True means the link was handled outside the WebView; false lets the WebView load it.
            return handleUrlScheme(view, Uri.parse(url));
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrlScheme(view, request.getUrl());
        }

        /**
         * Records the URI in lastUrl first so about:blank can replay it, then starts the intent.
         * Any exception from startActivity shows the given message, and a resource id of 0 shows
         * nothing.
         */
        private boolean launchWithFallback(String action, Uri uri, int fallbackResid) {
            lastUrl = uri.toString();

            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (fallbackResid != 0) {
                    Toast.makeText(getApplicationContext(), fallbackResid, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Like launchWithFallback, but the intent comes from ExternalIntentHelper for the scheme,
         * and a failure always shows the generic no-app message.
         */
        private boolean launchSchemeIntent(Uri uri, String scheme) {
            lastUrl = uri.toString();
            try {
                Intent intent = ExternalIntentHelper.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url,
                        Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Branches run in order and the first match wins. App links, tel, sms and smsto (only when
         * fallbackEnabled is false), mailto, geo, market and vnd.youtube each go to another app
         * and return true. With fallbackEnabled, every other link uses the intent fallback.
         * Otherwise the WebKit asset URL and ordinary URLs return false so the WebView loads them,
         * and about:blank replays lastUrl.
         */
        private boolean handleUrlScheme(WebView view, Uri uri) {
            Uri fallbackUri = null;

            String scheme = uri.getScheme();
            String uriString = uri.toString();

            if (UriTypeChecker.isAppLink(uri)) {
                // A failed open shows the display form of the URL; the link counts as handled
                // either way.
                if (!ExternalIntentHelper.openUri(Website_1612213793_35febaa755.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
                            UriTypeChecker.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // The URI is converted by toTelUri and then buildUri before ACTION_DIAL, which
                // opens the dialler without placing a call.
                launchWithFallback(Intent.ACTION_DIAL, UriIntentBuilder.buildUri(
                        UriTypeChecker.toTelUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (!fallbackEnabled && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchSchemeIntent(UriIntentBuilder.buildUri(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                launchWithFallback(Intent.ACTION_VIEW, UriIntentBuilder.buildUri(uri, 5418),
                        R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                launchWithFallback(Intent.ACTION_VIEW, UriIntentBuilder.buildUri(uri, 5418),
                        R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                launchWithFallback(Intent.ACTION_VIEW, UriIntentBuilder.buildUri(uri, 5432),
                        R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                launchWithFallback(Intent.ACTION_VIEW, UriIntentBuilder.buildUri(uri, 5383),
                        R.string.no_app_found_to_open_url);
                return true;
            } else if (fallbackEnabled) {
                String fallbackUrl = null;
                try {
                    if (UriTypeChecker.isUnsupported(uri)) {
                        lastUrl = uriString;
                        return false;
                    }
                    fallbackUri = UriIntentBuilder.toIntentUri(uri);
                    fallbackUrl = fallbackUri.toString();
                    try {
                        ExternalIntentHelper.openUrl(view.getContext(), fallbackUrl);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url,
                                Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = fallbackUrl;
                    return true;
                } catch (Exception e) {
                    // The failure is reported to the user below.
                }
                // The toast names the best URL known at the point of failure: the sanitised
                // original if it is unsupported, the converted URI if conversion succeeded,
                // otherwise the original.
                if (UriTypeChecker.isUnsupported(uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
                            UriTypeChecker.sanitize(UriTypeChecker.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                    lastUrl = uriString;
                } else if (fallbackUri != null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
                            UriTypeChecker.getDisplayUrl(fallbackUri)), Toast.LENGTH_SHORT).show();
                    lastUrl = fallbackUrl;
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
                            UriTypeChecker.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                    lastUrl = uriString;
                }
                return true;
            } else if ("file:///android_asset/webkit/".equals(uriString)) {
                return false;
            } else if ("about:blank".equalsIgnoreCase(uriString)) {
                uri = Uri.parse(lastUrl);
                boolean loadPreviousUrl = true;
                if (uri != null) {
                    String lastScheme = uri.getScheme();
                    loadPreviousUrl = !("andromo".equals(lastScheme) || "tel".equals(lastScheme) ||
                            "mailto".equals(lastScheme) || "geo".equals(lastScheme) ||
                            "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) ||
                            "sms".equals(lastScheme) || "smsto".equals(lastScheme));
                }
                if (loadPreviousUrl) {
                    view.loadUrl(lastUrl);
                } else {
                    handleUrlScheme(view, uri);
                }
                return true;
            } else {
                // Ordinary links are recorded and loaded inside the WebView.
                lastUrl = uriString;
                return false;
            }
        }
    }

    final class ChromeClient extends WebChromeClient {

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
                                            long estimatedSize, long totalQuota,
                                            WebStorage.QuotaUpdater quotaUpdater) {
            // Each time a page exceeds its database quota, the quota becomes twice the estimated
            // size; for example, a 5 MB estimate grants 10 MB.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        /**
         * Denied at once when geolocation is off, and allowed at once when both permissions are
         * already granted. Otherwise the callback is parked and a system request with code 1 is
         * made, preceded by an explanation dialog when the system says a rationale should be
         * shown.
         */
        public void onGeolocationPermissionsShowPrompt(final String origin,
                                                       final GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Website_1612213793_35febaa755.this,
                        android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && android.support.v4.content.ContextCompat.checkSelfPermission(Website_1612213793_35febaa755.this,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                    return;
                } else {
                    locationCallback = callback;
                    locationOrigin = origin;
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1612213793_35febaa755.this,
                            android.Manifest.permission.ACCESS_FINE_LOCATION)
                            || ActivityCompat.shouldShowRequestPermissionRationale(Website_1612213793_35febaa755.this,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        String dialogMessage =
                                getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener dialogHandler =
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(
                                                        Website_1612213793_35febaa755.this,
                                                        locationPermissions,
                                                        1);
                                                break;
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                // Declining or cancelling the explanation denies the
                                                // site without asking the system.
                                                locationCallback.invoke(locationOrigin, false, false);
                                                break;
                                        }
                                    }
                                };
                        DialogInterface.OnCancelListener cancelHandler =
                                new DialogInterface.OnCancelListener() {
                                    public void onCancel(DialogInterface dialog) {
                                        locationCallback.invoke(locationOrigin, false, false);
                                    }
                                };
                        new AlertDialog.Builder(Website_1612213793_35febaa755.this)
                                .setMessage(dialogMessage)
                                .setPositiveButton(android.R.string.ok, dialogHandler)
                                .setNegativeButton(android.R.string.cancel, dialogHandler)
                                .setOnCancelListener(cancelHandler)
                                .create().show();
                    } else {
                        ActivityCompat.requestPermissions(
                                Website_1612213793_35febaa755.this,
                                locationPermissions,
                                1);
                    }
                }
            } else {
                callback.invoke(origin, false, false);
            }
        }
    }

    protected final void showRefreshAnimation() {
        // Does nothing before the options menu exists; onCreateOptionsMenu applies the spinner
        // later if a load is still running.
        if (refreshMenuItem != null) {
            MenuItemCompat.setActionView(refreshMenuItem, R.layout.refresh_progress);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back steps through WebView history first and reaches the base class only when there is
        // nothing to go back to or the WebView is gone.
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

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);

        // Kept so page callbacks can swap the icon; a load already in progress shows the spinner
        // at once.
        refreshMenuItem = menu.findItem(R.id.refresh);
        if (loading) {
            showRefreshAnimation();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.refresh) {
            if (webView != null) {
                // Loading currentUrl fetches a page that an error blanked again; reload is used
                // only before any page has started.
                if (currentUrl != null) {
                    webView.loadUrl(currentUrl);
                } else {
                    webView.reload();
                }
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        // Once cleared, handleLoadError stops showing dialogs while the activity is in the
        // background.
        resumed = false;
    }

    @Override
    public void onDestroy() {
        // Null after a render crash, when onRenderProcessGone has already destroyed it.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        // Repeats the onCreate ad request when the base class signals a delayed load.
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConstants.AdPlacement.CONTENT);
    }

    /**
     * Calls a public no-argument WebView method by name through reflection. A missing method or
     * any failure inside it is swallowed, so the lifecycle callbacks go on regardless.
     */
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                WebView.class.getMethod(methodName).invoke(webView);
            } catch (NoSuchMethodException | IllegalAccessException unused) {
            } catch (InvocationTargetException unused) {
            }
        }
    }
}
