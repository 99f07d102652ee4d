/*
 * Finds where the running activity's class name sits in the string array of class names that the
 * main screen lists, giving -1 when the class is not one of its entries.
 */
package com.ixlerel.dev535927.app1163168;

import android.app.Activity;

import java.util.Arrays;

final class ActivityResolver {

    private ActivityResolver() {
    }

    /**
     * The position of the activity's class among the main screen's entries, or -1.
     */
    static int resolveIndex(Activity activity) {
        return Arrays.asList(activity.getResources().getStringArray(R.array.activity_000_classes))
                .indexOf(activity.getClass().getName());
    }
}
