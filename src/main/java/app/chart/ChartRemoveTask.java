/*
 * Runnable that removes a tooltip view from its chart and turns the tooltip off. If a rect was
 * given, it then scrolls the chart to that rect using the stored adjust value.
 */
package app.chart;

import android.graphics.Rect;

import com.fenvaro.weather.view.chart.view.BaseChartView;

import tooltip.ChartTooltipView;

public final class ChartRemoveTask implements Runnable {

    final public BaseChartView chart;
    final public ChartTooltipView task;
    final public Rect rect;
    final public float adjust;

    public ChartRemoveTask(BaseChartView chart, ChartTooltipView task, Rect rect, float adjust) {
        this.chart = chart;
        this.task = task;
        this.rect = rect;
        this.adjust = adjust;
    }

    @Override
    public final void run() {
        // 移除提示视图并关闭
        chart.removeView(task);
        task.setOn(false);

        // 需要调整可见性
        if (rect != null) {
            chart.scrollToRect(rect, adjust);
        }
    }
}
