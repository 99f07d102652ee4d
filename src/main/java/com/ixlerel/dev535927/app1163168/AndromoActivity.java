/*
 * Gives every screen the same start-up order. An optional theme overlay comes first for detail
 * screens, then the subclass's layout, then a toolbar whose Up arrow shows only when the subclass
 * reports its parent reachable. Subclasses answer the abstract questions, and onCreate asks
 * isDetailActivity, setContentView, isToolbarEnabled and isParentReachable in that order. Up from
 * any screen brings MainActivity to the top of the back stack and closes the current screen.
 * ActivityHelper lets a screen decide reachability by checking its own class against its parent
 * class names.
 */
package com.ixlerel.dev535927.app1163168;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import java.util.Arrays;

/**
 * Base of every screen: lays the screen out, sets up its toolbar and leads Up to the main screen.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    protected abstract boolean isParentReachable();

    public abstract String[] getParentClassNamesArray();

    protected abstract String getActivityTypeForAnalytics();

    protected abstract String getActivityTitleForAnalytics();

    protected abstract boolean isToolbarEnabled();

    protected abstract boolean isDetailActivity();

    protected abstract boolean getHandleCustomWindowColor();

    protected abstract void setContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The overlay must be on the theme before any view is inflated.
        if (isDetailActivity()) {
            // The second argument, true, lets the overlay's attributes replace the ones the theme
            // already set.
            getTheme().applyStyle(getDetailOverridesResId(), true);
        }
        super.onCreate(savedInstanceState);
        // Subclasses inflate their layout here, and the toolbar lookup below expects R.id.toolbar
        // to be in that layout when isToolbarEnabled is true.
        setContentView();
        if (isToolbarEnabled()) {
            setSupportActionBar(findViewById(R.id.toolbar));
            // For example, MainActivity answers by checking its own class against the main
            // screen's entries.
            getSupportActionBar().setDisplayHomeAsUpEnabled(isParentReachable());
        }
    }

    /**
     * The theme overlay of a detail screen.
     */
    protected int getDetailOverridesResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    /**
     * Hook for a screen to load its ad again once ads may show; the ad stand-in serves none, so
     * nothing calls it.
     */
    public void onDelayedAdLoad() {
    }

    protected void setToolbarTitle(int resId) {
        setTitle(resId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up leads back to the main screen, which lists the screens that show the arrow.
        if (item.getItemId() == android.R.id.home) {
            // CLEAR_TOP finishes the screens stacked above an existing MainActivity, and
            // SINGLE_TOP hands the intent to that instance instead of creating a second one.
            startActivity(new Intent(this, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            // This screen is closed as well, even when no MainActivity was below it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static class ActivityHelper {

        /**
         * True when the activity's class is one of its parent class names, the main screen's
         * entries, so that Up leads there. The style name selects nothing.
         */
        public boolean isParentReachable(Activity activity, String style) {
            // The cast holds only for AndromoActivity subclasses; any other Activity throws
            // ClassCastException here.
            return Arrays.asList(((AndromoActivity) activity).getParentClassNamesArray())
                    .contains(activity.getClass().getName());
        }
    }
}
