// Stand-in for the analytics SDK's parcel writer and name mapper (not served). The object header,
// strings and boxed longs are handed on to the served SafeParcelWriter.
package util;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class CommonUtils {
    private CommonUtils() {
    }

    /** Starts an object; the served writer writes its own object header id. */
    public static int beginObjectHeader(Parcel out, int headerId) {
        return SafeParcelWriter.beginObjectHeader(out);
    }

    public static void finishObjectHeader(Parcel out, int start) {
        SafeParcelWriter.finishObjectHeader(out, start);
    }

    /** Writes a field header: the size in the high 16 bits, the id in the low. */
    public static void writeHeader(Parcel out, int id, int size) {
        out.writeInt(size << 16 | id);
    }

    public static void writeString(Parcel out, int id, String value) {
        SafeParcelWriter.writeString(out, id, value, false);
    }

    public static void writeLongObject(Parcel out, int id, Long value) {
        SafeParcelWriter.writeLongObject(out, id, value, false);
    }

    /** The name in {@code to} at the place of {@code name} in {@code from}, or null. */
    public static String mapName(String name, String[] from, String[] to) {
        int count = Math.min(from.length, to.length);
        for (int i = 0; i < count; i++) {
            if (from[i].equals(name)) {
                return to[i];
            }
        }
        return null;
    }
}
