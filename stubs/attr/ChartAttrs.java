package attr;

/**
 * Stand-in for the renamed chart library's styleable attributes (library not served). The trend
 * chart reads none of them from its layout, so the set is empty.
 */
public final class ChartAttrs {
    public static final int[] attributes = {};
}
