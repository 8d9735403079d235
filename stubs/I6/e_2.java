package I6;

/**
 * Stand-in for the analytics SDK's installation ids (not served).
 */
public class e_2 {
}
