package app.weather.hourly;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.fenvaro.weather.view.widget.rvvp.TabRecyclerView;

/**
 * Marks the selected hour tab with a short line of the given width, centred under the tab.
 */
public final class HourlyDividerDecoration extends TabRecyclerView.TabIndicator {
    public final int width;
    public final Paint paint;

    public HourlyDividerDecoration(int width, Paint paint) {
        this.width = width;
        this.paint = paint;
    }

    @Override
    public void draw(Canvas canvas, RectF coordinate, int alpha) {
        float thickness = width / 6f;
        float y = coordinate.bottom - thickness;
        paint.setStrokeWidth(thickness);
        canvas.drawLine(coordinate.centerX() - width / 2f, y, coordinate.centerX() + width / 2f, y, paint);
    }
}
