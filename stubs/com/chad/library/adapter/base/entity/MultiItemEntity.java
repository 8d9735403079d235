package com.chad.library.adapter.base.entity;

/** Stand-in for the list adapter library's multi-type item (not served): the item's view type. */
public interface MultiItemEntity {
    int getItemType();
}
