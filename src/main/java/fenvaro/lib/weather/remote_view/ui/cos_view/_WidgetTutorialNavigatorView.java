/*
 * Draws one page dot per page of a ViewPager2. setupWithViewPager reads the page count once and
 * then follows the selected page, and onDraw spaces the dots evenly about the view's centre.
 */
package fenvaro.lib.weather.remote_view.ui.cos_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/** One dot for each page of the widget tutorial; the current page's dot is solid. */
public class _WidgetTutorialNavigatorView extends View {
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    int count;
    int current;

    public _WidgetTutorialNavigatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(ViewPager2 pager) {
        // The count is read only here, so pages added later get no dot, and a pager without an
        // adapter gives no dots at all.
        count = pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount();
        current = pager.getCurrentItem();
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 4f;
        float step = radius * 4;
        // Example: with height 40, width 200 and 3 pages, the radius is 10, the step is 40 and the
        // start is 60, so the centres fall at 60, 100 and 140.
        float start = (getWidth() - step * (count - 1)) / 2;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? 0xFFFFFFFF : 0x66FFFFFF);
            canvas.drawCircle(start + step * i, getHeight() / 2f, radius, paint);
        }
    }
}
