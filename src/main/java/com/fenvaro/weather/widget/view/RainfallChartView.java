/*
 * Draws one vertical bar for a rain percentage. setAllPer sets the value and setSch an animation
 * fraction. onDraw grows a round-capped line upward from near the bottom by their product, or
 * draws a dot when it is zero, and writes the percentage above.
 */
package com.fenvaro.weather.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fenvaro.weather.R;
import com.fenvaro.weather.utils.DisplayUtil;

public class RainfallChartView extends View {

    public Paint linePaint;
    public Paint pointPaint;
    public Paint textPaint;
    public int rainPer = 0;
    public static final int TEXT_SIZE = 12;
    public float per = 0;

    public RainfallChartView(Context context) {
        super(context);
        init();

    }

    public RainfallChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RainfallChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RainfallChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(getResources().getColor(R.color.no_zero_rain_color));

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setStrokeCap(Paint.Cap.ROUND);
        pointPaint.setColor(getResources().getColor(R.color.zero_rain_color));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DisplayUtil.sp2px(getContext(), TEXT_SIZE));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float sch = this.per * animSch;
        // Half the width, so the bar is centred; the line is a third of the width thick and the
        // dot a quarter.
        int padding = getWidth() / 2;
        linePaint.setStrokeWidth(getWidth() / 3);
        pointPaint.setStrokeWidth(padding / 2);
        int bottom = (getHeight());
        int top = bottom - padding;
        // Example: a 30×200 view gives padding 15, top 185 and 170px of travel; 55% gives per 0.5,
        // so at full animation the bar ends at 100 and the text baseline sits at 85.
        float end = (top - (getHeight() - 2 * padding) * sch);
        float perY = end - padding;
        if(sch == 0f) {
            canvas.drawPoint(padding, top , pointPaint);
        } else {
            canvas.drawLine(padding, top , padding,end, linePaint);
        }
        canvas.drawText(rainPer + "%", padding, perY, textPaint);
    }

    public void setAllPer(int allPer) {
      // Capping at 99 keeps the label below 100 and the fraction at most 99/110, about 0.9.
      if(allPer >= 100) {
          allPer = 99;
      }
        this.rainPer= allPer;
        per = allPer / 110f;
        invalidate();
    }

    public float animSch = 1.0f;
    public void setSch(float sch) {
        // Values outside 0..1 are clamped so the bar never overshoots or inverts.
        if (sch > 1.0f) {
            sch = 1.0f;
        } else if (sch < 0.0f) {
            sch = 0.0f;
        }
        this.animSch = sch;
        invalidate();
    }
}
