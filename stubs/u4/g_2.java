package u4;

/**
 * Stand-in for the ads SDK's internal JSON log writer (ads are not served).
 */
public interface g_2 {
    void e(android.util.JsonWriter writer) throws java.io.IOException;
}
