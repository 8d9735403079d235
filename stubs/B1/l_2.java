package B1;

/**
 * Stand-in for the crash-reporting SDK's settings context (not served): the time the settings
 * were read, which a settings transform stamps on what it builds.
 */
public class l_2 {
    public final long currentTimeMillis;

    public l_2(long currentTimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
    }
}
