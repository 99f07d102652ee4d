/*
 * Static tests and conversions that sort a page's links by scheme and turn them into what an
 * intent or a toast needs. Each works on the parsed Uri alone and keeps no state.
 */
package com.ixlerel.dev535927.app1163168;

import android.net.Uri;

/**
 * Tells the kinds of links a page opens apart, and the text a failure toast shows for one.
 */
final class UriTypeChecker {

    private UriTypeChecker() {
    }

    /**
     * An andromo: link names a screen of this app.
     */
    static boolean isAppLink(Uri uri) {
        // The comparison is exact and case-sensitive, and getScheme returns the scheme as written,
        // so ANDROMO: does not match.
        return "andromo".equals(uri.getScheme());
    }

    /**
     * A URI that only the WebView can show: one of the app's asset pages, about: or javascript:.
     */
    static boolean isUnsupported(Uri uri) {
        String scheme = uri.getScheme();
        return "about".equals(scheme) || "javascript".equals(scheme)
                || uri.toString().startsWith("file:///android_asset/");
    }

    /**
     * The dialer's tel: URI for the number a link carries.
     */
    static Uri toTelUri(Uri uri) {
        // The scheme-specific part keeps its encoding; for example, callto:12345 becomes
        // tel:12345.
        return Uri.parse("tel:" + uri.getEncodedSchemeSpecificPart());
    }

    static String getDisplayUrl(Uri uri) {
        // Shows the whole URI string, escapes included, while sanitize decodes such text.
        return uri.toString();
    }

    /**
     * Decodes the %-escapes of a link's text for display.
     */
    static String sanitize(String text) {
        return Uri.decode(text);
    }
}
