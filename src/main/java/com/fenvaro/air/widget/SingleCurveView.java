package com.fenvaro.air.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.color.MaterialColors;

import java.util.ArrayList;

/**
 * One column of the AQI trend curve: the part of the shared curve path that falls on this
 * column's item, with a dot and the item's value at its point. total is the curve's height.
 */
public class SingleCurveView extends View {
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int total;
    public int position;
    public int itemData;
    public ArrayList points;
    public Path linePath;

    public SingleCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(MaterialColors.getColor(this, android.R.attr.textColorPrimary));
        textPaint.setColor(linePaint.getColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(linePaint.getStrokeWidth() + 24);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setItemData(int itemData) {
        this.itemData = itemData;
    }

    public void setPoints(ArrayList points) {
        this.points = points;
    }

    public void setLinePath(Path linePath) {
        this.linePath = linePath;
        invalidate();
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (points == null || position < 0 || position >= points.size()) {
            return;
        }
        PointF point = (PointF) points.get(position);
        // The path's x runs over all items; shifting by this item's centre puts its point mid-view.
        float dx = getWidth() / 2f - point.x;
        float dy = Math.max(0, getHeight() - total);
        canvas.save();
        canvas.translate(dx, dy);
        if (linePath != null) {
            canvas.drawPath(linePath, linePaint);
        }
        canvas.drawCircle(point.x, point.y, linePaint.getStrokeWidth() * 2, linePaint);
        canvas.drawText(String.valueOf(itemData), point.x, point.y - textPaint.getTextSize() / 2, textPaint);
        canvas.restore();
    }
}
