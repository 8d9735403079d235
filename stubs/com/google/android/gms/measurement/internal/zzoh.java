package com.google.android.gms.measurement.internal;

/**
 * Stand-in for the analytics SDK's trigger URI parcel (not served): C is the source, D the URI, E the timestamp.
 */
public class zzoh implements android.os.Parcelable {
    public final int C;
    public final String D;
    public final long E;

    public zzoh(int source, String uri, long timestamp) {
        this.C = source;
        this.D = uri;
        this.E = timestamp;
    }

    public static final Creator<zzoh> CREATOR = new Creator<zzoh>() {
        @Override
        public zzoh createFromParcel(android.os.Parcel parcel) {
            String uri = parcel.readString();
            long timestamp = parcel.readLong();
            return new zzoh(parcel.readInt(), uri, timestamp);
        }

        @Override
        public zzoh[] newArray(int size) {
            return new zzoh[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        parcel.writeString(D);
        parcel.writeLong(E);
        parcel.writeInt(C);
    }
}
