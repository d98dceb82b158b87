package com.ixrono.app.ui.wight.recyclerView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The app's vertical list layout manager; a plain LinearLayoutManager.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {
    /**
     * This gives the defaults: vertical, laid out from the top.
     */
    public MyLinearLayoutManager(Context context) {
        super(context);
    }
}
