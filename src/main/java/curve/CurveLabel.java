package curve;

import android.graphics.PointF;

/**
 * The value drawn at one point of a curve, with its unit suffix, such as 23 and "°".
 */
public final class CurveLabel {
    public PointF point;
    public int value;
    public String suffix;
}
