package model;

/**
 * Stand-in for the renamed chart library's line set (library not served): the entries of one
 * line with its colour, width, smoothing, gradient fill and shadow, plus the trend screen's
 * per-point extras (tooltip icons, wind directions, value offset).
 */
public class ChartDataSet extends ChartSeries {
    public final String[] labels;
    public int[] iconResIds;
    public double[] rotations;
    public double offset;
    public boolean offsetEnabled;

    public int lineColor = 0xFF000000;
    public float strokeWidth = 1f;
    public int shadowColor;
    public boolean smooth;
    public boolean showFill;
    public boolean showDropLines;
    public int[] gradientColors;
    public boolean showValueText;
    public boolean showPointDots;

    public ChartDataSet(String[] labels, float[] values) {
        this.labels = labels;
        for (int i = 0; i < values.length; i++) {
            points.add(new MarkerPoint(labels[i], values[i]));
        }
    }

    public ChartDataSet(String[] labels, float[] values, double[] rotations) {
        this(labels, values);
        this.rotations = rotations;
    }

    public ChartDataSet(String[] labels, double[] values, double offset, int[] iconResIds, boolean offsetEnabled) {
        this.labels = labels;
        for (int i = 0; i < values.length; i++) {
            points.add(new MarkerPoint(labels[i], (float) values[i]));
        }
        this.offset = offset;
        this.iconResIds = iconResIds;
        this.offsetEnabled = offsetEnabled;
    }

    public void setColor(int color) {
        lineColor = color;
    }

    public void setThickness(float width) {
        strokeWidth = width;
    }

    public void enableSmoothLine() {
        smooth = true;
    }

    public void enableFill() {
        showFill = true;
    }

    public void setGradientFill(int[] colors) {
        gradientColors = colors;
    }

    /** A soft dark shadow under the line and its dots. */
    public void enableShadow() {
        shadowColor = 0x40000000;
        for (ChartPoint point : points) {
            ((MarkerPoint) point).shadowColor = shadowColor;
        }
    }
}
