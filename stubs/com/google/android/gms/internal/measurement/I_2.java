package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the analytics SDK's parcel helpers (not served).
 */
public class I_2 {
    private I_2() {
    }

    /** Writes a flag and then the value, or 0 for null. */
    public static void b(android.os.Parcel parcel, android.os.Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    /** Refuses a parcel that still holds unread data. */
    public static void d(android.os.Parcel parcel) {
        int remaining = parcel.dataAvail();
        if (remaining > 0) {
            throw new android.os.BadParcelableException("Parcel data not fully consumed, unread size: " + remaining);
        }
    }
}
