package u4;

/**
 * Stand-in for the ads SDK's internal logger (ads are not served): logs a warning with its cause.
 */
public class k_2 {
    public static void g(String message, Throwable cause) {
        android.util.Log.w("Ads", message, cause);
    }
}
