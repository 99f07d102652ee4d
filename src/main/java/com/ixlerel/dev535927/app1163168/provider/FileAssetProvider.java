/*
 * Exposes files packed in the assets through content URIs whose path is the asset path, so another
 * app can read a shared photo without a copy on storage. Only getType and openAssetFile do any
 * work; every query and every write throws. The gallery test shares a photo through it and reads
 * the same bytes back.
 */
package com.ixlerel.dev535927.app1163168.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;

/**
 * Serves the app's assets read-only to the apps a photo is shared with:
 * content://com.ixlerel.dev535927.app1163168.provider.FileAssetProvider/(asset path).
 */
public class FileAssetProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        try {
            // substring(1) drops the leading slash, so /a/b.jpg opens a/b.jpg. AssetManager hands
            // out descriptors only for uncompressed assets and throws for compressed ones.
            return getContext().getAssets().openFd(uri.getPath().substring(1));
        } catch (IOException e) {
            // ContentResolver callers expect FileNotFoundException, so every IOException, a
            // missing path included, is rethrown as one that names the URI.
            throw new FileNotFoundException(uri + ": " + e.getMessage());
        }
    }

    @Override
    public String getType(Uri uri) {
        // Guessed from the extension of the last path segment, so photo2.jpg gives image/jpeg, as
        // the share test checks; an unknown extension gives null.
        return URLConnection.guessContentTypeFromName(uri.getLastPathSegment());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new UnsupportedOperationException("Only opening an asset is supported");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("The assets are read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The assets are read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The assets are read-only");
    }
}
