/*
 * Launches the app's launcher activity under Robolectric and prints the toolbar title to standard
 * output, followed by each list entry indented by two spaces. It asserts nothing, so it fails only
 * if launching or a lookup throws.
 */
package com.ixlerel.dev535927.app1163168;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: Robolectric plays the host, launches the app as its launcher would
 * and prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent names the main activity, so its class is loaded by reflection.
        // getLaunchIntentForPackage returns null when no launcher activity is declared, and the
        // next line would then throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() takes the activity through create, start, post-create and resume, so its views
        // exist before findViewById runs.
        Activity main = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();

        System.out.println(((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        ListAdapter entries = ((ListView) main.findViewById(R.id.list)).getAdapter();
        for (int i = 0; i < entries.getCount(); i++) {
            // String concatenation prints each entry through its toString.
            System.out.println("  " + entries.getItem(i));
        }
    }
}
