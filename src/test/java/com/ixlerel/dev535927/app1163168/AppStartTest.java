/*
 * Walks the app from the launcher. The test resolves the launch activity through the package
 * manager, checks the main screen's toolbar title and rows against the class array, taps the third
 * row, and builds the screen the resulting intent names. It then checks that screen's title and Up
 * arrow, and that Up starts MainActivity and finishes the screen. Together these steps tie
 * MainActivity's list to AndromoActivity's Up handling.
 */
package com.ixlerel.dev535927.app1163168;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensMainScreenWhoseEntriesOpenScreensThatLeadUpBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolving the launcher intent, rather than naming MainActivity, also checks the
        // manifest's launcher entry.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup runs create, start, resume and visible, so the toolbar and the list exist before
        // the asserts.
        Activity main = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();

        // The expected text is the app name that MainActivity sets as the toolbar title.
        assertEquals("Huawei watches", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        ListView list = (ListView) main.findViewById(R.id.list);
        String[] classes = context.getResources().getStringArray(R.array.activity_000_classes);
        // One row per class name, so no entry is dropped.
        assertEquals(classes.length, list.getAdapter().getCount());
        assertEquals("Photo gallery", list.getAdapter().getItem(0));
        assertEquals("Website 1", list.getAdapter().getItem(1));

        // Row 2, the third entry, must start exactly the class at index 2.
        shadowOf(list).performItemClick(2);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(classes[2], opened.getComponent().getClassName());

        // Built from the captured intent, so the screen receives whatever the tap put into it.
        Activity screen = Robolectric.buildActivity(
                Class.forName(classes[2]).asSubclass(Activity.class), opened).setup().get();
        assertEquals("Website 2", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        assertTrue((((AppCompatActivity) screen).getSupportActionBar().getDisplayOptions()
                & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // Delivers the home item id, as a press on the Up arrow would.
        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // isFinishing shows that finish ran after MainActivity was started.
        assertTrue(screen.isFinishing());
    }
}
