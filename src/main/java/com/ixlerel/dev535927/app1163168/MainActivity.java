/*
 * Builds the home screen from the string array of top-level screen class names. That one array is
 * the parent class list, the source of each row's title and the target of each tap. onCreate lets
 * the base class lay out the screen and set up the toolbar first, then looks up each class's
 * manifest label and fills a simple list. Tapping row i starts the activity named at index i of
 * the same array.
 */
package com.ixlerel.dev535927.app1163168;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The start: lists the top-level screens by their titles and opens the one tapped.
 */
public class MainActivity extends AndromoActivity {

    /**
     * Static and stateless, so one helper serves every instance.
     */
    private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isParentReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        // Read fresh from resources on every call; both onCreate and the Up check in the base
        // class use it.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Main";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.app_name);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.main);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, once the toolbar has been made the support action bar, so
        // the title shows on the toolbar.
        setToolbarTitle(R.string.app_name);

        // Declared final so the click listener below can capture it; the rows and the class names
        // share the same indexes.
        final String[] classNames = getParentClassNamesArray();
        // Each screen's title is its label in the manifest.
        String[] titles = new String[classNames.length];
        PackageManager packageManager = getPackageManager();
        for (int i = 0; i < classNames.length; i++) {
            try {
                // loadLabel falls back to the application's label when the activity declares none.
                titles[i] = packageManager.getActivityInfo(new ComponentName(this, classNames[i]), 0)
                        .loadLabel(packageManager).toString();
            } catch (PackageManager.NameNotFoundException e) {
                // A class that is in the array but not in the manifest stops start-up with this
                // exception instead of showing an empty row.
                throw new IllegalStateException(classNames[i] + " is not in the manifest", e);
            }
        }

        ListView list = findViewById(R.id.list);
        // Each title becomes a one-line row, so position n maps to classNames[n].
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Explicit intent by class name within this package; tapping the third row starts
                // classNames[2], as the start test checks.
                startActivity(new Intent().setClassName(MainActivity.this, classNames[position]));
            }
        });
    }
}
