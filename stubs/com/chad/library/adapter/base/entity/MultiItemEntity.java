// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by Maven Central): only the members this app calls.
package com.chad.library.adapter.base.entity;

/** A row that tells a multi-type adapter which layout it uses. */
public interface MultiItemEntity {
    int getItemType();
}
