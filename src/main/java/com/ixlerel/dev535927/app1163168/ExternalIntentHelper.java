/*
 * Builds and starts the intents for links a page hands off. Andromo app links become explicit
 * intents for a screen class in this package and carry the link's path as the page to show. Other
 * links become plain send-to or view intents for other apps.
 */
package com.ixlerel.dev535927.app1163168;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the links that leave a page: app links, text messages and URLs for other apps.
 */
final class ExternalIntentHelper {

    private ExternalIntentHelper() {
    }

    /**
     * Opens the screen an app link names, andromo://ScreenClassName/page, on that page. Returns
     * false when the link names no screen of this app.
     */
    static boolean openUri(Activity activity, Uri uri) {
        Intent intent = new Intent().setClassName(activity, activity.getPackageName() + "." + uri.getHost());
        // A null host, or a name the package manager can't resolve to an activity, both mean the
        // link is not for this app.
        if (uri.getHost() == null || activity.getPackageManager().resolveActivity(intent, 0) == null) {
            return false;
        }
        // The encoded path, for example /x, travels under the NAVIGATION_PAGE extra key for the
        // target screen to read.
        intent.putExtra("com.ixlerel.dev535927.app1163168.NAVIGATION_PAGE", uri.getEncodedPath());
        activity.startActivity(intent);
        return true;
    }

    /**
     * The intent that writes a text message to an sms: or smsto: link.
     */
    static Intent createIntent(Uri uri, String scheme) {
        return new Intent(Intent.ACTION_SENDTO, uri);
    }

    /**
     * Opens the URL in another app; throws ActivityNotFoundException when none takes it.
     */
    static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Setting wallpapers from the photo screens is on.
     */
    static boolean isWallpaperDisabled() {
        return false;
    }
}
