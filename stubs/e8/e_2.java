package e8;

/**
 * Stand-in for the crash reporting SDK's internal report element (not served).
 */
public class e_2 {
}
