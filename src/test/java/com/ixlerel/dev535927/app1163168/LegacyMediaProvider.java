/*
 * Installed by the wallpaper tests under the media store authority. It records each inserted file
 * path in order, and answers a query with the ids of the rows whose path matches the first
 * selection argument. Ids are list positions plus one, so the first insert is row 1 and its URI
 * ends in /1, which the tests compare against.
 */
package com.ixlerel.dev535927.app1163168;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's media store as an app that targets SDK 28 has it: a file is registered by its path
 * (_data), and found again by it. Robolectric's own media store refuses _data, as the platform
 * does for apps that target 29 and later.
 */
public class LegacyMediaProvider extends ContentProvider {

    /**
     * Package-visible so tests can read what was registered; index i holds row id i + 1.
     */
    final List<String> paths = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID});
        for (int i = 0; i < paths.size(); i++) {
            // Only the first selection argument is compared, whatever the selection text says.
            if (paths.get(i).equals(selectionArgs[0])) {
                // Duplicate paths each give a row; a path inserted twice matches ids 1 and 2.
                rows.addRow(new Object[]{i + 1});
            }
        }
        return rows;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        paths.add(values.getAsString(MediaStore.MediaColumns.DATA));
        // The new list size is the id, so the first insert returns the given URI with /1 appended.
        return ContentUris.withAppendedId(uri, paths.size());
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
