/*
 * An ImageView that records what kind of image it was last given, and reports drawing failures
 * through the library's data-stream callback instead of letting them escape. Each setter stores
 * its source in res before delegating, and onDraw puts that value into the report.
 */
package ixsanix.lib.appwidget.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import ixsanix.lib.appwidget.CowWeatherAppWidgetLib;

public class CatchImageView extends AppCompatImageView {
    /**
     * Source marker: -1 when nothing has been set, -2 for a bitmap, -3 for a drawable, otherwise
     * the resource id passed to setImageResource.
     */
    public int res;
    private boolean sourceSet;
    public CatchImageView(Context context) {
        super(context);
        // Neither field has an initializer, so a value recorded by a setter called from within
        // super() survives here; only an untouched view gets -1.
        if (!sourceSet) res = -1;
    }

    public CatchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!sourceSet) res = -1;
    }

    public CatchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!sourceSet) res = -1;
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            Exception exception = new Exception("CatchImageView has catch exception, but picture wasn't shown: res="+res, e);
            CowWeatherAppWidgetLib.getCowDataStreamCallback().onReportException(exception);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // A recycled bitmap is reported and dropped, leaving the previous image and res unchanged;
        // a null bitmap still goes through to super.
        if (bm != null && bm.isRecycled()) {
            IllegalStateException illegalStateException = new IllegalStateException("CatchImageView has received a recycled Bitmap.");
            CowWeatherAppWidgetLib.getCowDataStreamCallback().onReportException(illegalStateException);
        } else {
            res = -2;
            sourceSet = true;
            super.setImageBitmap(bm);
        }
    }


    @Override
    public void setImageDrawable(Drawable drawable) {
        res = -3; // Drawable;
        sourceSet = true;
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageResource(int resId) {
        res = resId;
        sourceSet = true;
        super.setImageResource(resId);
    }

}
