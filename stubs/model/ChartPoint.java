package model;

/**
 * Stand-in for the renamed chart library's entry (library not served): one value, its label and
 * the place where the chart draws it.
 */
public class ChartPoint {
    public final String label;
    public float value;
    public float x;
    public float y;

    public ChartPoint(String label, float value) {
        this.label = label;
        this.value = value;
    }
}
