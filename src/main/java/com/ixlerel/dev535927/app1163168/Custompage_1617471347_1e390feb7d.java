/*
 * Hosts one web page in a WebView inside the app's activity framework. onCreate sets up the view,
 * installs a chrome client and a view client, and loads one of three things: a bundled asset path
 * from the launching intent, the saved state, or a default URL resource. The view client passes
 * navigations through handleUrl, which sends special schemes such as tel, mailto, geo and market
 * to other apps. It also keeps lastUrl so that a following about:blank can dispatch that link
 * again. Page start and finish toggle the loading flag and the refresh spinner, and location
 * prompts wait in pendingGeoCallback and pendingGeoOrigin until the permission result arrives.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;

public class Custompage_1617471347_1e390feb7d
		extends AndromoActivity {
	/**
	 * Set true in onResume and false in onPause; handleLoadError still blanks a failed page while
	 * paused, but only shows its retry dialog when this is true.
	 */
	private boolean resumed;

	WebView webView;
	MenuItem refreshItem;
	/**
	 * The last page URL that started loading, excluding about:blank. The refresh action, the retry
	 * dialog and the check that an error belongs to the main page all read it.
	 */
	private String currentUrl;
	private static AndromoActivity.ActivityHelper activityHelper = new AndromoActivity.ActivityHelper();
	
	int activityIndex = -1;
	private int pendingCode = -1;
	/**
	 * When true, any link not matched by an earlier branch of handleUrl is sent to another app,
	 * including sms links. When false, sms links get their own branch and ordinary links load in
	 * the WebView.
	 */
	private boolean externalLinksEnabled = true;
	private boolean loading = false;
	/**
	 * While false, every page geolocation prompt is refused and the WebView geolocation setting is
	 * left untouched.
	 */
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	private static String[] LOCATION_PERMISSIONS = {
		Manifest.permission.ACCESS_FINE_LOCATION,
		Manifest.permission.ACCESS_COARSE_LOCATION};
	/**
	 * Only one prompt can be pending; a second prompt before the permission result replaces the
	 * first one's callback and origin.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;
	/**
	 * Matched in onRequestPermissionsResult to route the answer back to the pending page callback.
	 */
	private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
	
	final class CustomWebChromeClient extends WebChromeClient {

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {
				// Both fine and coarse location must already be granted; if either is missing, the
				// prompt is parked and permissions are requested.
				if (ContextCompat.checkSelfPermission(Custompage_1617471347_1e390feb7d.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
						ContextCompat.checkSelfPermission(Custompage_1617471347_1e390feb7d.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					// Stored because the answer comes later, from the dialog or from
					// onRequestPermissionsResult.
					pendingGeoCallback = callback;
					pendingGeoOrigin = origin;
					// The explanation dialog is shown only when the system says a rationale is
					// due; otherwise the permission request goes out at once.
					if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1617471347_1e390feb7d.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
							ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1617471347_1e390feb7d.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
						String message = getString(R.string.location_permission_request);
						DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
									case DialogInterface.BUTTON_NEGATIVE:
										// Denial is passed with retain false, so the page may ask
										// again on a later prompt.
										pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
										break;
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Custompage_1617471347_1e390feb7d.this, LOCATION_PERMISSIONS, LOCATION_PERMISSION_REQUEST_CODE);
										break;
								}
							}
						};
						new AlertDialog.Builder(Custompage_1617471347_1e390feb7d.this)
								.setMessage(message)
								.setPositiveButton(android.R.string.ok, clickListener)
								.setNegativeButton(android.R.string.cancel, clickListener)
								.setOnCancelListener(new DialogInterface.OnCancelListener() {
									@Override
									public void onCancel(DialogInterface dialog) {
										// Dismissing the dialog without a button also counts as
										// denial, so the page's callback is still answered.
										pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
									}
								})
								.create()
								.show();
					} else {
						ActivityCompat.requestPermissions(Custompage_1617471347_1e390feb7d.this, LOCATION_PERMISSIONS, LOCATION_PERMISSION_REQUEST_CODE);
					}
				} else {
					// Permissions already held: allow this origin without retaining the decision.
					callback.invoke(origin, true, false);
				}
			} else {
				callback.invoke(origin, false, false);
			}
		}

		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size; an estimate of 5 MB yields a 10 MB quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

	}

	final class CustomWebViewClient extends WebViewClient {
		/**
		 * Last URL handled by handleUrl or its helpers, starting empty; the about:blank branch
		 * reuses it.
		 */
		String lastUrl = "";

		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// The WebView is unusable after its renderer dies, so it is destroyed and nulled.
			// Every later use in the activity checks for null. Returning true reports the loss as
			// handled.
			if (webView != null) {
				webView.destroy();
				webView = null;
			}
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// about:blank is skipped so that blanking a failed page does not overwrite the URL
			// that retry and refresh reload.
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}
			loading = true;
			startRefreshAnimation();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			loading = false;
			if (refreshItem != null) {
				// Removes the progress view put on the refresh item by startRefreshAnimation.
				MenuItemCompat.setActionView(refreshItem, null);
			}
			// Flushes cookies from the finished page to persistent storage.
			CookieSyncManager.getInstance().sync();
		
			if (url.equals("about:blank")) {
				// Clears the back history once the blank placeholder has loaded, so Back cannot
				// return to it.
				view.clearHistory();
			}
		}

		// Replaces the failed page with a blank one and offers a retry while the activity is in the foreground
		private void handleLoadError(final WebView view, String failingUrl) {
			if (currentUrl == null || !currentUrl.equals(failingUrl)) {
				return;
			}

			view.loadUrl("about:blank");
			if (!resumed) return;

			// Avoids showing a dialog on an activity that is already finishing.
			if (!isFinishing()) {
				AlertDialog.Builder builder = new AlertDialog.Builder(Custompage_1617471347_1e390feb7d.this);
				builder.setTitle("No Internet connection");
				builder.setMessage("Please check your connection and try again.");
				builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (currentUrl != null) {
							// Works because the blank placeholder load left currentUrl unchanged.
							view.loadUrl(currentUrl);
						}
					}
				});
				builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Older error callback; the URL-based check in handleLoadError treats both callbacks
			// the same way.
			handleLoadError(view, failingUrl);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			handleLoadError(view, request.getUrl().toString());
		}

		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Null or empty links are consumed without loading; lastUrl takes that value.
			if (url == null || url.equals("")) {
				lastUrl = url;
				return true;
			}
			// True means the WebView does not load the URL itself.
			return handleUrl(view, Uri.parse(url));
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return handleUrl(view, request.getUrl());
		}

		/**
		 * Returns whether an activity started; an errorResId of 0 suppresses the toast. Callers in
		 * handleUrl return true whatever this returns.
		 */
		private boolean startIntent(String action, Uri uri, int errorResId) {
			lastUrl = uri.toString();
			try {
				Intent i = new Intent(action, uri);
				startActivity(i);
				return true;
			} catch (Exception e) {
				if (errorResId != 0) {
					Toast.makeText(getApplicationContext(), errorResId, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}

		/**
		 * Like startIntent, but the intent comes from ExternalIntentHelper and failure always
		 * shows the generic no-app toast.
		 */
		private boolean openWithExternalIntent(Uri uri, String scheme) {
			lastUrl = uri.toString();
			try {
				Intent i = ExternalIntentHelper.createIntent(uri, scheme);
				startActivity(i);
				return true;
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		/**
		 * Branches are tried in order and the first match wins. Returning true keeps the WebView
		 * from loading the URI; false lets it load normally.
		 */
		private boolean handleUrl(WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String url = uri.toString();

			if (UriTypeChecker.isAppLink(uri)) {
				if (!ExternalIntentHelper.openUri(Custompage_1617471347_1e390feb7d.this, uri)) {
					String displayUrl = UriTypeChecker.getDisplayUrl(uri);
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, displayUrl), Toast.LENGTH_SHORT).show();
				}
				lastUrl = uri.toString();
				return true;
			} else if ("tel".equals(scheme)) {
				// tel links open the dialer with ACTION_DIAL rather than placing a call.
				uri = UriIntentBuilder.buildUri(UriTypeChecker.toTelUri(uri), 5432);
				startIntent(Intent.ACTION_DIAL, uri, R.string.dialer_not_available);
				return true;
			} else if (!externalLinksEnabled && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				uri = UriIntentBuilder.buildUri(uri, 5432);
				openWithExternalIntent(uri, scheme);
				return true;
			} else if ("mailto".equals(scheme)) {
				uri = UriIntentBuilder.buildUri(uri, 5418);
				startIntent(Intent.ACTION_VIEW, uri, R.string.no_email_clients_configured);
				return true;
			} else if ("geo".equals(scheme)) {
				uri = UriIntentBuilder.buildUri(uri, 5418);
				startIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_map_location);
				return true;
			} else if ("market".equals(scheme)) {
				uri = UriIntentBuilder.buildUri(uri, 5432);
				startIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_market_link);
				return true;
			} else if ("vnd.youtube".equals(scheme)) {
				uri = UriIntentBuilder.buildUri(uri, 5383);
				startIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_url);
				return true;
			} else if (externalLinksEnabled) {
				Uri intentUri = null;
				String reconstructedUrl = null;
				try {
					if (UriTypeChecker.isUnsupported(uri)) {
						lastUrl = url;
						return false;
					}
					intentUri = UriIntentBuilder.toIntentUri(uri);
					reconstructedUrl = intentUri.toString();
					try {
						// A missing handler is caught here and only toasts; lastUrl still records
						// the rebuilt URL. Other exceptions reach the outer catch.
						ExternalIntentHelper.openUrl(view.getContext(), reconstructedUrl);
					} catch (ActivityNotFoundException anfe) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUrl = reconstructedUrl;
				} catch (Exception e) {
					// The toast text comes from the furthest-built URI: the sanitized original if
					// unsupported, else the intent URI if built, else the original.
					if (UriTypeChecker.isUnsupported(uri)) {
						String displayUrl = UriTypeChecker.sanitize(UriTypeChecker.getDisplayUrl(uri));
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, displayUrl), Toast.LENGTH_SHORT).show();
						lastUrl = url;
					} else {
						if (intentUri != null) {
							String displayUrl = UriTypeChecker.getDisplayUrl(intentUri);
							Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, displayUrl), Toast.LENGTH_SHORT).show();
							lastUrl = reconstructedUrl;
						} else {
							String displayUrl = UriTypeChecker.getDisplayUrl(uri);
							Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, displayUrl), Toast.LENGTH_SHORT).show();
							lastUrl = url;
						}
					}
				}
				return true;
			} else if ("file:///android_asset/webkit/".equals(url)) {
				return false;
			} else {
				if ("about:blank".equalsIgnoreCase(url)) {
					// A blank page right after an external-scheme link: handle that link again instead of showing the blank page
					Uri lastUri = Uri.parse(lastUrl);
					boolean isPossibleDup = false;
					if (lastUri != null) {
						scheme = lastUri.getScheme();
						// If the previous link used one of these schemes, the blank page is
						// treated as its side effect and the link is dispatched again.
						if ("andromo".equals(scheme) || "tel".equals(scheme) || "mailto".equals(scheme) || "geo".equals(scheme) || "market".equals(scheme) || "vnd.youtube".equals(scheme) || "sms".equals(scheme) || "smsto".equals(scheme)) {
							isPossibleDup = true;
						}
					}
					if (isPossibleDup) {
						handleUrl(view, lastUri);
					} else {
						view.loadUrl(lastUrl);
					}
					return true;
				} else {
					// Ordinary link: record it and let the WebView load it.
					lastUrl = url;
					return false;
				}
			}
		}

	}

	@Override
	protected boolean isParentReachable() {
		return activityHelper.isParentReachable(this, "material");
	}
	
	@Override
	public String[] getParentClassNamesArray() {
		// The parent activity class names come from a string-array resource.
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Custom Page";
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage_1617471347_1e390feb7d_activity_title);
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// -1 marks the index as unresolved, so it is resolved once per instance.
		if (activityIndex == -1) {
			activityIndex = ActivityResolver.resolveIndex(this);
		}
		setToolbarTitle(R.string.Custompage_1617471347_1e390feb7d_activity_title);
		
		
		
		// Must exist before the client callbacks, onResume and onPause call
		// CookieSyncManager.getInstance().
		CookieSyncManager.createInstance(this);
		webView = findViewById(R.id.webView1);
		webView.setWebChromeClient(new CustomWebChromeClient());
		// Both this setting and the chrome client's check depend on the same flag.
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new CustomWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Databases are kept under the app's own data directory.
		webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		// Mixed-content mode and the third-party cookie setting need API 21 or newer.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		// zoomEnabled drives built-in zoom, zoom support, overview mode and wide viewport
		// together; on-screen zoom buttons stay hidden, so zoom is by gesture only.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		// Downloads are handed to any app that can view the URL with its MIME type; if none
		// exists, ExternalIntentHelper.openUrl gets the URL.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(intent);
				} catch (android.content.ActivityNotFoundException ex) {
					ExternalIntentHelper.openUrl(webView.getContext(), url);
				}
			}
		});
		String path = "";
		Intent intent = getIntent();
		if (intent != null) {
			// The extra may be absent, giving null, which the next check handles.
			path = intent.getStringExtra("com.ixlerel.dev535927.app1163168.NAVIGATION_PAGE");
		}		
		if (path != null && !path.equals("")) {
			String url = "file:///android_asset/Custompage_1617471347_1e390feb7d" + path;
			webView.loadUrl(url);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Custompage_1617471347_1e390feb7d_webview_content));
		}
	
		LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
		// Loads the content ad at creation; onDelayedAdLoad repeats this for the same layout.
		AdLoader.loadAd(this, contentAdLayout, AdConstants.AdPlacement.CONTENT);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// webView is null after a renderer crash, so there is no state to save.
		if (webView != null) {
			webView.saveState(outState);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case LOCATION_PERMISSION_REQUEST_CODE:
				// Answers only a parked prompt; with none pending, the result goes to the
				// superclass.
				if (pendingGeoCallback != null && pendingGeoOrigin != null) {
					boolean granted = true;
					// An empty result array, such as from an interrupted request, counts as
					// denial, and so does any single denied permission.
					if (grantResults.length > 0) {
						for (int result : grantResults) {
							if (result != PackageManager.PERMISSION_GRANTED) {
								granted = false;
								break;
							}
						}
					} else {
						granted = false;
					}
					pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
					// Cleared so that a later result with the same code cannot answer the same
					// callback twice.
					pendingGeoCallback = null;
					pendingGeoOrigin = null;
				} else {
					super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	protected final void startRefreshAnimation() {
		if (refreshItem != null) {
			// Swaps the refresh icon for a progress layout until onPageFinished clears it.
			MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView history and leaves the activity only when there is no
		// earlier page.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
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
		refreshItem = menu.findItem(R.id.refresh);
		// The menu can be built after loading began, so the spinner is restored here.
		if (loading) {
			startRefreshAnimation();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.refresh:
				if (webView != null) {
					// Loading currentUrl rather than reload() re-fetches the failed page instead
					// of the blank placeholder that replaced it.
					if (currentUrl != null) {
						webView.loadUrl(currentUrl);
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
		// Pauses the WebView through invokeWebViewMethod.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		// From here on handleLoadError stops showing its retry dialog.
		resumed = false;
	}

	@Override
	public void onDestroy() {
		if (webView != null) {
			// Skipped when the renderer callback already destroyed the view.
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
		LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
		// Same ad placement as in onCreate.
		AdLoader.loadAd(this, contentAdLayout, AdConstants.AdPlacement.CONTENT);
	}

	// Calls a no-argument WebView method by name, ignoring failures
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				// getMethod finds public methods only; any lookup or call failure is swallowed by
				// the empty catches.
				WebView.class.getMethod(methodName).invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}
}
