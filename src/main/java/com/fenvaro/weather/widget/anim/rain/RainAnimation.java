/*
 * Draws falling rain drops as bitmaps in a full-screen software-layered view, repainting every 20
 * ms while started. initData decodes the drop icon and makes three scaled variants. Once the view
 * has a size, onSizeChanged creates MAX Rain records with random positions, speeds and variants
 * and keeps each start x in _x. Each onDraw moves every drop down, wraps it to the top past the
 * view height, sets its x from _x, draws it with the shared alpha and posts the next invalidate.
 * start and close toggle isStart, which onDraw checks first; close also recycles the variants.
 */
package com.fenvaro.weather.widget.anim.rain;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fenvaro.weather.R;
import com.fenvaro.weather.utils.DisplayUtil;
import com.fenvaro.weather.widget.anim.IAnimation;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RainAnimation extends View implements IAnimation {
    public static final int MIN_SPEED = 50;
    public static final int MAX_SPEED = 100;
    /**
     * Number of drops; sizes both rain and _x.
     */
    public static final int MAX = 300;


    public Paint paint;
    public Rain[] rain;
    public boolean isStart;
    public int width;
    /**
     * Holds the source bitmap size during initData, then the view size once onSizeChanged runs;
     * onDraw reads it as the view size.
     */
    public int height = 1280;
    /**
     * Starting x of each drop; onDraw derives every frame's x from it.
     */
    public int[] _x;
    public Random random;



    public Bitmap bitmap = null;
    /**
     * Runs 0 to 255 and is applied to the paint for every drop.
     */
    public int alpha = 255;
    public int screenWidth;
    public int screenHeight;
    public List<Bitmap> bitmaps;



    public RainAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }


    public RainAnimation(Context context) {
        super(context);
        initData(context);
    }


    public static final int icon = R.mipmap.ic_rain_drop;
    private void initData(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        rain = new Rain[MAX];
        _x = new int[MAX];
        isStart = false;
        random = new Random();
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        bitmaps = new ArrayList<>();
        Matrix scaleMatrix = new Matrix();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 has no alpha channel and uses half the memory per pixel of ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        bitmap = BitmapFactory.decodeResource(getResources(), icon , options);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        Bitmap source = bitmap;
        try {
            if (width > 0 && height > 0) {
                // The scale matrix is set afresh for each drop bitmap after the first
                if(isOldSmallPhone(getContext())||DisplayUtil.getScreenDensity(getContext())<3.0f){
                    scaleMatrix.postScale(3.0f/width, 48.0f/height);
                    bitmap = Bitmap.createBitmap(source, 0, 0, width, height, scaleMatrix, true);
                    bitmaps.add(bitmap);
                    // Example with a 10x100 source: the first drop is 3x48. This matrix scales by
                    // 0.3 and 0.36, giving 3x36.
                    scaleMatrix.setScale(3.0f/width, 36.0f/height);
                    bitmap = Bitmap.createBitmap(source, 0, 0, width, height, scaleMatrix, true);
                    bitmaps.add(bitmap);
                    // Here the height factor is a fixed 12.5 rather than divided by the source
                    // height, so a 10x100 source becomes 3x1250.
                    scaleMatrix.setScale(3.0f/width, 12.5f);
                    bitmap = Bitmap.createBitmap(source, 0, 0, width, height, scaleMatrix, true);
                    bitmaps.add(bitmap);
                }else{
                    scaleMatrix.postScale(4.0f/width, 48.0f/height);
                    bitmap = Bitmap.createBitmap(source, 0, 0, width, height, scaleMatrix, true);
                    bitmaps.add(bitmap);
                    scaleMatrix.setScale(4.0f/width, 36.0f/height);
                    bitmap = Bitmap.createBitmap(source, 0, 0, width, height, scaleMatrix, true);
                    bitmaps.add(bitmap);
                    // Both factors are fixed here, so a 10x100 source becomes 40x3600.
                    scaleMatrix.setScale(4.0f, 36f);
                    bitmap = Bitmap.createBitmap(source, 0, 0, width, height, scaleMatrix, true);
                    bitmaps.add(bitmap);
                }
            }
        } catch (Exception e) {
            // If bitmaps stays empty, the random pick in onSizeChanged throws, the catch there
            // ends its loop and the drops stay null.
            e.printStackTrace();
        }
        // A software layer makes drawing go through the CPU canvas instead of hardware
        // acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }



    private boolean isOldSmallPhone(Context context){
        // Displays at or below 240 dpi (the hdpi bucket) count as old small phones.
        if(context.getResources().getDisplayMetrics().densityDpi <= 240){
            return true;
        } else {
            return false;
        }
    }



    @Override
    public void start() {
        isStart = true;
        invalidate();
    }

    public boolean isStart() {
        return isStart;
    }

    @Override
    public void close() {
        isStart = false;
        // onDraw skips recycled bitmaps, so drops that share these variants stop appearing.
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap b = bitmaps.get(i);
            if (b != null && !b.isRecycled()) {
                b.recycle();
            }
        }
    }

    /**
     * Does nothing; the drop alpha is changed through setAlpha(int).
     */
    @Override
    public void blur(int alpha) {

    }

    /**
     * Overloads View.setAlpha(float) rather than overriding it, so it sets only the paint alpha
     * used in onDraw.
     */
    public void setAlpha(int alpha){
        this.alpha = alpha;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            // Returning here without posting also ends the 20 ms repaint loop after close.
            if (bitmap==null || !isStart)
                return;

            for (int i = 0; i < MAX; i++) {
                // Entries stay null until onSizeChanged fills them, so nothing is drawn before
                // layout.
                if (rain[i] != null) {
                    if (rain[i].y > height || rain[i].x <= -20) {
                        rain[i].y = 0;
                        rain[i].x = random.nextInt(width - 50) + 50;
                    }
                    // speed is 50 to 99, so each frame moves a drop down 30 to 79 px.
                    rain[i].y += rain[i].speed-20;
                    // Drops whose index divides by 2 or 3 fall straight down; the rest (1, 5, 7,
                    // 11, ...) shift sideways by an amount proportional to y, as Math.tan takes
                    // its argument in radians.
                    if (i % 2 == 0 || i % 3 == 0) {
                        rain[i].x = _x[i];
                    } else {
                        rain[i].x = _x[i] - (int) (rain[i].y * Math.tan(-25));
                    }
                    paint.setAlpha(alpha);
                    if(!rain[i].bitmap.isRecycled()){
                        try {
                            canvas.drawBitmap(rain[i].bitmap, rain[i].x, rain[i].y, paint);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                }
            }
            // Schedules the next frame about 20 ms later, so at most about 50 frames per second.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    invalidate();
                }
            }, 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's measure specs and always asks for the full display size.
        setMeasuredDimension(screenWidth, screenHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        try {
            Random r = new Random();
            for (int i = 0; i < MAX; i++) {
                // startX lies in [50, width) and startY in [50, height); if either dimension is 50
                // or less, nextInt throws, the catch ends the loop and the remaining drops stay
                // null.
                int startX = r.nextInt(width - 50) + 50;
                int startY = r.nextInt(height - 50) + 50;
                // speed falls in 50 to 99 and the alpha argument in 0 to 499.
                rain[i] = new Rain(startX, startY, bitmaps.get(r.nextInt(bitmaps.size())), r.nextInt(50) + 50, r.nextInt(500));
                this._x[i] = startX;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 雨
     */
    public static class Rain {
        /**
         * Top-left draw position in pixels.
         */
        public int x = 0;
        public int y = 0;
        public int speed = 0;
        public int alpha = 150;
        public Bitmap bitmap;

        public Rain(int x, int y, Bitmap bitmap, int speed, int alpha) {
            super();
            this.x = x;
            this.y = y;
            this.bitmap = bitmap;
            this.speed = speed;
            this.alpha = alpha;
        }

    }
}
