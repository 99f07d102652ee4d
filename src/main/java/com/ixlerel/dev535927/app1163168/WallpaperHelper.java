/*
 * Fixes the photo screens' wallpaper choices as constants. openAlternative starts the platform's
 * set-wallpaper action for callers that take the alternative route.
 */
package com.ixlerel.dev535927.app1163168;

import android.app.Activity;
import android.content.Intent;

/**
 * How the photo screens set a wallpaper: through the "set as" chooser, with the direct
 * WallpaperManager write as the fallback when no app takes the chooser.
 */
final class WallpaperHelper {

    private WallpaperHelper() {
    }

    static boolean isChooserPreferred() {
        return true;
    }

    /**
     * Whether the system wallpaper picker is used in place of the direct write when no app takes
     * the chooser. It is not.
     */
    static boolean hasAlternative() {
        return false;
    }

    static void openAlternative(Activity activity) {
        // Throws ActivityNotFoundException when nothing handles ACTION_SET_WALLPAPER.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
