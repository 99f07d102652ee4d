/*
 * Starts the intent from the given activity; the platform throws ActivityNotFoundException when no
 * activity takes it.
 */
package com.ixlerel.dev535927.app1163168;

import android.app.Activity;
import android.content.Intent;

final class IntentLauncher {

    private IntentLauncher() {
    }

    static void launch(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
