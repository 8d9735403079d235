package com.fenvaro.weather.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** A home list row whose view type is its position: 0 header, 1 today, 2 air, 3 map. */
public class PositionMultiItem implements MultiItemEntity {
    public final int position;

    public PositionMultiItem(int position) {
        this.position = position;
    }

    @Override
    public int getItemType() {
        return position;
    }
}
