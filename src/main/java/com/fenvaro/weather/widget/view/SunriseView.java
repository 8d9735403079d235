/*
 * Draws a sun or moon progress arc: two uppercase time labels at the bottom corners, a faint
 * baseline, a dotted arc between two root points, a solid part of that arc up to the passed
 * fraction of the rise-to-set interval, and the icon at the solid part's tip. One of setDate,
 * setSunOnly or setMoonOnly must run first, because they set the labels, the fraction per and the
 * icon bitmap, then invalidate. onDraw draws nothing until that bitmap exists. setOnClickAnim adds
 * a click animation that scales the drawn progress through anim from 0 to 1.
 */
package com.fenvaro.weather.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.fenvaro.weather.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SunriseView extends View {
    public static final String TAG = SunriseView.class.getSimpleName();
    public static final int ICON_SIZE_DP = 24;
    public static final int TEXT_SIZE_SP = 12;
    public static final int ROOT_POSITION_DP = 32;
    public static final int ARC_WIDTH_DP=2;

    public String text1 = "";
    public String text2 = "";
    /**
     * Fraction of the rise-to-set interval already passed, in 0..1; it multiplies the arc length
     * that is drawn solid.
     */
    public float per = 0;
    public float iconSize;
    public float textSize;
    /**
     * Pixel inset of each arc end and label from the side edges; setRootPosition replaces it.
     */
    public float rootPosition;
    public float arcWidth;
    public Paint textPaint;
    public Paint arcPaint;
    public PathMeasure pathMeasure;
    public Path arcPath = new Path();
    public Path schArcPath = new Path();
    public PathEffect arcPaintPathEffect;
    public boolean isLight;
    public Bitmap iconBitmap;
    /**
     * Reused buffer that getPosTan fills with the x,y of the progress tip, where the icon is
     * centred.
     */
    public float[] iconBitmapPosition = new float[2];
    /**
     * Multiplier on the drawn progress; 1 shows full progress, and the click animator drives it
     * from 0 to 1.
     */
    public float anim=1f;
    public ValueAnimator valueAnimator;

    public SunriseView(Context context) {
        super(context);
        init();
    }

    public SunriseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SunriseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SunriseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Converts dp to pixels but keeps the +0.5 as a fraction rather than rounding; at density 2.0,
     * 24 dp gives 48.5f.
     */
    public static float dp2px(Context context, float dpVal) {
        return dpVal * context.getResources().getDisplayMetrics().density + 0.5f;
    }

    public static float sp2px(Context context, float spVal) {
        return spVal * context.getResources().getDisplayMetrics().scaledDensity + 0.5f;
    }

    private void init() {
        iconSize = dp2px(getContext(), ICON_SIZE_DP);
        textSize = sp2px(getContext(), TEXT_SIZE_SP);
        rootPosition = dp2px(getContext(), ROOT_POSITION_DP);
        arcWidth = dp2px(getContext(), ARC_WIDTH_DP);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(arcWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.WHITE);
        arcPaint.setStyle(Paint.Style.STROKE);

        // Dash length is arcWidth/2 and the gap is arcWidth*2; with the round cap each short dash
        // reads as a dot. At arcWidth 4 px that gives 2 px dashes every 10 px.
        arcPaintPathEffect =new DashPathEffect(new float[]{arcWidth/2.0f,arcWidth*2},0);

        pathMeasure = new PathMeasure();
    }

    /**
     * Renders the drawable into a square ARGB bitmap of iconSize rounded up, so 48.5f gives 49x49.
     * A missing drawable leaves the bitmap transparent.
     */
    private Bitmap getBitmap(int idRes) {
        Drawable drawable=getContext().getDrawable(idRes);
        Bitmap bitmap=Bitmap.createBitmap((int)(iconSize+0.5f),(int)(iconSize+0.5f), Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(bitmap);
        if (drawable!=null){
            drawable.setBounds(0,0,canvas.getWidth(),canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the three setters set iconBitmap, so nothing is drawn before one of them runs.
        if (iconBitmap==null)
            return;

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAlpha(180);
        canvas.drawText(text1, 0+rootPosition+10, getHeight(), textPaint);
        canvas.drawText(text2, getWidth()-rootPosition-10, getHeight(), textPaint);

        // Baseline of the arc: one text height plus 10 px above the bottom, leaving room for the
        // labels.
        float zeroPointY=getHeight()-textSize-10;

        arcPaint.setStrokeWidth(arcWidth/2);
        arcPaint.setColor(Color.LTGRAY);
        arcPaint.setAlpha(127);
        arcPaint.setPathEffect(null);
        // Faint horizontal line at the arc's lower edge, inset by half the root position on each
        // side.
        canvas.drawLine(rootPosition/2,zeroPointY+arcWidth/2,getWidth()-rootPosition/2,zeroPointY+arcWidth/2,arcPaint);

        // arc from the left root point, centered horizontally, apex lifted by heightAdd
        float point1X=0+rootPosition;
        float point1Y=zeroPointY;
        float point2X=getWidth()/2f;
        float heightAdd=iconSize/2;
        // Raises the apex when the view is tall relative to its half-width. Example: zeroPointY
        // 100, iconSize 24, half-span 60 gives 100-12+12 > 60, so heightAdd becomes 100-60+12 = 52
        // and the apex sits at y 48.
        if (zeroPointY-heightAdd+iconSize/2f>point2X-point1X){
            heightAdd=zeroPointY-(point2X-point1X)+iconSize/2f;
        }
        float point2Y=zeroPointY-heightAdd;

        // Derives a circle centre on the vertical centre line (arcX) and a radius from the root
        // point and the apex; arcR is the centre's distance below the apex lift.
        float verBisectorK= -1/(point2Y/(point1X-point2X));
        float arcX=point2X;
        float arcY=(verBisectorK*arcX+(point1Y-point1X*verBisectorK)-heightAdd)/2+heightAdd;
        float arcR=arcY-heightAdd;
        
        // Half of the swept angle in degrees, taken from the asin of the computed distance over
        // the diameter and then doubled.
        float angle=(float)(Math.toDegrees(Math.asin(Math.sqrt((point1X-point2X)*(point1X-point2X)+point2Y*point2Y)/arcR/2.0))*2);

        arcPath.reset();
        // Android measures angles clockwise from 3 o'clock, so 270 is the top of the oval and the
        // arc spans angle on each side of it. forceMoveTo starts the reset path at the arc without
        // a leading line.
        arcPath.arcTo(arcX-arcR,arcY-arcR,arcX+arcR,arcY+arcR,270-angle,angle*2f,true);

        arcPaint.setStrokeWidth(arcWidth);
        arcPaint.setColor(Color.WHITE);
        arcPaint.setAlpha(127);
        arcPaint.setPathEffect(arcPaintPathEffect);
        canvas.drawPath(arcPath,arcPaint);

        // Progress length is arc length times per times anim; getSegment copies that leading
        // stretch, from the left end, into schArcPath.
        pathMeasure.setPath(arcPath,false);
        schArcPath.reset();
        float schLength=pathMeasure.getLength()*per*anim;
        pathMeasure.getSegment(0,schLength,schArcPath,true);

        // Excludes everything below the baseline for the rest of this draw, so both the solid arc
        // and the icon are cut off there.
        canvas.clipRect(0,zeroPointY+arcWidth/2,getWidth(),getHeight(), Region.Op.DIFFERENCE);
        arcPaint.setStrokeWidth(arcWidth);
        arcPaint.setColor(Color.WHITE);
        arcPaint.setAlpha(255);
        arcPaint.setPathEffect(null);
        canvas.drawPath(schArcPath,arcPaint);

        // Centres the icon on the tip of the progress segment; at per 0 that is the left root
        // point.
        pathMeasure.getPosTan(schLength,iconBitmapPosition,null);
        canvas.drawBitmap(iconBitmap,iconBitmapPosition[0]-iconSize/2f,iconBitmapPosition[1]-iconSize/2f,arcPaint);
    }

    /**
     * Shows the sun arc while now lies strictly between sunrise and sunset, otherwise the moon arc
     * while now lies between moonrise and moonset. Outside both, isLight picks which one, with per
     * 0 before its rise and 1 otherwise. All four dates must be non-null. Example: sunrise 06:00,
     * sunset 18:00, now 09:00 gives per 3/12 = 0.25.
     */
    public void setDate(boolean isLight, Date sunrise, Date sunset, Date moonrise, Date moonset, SimpleDateFormat sdf) {
        this.isLight = isLight;
        long timeMillis = System.currentTimeMillis();
        if (timeMillis > sunrise.getTime() && timeMillis < sunset.getTime()) {
            text1 = sdf.format(sunrise);
            text2 = sdf.format(sunset);
            per = ((timeMillis - sunrise.getTime())+0f) / (sunset.getTime() - sunrise.getTime());
            iconBitmap = getBitmap(R.mipmap.ic_weather01_sunny);
        } else if (timeMillis > moonrise.getTime() && timeMillis < moonset.getTime()) {
            text1 = sdf.format(moonrise);
            text2 = sdf.format(moonset);
            per = ((timeMillis - moonrise.getTime())+0f) / (moonset.getTime() - moonrise.getTime());
            iconBitmap = getBitmap(R.mipmap.ic_weather33_clear);
        } else {
            if (isLight) {
                text1 = sdf.format(sunrise);
                text2 = sdf.format(sunset);
                per = timeMillis < sunrise.getTime() ? 0 : 1;
                iconBitmap = getBitmap(R.mipmap.ic_weather01_sunny);
            } else {
                text1 = sdf.format(moonrise);
                text2 = sdf.format(moonset);
                per = timeMillis < moonrise.getTime() ? 0 : 1;
                iconBitmap = getBitmap(R.mipmap.ic_weather33_clear);
            }
        }
        // toUpperCase uses the default locale, which changes formatted parts such as AM/PM
        // markers.
        text1 = text1.toUpperCase();
        text2 = text2.toUpperCase();
        invalidate();
    }

    /**
     * Same as the sun branch of setDate without the moon fallback; outside the interval per is 0
     * before sunrise and otherwise 1.
     */
    public void setSunOnly(Date sunrise, Date sunset, SimpleDateFormat sdf) {
        long timeMillis = System.currentTimeMillis();
        text1 = sdf.format(sunrise);
        text2 = sdf.format(sunset);
        if(timeMillis>sunrise.getTime()&&timeMillis<sunset.getTime()){
            per=((timeMillis - sunrise.getTime())+0f)/(sunset.getTime()-sunrise.getTime());
        }else {
            per= timeMillis < sunrise.getTime() ? 0 : 1;
        }
        iconBitmap=getBitmap(R.mipmap.ic_weather01_sunny);
        text1 = text1.toUpperCase();
        text2 = text2.toUpperCase();
        invalidate();
    }

    /**
     * Moon counterpart of setSunOnly, using the clear-night icon.
     */
    public void setMoonOnly(Date moonrise, Date moonset, SimpleDateFormat sdf) {
        long timeMillis = System.currentTimeMillis();
        text1 = sdf.format(moonrise);
        text2 = sdf.format(moonset);
        if(timeMillis>moonrise.getTime()&&timeMillis<moonset.getTime()){
            per=((timeMillis - moonrise.getTime())+0f)/(moonset.getTime()-moonrise.getTime());
        }else {
            per= timeMillis < moonrise.getTime() ? 0 : 1;
        }
        iconBitmap=getBitmap(R.mipmap.ic_weather33_clear);
        text1 = text1.toUpperCase();
        text2 = text2.toUpperCase();
        invalidate();
    }

    /**
     * Takes dp and converts it to pixels; nothing is invalidated here, so the change shows on the
     * next draw.
     */
    public void setRootPosition(int rootPosition) {
        this.rootPosition = dp2px(getContext(), rootPosition);
    }

    /**
     * Installs the animator and click listener only on the first call; later calls do nothing.
     * Each click restarts anim from 0 to 1 over 1000 ms, so the progress and icon sweep from the
     * left root to the current position. It replaces any click listener set earlier.
     */
    public void setOnClickAnim(){
        if(valueAnimator==null){
            valueAnimator=ValueAnimator.ofFloat(0,1);
            valueAnimator.setDuration(1000);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    anim=animation.getAnimatedFraction();
                    invalidate();
                }
            });
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    valueAnimator.start();
                }
            });
        }
    }
}
