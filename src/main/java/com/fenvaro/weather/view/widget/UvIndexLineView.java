/*
 * Draws a horizontal UV index scale: coloured segments labelled 0, 3, 6, 8, 11 and +, with a white
 * circle placed along it for the current value, mirrored when the default locale is right-to-left.
 * setValue caps the value at 20 and requests a redraw. onDraw splits the width into six equal
 * steps and maps the value onto them piecewise. The circle's offset is multiplied by scale, and a
 * one-second 0-to-1 animator with an update listener is set up at construction.
 */
package com.fenvaro.weather.view.widget;

import app.util2.ViewUtils;

import app.ui.listener.UvIndexAnimationListener;
import app.ui.listener.ClickDispatcher;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.fenvaro.weather.R;

import java.util.Locale;

public class UvIndexLineView extends View {
    public static final int DEFAULT_INDEX = 0;

    public final Paint linePaint;
    public final Paint textPaint;
    public final Paint circlePaint;
    public final float strokeWidth;
    /**
     * Label i is drawn at the start of step i, and the value mapping in onDraw puts that same
     * number there, so 3 falls one step in and 11 four steps in.
     */
    public final String[] LABELS = {"0", "3", "6", "8", "11", "+"};

    /**
     * Multiplies the circle's distance from the start; at 1.0 the circle sits at the value's full
     * position.
     */
    public float scale = 1.0f;
    public int value;
    public int viewWidth = 0;
    /**
     * Read once from the default locale when the view is built; a later locale change does not
     * flip an existing view.
     */
    public final boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public UvIndexLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        animator.setDuration(1000);
        animator.addUpdateListener(new UvIndexAnimationListener(this));
        setOnClickListener(new ClickDispatcher(0, this));
        strokeWidth = ViewUtils.dpToPx(4.0f);
        linePaint = new Paint();
        linePaint.setColor(Color.BLACK);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(ViewUtils.dpToPx(13.0f));
        textPaint.setFakeBoldText(true);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setTextAlign(Paint.Align.CENTER);

    }

    // 各紫外线等级对应的颜色资源
    public int getLevelColor(int i) {
        // Indexes 0 and 1 use uv_level_0 and uv_level_1, 2 and 3 use uv_level_3 and uv_level_4,
        // and any other index, including 4 and 5, uses uv_level_5.
        return i == 0 ?
                getResources().getColor(R.color.uv_level_0) :
                i == 1 ?
                        getResources().getColor(R.color.uv_level_1) :
                        i == 2 ?
                                getResources().getColor(R.color.uv_level_3) :
                                i == 3 ?
                                        getResources().getColor(R.color.uv_level_4) :
                                        getResources().getColor(R.color.uv_level_5);
    }

    public int getViewWidth() {
        return viewWidth;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Each of the six steps is the width minus 20px of padding, divided by six; for a 320px
        // view that is 50px.
        float x = (getWidth() - 10 - 10) / 6.0f;
        // The line sits strokeWidth plus 10px above the bottom, so the 10px-radius circle and the
        // stroke fit below it.
        float y = getHeight() - strokeWidth - 10.0f;
        viewWidth = getWidth();

        linePaint.setColor(getLevelColor(0));
        if (isRtl) {
            canvas.drawLine(getWidth() - 10.0f - 5.0f, y, getWidth() - (x + 10.0f + 10.0f), y, linePaint);
        } else {
            canvas.drawLine(5.0f, y, x + 10.0f + 10.0f, y, linePaint);
        }

        for (int i = 0; i < 5; i++) {
            if (i == 0) {
                linePaint.setStrokeJoin(Paint.Join.ROUND);
                linePaint.setStrokeCap(Paint.Cap.ROUND);
            } else {
                // Later segments use square caps so each meets its neighbour flush; each runs 10px
                // past the next step's start, so there is no gap.
                linePaint.setStrokeJoin(Paint.Join.MITER);
                linePaint.setStrokeCap(Paint.Cap.SQUARE);
            }

            linePaint.setColor(getLevelColor(i));
            if (isRtl) {
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(LABELS[i], getWidth() - (x * i + 10.0f - 10.0f), y - 28.0f, textPaint);
                canvas.drawLine(getWidth() - (x * i + 10.0f), y, getWidth() - (x * (i + 1) + 10.0f + 10.0f), y, linePaint);
            } else {
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(LABELS[i], x * i + 10.0f - 10.0f, y - 28.0f, textPaint);
                canvas.drawLine(x * i + 10.0f, y, x * (i + 1) + 10.0f + 10.0f, y, linePaint);
            }
        }

        if (isRtl) {
            canvas.drawText(LABELS[5], 28.0f, y - 28.0f, textPaint);
            linePaint.setColor(getLevelColor(5));
            canvas.drawLine(getWidth() - (x * 5 + 10.0f), y, getWidth() - (getWidth() - 10 - 20.0f), y, linePaint);
            linePaint.setStrokeJoin(Paint.Join.ROUND);
            linePaint.setStrokeCap(Paint.Cap.ROUND);
            linePaint.setColor(getLevelColor(5));
            canvas.drawLine(getWidth() - (getWidth() - 10 - 60.0f), y, getWidth() - (getWidth() - 10), y, linePaint);
        } else {
            // Text alignment stays as the last loop pass set it, so + is drawn left-aligned 28px
            // from the right edge, or in RTL right-aligned 28px from the left.
            canvas.drawText(LABELS[5], getWidth() - 28, y - 28.0f, textPaint);
            linePaint.setColor(getLevelColor(5));
            canvas.drawLine(x * 5 + 10.0f, y, getWidth() - 10 - 20.0f, y, linePaint);
            linePaint.setStrokeJoin(Paint.Join.ROUND);
            linePaint.setStrokeCap(Paint.Cap.ROUND);
            linePaint.setColor(getLevelColor(5));
            // A last round-capped 60px piece ends 10px from the right edge, giving the bar its
            // rounded right end.
            canvas.drawLine(getWidth() - 10 - 60.0f, y, getWidth() - 10, y, linePaint);
        }

        int i2;
        int i3 = this.value;
        // With step x, values up to 6 move x per 3 units, values from 6 to 8 move x per 2 units,
        // and values above 8 move x per 3 again; for x = 50, value 7 gives 100 + 25 = 125.
        if (i3 <= 6) {
            i2 = (int) ((1.0f * i3 * x) / 3.0f);
        } else if (i3 <= 8) {
            i2 = (int) (((x * 6.0f) / 3.0f) + ((i3 - 6) * x * 1.0f * 0.5f));
        } else {
            i2 = (int) (((i3 - 8) * x / 3.0f) + (((x * 2.0f) / 2.0f) + ((x * 6.0f) / 3.0f)));
        }

        // Keeps the circle on the bar: with x = 50 and width 320, value 20 maps to 150 + 200 = 350
        // and is cut to 300, so at scale 1 the circle centre lands at 310.
        if (i2 > getWidth() - 20) {
            i2 = getWidth() - 20;
        }

        if (isRtl) {
            canvas.drawCircle(getWidth() - (i2 * this.scale + 10.0f), y, 10.0f, this.circlePaint);
        } else {
            canvas.drawCircle(i2 * this.scale + 10.0f, y, 10.0f, this.circlePaint);
        }

    }

    public void setValue(int value) {
        this.value = value > 20 ? 20 : value;
        invalidate();
    }
}
