/*
 * Callback that reports a tapped item by its position.
 */
package com.ixlerel.dev535927.app1163168;

public interface ItemClickListener {

    /**
     * The position is the adapter index of the tapped item.
     */
    void onItemClick(int position);
}
