package Q6;

/**
 * Stand-in for the analytics SDK's time provider (not served).
 */
public class g0_2 {
}
