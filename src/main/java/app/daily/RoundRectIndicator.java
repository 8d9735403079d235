/*
 * Tab indicator that fills the given rectangle as a rounded rectangle with 1-pixel corner radii,
 * using the supplied Paint. The alpha argument is ignored, so any fading comes from the paint
 * itself.
 */
package app.daily;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.fenvaro.weather.view.widget.rvvp.TabRecyclerView;

public final class RoundRectIndicator extends TabRecyclerView.TabIndicator {
    public final Paint paint;

    public RoundRectIndicator(Paint paint) {
        super();
        this.paint = paint;
    }

    @Override
    public final void draw(Canvas canvas, RectF coordinate, int alpha) {
        canvas.drawRoundRect(coordinate, 1.0F, 1.0F, this.paint);
    }
}
