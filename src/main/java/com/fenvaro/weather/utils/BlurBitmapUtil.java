/*
 * Blurs a bitmap with RenderScript's ScriptIntrinsicBlur after shrinking it to 35% of its size,
 * returning the smaller blurred copy, or null on any failure. The RenderScript objects are
 * destroyed in the finally block whether or not the blur succeeds.
 */
package com.fenvaro.weather.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurBitmapUtil {
    public static final float BITMAP_SCALE = 0.35f;

    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) {
        if (context == null) {
            return null;
        }
        RenderScript rs = null;
        ScriptIntrinsicBlur theIntrinsic = null;
        Allocation tmpIn = null;
        Allocation tmpOut = null;
        try {
            // 1080x1920 becomes 378x672, and the result keeps this reduced size; a null bitmap
            // throws here and is caught, so null is returned.
            int width = Math.round(bitmap.getWidth() * BITMAP_SCALE);
            int height = Math.round(bitmap.getHeight() * BITMAP_SCALE);
            Bitmap inputBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
            // A second bitmap of the same size receives the output while inputBitmap stays the
            // source.
            Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
            rs = RenderScript.create(context);
            theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
            tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
            // The radius must lie in (0, 25]; outside that range setRadius throws, which is
            // caught, and null is returned.
            theIntrinsic.setRadius(radius);
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);
            tmpOut.copyTo(outputBitmap);
            return outputBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (tmpIn != null) {
                tmpIn.destroy();
            }
            if (tmpOut != null) {
                tmpOut.destroy();
            }
            if (theIntrinsic != null) {
                theIntrinsic.destroy();
            }
            if (rs != null) {
                rs.destroy();
            }
        }

    }
}
