package U5;

/**
 * Stand-in for the installations SDK's internal task owner (not served): f guards e, the pending task sources.
 */
public class x_2 {
    public final Object f = new Object();
    public final java.util.Set<Object> e = new java.util.HashSet<>();
}
