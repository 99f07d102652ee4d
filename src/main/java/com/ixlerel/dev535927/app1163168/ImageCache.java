/*
 * Keeps one process-wide memory cache of decoded asset bitmaps. A caller asks loadBitmap for a
 * path and either gets the drawable at once, or has the given ImageLoadTask started, which later
 * stores its result through put.
 */
package com.ixlerel.dev535927.app1163168;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;

/**
 * The app's one cache of photos decoded from its assets, keyed by asset path.
 */
public final class ImageCache {

    /**
     * Created on the first getInstance call; synchronized keeps two threads from creating two
     * caches.
     */
    private static ImageCache instance;

    // Holds up to an eighth of the heap, counted in bytes.
    private final LruCache<String, BitmapDrawable> bitmaps =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, BitmapDrawable value) {
                    // Sizes are in bytes, so the limit counts memory. For example, a 512x512
                    // ARGB_8888 bitmap counts 1,048,576 toward a 256 MB heap's limit of
                    // 33,554,432.
                    return value.getBitmap().getByteCount();
                }
            };

    private ImageCache() {
    }

    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    /**
     * Returns the cached photo, or null after starting the task that decodes it.
     */
    public BitmapDrawable loadBitmap(String assetPath, ImageLoadTask task) {
        BitmapDrawable cached = bitmaps.get(assetPath);
        if (cached == null) {
            // An AsyncTask can run only once, so callers pass a fresh task with each request;
            // every miss starts its own decode.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        return cached;
    }

    void put(String assetPath, BitmapDrawable drawable) {
        bitmaps.put(assetPath, drawable);
    }
}
