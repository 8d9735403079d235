/*
 * Holds one index as seven public fields and parcels them field by field. writeToParcel writes
 * three ints (id, cityId, type) and then four strings, and the Parcel constructor reads them back
 * in exactly that order.
 */
package ixsanix.app.weather.base.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One life index (umbrella, UV, ...) of the older screens.
 */
public class LifeIndexEntity implements Parcelable {
    public int id;
    public int cityId;
    public int type;
    public String name;
    public String title;
    public String description;
    public String value;

    public int getId() { return id; }
    public int getCityId() { return cityId; }
    public int getType() { return type; }
    public String getName() { return name; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getValue() { return value; }
    /**
     * An alias of getType.
     */
    public int getIndexType() { return type; }

    /**
     * Used to build an index by hand; every field stays at its default until it is set.
     */
    public LifeIndexEntity() {
    }

    /** The health screen hands one index to its detail screen in an intent. */
    protected LifeIndexEntity(Parcel in) {
        // The read order must match writeToParcel exactly. A new field has to be added at the same
        // position in both methods, or every later value shifts.
        id = in.readInt();
        cityId = in.readInt();
        type = in.readInt();
        // readString gives back null when null was written, so the string fields may be null after
        // a round trip.
        name = in.readString();
        title = in.readString();
        description = in.readString();
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(cityId);
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LifeIndexEntity> CREATOR = new Creator<LifeIndexEntity>() {
        @Override
        public LifeIndexEntity createFromParcel(Parcel in) {
            return new LifeIndexEntity(in);
        }

        @Override
        public LifeIndexEntity[] newArray(int size) {
            return new LifeIndexEntity[size];
        }
    };
}
