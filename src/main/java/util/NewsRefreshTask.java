package util;

/** Small arithmetic for the moon views. */
public final class NewsRefreshTask {
    /** scale × value × factor + shift. */
    public static float scaleAndShift(float scale, float value, float factor, float shift) {
        return scale * value * factor + shift;
    }
}
