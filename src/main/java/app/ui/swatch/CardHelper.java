/*
 * Gathers small static helpers for inflating, string building and chart entries, and implements
 * three unrelated callbacks. One reads a JSON object of filename and Base64 contents into an F_2.
 * Another builds an O6.b_2 from a set fetched out of a component container and a lazily created
 * shared O6.c_2. The third turns window insets into view padding.
 */
package app.ui.swatch;

import logging.DebugLog;


import android.util.Base64;
import android.util.JsonReader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import i6.u_2;
import i6.v_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;

import r6.F_2;

public final class CardHelper implements i6.d_2,
        OnApplyWindowInsetsListener,
        s6.a_2.a_3 {
    public static int sumFive(int a, int b, int c, int d, int e) {
        return a + b + c + d + e;
    }

    /**
     * Inflates with the first group's context into the second group; adapters here pass false, so
     * RecyclerView does the attaching.
     */
    public static View inflateLayout(ViewGroup viewGroup, int n, ViewGroup viewGroup2, boolean b) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(n, viewGroup2, b);
    }

    /**
     * The number goes after the text, so (5, "id") gives "id5".
     */
    public static String concatWithInt(int n, String s) {
        return new StringBuilder(s).append(n).toString();
    }

    /**
     * Appends to the caller's builder, changing it, and returns all of its contents, not only the
     * two new parts.
     */
    public static String appendBoth(StringBuilder stringBuilder, String s, String s2) {
        stringBuilder.append(s);
        stringBuilder.append(s2);
        return stringBuilder.toString();
    }

    /**
     * Day goes first and value second in the pair, so (42.0, 3) adds (3, 42.0).
     */
    public static void addAqiEntry(double aqi, int day, ArrayList entries) {
        entries.add(new kotlin.Pair<>(day, Double.valueOf(aqi)));
    }

    // Reads a file entry made of a "filename" and Base64 "contents".
    @Override
    public Object a(JsonReader reader) throws IOException {
        // Unknown keys are skipped, and a repeated key keeps its last value; both required keys
        // must appear, in either order.
        reader.beginObject();
        String filename = null;
        byte[] contents = null;
        while (reader.hasNext()) {
            byte[] contentsBytes;
            switch (reader.nextName()) {
                case "filename": {
                    String filename2 = reader.nextString();
                    if (filename2 == null) {
                        throw new NullPointerException("Null filename");
                    }
                    filename = filename2;
                    continue;
                }
                case "contents": {
                    // A string that is not valid Base64 makes decode throw
                    // IllegalArgumentException, which leaves this method.
                    contentsBytes = Base64.decode(reader.nextString(), Base64.NO_WRAP);
                    if (contentsBytes == null) {
                        throw new NullPointerException("Null contents");
                    }
                    contents = contentsBytes;
                    continue;
                }
                default: {
                    reader.skipValue();
                    continue;
                }
            }
        }
        reader.endObject();
        if (filename != null && contents != null) {
            return new F_2(filename, contents);
        }
        // Each missing key's name is added with a leading space, so a missing pair reads "
        // filename contents".
        StringBuilder stringBuilder = new StringBuilder();
        if (filename == null) {
            stringBuilder.append(" filename");
        }
        if (contents == null) {
            stringBuilder.append(" contents");
        }
        throw new IllegalStateException(DebugLog.concat(stringBuilder, "Missing required properties:"));
    }

    @Override
    public Object d(v_2 componentContainer) {
        Set b = componentContainer.b(u_2.a(O6.d_2.class));
        // Lazily creates the shared registrar instance
        O6.c_2 c2 = O6.c_2.b;
        // The field is read again inside the lock, so two threads racing past the first check
        // still create only one instance.
        if (c2 == null) {
            synchronized (O6.c_2.class) {
                c2 = O6.c_2.b;
                if (c2 == null) {
                    c2 = new O6.c_2();
                    O6.c_2.b = c2;
                }
            }
        }
        return new O6.b_2(b, c2);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // Any earlier padding is replaced by the inset sizes, and the insets are returned
        // unchanged so children still receive them.
        Insets insets = windowInsets.getInsets(7);
        int n = insets.left;
        int n2 = insets.top;
        int n3 = insets.right;
        int n4 = insets.bottom;
        view.setPadding(n, n2, n3, n4);
        return windowInsets;
    }
}
