/*
 * Inflates the feels-like chart layout, gives its TrendLineChartView three values on a 0–10 axis,
 * lays it out and runs the main looper past the show animation. It then checks that the
 * animation's end action ran and that the width comes from three item slots rather than the 1080
 * px offered. It also checks that each point sits where the axis range places it and inside its
 * hit rectangle.
 */
package com.fenvaro.weather.view.chart.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvaro.weather.base.databinding.LayoutFeelLikeTempChartBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import anim.ChartAnimation;
import model.ChartDataSet;
import model.ChartPoint;

@RunWith(RobolectricTestRunner.class)
public class TrendLineChartViewTest {

    @Test
    public void laysOutPointsInsideTheAxisRangeAndRunsTheEndActionOnceRisen() {
        LayoutFeelLikeTempChartBinding binding = LayoutFeelLikeTempChartBinding.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()));
        TrendLineChartView chart = binding.feelLikeChart;
        chart.reset();
        ChartDataSet set = new ChartDataSet(new String[]{"NOW", "01:00", "02:00"}, new float[]{2, 8, 5});
        chart.addData(set);
        chart.setAxisRange(0, 10);
        // A one-element array lets the lambda set the flag from inside.
        final boolean[] ended = {false};
        ChartAnimation animation = new ChartAnimation();
        animation.endAction = () -> ended[0] = true;
        chart.show(animation);
        chart.setSize(3);
        binding.getRoot().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        binding.getRoot().layout(0, 0, 1080, binding.getRoot().getMeasuredHeight());
        // Runs 1100 ms of main-looper time, which the test expects to be enough for the animation
        // to end.
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);

        assertTrue(ended[0]);
        assertEquals(3 * TrendLineChartView.itemWidth, chart.getWidth());
        float top = chart.getInnerChartTop(), bottom = chart.getInnerChartBottom();
        ArrayList<Rect> rects = chart.getPointRects();
        for (int i = 0; i < 3; i++) {
            ChartPoint point = set.pointAt(i);
            // The value's share of the 0–10 range is measured up from the inner bottom; for 8 the
            // point is 80% of the way to the top.
            float expectedY = bottom - point.value / 10f * (bottom - top);
            assertEquals(expectedY, point.y, 0.5f);
            // Each point is centred in its slot, so index 1 sits at 1.5 item widths.
            assertEquals((i + 0.5f) * TrendLineChartView.itemWidth, point.x, 0.5f);
            assertTrue(rects.get(i).contains((int) point.x, (int) point.y));
        }
    }
}
