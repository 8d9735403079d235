/*
 * A NestedScrollView that stops intercepting a gesture once its movement since the last down has
 * been more horizontal than vertical, so horizontally scrolling children keep receiving it. Other
 * gestures go through NestedScrollView's normal interception.
 */
package com.fenvaro.weather.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class LineScrollView extends NestedScrollView {
    public float xLast;
    public float yLast;

    public GestureDetector mGestureDetector;
    public float xDistance;
    public float yDistance;
    public View.OnTouchListener mGestureListener;


    /**
     * @param context the Context the view is in
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public LineScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(new YScrollDetector());
        setFadingEdgeLength(0);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDistance = yDistance = 0f;
                xLast = event.getX();
                yLast = event.getY();

                break;

            case MotionEvent.ACTION_MOVE:

                final float curX = event.getX();
                final float curY = event.getY();

                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;
                if (xDistance > yDistance) {
                    return false;
                }
                break;
            default:
                break;
        }

        return super.onInterceptTouchEvent(event);
    }

    /**
     * Reports a scroll step as vertical only when its y distance exceeds its x distance.
     */
    public class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }

}
