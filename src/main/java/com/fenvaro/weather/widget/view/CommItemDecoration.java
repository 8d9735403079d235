/*
 * Draws a colour band under each row of a RecyclerView. getItemOffsets reserves mDividerHeight
 * pixels below every item. onDraw fills that gap under each attached child, from the list's left
 * padding plus mPadding to its right padding minus mPadding.
 */
package com.fenvaro.weather.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A plain divider of one colour between the rows of a vertical list, inset by the given padding on both sides. */
public class CommItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mDividerHeight;
    private final int mPadding;

    public CommItemDecoration(int color, int dividerHeight, int padding) {
        mPaint.setColor(color);
        mDividerHeight = dividerHeight;
        mPadding = padding;
    }

    /**
     * Same as the four-argument form with padding 0, so the divider spans the list's padded width.
     */
    public static CommItemDecoration createVertical(Context context, int color, int dividerHeight) {
        return createVertical(context, color, dividerHeight, 0);
    }

    public static CommItemDecoration createVertical(Context context, int color, int dividerHeight, int padding) {
        return new CommItemDecoration(color, dividerHeight, padding);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Space is reserved below every item, the last one included, so the list ends with a
        // divider too.
        outRect.set(0, 0, 0, mDividerHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mPadding;
        int right = parent.getWidth() - parent.getPaddingRight() - mPadding;
        // Covers only the children attached right now, so the work follows the visible rows, not
        // the size of the adapter.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // getBottom leaves out translation, so while an item is moved by animation its divider
            // stays at the laid-out position.
            int top = child.getBottom();
            c.drawRect(left, top, right, top + mDividerHeight, mPaint);
        }
    }
}
