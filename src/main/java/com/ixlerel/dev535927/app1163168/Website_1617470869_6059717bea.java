/*
 * Runs one screen that shows a web page in a WebView. onCreate configures the WebView and picks
 * the first page from an intent extra, saved state or a string resource. PageWebViewClient decides
 * for each navigation whether the WebView loads it or an intent hands it to another app, and
 * PageChromeClient answers storage-quota and geolocation prompts. A geolocation prompt that needs
 * a runtime permission is parked in pendingGeoCallback and pendingGeoOrigin until the rationale
 * dialog or onRequestPermissionsResult answers it. currentUrl, set in onPageStarted, is shared by
 * the error dialog and the refresh item, while pageLoading and refreshMenuItem keep the refresh
 * spinner right whichever of page load or menu creation comes first.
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
import android.view.MenuInflater;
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

public class Website_1617470869_6059717bea extends AndromoActivity {
    /**
     * Both location permissions are requested together under request code 1, which
     * onRequestPermissionsResult checks for.
     */
    private static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();
    WebView webView;
    MenuItem refreshMenuItem;
    private String currentUrl;
    private boolean resumed;
    int activityIndex = -1;
    private int position = -1;
    /**
     * When false, sms and smsto links go through startIntentForUri and ordinary URLs load in the
     * WebView; when true, routeUrl sends unmatched URLs out to other apps.
     */
    private boolean externalAppsEnabled = false;
    private boolean pageLoading = false;
    /**
     * Gates both the WebView geolocation setting in onCreate and every prompt in PageChromeClient;
     * while false, each prompt is denied at once.
     */
    private boolean geolocationEnabled = false;
    /**
     * One flag drives all five zoom and viewport settings applied in onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * Held only while a permission request or rationale dialog is open; onRequestPermissionsResult
     * answers it and clears it together with pendingGeoOrigin.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    final class PageChromeClient extends WebChromeClient {
        private PageChromeClient() {
        }

        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size whatever the current quota is, so an estimate of 5
            // MB allows 10 MB.
            quotaUpdater.updateQuota(2 * estimatedSize);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // In callback.invoke the third argument false keeps the WebView from remembering the
            // answer, so the next prompt from the same origin comes back here.
            if (!geolocationEnabled) {
                callback.invoke(origin, false, false);
            } else if (ContextCompat.checkSelfPermission(Website_1617470869_6059717bea.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(Website_1617470869_6059717bea.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Both permissions are already held, so the origin is allowed without asking the
                // user.
                callback.invoke(origin, true, false);
            } else {
                // Saved before any dialog or request so that whichever path answers later can
                // reach the callback.
                pendingGeoCallback = callback;
                pendingGeoOrigin = origin;
                // When the system asks for a rationale for either permission, a dialog explains
                // first; otherwise the request goes out directly below.
                if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1617470869_6059717bea.this, Manifest.permission.ACCESS_FINE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(Website_1617470869_6059717bea.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    String message = getString(R.string.location_permission_request);
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                // The positive path does not answer the callback here;
                                // onRequestPermissionsResult does.
                                case DialogInterface.BUTTON_NEGATIVE:
                                    pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                    return;
                                case DialogInterface.BUTTON_POSITIVE:
                                    ActivityCompat.requestPermissions(Website_1617470869_6059717bea.this, locationPermissions, 1);
                                    return;
                                default:
                                    return;
                            }
                        }
                    };
                    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                        @Override
                        public final void onCancel(DialogInterface dialog) {
                            // Dismissing the dialog with Back or an outside touch counts as a
                            // denial, so the page is not left waiting for an answer.
                            pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                        }
                    };
                    new AlertDialog.Builder(Website_1617470869_6059717bea.this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).setOnCancelListener(cancelListener).create().show();
                    return;
                }
                // The answer arrives in onRequestPermissionsResult with request code 1.
                ActivityCompat.requestPermissions(Website_1617470869_6059717bea.this, locationPermissions, 1);
            }
        }
    }

    /**
     * Tracks page-load state for the spinner and the error dialog, and routes each navigation
     * through routeUrl.
     */
    final class PageWebViewClient extends WebViewClient {
        /**
         * Last URL routed or loaded; routeUrl reissues it when the WebView asks to go to
         * about:blank.
         */
        String lastUrl;

        private PageWebViewClient() {
            this.lastUrl = "";
        }

        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // After the renderer dies the WebView is destroyed and dropped. Returning true reports
            // the crash as handled, and the later null checks on webView in onSaveInstanceState,
            // onKeyDown, refresh and invokeWebViewMethod then skip it.
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
            return true;
        }

        // Replaces the failed page and offers a retry when the current page could not be loaded
        private void handleLoadError(final WebView webView, String url) {
            // Only a failure of the page in currentUrl clears the view; a failing image URL, for
            // example, differs from currentUrl and returns here.
            if (currentUrl == null || !currentUrl.equals(url)) {
                return;
            }
            // The blank page replaces the error page. onPageStarted keeps it out of currentUrl, so
            // Retry still knows the real page, and onPageFinished clears history once it has
            // loaded.
            webView.loadUrl("about:blank");
            // The dialog appears only between onResume and onPause while the activity is not
            // finishing; otherwise the blank page stays with no prompt.
            if (resumed && !isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Website_1617470869_6059717bea.this);
                builder.setTitle("No Internet connection");
                builder.setMessage("Please check your connection and try again.");
                builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        if (currentUrl != null) {
                            webView.loadUrl(currentUrl);
                        }
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is not recorded, so refresh and Retry keep pointing at the last real
            // page.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            // Lets onCreateOptionsMenu start the spinner if the menu is built while a page is
            // still loading.
            pageLoading = true;
            startRefreshAnimation();
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            pageLoading = false;
            if (refreshMenuItem != null) {
                // Clearing the action view swaps the progress layout back to the normal refresh
                // icon.
                MenuItemCompat.setActionView(refreshMenuItem, null);
            }
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                // Clearing history after the placeholder loads leaves canGoBack false, so Back in
                // onKeyDown leaves the activity instead of stepping onto the blank or failed page.
                view.clearHistory();
            }
        }

        @Override
        public final void onLoadResource(WebView view, String url) {
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            handleLoadError(view, failingUrl);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This form also fires for subresources; the currentUrl match in handleLoadError keeps
            // those from clearing the page.
            handleLoadError(view, request.getUrl().toString());
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading a null or empty URL.
            if (url == null || url.equals("")) {
                this.lastUrl = url;
                return true;
            }
            return routeUrl(view, Uri.parse(url));
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return routeUrl(view, request.getUrl());
        }

        /**
         * lastUrl is recorded before the launch, so a failed launch is remembered too. Returns
         * true only if startActivity did not throw; on failure it shows errorMessageId unless that
         * is 0. The callers in routeUrl ignore the result and return true, so the WebView does not
         * load these links itself.
         */
        private boolean startExternalIntent(String action, Uri uri, int errorMessageId) {
            this.lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (errorMessageId != 0) {
                    Toast.makeText(getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT).show();
                    return false;
                }
                return false;
            }
        }

        /**
         * The intent comes from ExternalIntentHelper.createIntent using the scheme; any exception
         * shows the no-app message and returns false.
         */
        private boolean startIntentForUri(Uri uri, String scheme) {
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

        // Decides whether a URL is handed to another app or loaded in the WebView
        private boolean routeUrl(WebView view, Uri uri) {
            // The result is the shouldOverrideUrlLoading answer: true means the link was handled
            // here, false lets the WebView load it. Checks run in order: app link, tel, sms/smsto,
            // mailto, geo, market, vnd.youtube, then the externalAppsEnabled split.
            String scheme = uri.getScheme();
            String url = uri.toString();
            // An app link is consumed even if opening fails, with a message naming the URL.
            if (UriTypeChecker.isAppLink(uri)) {
                if (!ExternalIntentHelper.openUri(Website_1617470869_6059717bea.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriTypeChecker.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                this.lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // ACTION_DIAL opens the dialer with the number filled in; the call is not placed.
                startExternalIntent(Intent.ACTION_DIAL, UriIntentBuilder.buildUri(UriTypeChecker.toTelUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else {
                // With external apps enabled, sms and smsto skip this branch and are handled by
                // the general external branch below.
                if (!externalAppsEnabled && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                    startIntentForUri(UriIntentBuilder.buildUri(uri, 5432), scheme);
                    return true;
                }
                if ("mailto".equals(scheme)) {
                    startExternalIntent(Intent.ACTION_VIEW, UriIntentBuilder.buildUri(uri, 5418), R.string.no_email_clients_configured);
                    return true;
                }
                if ("geo".equals(scheme)) {
                    startExternalIntent(Intent.ACTION_VIEW, UriIntentBuilder.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
                    return true;
                }
                if ("market".equals(scheme)) {
                    startExternalIntent(Intent.ACTION_VIEW, UriIntentBuilder.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
                    return true;
                }
                if ("vnd.youtube".equals(scheme)) {
                    startExternalIntent(Intent.ACTION_VIEW, UriIntentBuilder.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
                    return true;
                }
                // Any URL matched by nothing above leaves the WebView here, unless
                // UriTypeChecker.isUnsupported flags it, in which case false lets the WebView load
                // it.
                if (externalAppsEnabled) {
                    String resolvedUrl = null;
                    Uri resolved = null;
                    try {
                        if (UriTypeChecker.isUnsupported(uri)) {
                            this.lastUrl = url;
                            return false;
                        }
                        resolved = UriIntentBuilder.toIntentUri(uri);
                        resolvedUrl = resolved.toString();
                        try {
                            try {
                                ExternalIntentHelper.openUrl(view.getContext(), resolvedUrl);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                            }
                            this.lastUrl = resolvedUrl;
                            return true;
                        } catch (Exception e2) {
                            // handled by the failure message below
                        }
                    } catch (Exception e3) {
                        // handled by the failure message below
                    }
                    // Reached only after an exception. The message names the sanitized original if
                    // it is unsupported, the converted URI if conversion succeeded, else the
                    // original; the URL is consumed either way.
                    if (UriTypeChecker.isUnsupported(uri)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriTypeChecker.sanitize(UriTypeChecker.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                        this.lastUrl = url;
                    } else if (resolved != null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriTypeChecker.getDisplayUrl(resolved)), Toast.LENGTH_SHORT).show();
                        this.lastUrl = resolvedUrl;
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriTypeChecker.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                        this.lastUrl = url;
                    }
                    return true;
                } else {
                    // This asset URL loads in the WebView without changing lastUrl.
                    if ("file:///android_asset/webkit/".equals(url)) {
                        return false;
                    }
                    // Every URL other than about:blank loads in the WebView and is recorded as
                    // lastUrl.
                    if (!"about:blank".equalsIgnoreCase(url)) {
                        this.lastUrl = url;
                        return false;
                    }
                    // A request for about:blank is replaced by lastUrl. If lastUrl has one of the
                    // schemes handled above, routeUrl runs on it again; after a mailto link, for
                    // example, the mailto URI goes back through the mailto branch. Any other
                    // lastUrl loads in the WebView.
                    Uri lastUri = Uri.parse(this.lastUrl);
                    boolean isSchemeExternal = lastUri != null && ("andromo".equals(lastUri.getScheme()) || "tel".equals(lastUri.getScheme()) || "mailto".equals(lastUri.getScheme()) || "geo".equals(lastUri.getScheme()) || "market".equals(lastUri.getScheme()) || "vnd.youtube".equals(lastUri.getScheme()) || "sms".equals(lastUri.getScheme()) || "smsto".equals(lastUri.getScheme()));
                    if (lastUri == null || !isSchemeExternal) {
                        view.loadUrl(this.lastUrl);
                        return true;
                    }
                    routeUrl(view, lastUri);
                    return true;
                }
            }
        }
    }

    @Override
    protected boolean isParentReachable() {
        return activityHelper.isParentReachable(this, "material");
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        // Parent class names come from a string-array resource.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website_1617470869_6059717bea_activity_title);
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
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 means no index resolved yet, so the index is resolved only once.
        if (this.activityIndex == -1) {
            this.activityIndex = ActivityResolver.resolveIndex(this);
        }
        setToolbarTitle(R.string.Website_1617470869_6059717bea_activity_title);
        // CookieSyncManager.getInstance, used in onPageFinished, onPause and onResume, requires
        // this createInstance call to have run first.
        CookieSyncManager.createInstance(this);
        this.webView = findViewById(R.id.webView1);
        // Both clients are set before any loadUrl below so that the first page's events reach
        // them.
        this.webView.setWebChromeClient(new PageChromeClient());
        if (this.geolocationEnabled) {
            this.webView.getSettings().setGeolocationEnabled(true);
        }
        this.webView.setWebViewClient(new PageWebViewClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // The database path is built from this app's package name.
        this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.setAcceptFileSchemeCookies(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The compatibility mixed-content mode and third-party cookies need API 21.
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // Pinch zoom follows zoomEnabled, while setDisplayZoomControls(false) keeps the on-screen
        // zoom buttons hidden.
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        // A download is offered to apps that can view its URL and MIME type; if none can, the
        // plain URL is passed to ExternalIntentHelper.openUrl.
        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                final Intent download = new Intent(Intent.ACTION_VIEW);
                download.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(download);
                } catch (ActivityNotFoundException e) {
                    ExternalIntentHelper.openUrl(webView.getContext(), url);
                }
            }
        });
        String startPage = "";
        Intent callingIntent = getIntent();
        if (callingIntent != null) {
            startPage = callingIntent.getStringExtra("com.ixlerel.dev535927.app1163168.NAVIGATION_PAGE");
        }
        if (startPage == null || startPage.equals("")) {
            if (savedInstanceState != null) {
                this.webView.restoreState(savedInstanceState);
            } else {
                this.webView.loadUrl(getString(R.string.Website_1617470869_6059717bea_webview_content));
            }
        } else {
            String url = "file:///android_asset/Website_1617470869_6059717bea" + startPage;
            // A start page such as "/../x.html" fails the check and falls back to the default
            // page.
            if (staysInAssetFolder(url)) {
                this.webView.loadUrl(url);
            } else {
                this.webView.loadUrl(getString(R.string.Website_1617470869_6059717bea_webview_content));
            }
        }
        // onDelayedAdLoad repeats this same ad load later.
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConstants.AdPlacement.CONTENT);
    }

    // Checks that an asset page URL has no parent-directory segments in its path
    private static boolean staysInAssetFolder(String url) {
        // Uri.getPath returns the decoded path, so an encoded %2E%2E also shows up as "..".
        // Backslashes become slashes and segments are trimmed, so "a\..\b" or "/ .. /" is rejected
        // too, while "/a/b.html" passes.
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return false;
        }
        for (String segment : path.replace('\\', '/').split("/")) {
            if (segment.trim().equals("..")) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.webView != null) {
            // Stores the WebView's back/forward list, which onCreate restores only when no
            // start-page extra is given.
            this.webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes, or a result with no pending prompt, go to the superclass.
        if (requestCode != 1 || this.pendingGeoCallback == null || this.pendingGeoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Access is allowed only if every result is granted: [GRANTED, DENIED] stops at index 1
        // with false, and an empty array from an interrupted request also counts as a denial.
        boolean granted = true;
        if (grantResults.length > 0) {
            int i = 0;
            while (true) {
                if (i >= grantResults.length) {
                    break;
                } else if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                } else {
                    i++;
                }
            }
        } else {
            granted = false;
        }
        // The callback is answered once and then cleared so a later result cannot reuse it.
        this.pendingGeoCallback.invoke(this.pendingGeoOrigin, granted, false);
        this.pendingGeoCallback = null;
        this.pendingGeoOrigin = null;
    }

    /**
     * Does nothing before the menu exists; onCreateOptionsMenu calls it again when pageLoading is
     * still set.
     */
    protected final void startRefreshAnimation() {
        if (this.refreshMenuItem != null) {
            MenuItemCompat.setActionView(refreshMenuItem, R.layout.refresh_progress);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back steps through WebView history before leaving the activity.
            case KeyEvent.KEYCODE_BACK:
                if (this.webView != null && this.webView.canGoBack()) {
                    this.webView.goBack();
                    return true;
                }
                break;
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
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        // Kept so that page callbacks can swap this item's action view.
        this.refreshMenuItem = menu.findItem(R.id.refresh);
        if (this.pageLoading) {
            startRefreshAnimation();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (this.webView != null) {
                    // Loading currentUrl instead of calling reload matters after an error: the
                    // WebView then shows about:blank, and reload would only reload the blank page.
                    if (this.currentUrl != null) {
                        this.webView.loadUrl(this.currentUrl);
                    } else {
                        this.webView.reload();
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Failures are swallowed by invokeWebViewMethod, so a missing method does not interrupt
        // the lifecycle.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        // While false, handleLoadError shows no dialog.
        this.resumed = false;
    }

    @Override
    public void onDestroy() {
        // The null check covers a WebView already destroyed in onRenderProcessGone.
        if (this.webView != null) {
            this.webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        this.resumed = true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConstants.AdPlacement.CONTENT);
    }

    // Calls a no-argument WebView method by name through reflection, ignoring failures
    private void invokeWebViewMethod(String name) {
        if (this.webView != null) {
            try {
                // getMethod finds only public no-argument methods; any reflective failure is
                // ignored below.
                WebView.class.getMethod(name).invoke(this.webView);
            } catch (IllegalAccessException e) {
            } catch (NoSuchMethodException e2) {
            } catch (InvocationTargetException e3) {
            }
        }
    }
}
