/*
 * Stand-in for the ad service, which is not rebuilt: it serves no ad, and the screen's ad
 * container stays empty and out of sight.
 */
package com.ixlerel.dev535927.app1163168;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

public final class AdLoader {

    private AdLoader() {
    }

    public static void loadAd(Activity activity, LinearLayout adLayout, AdConstants.AdPlacement placement) {
        adLayout.setVisibility(View.GONE);
    }
}
