package app.measurement;

/**
 * Stand-in for the analytics SDK's network-request callback (not served).
 */
public interface x1_2 {
    void a(int responseCode, java.io.IOException exception, byte[] body);
}
