package chart;

import android.graphics.PointF;

import curve.CurveLabel;

import java.util.ArrayList;
import java.util.List;

/**
 * The scale of a temperature curve that runs across the rows of a list: its values, one or two
 * series (e.g. temperature and feels-like, or highs and lows), their bounds, the width of one row
 * and the height the curve is drawn in. Every row gets the same object, so its slices join.
 */
public class CurveData {
    public final ArrayList<Integer> primaryValues = new ArrayList<>();
    public final ArrayList<Integer> secondaryValues = new ArrayList<>();
    public float maxValue;
    public float minValue;
    public int itemWidth;
    public int height;
    public float topPadding;
    public float bottomPadding;
    public float lineScale = 1.0F;
    public float textScale = 1.0F;
    /** The two curves as points with their value labels, built by HourlyChartBuilder. */
    public int count;
    public ArrayList<PointF> firstPoints = new ArrayList<>();
    public ArrayList<PointF> secondPoints = new ArrayList<>();
    public ArrayList<CurveLabel> firstLabels = new ArrayList<>();
    public ArrayList<CurveLabel> secondLabels = new ArrayList<>();
    /** The lowest and highest pixel y over both curves. */
    public int minY = Integer.MAX_VALUE;
    public int maxY = Integer.MIN_VALUE;
    /** Each series as one point a row (x at the row's middle, y on the scale) and its labels. */
    public final ArrayList<ArrayList<PointF>> points = new ArrayList<>();
    public final ArrayList<ArrayList<CurveLabel>> labels = new ArrayList<>();
    public int pointColor = 0xFFFFFFFF;
    public int fillColor = 0x33FFFFFF;

    /** One series in rows of itemWidth, drawn in the given height. */
    public void buildCurve(List<Integer> values, int itemWidth, int height) {
        buildDualCurve(values, new ArrayList<>(), itemWidth, height, 1.0F, 1.0F);
    }

    public void setValues(List<Integer> values, int itemWidth, int height) {
        buildCurve(values, itemWidth, height);
    }

    /**
     * Two series on one scale. The paddings keep a fifth of the height, grown with the text
     * scale, above and below the curve for its labels.
     */
    public void buildDualCurve(List<Integer> upper, List<Integer> lower, int itemWidth, int height,
                               float lineScale, float textScale) {
        primaryValues.clear();
        primaryValues.addAll(upper);
        secondaryValues.clear();
        secondaryValues.addAll(lower);
        this.itemWidth = itemWidth;
        this.height = height;
        this.lineScale = lineScale;
        this.textScale = textScale;
        maxValue = Integer.MIN_VALUE;
        minValue = Integer.MAX_VALUE;
        for (List<Integer> series : List.of(primaryValues, secondaryValues)) {
            for (Integer value : series) {
                maxValue = Math.max(maxValue, value);
                minValue = Math.min(minValue, value);
            }
        }
        if (maxValue < minValue) {
            maxValue = minValue = 0;
        }
        topPadding = bottomPadding = height / 5.0F * textScale;
        points.clear();
        labels.clear();
        float span = maxValue - minValue;
        for (List<Integer> series : List.of(primaryValues, secondaryValues)) {
            if (series.isEmpty()) {
                continue;
            }
            ArrayList<PointF> seriesPoints = new ArrayList<>();
            ArrayList<CurveLabel> seriesLabels = new ArrayList<>();
            for (int i = 0; i < series.size(); i++) {
                int value = series.get(i);
                float y = span == 0 ? height / 2.0F
                        : topPadding + (height - topPadding - bottomPadding) * (maxValue - value) / span;
                CurveLabel label = new CurveLabel();
                label.point = new PointF(itemWidth * (i + 0.5F), y);
                label.value = value;
                label.suffix = "°";
                seriesPoints.add(label.point);
                seriesLabels.add(label);
            }
            points.add(seriesPoints);
            labels.add(seriesLabels);
        }
    }

    public void setValues(List<Integer> upper, List<Integer> lower, int itemWidth, int height, float lineScale,
                          float textScale) {
        buildDualCurve(upper, lower, itemWidth, height, lineScale, textScale);
    }
}
