package com.zensario.mobile.weifan.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid layout manager for a wrap_content RecyclerView inside a scrolling parent. The support
 * library's auto-measure already measures every row in that case, so the grid shows all items.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
