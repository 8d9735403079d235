/*
 * Draws the vertical axis of a chart: a line down the view's right edge and, unless line-only mode
 * is on, a max label and a min label centered horizontally. setParams(String, String, float,
 * float) supplies the label texts and their y positions. setParams(boolean, float) switches
 * line-only mode and sets where the line begins. Both request a redraw, and onDraw carries it out
 * through drawYLabels. onMeasure falls back to 20dp by 200dp when the parent leaves a dimension
 * AT_MOST. The two bitmap helpers render drawables into bitmaps and are not called by onDraw.
 */
package com.fenvaro.weather.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.fenvaro.weather.utils.DisplayUtil;
import com.fenvaro.weather.widget.chart.util.Tools;

public class CatalogView extends View {

    public Paint bitmapPaint;
    public Paint textPaint;

    /**
     * Baseline positions of the labels, already moved 4dp down by setParams; the max text is drawn
     * at minY and the min text at maxY.
     */
    public float maxY;
    public float minY;

    /**
     * Top of the vertical line; it stays 0 until setParams(boolean, float) sets it.
     */
    public float mLineStartY;

    /**
     * Unless isOnlyLine is true, these must be set through setParams before a draw, because
     * drawYLabels hands them to drawText unchecked.
     */
    public String mMaxValueText;
    public String mMinValueText;
    public boolean isOnlyLine = false;

    public CatalogView(Context context) {
        this(context, null);
    }

    public CatalogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CatalogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
        setBackgroundColor(Color.TRANSPARENT);
    }


    /**
     * Renders the drawable into a fixed 60x60-pixel ARGB bitmap with its bounds shifted 8 pixels
     * right, so the left 8 columns stay transparent and the drawable's right 8 pixels fall
     * outside.
     */
    public static Bitmap getBitmap(Context context, int drawableId) {
        Drawable drawable = context.getDrawable(drawableId);
        Bitmap bitmap = Bitmap
                .createBitmap(60, 60,
                        Bitmap.Config.ARGB_8888);
        // canvas将现有的bitmap绘制
        Canvas canvas = new Canvas(bitmap);
        // canvas的尺寸和和Drawable尺寸一致
        drawable.setBounds(8, 0, canvas.getWidth() + 8, canvas.getHeight());
        // Drawable绘制在canvas的画布中
        drawable.draw(canvas);
        return bitmap;
    }

    private void init() {

        textPaint = new Paint();
        textPaint.setTextSize(DisplayUtil.sp2px(getContext(), 12));
        textPaint.setAntiAlias(true);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
    }

    public void drawYLabels(Canvas canvas) {
        float lineStartY = mLineStartY;
        if (!isOnlyLine) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            // Both labels use CENTER alignment at half the width, so each is centered across the
            // view.
            canvas.drawText(mMaxValueText, getWidth() / 2f, minY, textPaint);
            canvas.drawText(mMinValueText, getWidth() / 2f, maxY, textPaint);
        }
        // The line runs from mLineStartY down to Tools.fromDpToPx(16.7f) above the bottom, in
        // textPaint's color and default stroke width.
        float lineStopY = getHeight() - Tools.fromDpToPx(16.7f);
        // An x equal to the width puts the line on the right edge.
        canvas.drawLine(getWidth(), lineStartY, getWidth(), lineStopY, textPaint);
    }


    public Bitmap getBitmapFormDrawable(Drawable drawable) {
        Bitmap bitmap;

        // Opaque drawables get a 16-bit RGB_565 bitmap and others ARGB_8888 to keep alpha; the
        // intrinsic size must be positive, because createBitmap rejects zero or negative
        // dimensions, as from a drawable reporting -1.
        if (drawable.getOpacity() != PixelFormat.OPAQUE) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Bitmap.Config.RGB_565);
        }

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawYLabels(canvas);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Fallback for an AT_MOST dimension: 20dp wide and 200dp tall, or the suggested minimum if
        // that is larger.
        int mWidth = Math.max(DisplayUtil.dp2px(20), getSuggestedMinimumWidth());
        int mHeight = Math.max(DisplayUtil.dp2px(200), getSuggestedMinimumHeight());

        // This switch and the next only log the modes; the size is chosen below.
        switch (widthMode) {
            /**
             * mode:EXACTLY
             * 父布局已确定子View的尺寸，不管子View尺寸多大，最终宽度就是其大小MeasureSpec中的specSize所指定的值，其对应match_parent或固定值
             */
            case MeasureSpec.EXACTLY:
                Log.e("test", "w's EXACTLY");
                break;
            /**
             * mode：AT_MOST
             * 父布局没有确定子View的尺寸，如果子View宽未定（wrap_content）, 则其宽度不能超过父布局的宽度（不能超过父布局允许的最大尺寸）
             */
            case MeasureSpec.AT_MOST:
                Log.e("test", "w's AT_MOST");
                break;
            /**
             * mode:UNSPECIFIED
             * 父容器不对子View有任何限制，子View需要多大就多大
             */
            case MeasureSpec.UNSPECIFIED:
                Log.e("test", "w's UNSPECIFIED");
                break;
        }

        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                Log.e("test", "h's EXACTLY");
                break;
            case MeasureSpec.AT_MOST:
                Log.e("test", "h's AT_MOST");
                break;
            case MeasureSpec.UNSPECIFIED:
                Log.e("test", "h's UNSPECIFIED");
                break;
        }

        // Combinations not listed keep the size that super.onMeasure set, as with an UNSPECIFIED
        // dimension paired with EXACTLY; with width AT_MOST and height UNSPECIFIED, the raw spec
        // height is used.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(mWidth, mHeight);
        } else if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            setMeasuredDimension(widthSize, heightSize);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(mWidth, heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, mHeight);
        }
    }

    public void setParams(String maxString, String minString, float maxY, float minY) {
        setBackgroundColor(Color.TRANSPARENT);
        textPaint.setColor(Color.WHITE);
        bitmapPaint.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.
                Mode.SRC_IN));

        // Both positions move down by 4dp before storage, so a maxY of 100 is stored as 100 plus
        // fromDpToPx(4).
        this.maxY = maxY + Tools.fromDpToPx(4);
        this.minY = minY + Tools.fromDpToPx(4);

        this.mMaxValueText = maxString;
        this.mMinValueText = minString;

        invalidate();
    }

    /**
     * 设置是否仅画竖直线段，以及线段的开始位置。
     */
    public void setParams(boolean isNeedHideText, float lineStartY) {
        // When isNeedHideText is true only the line is drawn, so the label texts may stay unset.
        this.isOnlyLine = isNeedHideText;
        this.mLineStartY = lineStartY;
        invalidate();
    }

}
