package n6;

/**
 * Stand-in for the crash reporting SDK's breadcrumb handler (not served).
 */
public interface a_2 {
    void a(String breadcrumb);
}
