/*
 * Parcelable holder for one health entry: a level number and three text fields. writeToParcel
 * writes level, title, summary and advice in that order, and CREATOR reads them back in the same
 * order, so the two must change together.
 */
package com.fenvaro.weather.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HealthItem implements Parcelable {
    public int level;
    public String title;
    public String summary;
    public String advice;

    public static final Creator<HealthItem> CREATOR = new Creator<HealthItem>() {
        @Override
        public HealthItem createFromParcel(Parcel parcel) {
            HealthItem healthItem = new HealthItem();
            // Reads must follow writeToParcel's order exactly, or values land in the wrong fields.
            healthItem.level = parcel.readInt();
            healthItem.title = parcel.readString();
            healthItem.summary = parcel.readString();
            healthItem.advice = parcel.readString();
            return healthItem;
        }

        @Override
        public HealthItem[] newArray(int size) {
            return new HealthItem[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares no special contents such as file descriptors in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.level);
        parcel.writeString(this.title);
        parcel.writeString(this.summary);
        parcel.writeString(this.advice);
    }
}
