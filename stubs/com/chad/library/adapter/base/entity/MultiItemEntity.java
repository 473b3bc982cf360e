// Stub (stubs/): stands in for MultiItemEntity of the BaseRecyclerViewAdapterHelper quick-adapter library, which no registry serves; what it does here is in the class comment.
package com.chad.library.adapter.base.entity;

/**
 * Stand-in for the quick-adapter library's multi-type item (no registry serves the library): an
 * item of a BaseMultiItemQuickAdapter names its view type, which picks the row layout.
 */
public interface MultiItemEntity {
    int getItemType();
}
