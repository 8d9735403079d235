package com.fenvaro.weather.view.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page, with the current page drawn solid. When the first city is the
 * located one, its dot is drawn as a ring.
 */
public class ViewPagerIndicator extends View {
    public int pageCount;
    public int position;
    public float offset;
    public boolean leftToRight = true;
    public boolean hasLocation;
    public boolean refreshFirst;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Moves the highlight to position plus offset; with leftToRight false the row is mirrored. */
    public void moveTo(float offset, int position, boolean leftToRight) {
        this.offset = offset;
        this.position = position;
        this.leftToRight = leftToRight;
        invalidate();
    }

    public void setHasLocation(boolean hasLocation) {
        this.hasLocation = hasLocation;
        invalidate();
    }

    /** Whether the first page is the one shown, so its dot is redrawn as current. */
    public void setRefreshFirst(boolean refreshFirst) {
        this.refreshFirst = refreshFirst;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageCount <= 1) return;
        float radius = getHeight() / 4f;
        float step = radius * 4;
        float start = (getWidth() - step * (pageCount - 1)) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < pageCount; i++) {
            int slot = leftToRight ? i : pageCount - 1 - i;
            boolean current = i == position || (i == 0 && refreshFirst);
            paint.setColor(current ? Color.WHITE : 0x80FFFFFF);
            paint.setStyle(i == 0 && hasLocation ? Paint.Style.STROKE : Paint.Style.FILL);
            canvas.drawCircle(start + step * slot, cy, radius, paint);
        }
    }
}
