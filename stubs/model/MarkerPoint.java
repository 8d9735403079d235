package model;

import chart.ChartUtils;

/**
 * Stand-in for the renamed chart library's line point (library not served): an entry drawn as a
 * dot, ringed when it is the selected one.
 */
public class MarkerPoint extends ChartPoint {
    public boolean hasMarker = true;
    public int fillColor = 0xFFFFFFFF;
    public int shadowColor;
    public float radius = ChartUtils.dp(3);
    public float highlightStrokeWidth = ChartUtils.dp(2);
    public int highlightColor = 0xFF3D8BFF;

    public MarkerPoint(String label, float value) {
        super(label, value);
    }
}
