package q4;

/**
 * Stand-in for the ads SDK's internal client singleton (ads are not served): c reads flags.
 */
public class r_2 {
    public static final r_2 e = new r_2();

    public final Flags c = new Flags();

    /** Reads a flag; with no server, each flag keeps its default. */
    public static final class Flags {
        public Object a(com.google.android.gms.internal.ads.Ke flag) {
            return flag.defaultValue;
        }
    }
}
