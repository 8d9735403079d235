package com.google.android.gms.measurement.internal;

/**
 * Stand-in for the analytics SDK's upload batches parcel (not served): C holds the batches.
 */
public class zzoq implements android.os.Parcelable {
    public final java.util.List<Object> C;

    public zzoq(java.util.List<Object> batches) {
        this.C = batches;
    }

    public static final Creator<zzoq> CREATOR = new Creator<zzoq>() {
        @Override
        public zzoq createFromParcel(android.os.Parcel parcel) {
            java.util.ArrayList<Object> batches = new java.util.ArrayList<>();
            parcel.readList(batches, zzoq.class.getClassLoader());
            return new zzoq(batches);
        }

        @Override
        public zzoq[] newArray(int size) {
            return new zzoq[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        parcel.writeList(C);
    }
}
