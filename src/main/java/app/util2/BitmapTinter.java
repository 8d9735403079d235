package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Draws icons in one colour, and tells whether a screen reads right to left.
 */
public final class BitmapTinter {

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** The drawable at its own size, every opaque pixel in the given colour. */
    public static Bitmap tint(Drawable drawable, int color) {
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable tinted = drawable.mutate();
        tinted.setBounds(0, 0, width, height);
        tinted.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        tinted.draw(canvas);
        return bitmap;
    }
}
