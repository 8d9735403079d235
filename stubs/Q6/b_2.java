package Q6;

/**
 * Stand-in for the analytics SDK's application info (not served).
 */
public class b_2 {
}
