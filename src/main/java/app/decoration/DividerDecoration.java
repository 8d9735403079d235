/*
 * Draws a bar of size pixels (set to 1) in the paint's colour after each visible RecyclerView
 * child. getItemOffsets reserves that many pixels past each item, and onDraw fills exactly that
 * gap, so both methods read the same size and orientation. In the vertical case the bar starts
 * padding pixels in from the parent's left padding and runs to its right padding.
 */
package app.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DividerDecoration extends RecyclerView.ItemDecoration {
    public final int padding;
    public int size;
    /**
     * The same Rect is reused for every bar drawn, so onDraw allocates no Rect per child.
     */
    public final Rect bounds;
    public final Paint paint;
    public final int orientation;

    public DividerDecoration(int color, int padding) {
        size = 1;
        bounds = new Rect(0, 0, 0, 0);
        paint = new Paint();
        orientation = RecyclerView.VERTICAL;
        this.padding = padding;
        size = 1;
        paint.setColor(color);
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(rect, view, parent, state);

        int dividerSize = size;

        if (orientation == RecyclerView.VERTICAL) {
            // Only the bottom offset is set; for example, size 1 gives (0, 0, 0, 1).
            rect.set(0, 0, 0, dividerSize);
        } else {
            rect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        Paint paint = this.paint;
        int dividerSize = size;

        int o = orientation;
        Rect r = bounds;

        int i;

        if (o == RecyclerView.VERTICAL) {
            // vertical list: a horizontal bar below each child
            int left = parent.getPaddingLeft() + padding;
            int right = parent.getWidth() - parent.getPaddingRight();
            int count = parent.getChildCount();

            for (i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The bar sits just below the child's bottom margin. A child ending at 200 with an
                // 8-pixel bottomMargin gives a bar from 208 to 209 when size is 1.
                int top = child.getBottom() + lp.bottomMargin;
                r.set(left, top, right, top + dividerSize);
                canvas.drawRect(r, paint);
            }

        } else {
            // Horizontal case: a bar to the right of each child, spanning the parent's padded
            // height. The padding field is not applied here.
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            int count = parent.getChildCount();

            for (i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                int left = child.getRight() + lp.rightMargin;
                r.set(left, top, left + dividerSize, bottom);
                canvas.drawRect(r, paint);
            }
        }
    }
}
