package n6;

/**
 * Stand-in for the crash reporting SDK's analytics event logger (not served).
 */
public interface b_2 {
    void i(String name, android.os.Bundle params);
}
