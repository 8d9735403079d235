package app.measurement;

/**
 * Stand-in for the analytics SDK's broadcast helper (not served): sends a broadcast with options.
 */
public class E0_2 {
    private E0_2() {
    }

    public static void b(android.content.Context context, android.content.Intent intent, android.os.Bundle options) {
        context.sendBroadcast(intent, null, options);
    }
}
