/*
 * Callback that receives the position of an item the user clicked.
 */
package com.ixrono.app.ui.wight.recyclerView;

public interface OnItemClickListener {
    void onItemClick(int position);
}
