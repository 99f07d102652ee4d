/*
 * Shows one web page inside an activity. onCreate sets up a WebView with JavaScript, storage,
 * cookies and zoom, then loads one of three things: an asset page named by an intent extra (if
 * isWithinAssetFolder accepts it), a saved WebView state, or the configured content URL.
 * PageNavigationClient checks every navigation in routeUrl and sends tel, sms, mailto, geo,
 * market, vnd.youtube and app-link URIs to other apps, recording the last handled URL in lastUrl;
 * it also offers a retry dialog when the current page fails. WebChromeDelegate answers geolocation
 * prompts, keeping the callback and origin in fields until onRequestPermissionsResult completes
 * them for request code 1. Lifecycle callbacks pause and resume the WebView and cookie syncing and
 * set resumed, which gates the retry dialog, while pageLoading drives a spinner on the refresh
 * menu item.
 */
package com.ixlerel.dev535927.app1163168;

import android.annotation.TargetApi;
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
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixlerel.dev535927.app1163168.AdConstants.AdPlacement;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;

public class Website_1617471657_166464d26e extends AndromoActivity {
    /**
     * True between onResume and onPause; showRetryDialog builds its dialog only while this is set,
     * so no dialog is raised for a backgrounded activity.
     */
    private boolean resumed;

    WebView webView;
    /**
     * Last non-blank URL whose load started; the retry dialog and the refresh item reload it, and
     * showRetryDialog compares failing URLs against it.
     */
    private String currentUrl;

    int activityIndex = -1;
    private int lastRequestCode = -1;
    /**
     * Fixed at false here; when true, routeUrl sends every URL that is not handled earlier to
     * another app, and sms links fall to that general branch instead of their own.
     */
    private boolean externalHandlingEnabled = false;
    /**
     * Set in onPageStarted and cleared in onPageFinished, so onCreateOptionsMenu can restore the
     * spinner if the menu is built mid-load.
     */
    private boolean pageLoading = false;
    /**
     * With geolocationEnabled false, WebView geolocation is never switched on and every prompt is
     * denied at once; zoomEnabled feeds all four zoom and viewport settings together.
     */
    private boolean geolocationEnabled = false, zoomEnabled = true;
    /**
     * Holds a geolocation request across the asynchronous permission request; WebChromeDelegate
     * sets both fields and onRequestPermissionsResult consumes and clears them.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();

    /**
     * Both location permissions are requested together under request code 1, and the result counts
     * as granted only if every entry is granted.
     */
    private static String[] LOCATION_PERMISSIONS = {
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    @Override
    protected boolean isParentReachable() {
        return Website_1617471657_166464d26e.parentChecker.isParentReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website_1617471657_166464d26e_activity_title);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The index is resolved only while it still holds the -1 default.
        if (activityIndex == -1) {
            activityIndex = ActivityResolver.resolveIndex(this);
        }

        setToolbarTitle(R.string.Website_1617471657_166464d26e_activity_title);

        // The cookie sync instance must exist before getInstance is used in onPageFinished,
        // onPause and onResume, since getInstance fails when no instance has been created.
        CookieSyncManager.createInstance(this);
        webView = findViewById(R.id.webView1);
        // Both clients are installed before any URL is loaded, so even the first navigation passes
        // through PageNavigationClient.
        webView.setWebChromeClient(new WebChromeDelegate());
        if (geolocationEnabled) webView.getSettings().setGeolocationEnabled(true);
        webView.setWebViewClient(new PageNavigationClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Database files go under the app's own data directory, built from the package name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");

        webView.getSettings().setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode and third-party cookies only exist from Lollipop on, hence the
            // version check.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // Enable zoom controls
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Pinch zoom follows zoomEnabled, but the on-screen zoom buttons are always hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Downloads are handed to any app that can view the URL with its MIME type; if no such app
        // exists, ExternalIntentHelper.openUrl gets the bare URL instead.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setDataAndType(Uri.parse(url), mimetype);
                    startActivity(i);
                } catch (android.content.ActivityNotFoundException anfe) {
                    ExternalIntentHelper.openUrl(webView.getContext(), url);
                }
            }
        });

        // Starts empty so a missing intent takes the default branch; getStringExtra returns null
        // when the extra is absent, hence the null check below.
        String navigationPage = "";

        final Intent intent = getIntent();
        if (intent != null) {
            navigationPage = intent.getStringExtra("com.ixlerel.dev535927.app1163168.NAVIGATION_PAGE");
        }
        if (navigationPage != null && !navigationPage.equals("")) {
            String url = "file:///android_asset/Website_1617471657_166464d26e";
            String path = url + navigationPage;
            if (isWithinAssetFolder(path, url)) {
                webView.loadUrl(path);
            } else {
                webView.loadUrl(getString(R.string.Website_1617471657_166464d26e_webview_content));
            }
        } else {
            // A saved state is restored only when no navigation page was requested, so an explicit
            // page wins over restore.
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Website_1617471657_166464d26e_webview_content));
            }
        }

        // The content ad is requested once the page is set up; onDelayedAdLoad repeats the same
        // request later.
        LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, contentAdLayout, AdPlacement.CONTENT);
    }

    /**
     * Accepts url only if it has the file scheme, no authority, a non-null path, no ".." segment
     * when split on forward or back slashes, and a path that starts with the base's path as a
     * plain string prefix. Any URISyntaxException yields false, so unparsable input is never
     * loaded.
     */
    private static boolean isWithinAssetFolder(String url, String base) {
        try {
            URI uri = new URI(url);
            String path = uri.getPath();
            if (!"file".equals(uri.getScheme()) || uri.getAuthority() != null || path == null) {
                return false;
            }
            for (String segment : path.split("[/\\\\]")) {
                if ("..".equals(segment)) {
                    return false;
                }
            }
            return path.startsWith(new URI(base).getPath());
        } catch (URISyntaxException e) {
            return false;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // webView can be null after the render process is lost, so state is saved only when it
        // still exists.
        if (webView != null)
            webView.saveState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 with a parked callback and origin is handled here; every other
        // result goes to the superclass.
        if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
            boolean granted = false;
            // Empty results, as when the request is interrupted, count as denied.
            if (grantResults.length > 0) {
                granted = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
            }
            // The decision is passed with retain false, so the WebView does not remember it, and
            // both fields are cleared so a later result cannot reuse them.
            pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
            pendingGeoCallback = null;
            pendingGeoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Implementation
    ///////////////////////////////////////////////////////////////////////////

    final class PageNavigationClient extends WebViewClient {
        /**
         * Last URL routed or handed to another app; when the WebView later navigates to
         * about:blank, routeUrl reloads or re-routes this value.
         */
        String lastUrl = "";

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // After renderer loss the WebView is destroyed and the field nulled, and returning
            // true tells the system the app has handled the crash; callers elsewhere in the
            // activity check webView for null.
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
            return true;
        }

        private void showRetryDialog(final WebView view, String url) {
            // Failures for other URLs, such as a single image, are ignored; only a failure of the
            // page in currentUrl blanks the view and offers a retry.
            if (currentUrl != null && currentUrl.equals(url)) {
                // set empty content
                view.loadUrl("about:blank");
                // The dialog is skipped when the activity is not in the foreground or is
                // finishing, since a dialog needs a live window.
                if (resumed && !isFinishing()) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Website_1617471657_166464d26e.this);
                    alertDialogBuilder.setTitle("No Internet connection");
                    alertDialogBuilder.setMessage("Please check your connection and try again.");
                    alertDialogBuilder.setPositiveButton("Retry",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,int id) {
                                    if (currentUrl != null) {
                                        view.loadUrl(currentUrl);
                                    }
                                }
                            });
                    alertDialogBuilder.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,int id) {
                                    dialog.dismiss();
                                }
                            });
                    alertDialogBuilder.create().show();
                }
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is excluded so currentUrl keeps the real page for retry and refresh.
            if (!url.equals("about:blank"))
                currentUrl = url;
            pageLoading = true;
            showLoadingIndicator();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            pageLoading = false;
            // Clearing the action view swaps the spinner back to the plain refresh button.
            if (refreshItem != null) MenuItemCompat.setActionView(refreshItem, null);
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                // Dropping the back list once the blank page loads leaves onKeyDown with no
                // WebView history to step through, so back falls to the activity's default
                // handling.
                view.clearHistory();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String url) {
            // Older-platform overload; both overloads route to showRetryDialog.
            showRetryDialog(view, url);
        }

        /**
         * This overload is also called for subresource failures, which showRetryDialog filters out
         * by comparing against currentUrl.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            showRetryDialog(view, request.getUrl().toString()); // here we always ignore the errorCode and display a retry message
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is consumed by returning true so the WebView does not try to
            // load it.
            if (url == null || url.equals("")) {
                lastUrl = url;
                return true;
            }
            // Returning true means the app handled the URL; false lets the WebView load it itself.
            return routeUrl(view, Uri.parse(url));
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return routeUrl(view, request.getUrl());
        }

        /**
         * lastUrl is set before launching so a following about:blank refers back to this URI. A
         * failed launch shows onFailureText unless it is 0 and returns false, though routeUrl
         * ignores the result.
         */
        private boolean startExternalIntent(String intentAction, Uri intentData, int onFailureText) {
            lastUrl = intentData.toString();
            try {
                Intent intent = new Intent(intentAction, intentData);
                startActivity(intent);
            } catch (Exception ex) {
                if (onFailureText != 0) {
                    Toast.makeText(getApplicationContext(), onFailureText, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
            return true;
        }

        /**
         * Unlike startExternalIntent, the intent comes from ExternalIntentHelper.createIntent for
         * the scheme, and any failure always shows the generic no-app message.
         */
        private boolean startSchemeIntent(Uri uri, String scheme) {
            lastUrl = uri.toString();
            try {
                Intent intent = ExternalIntentHelper.createIntent(uri, scheme);
                startActivity(intent);
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        }

        /**
         * The checks run in a fixed order: app links, then fixed special schemes, then the
         * optional catch-all external branch, then the internal asset page and about:blank, and
         * finally ordinary in-view loading. Each special-scheme branch returns true even when the
         * launch fails, so the WebView never tries to render such a URI.
         */
        private boolean routeUrl(WebView view, Uri uri) {
            final String scheme = uri.getScheme();
            final String url = uri.toString();

            // A failed app link shows its display URL in a toast, but lastUrl is still updated.
            if (UriTypeChecker.isAppLink(uri)) {
                if (!ExternalIntentHelper.openUri(Website_1617471657_166464d26e.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriTypeChecker.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // tel URIs are normalized by UriTypeChecker.toTelUri first and opened with
                // ACTION_DIAL, which fills in the dialer without placing the call.
                startExternalIntent(Intent.ACTION_DIAL, UriIntentBuilder.buildUri(UriTypeChecker.toTelUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (!externalHandlingEnabled && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                startSchemeIntent(UriIntentBuilder.buildUri(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                startExternalIntent(Intent.ACTION_VIEW, UriIntentBuilder.buildUri(uri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                startExternalIntent(Intent.ACTION_VIEW, UriIntentBuilder.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                startExternalIntent(Intent.ACTION_VIEW, UriIntentBuilder.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                startExternalIntent(Intent.ACTION_VIEW, UriIntentBuilder.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }

            // optional external handling
            if (externalHandlingEnabled) {
                // Unsupported URIs return false so the WebView loads them. Others are converted
                // with toIntentUri and opened, and a missing handler only raises a toast while
                // still returning true.
                Uri parsedUri = null;
                String fixedUrl = null;
                try {
                    if (UriTypeChecker.isUnsupported(uri)) {
                        lastUrl = url;
                        return false;
                    } else {
                        parsedUri = UriIntentBuilder.toIntentUri(uri);
                        fixedUrl = parsedUri.toString();
                    }
                    try {
                        ExternalIntentHelper.openUrl(view.getContext(), fixedUrl);
                    } catch (android.content.ActivityNotFoundException anfe) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = fixedUrl;
                    return true;
                } catch (Exception e) {
                }

                // Reached only when an exception escaped the try above. The toast names the
                // best-known form: the sanitized original if it is unsupported, the converted URI
                // if conversion succeeded, otherwise the original.
                if (UriTypeChecker.isUnsupported(uri)) {
                    String name = UriTypeChecker.sanitize(UriTypeChecker.getDisplayUrl(uri));
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, name), Toast.LENGTH_SHORT).show();
                    lastUrl = url;
                } else if (parsedUri != null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriTypeChecker.getDisplayUrl(parsedUri)), Toast.LENGTH_SHORT).show();
                    lastUrl = fixedUrl;
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriTypeChecker.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                    lastUrl = url;
                }
                return true;
            }

            // This internal asset page always loads in the WebView.
            if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            }

            // The blank page is never shown. If lastUrl used one of the listed schemes, it is
            // routed again (e.g. after a mailto tap, the mail app opens again); otherwise lastUrl
            // is loaded back into the view.
            if ("about:blank".equalsIgnoreCase(url)) {
                Uri appUri = Uri.parse(lastUrl);
                if (appUri != null) {
                    String appUriScheme = appUri.getScheme();
                    if ("andromo".equals(appUriScheme) || "tel".equals(appUriScheme) || "mailto".equals(appUriScheme) || "geo".equals(appUriScheme) ||
                            "market".equals(appUriScheme) || "vnd.youtube".equals(appUriScheme) ||
                            "sms".equals(appUriScheme) || "smsto".equals(appUriScheme)) {
                        routeUrl(view, appUri);
                        return true;
                    }
                }
                view.loadUrl(lastUrl);
                return true;
            }

            // Ordinary pages are recorded and left to the WebView.
            lastUrl = url;
            return false;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // WebChromeDelegate
    ///////////////////////////////////////////////////////////////////////////

    final class WebChromeDelegate extends WebChromeClient {
        /**
         * There are three outcomes: geolocation disabled means an immediate denial; both
         * permissions already held means an immediate grant without retaining it; otherwise the
         * request is parked and the permissions are asked for, with a rationale dialog first when
         * the system says one is needed.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                if (ContextCompat.checkSelfPermission(Website_1617471657_166464d26e.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(Website_1617471657_166464d26e.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // permissions are in place, grant request
                    callback.invoke(origin, true, false);
                } else {
                    // permissions are missing, request it
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1617471657_166464d26e.this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                            || ActivityCompat.shouldShowRequestPermissionRationale(Website_1617471657_166464d26e.this, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        // for example if user previously denied the permission
                        String message = getString(R.string.location_permission_request);
                        // OK starts the system request, whose result arrives in
                        // onRequestPermissionsResult; Cancel denies the parked request.
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Website_1617471657_166464d26e.this, LOCATION_PERMISSIONS, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // no permission received, reject request
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        // Dismissing the dialog with back or an outside tap is treated the same as
                        // Cancel.
                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                                // no permission received, reject request
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        };
                        new AlertDialog.Builder(Website_1617471657_166464d26e.this).setMessage(message)
                                .setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener)
                                .setOnCancelListener(cancelListener).create().show();
                    } else {
                        // No rationale is needed, so the system request goes out directly.
                        ActivityCompat.requestPermissions(Website_1617471657_166464d26e.this, LOCATION_PERMISSIONS, 1);
                    }
                }
            } else {
                callback.invoke(origin, false, false);
            }
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier,
                                            long currentQuota, long estimatedSize,
                                            long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // The quota is set to twice the estimated size, e.g. an estimate of 5 MB gives 10 MB;
            // the current and total quotas are not considered.
            long newQuota = estimatedSize * 2;
            quotaUpdater.updateQuota(newQuota);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Activity callbacks
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history while any remains and falls to the superclass
        // otherwise.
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
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    /**
     * Null until the options menu is inflated; both spinner toggles check it first.
     */
    MenuItem refreshItem;

    protected final void showLoadingIndicator() {
        // Replaces the refresh icon with the progress layout while a page loads.
        if (refreshItem != null) MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);
        // The menu can be built after onPageStarted has already run, so pageLoading restores the
        // spinner here.
        if (pageLoading) showLoadingIndicator();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // Loading currentUrl rather than calling reload() refetches the failed page
                    // even after the view was blanked to about:blank; reload() is used only when
                    // no page has started yet.
                    if (currentUrl != null) {
                        webView.loadUrl(currentUrl);
                    } else {
                        webView.reload();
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
        // The WebView is paused by reflection, and cookie syncing stops while the activity is not
        // in the foreground.
        callWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The WebView is destroyed before the superclass tears down the activity; the null
            // check covers renderer loss.
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirror of onPause: the WebView is resumed and cookie syncing restarts before resumed is
        // set again.
        callWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    /**
     * Looks up a public no-argument WebView method by name and calls it. A missing method or any
     * failure, including one thrown inside the call, is swallowed, so the call simply does nothing
     * where it cannot run.
     */
    private void callWebViewMethod(String name) {
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(name);
                method.invoke(webView);
            } catch (NoSuchMethodException ignored) {
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException ignored) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        // Repeats the onCreate ad request with the same layout and placement.
        LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, contentAdLayout, AdPlacement.CONTENT);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        // A fixed type label reported to analytics alongside the title from
        // getActivityTitleForAnalytics.
        return "Website";
    }
}
