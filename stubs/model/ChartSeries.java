package model;

import java.util.ArrayList;

/**
 * Stand-in for the renamed chart library's data set base (library not served): the entries of
 * one series.
 */
public class ChartSeries {
    public final ArrayList<ChartPoint> points = new ArrayList<>();
    public boolean visible = true;
    public float alpha = 1f;

    public ChartPoint pointAt(int index) {
        return points.get(index);
    }

    public float valueAt(int index) {
        return points.get(index).value;
    }

    /** Values are replaced in place, index by index, as far as both hold. */
    public void updateValues(float[] values) {
        for (int i = 0; i < values.length && i < points.size(); i++) {
            points.get(i).value = values[i];
        }
    }
}
