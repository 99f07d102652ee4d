/*
 * Exercises the full-screen photo viewer reached from the gallery. The tests check that the viewer
 * opens on the tapped photo, that pages show title, caption and photo, and that the captions item
 * toggles every live page and survives recreation. Share must send a FileProvider copy, and
 * setting a wallpaper must go through permission, a copy to Pictures and the set-as chooser. The
 * last test installs its own WallpaperManager shadow to check that the confirmation toast appears
 * only for a change this screen made. Every test opens the viewer with the intent a real tap in
 * the gallery produces.
 */
package com.ixlerel.dev535927.app1163168;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

    /** Opens the viewer with the intent the gallery sends for a tap on the photo at position. */
    private static ActivityController<Photogallery_1612213543_ebf38de560_Content> openFromGallery(int position) {
        // The click leaves the viewer intent in the application's queue of started activities.
        PhotoGalleryTest.grid(PhotoGalleryTest.startGallery()).getChildAt(position).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<Photogallery_1612213543_ebf38de560_Content> controller =
                Robolectric.buildActivity(Photogallery_1612213543_ebf38de560_Content.class, intent).setup();
        // Idling lets the pager attach its pages and lets the decode results post.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static View page(Photogallery_1612213543_ebf38de560_Content viewer, int position) {
        // Reaches through the adapter's fragmentCache to the page fragment at that position, then
        // to its view.
        return viewer.pagerAdapter.fragmentCache.get(position).get().getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static int captionVisibility(Photogallery_1612213543_ebf38de560_Content viewer, int position) {
        return page(viewer, position).findViewById(R.id.caption).getVisibility();
    }

    @Test
    public void opensOnTheTappedPhotoWithTitleAndCaptionAndSwipes() throws Exception {
        Photogallery_1612213543_ebf38de560_Content viewer = openFromGallery(2).get();
        // The viewer opens on index_position 2, not on page 0.
        assertEquals(2, viewer.viewPager.getCurrentItem());
        // Three photos give three pages.
        assertEquals(3, viewer.pagerAdapter.getCount());
        View page = page(viewer, 2);
        assertEquals("Blue", text(page, R.id.title));
        assertEquals("A blue square", text(page, R.id.caption));
        // The photo arrives from the background decode, so the test waits for it.
        assertNotNull(PhotoGalleryTest.awaitPhoto((ImageView) page.findViewById(R.id.photo)));

        // At page 1, the pager's default offscreen limit of one keeps page 0 alive too, so both
        // titles can be read.
        viewer.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Green", text(page(viewer, 1), R.id.title));
        assertEquals("Red", text(page(viewer, 0), R.id.title));
    }

    @Test
    public void captionsItemTogglesCaptionsOnLivePagesAndSurvivesRecreation() {
        ActivityController<Photogallery_1612213543_ebf38de560_Content> controller = openFromGallery(1);
        Photogallery_1612213543_ebf38de560_Content viewer = controller.get();
        for (int position = 0; position < 3; position++) {
            // Captions start visible; opening at page 1 keeps pages 0 and 2 alive as its
            // neighbours.
            assertEquals(View.VISIBLE, captionVisibility(viewer, position));
        }
        // One tap hides the caption on every live page, not only on the current one.
        shadowOf(viewer).clickMenuItem(R.id.captions);
        for (int position = 0; position < 3; position++) {
            assertEquals(View.GONE, captionVisibility(viewer, position));
        }

        // recreate destroys and rebuilds the activity; the pages come back from their saved
        // arguments, without the ImageCache they were handed.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        viewer = controller.get();
        assertEquals(1, viewer.viewPager.getCurrentItem());
        // Still hidden, because setCaptionsVisible wrote the flag into the page's arguments.
        assertEquals(View.GONE, captionVisibility(viewer, 1));
        shadowOf(viewer).clickMenuItem(R.id.captions);
        // Toggling again after recreation shows the caption, so the menu's state followed the
        // restored value.
        assertEquals(View.VISIBLE, captionVisibility(viewer, 1));
    }

    @Test
    public void shareSendsAFileProviderCopyOfThePhoto() throws Exception {
        Photogallery_1612213543_ebf38de560_Content viewer = openFromGallery(0).get();
        shadowOf(viewer).clickMenuItem(R.id.share);

        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Receiving apps can read the content URI only with this grant flag.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A FileProvider authority, unlike the gallery's FileAssetProvider URI, because the viewer
        // shares a copy it wrote.
        assertEquals("com.ixlerel.dev535927.app1163168.provider", stream.getAuthority());
        assertArrayEquals(PhotoGalleryTest.read(viewer.getAssets().open(PhotoGalleryTest.GALLERY + "photo1.jpg")),
                PhotoGalleryTest.read(viewer.getContentResolver().openInputStream(stream)));

        // When the copy can't be written (the files folder is no folder), share starts nothing.
        File files = viewer.getFilesDir();
        // Empties the files folder so it can be deleted and replaced by a plain file.
        for (File copy : files.listFiles()) {
            copy.delete();
        }
        // With a plain file where the folder should be, the copy can't be written.
        assertTrue(files.delete() && files.createNewFile());
        shadowOf(viewer).clickMenuItem(R.id.share);
        // Nothing is started: a failed copy offers no chooser.
        assertNull(shadowOf(viewer).getNextStartedActivity());
    }

    @Test
    public void setAsWallpaperFromMenuAndLongPressCopiesToPicturesAndOffersSetAs() throws Exception {
        LegacyMediaProvider media = Robolectric.setupContentProvider(LegacyMediaProvider.class, MediaStore.AUTHORITY);
        Photogallery_1612213543_ebf38de560_Content viewer = openFromGallery(1).get();

        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        ShadowActivity.PermissionsRequest request = shadowOf(viewer).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        shadowOf(viewer).getNextStartedActivity(); // the permission dialog
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        viewer.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        File pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Huawei watches");
        assertArrayEquals(PhotoGalleryTest.read(viewer.getAssets().open(PhotoGalleryTest.GALLERY + "photo2.jpg")),
                PhotoGalleryTest.read(new FileInputStream(new File(pictures, "wallpaper.jpg"))));
        // The started activity is the chooser, and its wrapped intent is the set-as request.
        Intent setAs = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        // ATTACH_DATA points at media row 1, the copy just registered.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1", setAs.getDataString());

        View photo = page(viewer, 1).findViewById(R.id.photo);
        // The permission is already granted, so the long press goes straight to copying.
        PhotoGalleryTest.pickFromContextMenu(photo, "Set as wallpaper");
        // The second copy is wallpaper1.jpg, registered as the second media row.
        assertEquals(new File(pictures, "wallpaper1.jpg").getAbsolutePath(), media.paths.get(1));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(viewer).getNextStartedActivity().getAction());
    }

    /**
     * The host's wallpaper service: takes the photo and announces the change, as the platform
     * does. Robolectric's own shadow can't load on SDK 35 (it names a class of SDK 36).
     */
    @Implements(WallpaperManager.class)
    public static class WallpaperService {
        @Implementation
        protected int setStream(InputStream data, Rect visibleCropHint, boolean allowBackup, int which) throws IOException {
            // Draining the stream makes the screen's copy pass through the whole photo.
            data.readAllBytes();
            // The viewer listens for this broadcast before it shows its toast.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            // A non-zero id, the value setStream returns on success.
            return 1;
        }
    }

    @Test
    @Config(shadows = WallpaperService.class)
    public void toastShowsOnlyForAWallpaperChangeThisScreenStarted() {
        // The media store is still needed, because the copy to Pictures registers there.
        Robolectric.setupContentProvider(LegacyMediaProvider.class, MediaStore.AUTHORITY);
        // Granted up front, so the menu item skips the permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Photogallery_1612213543_ebf38de560_Content viewer = openFromGallery(0).get();
        Intent changed = new Intent(Intent.ACTION_WALLPAPER_CHANGED);

        // A broadcast this screen did not cause must leave no toast.
        viewer.sendBroadcast(changed); // a change made by another app
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        // No app takes the "set as" chooser: the screen sets the wallpaper itself.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        shadowOf(Looper.getMainLooper()).idle();
        // The toast follows the broadcast that the shadow sent after the screen's own setStream
        // call.
        assertEquals("Wallpaper set.", ShadowToast.getTextOfLatestToast());
    }
}
