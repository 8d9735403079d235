package u4;

/**
 * Stand-in for the ads SDK's internal logger (ads are not served): logs a warning with its cause.
 */
public class k_2 {
    public static void a(String message) {
        android.util.Log.w("Ads", message);
    }

    public static void d(String message, Throwable cause) {
        android.util.Log.w("Ads", message, cause);
    }

    public static void g(String message, Throwable cause) {
        android.util.Log.w("Ads", message, cause);
    }
}
