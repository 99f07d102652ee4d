/*
 * Both methods hand the URI back unchanged, so intents built with them carry exactly the link the
 * page gave.
 */
package com.ixlerel.dev535927.app1163168;

import android.net.Uri;

/**
 * Gives the URIs that the intents for a page's links carry.
 */
final class UriIntentBuilder {

    private UriIntentBuilder() {
    }

    /**
     * The URI handed to the intent for a link. No caller says what the number selects, so it
     * changes nothing.
     */
    static Uri buildUri(Uri uri, int code) {
        return uri;
    }

    /**
     * The URI another app is given for a link sent out of the WebView.
     */
    static Uri toIntentUri(Uri uri) {
        return uri;
    }
}
