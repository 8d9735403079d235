package styles;

/**
 * Stand-in for the renamed chart library's axis label positions (library not served).
 */
public final class ChartStyles {
    public enum ChartStyleType { NONE, INSIDE, OUTSIDE }
}
