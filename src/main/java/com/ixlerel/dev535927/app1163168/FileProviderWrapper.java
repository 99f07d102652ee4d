/*
 * Passes straight through to the support FileProvider, which turns a file under its configured
 * folders into a content URI of the given authority.
 */
package com.ixlerel.dev535927.app1163168;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

final class FileProviderWrapper {

    private FileProviderWrapper() {
    }

    static Uri getUriForFile(Context context, String authority, File file) {
        return FileProvider.getUriForFile(context, authority, file);
    }
}
