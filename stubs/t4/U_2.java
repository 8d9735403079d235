package t4;

/**
 * Stand-in for the ads SDK's internal logger (ads are not served).
 */
public class U_2 {
    public static void k(String message) {
        android.util.Log.d("Ads", message);
    }

    public static void l(String message, Throwable error) {
        android.util.Log.w("Ads", message, error);
    }
}
