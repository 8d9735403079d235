package com.fenvaro.weather.bean;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

/**
 * A smoothed line through its points, as the hourly and daily charts draw it; for hours, which
 * points have their temperature text drawn above the line.
 */
public class BezierLinePoint {

    public Path mLinePath;
    public List<PointF> mPoints;
    public List<Boolean> mTestTempTextUp;

    public BezierLinePoint(Path linePath, List<PointF> points) {
        mLinePath = linePath;
        mPoints = points;
    }

    public BezierLinePoint(Path linePath, List<PointF> points, List<Boolean> textUp) {
        this(linePath, points);
        mTestTempTextUp = textUp;
    }
}
