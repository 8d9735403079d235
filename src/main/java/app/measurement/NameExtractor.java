/*
 * Maps a zzoh to its D field so it can be passed as a Function; any other argument type fails the
 * cast.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzoh;

import java.util.function.Function;

public final class NameExtractor implements Function {

    public static final NameExtractor INSTANCE = new NameExtractor();

    @Override
    public final Object apply(Object obj) {
        return ((zzoh) obj).D;
    }
}
