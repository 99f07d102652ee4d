/*
 * Builds one pager page from its argument bundle: the title and caption text, the caption's
 * visibility, and an asset photo loaded through the shared ImageCache. newInstance puts everything
 * the page needs into the arguments, so the page can be rebuilt after the pager or the activity
 * recreates it. Only the cache reference lives in a field, and it is fetched again when lost.
 * setCaptionsVisible writes its flag back into the arguments, so both the live view and any later
 * rebuild follow the latest toggle.
 */
package com.ixlerel.dev535927.app1163168;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo viewer: the photo, its title and its caption.
 */
public class PhotoViewerFragment extends Fragment {

    /**
     * Bundle keys; renaming one means pages restored from state saved under the old key no longer
     * find their values.
     */
    private static final String ARG_ASSET_PATH = "assetPath";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTIONS_VISIBLE = "captionsVisible";

    private ImageCache imageCache;
    /**
     * Null until onCreateView runs, which is why setCaptionsVisible checks it before touching it.
     */
    private TextView caption;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
                                                  boolean captionsVisible, ImageCache imageCache) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ASSET_PATH, assetPath);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);
        fragment.setArguments(args);
        // Kept out of the bundle, so it is lost whenever the system recreates the fragment through
        // its no-argument constructor.
        fragment.imageCache = imageCache;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.photo_page, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(ARG_TITLE));
        caption = view.findViewById(R.id.caption);
        caption.setText(args.getString(ARG_CAPTION));
        // This restores saved state rather than answering a user toggle, so forcePopup is false.
        setCaptionsVisible(args.getBoolean(ARG_CAPTIONS_VISIBLE), false);

        // A page the pager recreates from saved state was not handed the cache.
        if (imageCache == null) {
            imageCache = ImageCache.getInstance(getActivity());
        }
        String assetPath = args.getString(ARG_ASSET_PATH);
        ImageView photo = view.findViewById(R.id.photo);
        // The tag names the path this view waits for; ImageLoadTask only sets the photo while the
        // tag still matches.
        photo.setTag(assetPath);
        // On a miss this returns null, and the task shows the photo later; on a hit the photo is
        // shown at once below.
        BitmapDrawable cached = imageCache.loadBitmap(assetPath, new ImageLoadTask(photo, assetPath));
        if (cached != null) {
            photo.setImageDrawable(cached);
        }
        // A long press on the photo opens the viewer's context menu.
        registerForContextMenu(photo);
        return view;
    }

    /**
     * Shows or hides the caption. forcePopup marks a change the user asked for; it is shown the
     * same way.
     */
    public void setCaptionsVisible(boolean visible, boolean forcePopup) {
        // Kept in the arguments, so that a page the pager recreates comes back the same.
        getArguments().putBoolean(ARG_CAPTIONS_VISIBLE, visible);
        if (caption != null) {
            // GONE rather than INVISIBLE, so a hidden caption takes no room in the page layout.
            caption.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
