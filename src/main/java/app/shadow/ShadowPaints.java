/*
 * Holds a reusable path and paints set up for drawing shadows, plus static gradient stop tables
 * shared by every instance.
 */
package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPaints {

    public static final float[] positions3 = new float[]{0f, .5f, 1f};

    /**
     * colors3 and colors4 start all zero, and being static they are shared by all instances.
     */
    public static final int[] colors3 = new int[3];

    /**
     * The first two stops are both 0, which gives a hard edge at the start.
     */
    public static final float[] positions4 = new float[]{0f, 0f, .5f, 1f};

    public static final int[] colors4 = new int[4];

    public final Path path = new Path();
    public final Paint clearPaint, fillPaint, shadowPaint;
    public final Paint blurPaint;

    /**
     * Black with alpha 68, 20 and 0 out of 255, from strongest to fully clear.
     */
    public final int shadowColorStrong = ColorUtils.setAlphaComponent(0xff000000, 68);
    public final int shadowColorMedium = ColorUtils.setAlphaComponent(0xff000000, 20);
    public final int shadowColorWeak = ColorUtils.setAlphaComponent(0xff000000, 0);

    public ShadowPaints() {
        clearPaint = new Paint();
        shadowPaint = new Paint();
        shadowPaint.setColor(shadowColorStrong);
        clearPaint.setColor(Color.TRANSPARENT);

        blurPaint = new Paint(Paint.DITHER_FLAG);
        blurPaint.setStyle(Paint.Style.FILL);

        // Copies blurPaint, so it also has the dither flag and the fill style.
        fillPaint = new Paint(blurPaint);
    }

}
