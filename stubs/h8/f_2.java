package h8;

/**
 * Stand-in for the crash reporting SDK's internal element sink (not served).
 */
public interface f_2 {
    void d(e8.e_2 element);
}
