package Q6;

/**
 * Stand-in for the analytics SDK's session id generator (not served).
 */
public class i0_2 {
}
