/*
 * Converts the spacing from dp to pixels once, then gives every cell half of it on all four sides,
 * so two neighbouring cells together leave the full gap.
 */
package com.ixlerel.dev535927.app1163168;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Leaves the given spacing, in dp, between the cells of a grid.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int halfSpacing;

    public SpacingItemDecoration(Context context, float dp) {
        // For example, 8 dp at density 2 is 16 px, halved to 8; 3 dp at density 1.5 is 4.5 px,
        // whose half, 2.25, rounds to 2.
        halfSpacing = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The grid's outer edges receive only the half spacing.
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
    }
}
