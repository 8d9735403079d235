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
        // The older trend raises readings under 0 by minus their minimum, the offset, and sets its axis
        // on the readings: each point goes back down by that offset.
        double shift = offsetEnabled && offset < 0 ? offset : 0;
        for (int i = 0; i < values.length; i++) {
            points.add(new MarkerPoint(labels[i], (float) (values[i] + shift)));
        }
        this.offset = offset;
        this.iconResIds = iconResIds;
        this.offsetEnabled = offsetEnabled;
    }

    /** The older screens' forms: temperatures with an icon per point, shifted by offset. */
    public ChartDataSet(String[] labels, double[] values, int offset, int[] iconResIds) {
        this(labels, values, offset, iconResIds, true);
    }

    /** Values with a whole-degree rotation per point. */
    public ChartDataSet(String[] labels, float[] values, int[] rotations) {
        this(labels, values);
        this.rotations = new double[rotations.length];
        for (int i = 0; i < rotations.length; i++) this.rotations[i] = rotations[i];
    }

    /** Values with a text per point. */
    public ChartDataSet(String[] labels, float[] values, String[] texts) {
        this(labels, values);
        this.texts = texts;
    }

    public String[] texts;
    public int dotsColor;

    public ChartDataSet setColor(int color) {
        lineColor = color;
        return this;
    }

    public ChartDataSet setThickness(float width) {
        strokeWidth = width;
        return this;
    }

    public ChartDataSet setDotsColor(int color) {
        dotsColor = color;
        showPointDots = true;
        return this;
    }

    /** The gradient under the line; positions null spreads the colours evenly. */
    public ChartDataSet setGradientFill(int[] colors, float[] positions) {
        setGradientFill(colors);
        return this;
    }

    /** A line from each point down to the axis. */
    public ChartDataSet setValueLine(boolean show) {
        showDropLines = show;
        return this;
    }

    public ChartDataSet setSmooth(boolean smooth) {
        this.smooth = smooth;
        return this;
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
