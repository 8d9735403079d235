package u4;

/**
 * Stand-in for the ads SDK's internal log settings (ads are not served).
 */
public class h_2 {
    public static final Object b = new Object();
}
