/*
 * Stand-in for a shrunk name of the support library's MenuItemCompat (no served package has it):
 * it shows a menu item's loading spinner through the real MenuItemCompat.
 */
package android.support.v4.view;

import android.view.MenuItem;

public class g {

    /** Puts the item back to its normal look. */
    public static void a(MenuItem item) {
        MenuItemCompat.setActionView(item, null);
    }

    /** Shows a spinner in place of the item. */
    public static void b(MenuItem item) {
        MenuItemCompat.setActionView(item, com.ixlerel.dev535927.app1163168.R.layout.refresh_progress);
    }
}
