package q4;

/**
 * Stand-in for the ads SDK's internal ad loader (ads are not served): C.C is the listener told
 * of a failed load.
 */
public class b1_2 {
    public final Listeners C = new Listeners();

    public static final class Listeners {
        public x_2 C;
    }
}
