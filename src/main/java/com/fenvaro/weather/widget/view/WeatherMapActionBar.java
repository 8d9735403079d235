/*
 * Draws a horizontal scale of labeled stops and reports the finger's place along it as a stop
 * index. setData copies the labels into the view's own list, and setIndex picks the highlighted
 * stop. onDraw splits the width into one equal slot per label: a gray line runs through the slot
 * centers, each slot gets a gray dot and its label, and the selected slot gets a larger blue dot.
 * onTouchEvent maps x to a slot and passes to the listener the press, each slot change during a
 * move, and the release or cancel.
 */
package com.fenvaro.weather.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WeatherMapActionBar extends View {

    public final static String TAG = WeatherMapActionBar.class.getSimpleName();

    public static final int TEXT_WIDTH_SP = 12;
    public static final int LINE_COLOR = 0xFFC4C4C4;
    public static final int POINT_COLOR = 0xFF00D3FF;
    public static final int LINE_WIDTH = 5;

    public List<String> list;
    public int index;
    public Paint linePaint;
    public Paint pointPaint;
    public OnTouchEventListener listener;
    public int lastPosition = -1;

    public WeatherMapActionBar(Context context) {
        super(context);
        init();
    }

    public WeatherMapActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WeatherMapActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public WeatherMapActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        list = new ArrayList<>();
        linePaint = new Paint();
        linePaint.setColor(LINE_COLOR);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setTextSize(spToPx(TEXT_WIDTH_SP));

        pointPaint = new Paint();
        pointPaint.setColor(POINT_COLOR);
        pointPaint.setAntiAlias(true);
        pointPaint.setStrokeCap(Paint.Cap.ROUND);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setStrokeWidth(25);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int size = list.size();
        final float height = getHeight();
        // The line and dots sit one third of the way down; labels use the bottom edge as their
        // baseline.
        final float lineHeight = height / 3;
        final float textHeight = height * 1;
        final float width = getWidth();

        // Each label gets width / size; e.g. width 600 and 4 labels give slots 150 wide, centered
        // at 75, 225, 375 and 525.
        final float w = width / size;
        final float wd = w / 2;
        linePaint.setStrokeWidth(LINE_WIDTH);
        canvas.drawLine(wd, lineHeight, width - wd, lineHeight, linePaint);
        linePaint.setStrokeWidth(15);
        for (int i = 0; i < size; i++) {
            final float i_wd = w * i + wd;
            canvas.drawPoint(i_wd, lineHeight, linePaint);
            canvas.drawText(list.get(i), i_wd, textHeight, linePaint);
            if (index == i) {
                // Drawn after the gray dot, so the 25-pixel blue dot covers the 15-pixel one.
                canvas.drawPoint(i_wd, lineHeight, pointPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null) {
            final float width = getWidth();
            final int c = list.size();
            final float x = event.getX();
            // Truncation picks the slot: width 600, 4 labels and x 450 give 3. An x outside the
            // view gives an index outside 0 to size-1, e.g. x -200 gives -1.
            final int position = (int) (x / width * c);

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Stops the parent from intercepting the rest of the gesture while a finger is
                    // on the bar; this is released on up or cancel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    lastPosition = position;
                    listener.onDown(this, position);
                    break;
                case MotionEvent.ACTION_MOVE:
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // lastPosition filters moves, so onMove fires once per slot change rather than
                    // once per motion event.
                    if (lastPosition != position) {
                        lastPosition = position;
                        listener.onMove(this, position);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    lastPosition = -1;
                    listener.onUp(this, position);
                    break;
                default:
                    break;
            }
        }

        // Returning true even with no listener keeps this view as the target for the whole
        // gesture.
        return true;
    }

    public int spToPx(float spValue) {
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 12sp at scale 2.625 gives
        // 31.5 + 0.5, which becomes 32.
        return (int) (spValue * fontScale + 0.5f);
    }

    public void setData(List<String> list) {
        this.list.clear();
        this.list.addAll(list);
        invalidate();
    }

    public void setIndex(int index) {
        this.index = index;
        invalidate();
    }

    public void setListener(OnTouchEventListener listener) {
        this.listener = listener;
    }

    public interface OnTouchEventListener {
        void onDown(WeatherMapActionBar view, int position);

        void onMove(WeatherMapActionBar view, int position);

        void onUp(WeatherMapActionBar view, int position);
    }
}
