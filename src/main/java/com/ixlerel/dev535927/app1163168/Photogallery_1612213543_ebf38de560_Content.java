/*
 * Shows a gallery of photos bundled as assets in a swipeable pager, with actions to share the
 * current photo, toggle its captions and set it as wallpaper. The adapter builds one viewer
 * fragment per entry of a string-array resource and keeps weak references to live fragments, so
 * the shared caption state can be pushed to them on swipe and on toggle. Sharing copies the asset
 * into app-private storage and hands out a provider URI. Wallpaper first checks storage write
 * permission, then either streams the asset straight to WallpaperManager or exports it to the
 * public Pictures folder, registers it with MediaStore and offers an attach-data chooser. A
 * receiver registered in onCreate and unregistered in onDestroy shows a success toast only while
 * wallpaperPending is set.
 */
package com.ixlerel.dev535927.app1163168;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Listens to its own pager, so scroll and selection callbacks keep each visible page's captions in
 * step with captionsVisible.
 */
public class Photogallery_1612213543_ebf38de560_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

    /**
     * The pager widget, which handles animation and allows swiping horizontally to access previous
     * and next photos.
     */
    PhotoViewPager viewPager;

    /**
     * The pager adapter, which provides the pages to the view pager widget.
     */
    PhotoPagerAdapter pagerAdapter;

    int lastPosition = -1;
    /**
     * While true, onCreate jumps to the page named by the launching intent's index_position extra.
     */
    private boolean restoreIndex = true;

    /**
     * Read once when the activity is constructed; it gates the options and context menu items and
     * both wallpaper paths.
     */
    private boolean wallpaperAllowed = !ExternalIntentHelper.isWallpaperDisabled();

    private boolean shareEnabled = true;

    private boolean captionsEnabled = true;
    /**
     * Set to 2 by checkStoragePermission and passed by the rationale dialog's request;
     * onRequestPermissionsResult acts only on code 2.
     */
    private int permissionRequestCode;

    /**
     * Receiver to notify the user via a toast message that the wallpaper was set.
     */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();
    /**
     * Set just before a direct setStream and cleared by the receiver or on IOException, so the
     * success toast follows only wallpapers this activity set by streaming.
     */
    private boolean wallpaperPending = false;

    /**
     * One caption state shared by every page: restored from "CaptionState", flipped by the
     * captions menu item and read by getItem and updateFragment.
     */
    private boolean captionsVisible = captionsEnabled;

    private ImageCache imageCache = null;

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isParentReachable(this, "material");
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected int getDetailOverridesResId() {
        // Maps the two unpinned detail themes to their pinned counterparts; any other theme is
        // returned unchanged.
        int detailTheme = super.getDetailOverridesResId();
        if (detailTheme == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            detailTheme = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (detailTheme == R.style.DetailOverrides_UnpinnedNoImage) {
            detailTheme = R.style.DetailOverrides_PinnedNoImage;
        }
        return detailTheme;
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    /**
     * Static and shared by all instances; isParentReachable asks it with the "material" key.
     */
    private static AndromoActivity.ActivityHelper parentChecker = new AndromoActivity.ActivityHelper();

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1612213543_ebf38de560_activity_title);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Photogallery_1612213543_ebf38de560_activity_title);

        // Make sure that we restore our previous caption state if possible
        if (savedInstanceState != null) {
            // Falls back to captionsEnabled when the bundle has no "CaptionState" key.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", captionsEnabled);
        } else {
            captionsVisible = captionsEnabled;
        }

		// Must be assigned before the adapter exists, because getItem passes imageCache into
		// every fragment it creates.
		imageCache = ImageCache.getInstance(this);

        // Register the wallpaper receiver
        registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));

        // Instantiate a ViewPager and a PagerAdapter.
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.pager);

        // Setup the visuals;
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources()
                .getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);
        // The adapter must be attached before setCurrentItem below, otherwise the pager has no
        // pages to jump to.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);

        if (restoreIndex) {
            // Get extra and go to position requested
            Bundle extras = getIntent().getExtras();
            int position = -1;
            if (extras != null) {
                // -1 is the default when the extra is absent, and the check below then leaves the
                // pager on its first page.
                position = extras.getInt("index_position", -1);
            }

            if (position != -1) {
                // false skips the smooth scroll, so the requested photo shows at once instead of
                // animating through earlier pages.
                viewPager.setCurrentItem(position, false);
            }
        }

        // Ad
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConstants.AdPlacement.CONTENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        // Ad
        AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConstants.AdPlacement.CONTENT);
    }

    /**
     * Create a share-intent for the given position
     * @param position The image to share
     * @return The share intent, or null if it could not be created
     */
    private Intent createShareIntent(int position) {
        // Returns null when sharing is off or the asset path is empty, which both callers treat as
        // nothing to share.
        if (shareEnabled) {
            Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
            sendIntent.setType("image/*");

            String path = getPhotoAssetPath(position);
            // getPhotoAssetPath returns "" for an out-of-range position or an empty array entry.
            if (!"".equals(path)) {
                // The extension keeps its dot, so ".../photo.jpg" gives ".jpg"; the copy is named
                // by the current time in milliseconds plus that extension, so each share writes a
                // new file.
                String extension = path.substring(path.lastIndexOf("."));
                String name = System.currentTimeMillis() + extension;
                // The copy goes into the app's private files directory, from where the content URI
                // below serves it.
                File file = new File(getFilesDir(), name);

                try {
                    AssetManager assetManager = getAssets();

                    byte[] buffer = new byte[1024];

                    // Both streams are closed whether the copy succeeds or fails.
                    try (InputStream is = assetManager.open(path);
                            FileOutputStream fos = new FileOutputStream(file)) {
                        int count;
                        // Copies in 1024-byte chunks until read returns 0 or -1.
                        while ((count = is.read(buffer, 0, buffer.length)) > 0) {
                            fos.write(buffer, 0, count);
                        }
                    }

                    // Builds a content URI under the authority formed by the package name plus
                    // ".provider".
                    Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
                    // Lets the receiving app read the content URI without broader file access.
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sendIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
                } catch (Exception e) {
                    // Any failure in the copy or URI step drops the share entirely rather than
                    // sending an intent without a stream.
                    return null;
                }

                return sendIntent;
            }
        }

        // Nope
        return null;
    }

    /**
     * Wraps the share intent in a system chooser titled with share_using; null when sharing is off
     * or the intent could not be built.
     */
    private Intent createShareChooser(int position) {
        if (shareEnabled) {
            Intent sendIntent = createShareIntent(position);
            if (sendIntent != null) {
                return Intent.createChooser(sendIntent, getString(R.string.share_using));
            }
        }

        // Nope
        return null;
    }

    /**
     * Retrieve the file to display based upon the activity's index and the given position.
     * @param position The position to gather the photo from
     * @return The name of the file to use
     */
    private String getPhotoAssetPath(int position) {
        // The array is read from resources on every call; nothing is cached.
        String[] photoAssets = getResources().getStringArray(R.array.Photogallery_1612213543_ebf38de560_photo_files);
        // Bounds and empty-entry guard; with 5 entries, position 5 or -1 returns "".
        if (position >= 0 && position < photoAssets.length && !"".equals(photoAssets[position])) {
           return "Photogallery_1612213543_ebf38de560/gallery_6/" + photoAssets[position];
        }

        return "";
    }

    /**
     * Update a given fragment by specifying its attributes
     * @param position The page position
     * @param captionsShown Whether the captions are shown
     * @param forcePopup Whether the caption change is forced
     */
    private void updateFragment(int position, boolean captionsShown, boolean forcePopup) {
        // Needed because onPageScrolled also asks for position + 1, which is past the end while on
        // the last page.
        if (position >= 0 && position < pagerAdapter.getCount()) {
            // instantiateItem returns the live fragment for this position or makes one through
            // getItem, and the adapter override records it in fragmentCache.
            final PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(viewPager, position);
            if (fragment != null) {
                fragment.setCaptionsVisible(captionsShown, forcePopup);
            }
        }
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        // Update the current page and the next one
        updateFragment(position, captionsVisible, false);
        updateFragment(position + 1, captionsVisible, false);
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
        // do nothing
    }

    @Override
    public final void onPageSelected(final int position) {
        viewPager.d = null;
        updateFragment(position, captionsVisible, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The menu is inflated first, then disabled items are removed from it.
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null) {
            // Remove 'Captions' if disabled
            if (!captionsEnabled) {
                menu.removeItem(R.id.captions);
            }

            // Remove 'Set as wallpaper' if disabled
            if (!wallpaperAllowed) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        // Dynamically add the 'Share' item to the action bar
        if (shareEnabled) {
            // Added in code with group 0 and order 0, and always shown as an action bar icon.
            final MenuItem item = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (item != null) {
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                item.setIcon(R.drawable.ic_share_black_24dp);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {

            case R.id.set_as_wallpaper:
                // The wallpaper is set here only if permission is already granted; otherwise it is
                // set from onRequestPermissionsResult.
                checkStoragePermission();
                return true;

            case R.id.share:
                // Shares whichever page is currently shown.
                Intent shareIntent = createShareChooser(viewPager.getCurrentItem());
                if (shareIntent != null) {
                    startActivity(shareIntent);
                }
                return true;

            case R.id.captions:
                // Toggle our current caption state
                captionsVisible = !captionsVisible;
                int currentPosition = viewPager.getCurrentItem();

                // Update the active fragment accordingly based on this last state
                updateFragment(currentPosition, captionsVisible, true);

                // Update the non-active fragments accordingly based on this last state
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    // Entries for destroyed pages hold cleared references, so get() yields null
                    // and those positions are skipped; these pages get forcePopup false, unlike
                    // the active one.
                    PhotoViewerFragment fragment = (PhotoViewerFragment) (pagerAdapter.fragmentCache.get(i) != null ? pagerAdapter.fragmentCache.get(i).get() : null);
                    if (i != currentPosition && fragment != null) {
                        fragment.setCaptionsVisible(captionsVisible, false);
                    }
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void checkStoragePermission() {
        // The stored code and the literal 2 in the direct request both match case 2 in
        // onRequestPermissionsResult.
        permissionRequestCode = 2;
        if (ContextCompat.checkSelfPermission(Photogallery_1612213543_ebf38de560_Content.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(Photogallery_1612213543_ebf38de560_Content.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                // The same listener serves both buttons; only BUTTON_POSITIVE requests the
                // permission, so cancel ends the flow without setting a wallpaper.
                showPermissionRationale(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        switch (i) {
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Photogallery_1612213543_ebf38de560_Content.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        permissionRequestCode);
                                break;
                        }
                    }
                });

            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(Photogallery_1612213543_ebf38de560_Content.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);
            }
        } else {
            // Permission already granted, so no dialog or request is needed.
            setWallpaper(viewPager.getCurrentItem());
        }
    }

    private void showPermissionRationale(String message, DialogInterface.OnClickListener dialogListener) {

        // Both buttons use one listener, which tells them apart by the button constant it
        // receives.
        new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton(android.R.string.ok, dialogListener)
                .setNegativeButton(android.R.string.cancel, dialogListener).create().show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2:
                // grantResults can be empty when the request is interrupted; only index 0 is
                // checked because one permission was requested.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaper(viewPager.getCurrentItem());
                }
                break;
            default:
                // Other request codes go to the base activity.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        menu.setHeaderTitle(R.string.photo_context_menu_title);

        // Wallpaper item
        if (wallpaperAllowed) {
            // The group id carries the action (1 wallpaper, 3 share); both items use id 0, so
            // onContextItemSelected dispatches on the group.
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }

        // Share
        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onContextItemSelected (MenuItem item) {
        // Get currently displayed index
        final int currentIndex = viewPager.getCurrentItem();
        // -1 means no current page; the menu item then goes to the base class.
        if (currentIndex != -1) {
            switch (item.getGroupId()) {
                case 1: {
                    // Set wallpaper
                    if (wallpaperAllowed) {
                        checkStoragePermission();
                    }
                    return true;
                }

                // Group 2 is consumed with no action; no item in this group is added here.
                case 2: {
                    return true;
                }

                case 3: {
                    // Share
                    if (shareEnabled) {
                        Intent shareIntent = createShareChooser(currentIndex);
                        if (shareIntent != null) {
                            startActivity(shareIntent);
                        }
                    }
                    return true;
                }

            }
        }
        // Reached for groups other than 1, 2 and 3, or when there is no current page.
        return super.onContextItemSelected(item);
    }

    private void setWallpaper(int position) {
        if (wallpaperAllowed) {
            // Streams directly only below GINGERBREAD and when the helper does not prefer a
            // chooser; every other case goes through setAsWallpaper.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.isChooserPreferred()) {
                String path = getPhotoAssetPath(position);
                if (!"".equals(path)) {
                    try {
                        // Set before setStream so the wallpaper-changed broadcast finds the flag
                        // already up.
                        wallpaperPending = true;

                        InputStream stream = getResources().getAssets().open(path);
                        try {
                            WallpaperManager.getInstance(this).setStream(stream);
                        } finally {
                            // Closed in finally so the asset stream is released even if setStream
                            // throws.
                            stream.close();
                        }

                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        // Cleared on failure so a later unrelated wallpaper change does not show
                        // the success toast.
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                setAsWallpaper(position);
            }
        }
    }

    private void setAsWallpaper(int position) {
        if (wallpaperAllowed) {
            String path = getPhotoAssetPath(position);
            if (!"".equals(path)) {
                Uri uri = exportPhotoToPictures(position, wallpaperAllowed);
                Uri imgPath = getMediaStoreUri(this, new File(uri.getPath()));

                if (imgPath != null) {
                    // ACTION_ATTACH_DATA with an image type lets the user pick an app to use the
                    // photo, such as a wallpaper setter.
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(imgPath, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // The chosen app gets read and write access to the MediaStore URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    getActivityTitleForAnalytics();

                    try {
                        // If no activity handles the chooser, the fallback is the helper's
                        // alternative when it has one, otherwise a direct setStream as in
                        // setWallpaper.
                        startActivity(chooser);
                    } catch (ActivityNotFoundException ex) {
                        if (WallpaperHelper.hasAlternative()) {
                            WallpaperHelper.openAlternative(Photogallery_1612213543_ebf38de560_Content.this);
                        } else {
                            try {
                                if (!"".equals(path)) {
                                    try {
                                        wallpaperPending = true;

                                        InputStream stream = getResources().getAssets().open(path);
                                        try {
                                            WallpaperManager.getInstance(this).setStream(stream);
                                        } finally {
                                            stream.close();
                                        }

                                        getActivityTitleForAnalytics();
                                    } catch (IOException e) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException e) {
                                // ignored
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Receive broadcasts sent to notify us that the wallpaper has successfully been set.
     */
    final class WallpaperChangedReceiver extends BroadcastReceiver {

        /*
        (non-Javadoc)
        @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
        */
        @Override
        public final void onReceive(final Context context, final Intent intent) {
            // The toast shows only for a pending wallpaper, and the flag is reset so later
            // wallpaper changes stay silent.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    private static Uri getMediaStoreUri(Context context, File imagePath) {
        String fileName = imagePath.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { fileName }, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            // The cursor is closed on both the match path and the no-match path below.
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        }
        if (cursor != null) {
            cursor.close();
        }
        if (imagePath.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, fileName);

            // insert returns the URI of the newly created row.
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            return null;
        }
    }

    /**
     * Export a given photo to the Pictures directory.
     * @param position The photo position
     * @param isWallpaper Whether this is a wallpaper
     */
    private Uri exportPhotoToPictures(int position, boolean isWallpaper) {
        Uri newUri = null;
        File outputFile = null;
        String path = getPhotoAssetPath(position);
        if (!"".equals(path)) {
            Uri uri = Uri.parse(path);
            if (uri != null) {
                // File name and extension
                String fileName = uri.getLastPathSegment();
                String extension = fileName.substring(fileName.lastIndexOf("."));

                // Wallpaper exports are always named "wallpaper" plus the original extension, and
                // uniqueFilePath then adds a numeric suffix when needed.
                if (isWallpaper) {
                    if (fileName != null && !"".equals(fileName)) {
                        extension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    } else {
                        fileName = "wallpaper";
                        extension = ".jpg";
                    }
                } else {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "image";
                        extension = ".jpg";
                    }
                }

                // Destination path based on API
                File dir;
                // Both branches resolve to the same subfolder under Pictures; FROYO and later use
                // the public-directory API.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Huawei watches");
                } else {
                    dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Huawei watches");
                }

                if (!dir.exists()) {
                    // If the folders cannot be made, opening the output file throws later and the
                    // IOException branch below handles it.
                    dir.mkdirs();
                }

                // Get unique name that will be used for export
                String fileNameWithExtension = null;
                String targetPath = dir.getAbsolutePath();
                if (targetPath != null) {
                    fileNameWithExtension = uniqueFilePath(targetPath, fileName, extension);
                }

                // Exported uri
                if (fileNameWithExtension != null) {
                    newUri = Uri.parse(fileNameWithExtension);
                }

                // Exported output file
                if (newUri != null) {
                    outputFile = new File(newUri.getPath());
                }

                // Copy file
                if (outputFile != null) {
                    try {
                        // openFd needs the asset stored uncompressed in the APK. Otherwise it
                        // throws, the copy and the media scan are skipped, the failure toast
                        // shows, and newUri still names the path, where no file is.
                        AssetFileDescriptor fd = getResources().getAssets().openFd(path);
                        copyAssetToFile(fd, outputFile);

                        // Asks the media scanner to index the new file so gallery apps can see it.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, newUri);
                        sendBroadcast(intent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A partial copy is removed, so getMediaStoreUri registers nothing.
                        outputFile.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

        return newUri;
    }

    private static String uniqueFilePath(String exportPath, String fileName, String extension) {
        String newFileName = fileName + extension;
        File outputFile = new File(exportPath, newFileName);

        int counter = 0;
        while (outputFile.exists()) {
            newFileName = fileName + (++counter) + extension;
            outputFile = new File(exportPath, newFileName);
        }

        return "file://" + exportPath + File.separator + newFileName;
    }

    /**
     * Copies the asset through 8192-byte buffered streams, printing and rethrowing any IOException
     * so the caller's catch runs; both streams are closed in finally.
     */
    private static void copyAssetToFile(AssetFileDescriptor fd, File destFile) throws IOException {
        OutputStream out = null;
        InputStream in = null;
        try {
            int read;

            byte[] buf = new byte[8192];
            in = new BufferedInputStream(fd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(destFile));
            // read returns -1 at end of stream, which ends the copy.
            while ((read = in.read(buf)) != -1) {
                out.write(buf, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (outState != null) {
            // Saved so onCreate and onRestoreInstanceState can bring the caption state back after
            // recreation.
            outState.putBoolean("CaptionState", captionsVisible);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        if (state != null) {
            // Runs after onCreate and reads the same key again, here defaulting to true; it is
            // assigned before the super call.
            captionsVisible = state.getBoolean("CaptionState", true);
        }

        super.onRestoreInstanceState(state);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * A pager adapter that represents one {@link PhotoViewerFragment} per photo, in
     * sequence.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Maps a position to a weak reference to the fragment last instantiated there; destroyItem
         * clears the reference but keeps the key, so get() on an entry may return null.
         */
        Map<Integer, WeakReference<Fragment>> fragmentCache;

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentCache = new HashMap<Integer, WeakReference<Fragment>>();
        }

        @Override
        public final int getCount() {
            // Page count is the file array's length; getItem indexes the title and caption arrays
            // with the same position, so they need at least as many entries.
            return getResources().getStringArray(R.array.Photogallery_1612213543_ebf38de560_photo_files).length;

        }

        @Override
        public final Fragment getItem(int position) {
            Resources resources = getResources();
            if (resources != null) {
                String[] photoAssets = resources.getStringArray(R.array.Photogallery_1612213543_ebf38de560_photo_files);
                String[] titles = resources.getStringArray(R.array.Photogallery_1612213543_ebf38de560_photo_titles);
                String[] captions = resources.getStringArray(R.array.Photogallery_1612213543_ebf38de560_photo_captions);

                if (photoAssets != null && titles != null && captions != null) {
                    // Uses the same asset folder prefix as getPhotoAssetPath, but without its
                    // empty-entry check.
                    return PhotoViewerFragment.newInstance(
                            "Photogallery_1612213543_ebf38de560/gallery_6/" + photoAssets[position],
                            titles[position],
                            captions[position],
                            captionsVisible,
                            imageCache);
                }
            }

            // Reached only when resources or one of the arrays are unavailable.
            return null;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Clears the reference but leaves the map key, which instantiateItem overwrites when
            // the page comes back.
            WeakReference<Fragment> reference = fragmentCache.get(position);
            if(reference!=null){
                reference.clear();
            }
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // super returns the existing fragment for this position or creates one through
            // getItem; the cast expects a PhotoViewerFragment.
            final Object item = super.instantiateItem(container, position);
            if (item != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment)item;
                WeakReference<Fragment> reference = fragmentCache.get(position);
                if(reference != null){
                    reference.clear();
                }

                // Replaces any earlier reference for this position with the fragment now in use.
                fragmentCache.put(position, new WeakReference<Fragment>(fragment));
            }

            return item;
        }

    }


}
