/*
 * Shows a gallery of bundled asset photos in a RecyclerView and lets the user open a photo, share
 * it, or set it as wallpaper from a long-press context menu. onCreate sizes the thumbnail columns
 * from the display and attaches PhotoAdapter, whose view holders report taps back through
 * onItemClick and build the context menu whose group and item ids onContextItemSelected reads.
 * Wallpaper requests pass through a storage-permission check and then setAsWallpaper, which either
 * hands a copied file to a "set as" chooser or streams the asset straight to WallpaperManager. The
 * wallpaperPending flag is shared with WallpaperReceiver so that a success toast follows only a
 * wallpaper this screen set directly.
 */
package com.ixlerel.dev535927.app1163168;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1612213543_ebf38de560 extends AndromoActivity implements  ItemClickListener {
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    PhotoAdapter photoAdapter;
    /**
     * Static so the static nested PhotoViewHolder can read it when deciding whether to offer the
     * context menu and its wallpaper entry.
     */
    private static boolean wallpaperEnabled = !ExternalIntentHelper.isWallpaperDisabled();
    private static boolean shareEnabled = true;
    private static ActivityHelper navigationHelper = new ActivityHelper();

    /**
     * Request code remembered so the rationale dialog's positive button can ask for the permission
     * with the same code that onRequestPermissionsResult handles.
     */
    int pendingRequestCode;

    public Photogallery_1612213543_ebf38de560()
    {
        // -1 marks the index as unresolved; onCreate replaces it with the value from
        // ActivityResolver.
        activityIndex = -1;
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected boolean isParentReachable() {
        return navigationHelper.isParentReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {

        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return this.getString(R.string.Photogallery_1612213543_ebf38de560_activity_title);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered here and unregistered in onDestroy; the two calls must stay paired or the
        // receiver leaks or the unregister throws.
        registerReceiver(wallpaperReceiver, filter);

        if (activityIndex == -1) {
            activityIndex = ActivityResolver.resolveIndex(this);
        }

        setToolbarTitle(R.string.Photogallery_1612213543_ebf38de560_activity_title);

        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {

            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // A cell is a third of the shorter screen side, so at least three fit across the
            // width.
            int size = Math.min(display.getWidth() / 3, display.getHeight() / 3);

            columnWidth = size;
            columnCount = display.getWidth() / size;
            // Rounds the column count up when the width does not divide evenly, then shares the
            // width out among the columns. Example: a 1000x1800 display gives size 333, 1000/333 =
            // 3, and 3 < 3.003 raises it to 4, so columnWidth = 1000/4 = 250; a 1080-wide display
            // gives exactly 3 columns of 360.
            if(columnCount < display.getWidth() / (double) columnWidth) columnCount++;
            columnWidth = display.getWidth() / columnCount;

            recyclerView.setHasFixedSize(true);

            // layoutType is fixed at 1, so the grid branch is the one taken; a linear layout is
            // used for 0 and for any other value.
            switch (layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;

                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;

                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }

            recyclerView.setLayoutManager(layoutManager);
            photoAdapter = new PhotoAdapter(this, columnWidth, this);


            // Spacing is added only for the grid layout.
            if (layoutType == 1)
                recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4.0F));

            recyclerView.setAdapter(photoAdapter);
        }

        LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, contentAdLayout, AdConstants.AdPlacement.CONTENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver(wallpaperReceiver);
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, contentAdLayout, AdConstants.AdPlacement.CONTENT);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // -1 is the value a view holder gets from getAdapterPosition when it has no adapter
        // position, so such items go to the superclass untouched.
        if (itemId == -1) return super.onContextItemSelected(item);

        // The group ids match those added in PhotoViewHolder.onCreateContextMenu: 1 is wallpaper
        // and 3 is share, while the item id carries the adapter position.
        switch (item.getGroupId()) {
            case 1:
                if (wallpaperEnabled) {
                    pendingRequestCode = 2;
                    // Stored in a field because the permission result arrives later in
                    // onRequestPermissionsResult, which has no other way to know which photo was
                    // chosen.
                    pendingItemId = itemId;

                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // When the system suggests a rationale, a dialog explains the need first
                        // and asks for the permission only if the positive button is pressed;
                        // cancel leaves the request unmade.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            String message = getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        ActivityCompat.requestPermissions(Photogallery_1612213543_ebf38de560.this,
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                pendingRequestCode);
                                    }
                                }
                            };
                            new AlertDialog.Builder(this)
                                    .setMessage(message)
                                    .setPositiveButton(android.R.string.ok, listener)
                                    .setNegativeButton(android.R.string.cancel, listener)
                                    .create()
                                    .show();
                        } else {
                            // Uses the same request code 2 that onRequestPermissionsResult listens
                            // for.
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                        }
                    } else {
                        // Permission is already held, so the wallpaper is set at once.
                        setAsWallpaper(pendingItemId);
                    }
                }
                return true;

            case 2:
                // Group 2 is consumed without any action.
                return true;

            case 3:
                if (shareEnabled) {
                    Intent shareIntent = null;
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("image/jpeg");
                    // An empty name means the photo array has no file for this position, in which
                    // case no chooser is shown.
                    String file = getPhotoFileName(itemId);
                    if (!"".equals(file)) {
                        // Builds a content URI whose authority ends in provider.FileAssetProvider
                        // and whose path is the asset-relative file name from getPhotoFileName.
                        Uri shareUri = Uri.parse(
                                "content://com.ixlerel.dev535927.app1163168.provider.FileAssetProvider/"
                                        + file);
                        sendIntent.putExtra(android.content.Intent.EXTRA_STREAM, shareUri);
                        shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_using));
                    }
                    if (shareIntent != null) {
                        startActivity(shareIntent);
                    }
                }
                return true;
        }

        return super.onContextItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // Only a granted first result triggers the wallpaper; a denial or an empty result
                // array does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(pendingItemId);
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adapter position of the photo waiting for the storage permission.
     */
    private int pendingItemId;
    int activityIndex = -1;
    private int lastIndex = -1;
    /**
     * Set before a direct WallpaperManager write and cleared on failure or when WallpaperReceiver
     * reports the change.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    private int columnWidth = 0;
    private int columnCount = 0;
    /**
     * 1 selects the grid layout in onCreate; it also decides whether spacing is added.
     */
    private int layoutType = 1;

    /**
     * Looks the position up in the full-size photo array and prefixes the gallery asset folder,
     * returning "" when that array entry is empty. The same position indexes the thumbnail array
     * used by PhotoAdapter, so both arrays are read with matching positions.
     */
    private String getPhotoFileName(int index) {
        String fileName = "";
        String[] fileNames = getResources()
                .getStringArray(R.array.Photogallery_1612213543_ebf38de560_photo_files);
        if (!"".equals(fileNames[index])) {
            fileName = "Photogallery_1612213543_ebf38de560/gallery_6/" + fileNames[index];
        }
        return fileName;
    }

    /**
     * Sets the wallpaper for the photo at the given position, bailing out when wallpapers are
     * disabled.
     */
    private void setAsWallpaper(int index) {
        if (!wallpaperEnabled) return;

        // Newer devices go through the "set as" chooser; older ones set the wallpaper directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.isChooserPreferred()) {
            // On these devices the shared-file chooser path in setAsImage is used and the direct
            // stream below is skipped.
            setAsImage(index);
            return;
        }

        String fileName = getPhotoFileName(index);
        if (!"".equals(fileName)) {
            try {
                wallpaperPending = true;
                // Streams the asset straight to WallpaperManager; the finally block closes the
                // stream whether or not setStream throws.
                InputStream is = getResources().getAssets().open(fileName);

                try {
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                    wallpaperManager.setStream(is);
                } finally {
                    is.close();
                }

                getActivityTitleForAnalytics();
            } catch (IOException ex) {
                // Clearing the flag keeps a later unrelated wallpaper change from producing a
                // success toast.
                wallpaperPending = false;
                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Copies the photo to public storage, registers it with MediaStore, and offers it through an
     * ACTION_ATTACH_DATA chooser so another app can apply it.
     */
    private void setAsImage(int index) {
        if (!wallpaperEnabled) return;
        String fileName = getPhotoFileName(index);
        if (!"".equals(fileName)) {
            Uri outputFileUri = prepareImageUri(index, wallpaperEnabled);
            Uri uri = findOrInsertMediaUri(this, new File(outputFileUri.getPath()));

            if (uri != null) {
                Intent setWallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                setWallpaperIntent.setDataAndType(uri, "image/*");
                setWallpaperIntent.putExtra("mimeType", "image/*");
                // Read and write grants let the receiving app open the MediaStore URI.
                setWallpaperIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                Intent chooserIntent = Intent.createChooser(setWallpaperIntent, getString(R.string.set_as_chooser_title));
                // NEW_TASK starts the chooser as a separate task.
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivityTitleForAnalytics();

                try {
                    startActivity(chooserIntent);
                } catch (android.content.ActivityNotFoundException ex) {
                    // When no activity can handle the chooser, an alternative from WallpaperHelper
                    // is tried first, and only without one does the code fall back to streaming
                    // the asset to WallpaperManager as setAsWallpaper does.
                    if (WallpaperHelper.hasAlternative()) {
                        WallpaperHelper.openAlternative(this);
                        return;
                    }
                    try {

                        if (!"".equals(fileName)) {
                            try {
                                // As in setAsWallpaper, the pending flag lets WallpaperReceiver
                                // confirm success and is cleared if the write fails.
                                wallpaperPending = true;
                                InputStream is = getResources().getAssets().open(fileName);

                                try {
                                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                                    wallpaperManager.setStream(is);
                                } finally {
                                    is.close();
                                }

                                getActivityTitleForAnalytics();
                            } catch (IOException e) {
                                wallpaperPending = false;
                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (NullPointerException e) {
                    }
                }
            }
        }
    }

    /**
     * Returns the MediaStore image URI for a file by matching its absolute path against the DATA
     * column. A matching row yields the base images URI with the row id appended; otherwise a new
     * row is inserted when the file exists, and null is returned when it does not.
     */
    private static Uri findOrInsertMediaUri(Context context, File file) {
        String filePath = file.getAbsolutePath();

        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null);

        // The cursor is closed on both branches before returning.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    private Uri prepareImageUri(int index, boolean isForWallpaper) {
        Uri result = null;
        File file = null;
        String resourceFileName = getPhotoFileName(index);
        if (!"".equals(resourceFileName)) {
            Uri resourceFileUri = Uri.parse(resourceFileName);
            if (resourceFileUri != null) {
                String fileName = resourceFileUri.getLastPathSegment();
                String fileExtension = fileName.substring(fileName.lastIndexOf("."));

                if (isForWallpaper) {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "wallpaper";
                        fileExtension = ".jpg";
                    } else {
                        fileExtension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    }
                } else {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "image";
                        fileExtension = ".jpg";
                    }
                }

                File directory;
                // Uses the public Pictures directory API where it exists and builds the same path
                // by hand on older releases.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    directory = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), File.separator + "Huawei watches");
                } else {
                    directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures"
                            + File.separator + "Huawei watches");
                }
                // mkdirs creates any missing parent folders as well.
                if (!directory.exists()) {
                    directory.mkdirs();
                }

                String uniqueFileUri = directory.getAbsolutePath();
                if (uniqueFileUri != null) {
                    // A free name in the folder is picked so earlier copies are never overwritten.
                    uniqueFileUri = uniqueFileUri(uniqueFileUri, fileName, fileExtension);
                }

                if (uniqueFileUri != null) {
                    result = Uri.parse(uniqueFileUri);
                    if (result != null) {
                        file = new File(result.getPath());
                    }
                }
                if (file != null) {
                    try {
                        AssetFileDescriptor assetFd = getResources().getAssets().openFd(resourceFileName);
                        copyAssetToFile(assetFd, file);

                        // Asks the media scanner to index the new file so it appears in galleries
                        // and MediaStore.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A partial copy is removed, so findOrInsertMediaUri registers nothing.
                        file.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        return result;
    }

    private static String uniqueFileUri(String directoryPath, String fileName, String fileExtension) {
        int counter = 0;
        String uniqueFileName = fileName + fileExtension;
        File file = new File(directoryPath, uniqueFileName);

        while (file.exists()) {
            counter++;
            uniqueFileName = fileName + counter + fileExtension;
            file = new File(directoryPath, uniqueFileName);
        }

        return "file://" + directoryPath + File.separator + uniqueFileName;
    }

    /**
     * Copies the asset into the file in 8 KB chunks, rethrowing any IOException so prepareImageUri
     * can delete the partial copy and show its error toast.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFd, File file) throws IOException {
        InputStream is = null;
        OutputStream os = null;
        try {
            byte[] buffer = new byte[8192];

            is = new BufferedInputStream(assetFd.createInputStream());
            os = new BufferedOutputStream(new FileOutputStream(file));

            int read;
            while ((read = is.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Both streams are closed in the finally block; an IOException from closing is
            // rethrown the same way as one from copying.
            try {
                if (is != null) is.close();
                if (os != null) os.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Opens the detail screen for the tapped position, passing it as the "index_position" extra.
     */
    @Override
    public final void onItemClick(int position) {

        Intent i = null;
        try {
            // The class is looked up by name, and a ClassNotFoundException leaves the intent null
            // so nothing is launched.
            Class<?> c = Class.forName("com.ixlerel.dev535927.app1163168.Photogallery_1612213543_ebf38de560_Content");
            i = new Intent(this, c);
            // CLEAR_TOP removes activities above an existing instance of the detail screen instead
            // of stacking another copy.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("index_position", position);
        } catch (ClassNotFoundException e) {
            i = null;
        }
        if (i != null) {
            IntentLauncher.launch(this, i);
        }
    }

    /**
     * Reacts to the wallpaper-changed broadcast registered in onCreate.
     */
    private final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // A toast appears only when this screen set the wallpaper directly; a change made by
            // another app leaves the flag false and stays silent.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Binds thumbnail assets from the index-file array into square grid cells of the width worked
     * out in onCreate, forwarding taps and context-menu creation to the activity.
     */
    public static final class PhotoAdapter
            extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
        private ImageCache imageCache;
        private final LayoutInflater inflater;
        int filesArrayId;
        Resources resources;
        String[] fileNames;
        private ItemClickListener listener;
        private int columnWidth;

        public PhotoAdapter(Context context, int columnWidth, ItemClickListener listener) {
            // The thumbnail array is read once here; getItemCount returns its length.
            filesArrayId = R.array.Photogallery_1612213543_ebf38de560_photo_index_files;
            inflater = LayoutInflater.from(context);
            imageCache = ImageCache.getInstance(context);
            resources = context.getResources();
            fileNames = resources.getStringArray(filesArrayId);
            this.columnWidth = columnWidth;
            this.listener = listener;
        }

        @Override
        public final int getItemCount() {
            return fileNames.length;
        }

        @Override
        public final void onBindViewHolder(PhotoViewHolder holder, int position) {
            if (holder != null && holder.thumbnail != null) {
                String uri = "Photogallery_1612213543_ebf38de560/gallery_6/" + fileNames[position];
                ImageLoadTask task = new ImageLoadTask(holder.thumbnail, uri);

                // The view is tagged with the URI it should show; when ImageCache returns a
                // drawable straight away it is shown and the tag is cleared, otherwise the tag
                // stays and the load is left to the task.
                holder.thumbnail.setTag(uri);
                BitmapDrawable result = imageCache.loadBitmap(uri, task);
                if (result != null) {
                    holder.thumbnail.setImageDrawable(result);
                    holder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);
            // Each holder gets the column width so its thumbnail is sized as a square cell.
            return new PhotoViewHolder(view, columnWidth, listener);
        }

        public static final class PhotoViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail;
            private ItemClickListener listener;

            public PhotoViewHolder(View itemView, int columnWidth,
                                   ItemClickListener listener) {
                super(itemView);
                this.listener = listener;
                itemView.setOnClickListener(this);
                // The context menu is attached only when at least one of its actions is enabled.
                if (wallpaperEnabled || shareEnabled)
                    itemView.setOnCreateContextMenuListener(this);
                thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    ViewGroup.LayoutParams params
                            = new LinearLayout.LayoutParams(columnWidth, columnWidth);
                    thumbnail.setLayoutParams(params);
                }
            }

            @Override
            public final void onClick(View v) {
                if (listener != null) {
                    // The adapter position, not a stored index, is forwarded, so it stays correct
                    // after items move.
                    int position = getAdapterPosition();
                    listener.onItemClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v,
                                                  ContextMenu.ContextMenuInfo menuInfo) {
                // The position becomes each menu item's id, with group 1 for wallpaper and group 3
                // for share, which onContextItemSelected decodes.
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }
}
