// Stand-in for the analytics SDK's parcel field header and name mapper: the served SafeParcelWriter
// keeps its field header private, and the analytics SDK is not served.
package util;

import android.os.Parcel;

public final class CommonUtils {
    private CommonUtils() {
    }

    /** Writes a field header: the size in the high 16 bits, the id in the low. */
    public static void writeHeader(Parcel out, int id, int size) {
        out.writeInt(size << 16 | id);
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
