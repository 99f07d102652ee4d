/*
 * Drives the photo gallery screen under Robolectric. It covers the grid's thumbnails and their
 * decoded colours, a tap opening the viewer at that index, sharing through FileAssetProvider, and
 * setting a wallpaper after the storage permission prompt. The static helpers start the gallery,
 * find its grid, wait for the background decode, read streams fully and pick context menu items,
 * and PhotoViewerTest reuses them. Waiting works by sleeping and idling the main looper, because
 * ImageLoadTask decodes on the AsyncTask thread pool and posts its result back to the main thread.
 */
package com.ixlerel.dev535927.app1163168;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class PhotoGalleryTest {

    /**
     * Asset folder of the gallery's photos, relative to the assets root; both the shared URIs and
     * the direct asset reads build on it.
     */
    static final String GALLERY = "Photogallery_1612213543_ebf38de560/gallery_6/";

    static Activity startGallery() {
        Activity gallery = Robolectric.buildActivity(Photogallery_1612213543_ebf38de560.class).setup().get();
        // Idling runs the layout and the posted work queued during setup, so the grid has its
        // children before any test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return gallery;
    }

    static RecyclerView grid(Activity gallery) {
        return (RecyclerView) gallery.findViewById(R.id.recycler);
    }

    /** Runs the main looper until the view shows a photo the decoding thread made. */
    static BitmapDrawable awaitPhoto(ImageView view) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds, before giving up and returning whatever
        // the view holds, possibly null.
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (BitmapDrawable) view.getDrawable();
    }

    static byte[] read(InputStream in) throws Exception {
        try {
            // readAllBytes needs Java 9 or later on the test JVM.
            return in.readAllBytes();
        } finally {
            in.close();
        }
    }

    /** Long-presses a cell and picks the context menu item of the given title. */
    static void pickFromContextMenu(android.view.View view, String title) {
        // performLongClick returns true only when something handled the press, so this also checks
        // that the cell registered a context menu.
        assertTrue(view.performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        // The context menu comes up as the latest alert dialog, whose list holds the menu items.
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] titles = new CharSequence[menu.getListView().getAdapter().getCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = ((MenuItem) menu.getListView().getAdapter().getItem(i)).getTitle();
        }
        // The order is fixed, Set as wallpaper first and Share second, and the click index below
        // depends on it.
        assertArrayEquals(new CharSequence[]{"Set as wallpaper", "Share"}, titles);
        // From that order, Share is index 1 and any other title picks index 0.
        shadowOf(menu).clickOnItem(title.equals("Share") ? 1 : 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gridShowsSquareThumbnailsAndTapOpensTheViewerThere() throws Exception {
        Activity gallery = startGallery();
        RecyclerView grid = grid(gallery);
        // Three photos, all laid out at once.
        assertEquals(3, grid.getChildCount());
        int columns = ((GridLayoutManager) grid.getLayoutManager()).getSpanCount();
        // Expected colours of the three photos, in grid order.
        int[] colours = {0xFFD32F2F, 0xFF388E3C, 0xFF1976D2};
        for (int i = 0; i < 3; i++) {
            ImageView thumbnail = (ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail);
            ViewGroup.LayoutParams size = thumbnail.getLayoutParams();
            // Cells must be square, and at least three columns must fit the grid width; for
            // example, 3 columns of 320 px need a width of 960 or more.
            assertEquals(size.width, size.height);
            assertTrue(columns >= 3 && columns * size.width <= grid.getWidth());
            // Samples pixel (16, 16); each channel may differ by less than 8, since JPEG
            // compression shifts colours slightly.
            int pixel = awaitPhoto(thumbnail).getBitmap().getPixel(16, 16);
            assertTrue(Math.abs(Color.red(pixel) - Color.red(colours[i])) < 8
                    && Math.abs(Color.green(pixel) - Color.green(colours[i])) < 8
                    && Math.abs(Color.blue(pixel) - Color.blue(colours[i])) < 8);
        }

        // The third cell must pass its position, 2, to the viewer as index_position.
        grid.getChildAt(2).performClick();
        Intent viewer = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Photogallery_1612213543_ebf38de560_Content.class.getName(), viewer.getComponent().getClassName());
        assertEquals(2, viewer.getIntExtra("index_position", -1));
    }

    @Test
    public void shareSendsTheAssetProvidersUriOfThePhoto() throws Exception {
        Activity gallery = startGallery();
        // Cell 1 is the second photo, so the URI must end in photo2.jpg.
        pickFromContextMenu(grid(gallery).getChildAt(1), "Share");

        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.ixlerel.dev535927.app1163168.provider.FileAssetProvider/" + GALLERY + "photo2.jpg",
                stream.toString());
        // The type comes from FileAssetProvider.getType, which guesses from the .jpg name.
        assertEquals("image/jpeg", gallery.getContentResolver().getType(stream));
        // Reading the same bytes through the provider as straight from the assets shows that the
        // URI path maps one to one onto the asset path.
        assertArrayEquals(read(gallery.getAssets().open(GALLERY + "photo2.jpg")),
                read(gallery.getContentResolver().openInputStream(stream)));
        try {
            // Appending ../none.jpg names an asset that does not exist, so opening it must throw
            // FileNotFoundException.
            gallery.getContentResolver().openInputStream(Uri.withAppendedPath(stream, "../none.jpg"));
            fail("no such asset");
        } catch (FileNotFoundException expected) {
        }
    }

    @Test
    public void setAsWallpaperAsksForStorageThenCopiesToPicturesAndOffersSetAs() throws Exception {
        // Installs the test media store under MediaStore.AUTHORITY, so the registration of the
        // copied file is recorded in media.paths.
        LegacyMediaProvider media = Robolectric.setupContentProvider(LegacyMediaProvider.class, MediaStore.AUTHORITY);
        Activity gallery = startGallery();
        pickFromContextMenu(grid(gallery).getChildAt(0), "Set as wallpaper");
        // The first pick only asks for the storage permission; nothing is copied yet.
        ShadowActivity.PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Robolectric records the permission prompt as a started activity; consuming it here lets
        // the next getNextStartedActivity return the chooser.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(gallery).getNextStartedActivity().getAction());

        // Grants the permission first, then delivers the result, in the order the platform uses
        // after the user accepts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        gallery.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Folder named after the app inside the public Pictures directory.
        File pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Huawei watches");
        assertArrayEquals(read(gallery.getAssets().open(GALLERY + "photo1.jpg")),
                read(new java.io.FileInputStream(new File(pictures, "wallpaper.jpg"))));
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        // Row 1 of LegacyMediaProvider, the first insert.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1", setAs.getDataString());
        assertEquals(new File(pictures, "wallpaper.jpg").getAbsolutePath(), media.paths.get(0));

        // Granted now: the second time goes straight on, to a new file.
        pickFromContextMenu(grid(gallery).getChildAt(0), "Set as wallpaper");
        // wallpaper.jpg already exists, so the second copy takes the next free name,
        // wallpaper1.jpg.
        assertTrue(new File(pictures, "wallpaper1.jpg").exists());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(gallery).getNextStartedActivity().getAction());
    }
}
