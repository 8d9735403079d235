package stats;

/** How often the daily weather dialog was shown, and how often it may be. */
public final class DialogStats {
    public static int shownCount;
    public static int maxShowCount = 1;

    private DialogStats() {
    }
}
