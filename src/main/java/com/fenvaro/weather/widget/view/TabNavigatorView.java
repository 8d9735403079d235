/*
 * Draws a page indicator for a ViewPager2: a translucent bar across the page slots and a white
 * segment marking the current page. setupWithViewPager takes the page count from the size of
 * WeatherData's list and the start page from the pager, then registers a callback whose scroll
 * updates set mPosition and mPositionOffset. onDraw turns those two values into the segment's x.
 * The bar always uses at least 25 slots, so a few pages give a short bar from the left edge,
 * mirrored in right-to-left layouts.
 */
package com.fenvaro.weather.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.updates.WeatherData;

public class TabNavigatorView extends View {

    public static final int MAX_COUNT = 25;
    public static final int COLOR_TAB = Color.WHITE;
    public static final int COLOR_BAR = 0x33FFFFFF;

    public Paint mPaint;
    public ViewPager2 mViewPager;
    public int mPosition;
    public int mCount;
    public float mPositionOffset;

    public TabNavigatorView(Context context) {
        super(context);
    }

    public TabNavigatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabNavigatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TabNavigatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until setupWithViewPager has read a non-zero count.
        if (mCount == 0) {
            return;
        }

        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        canvas.save();

        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            canvas.scale(-1.f, 1.f, getWidth() / 2.f, 0.f);
        }

        // There are never fewer than MAX_COUNT slots; e.g. width 500 with 5 pages gives count 25,
        // tabWidth 20, and the bar ends near x 100.
        int count = mCount <= MAX_COUNT ? MAX_COUNT : mCount;

        float cy = getHeight();
        float tabWidth = (float) getWidth() / (float) count;

        // The stroke is capped at the view height or half a slot. With round caps, padding pulls
        // each end in by half the stroke so the cap stays inside its slot.
        float bold = Math.min(cy, tabWidth / 2.f);
        mPaint.setStrokeWidth(bold);

        float padding = bold / 2.f;

        mPaint.setColor(COLOR_BAR);
        canvas.drawLine(padding, cy / 2.f, tabWidth * mCount - padding, cy / 2.f, mPaint);

        // Mid-swipe, the offset slides the segment between slots: position 2, offset 0.5 and
        // tabWidth 20 give x 50.
        float x = (mPosition + mPositionOffset) * tabWidth;
        mPaint.setColor(COLOR_TAB);
        canvas.drawLine(x + padding, cy / 2.f, x + tabWidth - padding, cy / 2.f, mPaint);

        canvas.restore();
    }

    public void setupWithViewPager(ViewPager2 viewPager) {
        if (viewPager == null) {
            return;
        }

        mViewPager = viewPager;
        // Unregistering first keeps a repeated setup from adding the same callback twice.
        mViewPager.unregisterOnPageChangeCallback(mOnPageChangeListener);

        mCount = WeatherData.getDataList().size();
        mPosition = mViewPager.getCurrentItem();

        mViewPager.registerOnPageChangeCallback(mOnPageChangeListener);

        invalidate();
    }

    public final ViewPager2.OnPageChangeCallback mOnPageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mPosition = position;
            mPositionOffset = positionOffset;
            invalidate();
        }
    };

}
