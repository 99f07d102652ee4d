/*
 * Pairs with ImageCache. On a miss the cache starts this task, doInBackground reads and decodes
 * the asset on a worker thread and stores the result in the cache, and onPostExecute then runs on
 * the main thread to show it.
 */
package com.ixlerel.dev535927.app1163168;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes one asset off the main thread, keeps it in the ImageCache and shows it on the view,
 * unless the view was handed another path meanwhile (its tag names the path it waits for).
 */
public class ImageLoadTask extends AsyncTask<Void, Void, BitmapDrawable> {

    private final ImageView view;
    private final String assetPath;

    public ImageLoadTask(ImageView view, String assetPath) {
        this.view = view;
        this.assetPath = assetPath;
    }

    @Override
    protected BitmapDrawable doInBackground(Void... params) {
        Resources resources = view.getResources();
        try {
            // Asset paths are relative to the assets root; a missing file throws IOException, and
            // the task then returns null.
            InputStream in = resources.getAssets().open(assetPath);
            try {
                BitmapDrawable drawable = new BitmapDrawable(resources, BitmapFactory.decodeStream(in));
                // The cache is filled from the worker thread, which relies on LruCache
                // synchronizing its own operations.
                ImageCache.getInstance(view.getContext()).put(assetPath, drawable);
                return drawable;
            } finally {
                // Closed in finally, so the stream is released whether decoding succeeds or
                // throws.
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(BitmapDrawable drawable) {
        // A view rebound to another path in the meantime, such as a recycled grid cell, gets
        // nothing, but the photo stays cached for its next request.
        if (drawable != null && assetPath.equals(view.getTag())) {
            view.setImageDrawable(drawable);
        }
    }
}
