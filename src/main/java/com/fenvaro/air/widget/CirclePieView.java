/*
 * Draws a circular gauge: a filled inner circle, a full background ring around it and a rounded
 * arc whose sweep is value / maxValue of 360 degrees. The arc starts at six o'clock and runs the
 * other way in right-to-left locales. onLayout fixes the centre and the ring's bounding rectangle,
 * which onDraw depends on. setValue sets the arc at once, while setValueAnimated counts from zero
 * to the value over one second, updating the label text and the arc on each frame. The arc colour
 * is a colour resource id resolved at draw time.
 */
package com.fenvaro.air.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.fenvaro.air.R;
import lib.air.core.util.AqiFormatter;

import java.util.Locale;

public class CirclePieView extends View {


    /**
     * Set in onLayout to half the measured size, using integer division.
     */
    public  int centerX;
    public  int centerY;
    // 圆半径
    public  float minCircleRadius;
    // 圆环宽度
    public  float ringWidth;
    // 默认宽度
    public  int defaultWidth;
    // 默认高度
    public  int defaultHeight;
    // 圆形区域
    public  RectF ringRect;
    // 圆的填充颜色
    public  int circleColor;
    // 画笔
    public  Paint paint;
    // 圆环正常颜色
    public int ringNormalColor;
    // 选中圆环颜色
    public int selectRingColor;
    // 选中圆环角度
    public int selectRingAngle = 0;
    // 最大值
    public int maxValue;
    // 是否高亮圆环
    public boolean isHighlighted = false;
    // 是否从右到左布局
    public boolean isRtl;

    /**
     * Holds the most recent animator started by animateValue.
     */
    public ValueAnimator valueAnimator;

    public CirclePieView(Context context) {
        this(context,null);
    }

    public CirclePieView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CirclePieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Holds a colour resource id, not a colour value; drawSelectRing resolves it through
        // getResources().
        selectRingColor = R.color.circle_color_normal;
        initFromAttributes(context,attrs);

    }

    public final void initFromAttributes(Context context, AttributeSet attrs) {


        isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                == View.LAYOUT_DIRECTION_RTL;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CirclePieView);

        // The radius defaults to 30 dp; ringWidth below is read as a plain float, so it is taken
        // in pixels, with a default of 40.
        minCircleRadius = typedArray.getDimension(R.styleable.CirclePieView_min_circle_radio, AqiFormatter.dpToPx(30));
        ringWidth = typedArray.getFloat(R.styleable.CirclePieView_ring_width, 40f);
        circleColor = typedArray.getColor(R.styleable.CirclePieView_circle_color, 0x00000000);
        ringNormalColor = typedArray.getColor(R.styleable.CirclePieView_ring_normal_color,context.getResources().getColor(R.color.text_title_color));
        // Read as a raw angle here, while setValue and animateValue store an angle already scaled
        // from value to degrees.
        selectRingAngle = typedArray.getInt(R.styleable.CirclePieView_ring_color_select,0);
        // A maximum of 360 makes values map one-to-one onto degrees.
        maxValue = typedArray.getInt(R.styleable.CirclePieView_maxValue,360);


        typedArray.recycle();

        // Used only when onMeasure sees WRAP_CONTENT: the screen width across and 240 dp high.
        defaultWidth = AqiFormatter.getScreenWidth(getContext());
        AqiFormatter.getScreenHeight(getContext());
        defaultHeight = (int) AqiFormatter.dpToPx(240);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        setWillNotDraw(false);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets a size first. It is replaced below only when width or height is
        // WRAP_CONTENT: the screen width or 240 dp takes that side, and the spec size takes the
        // other.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measureWidth = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getMode(heightMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);

        // 根据测量的结果进行赋值，分别是 宽度和高度
        if (getLayoutParams().width == LayoutParams.WRAP_CONTENT && getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(defaultWidth, defaultHeight);

        } else if (getLayoutParams().width == LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(defaultWidth, maxHeight);

        } else if (getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(maxWidth, defaultHeight);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The inner circle is drawn first, so the rings lie on top of it.
        paint.setColor(circleColor);
        canvas.drawCircle(centerX, centerY, minCircleRadius, paint);

        // The background ring goes before the selected arc, which is painted over it.
        drawNormalRing(canvas);

        drawSelectRing(canvas);

    }

    public final void drawNormalRing(Canvas canvas) {
        // Copies the shared paint so the stroke settings here do not change the fill used for the
        // circle.
        Paint normalPaint = new Paint(paint);
        normalPaint.setStyle(Paint.Style.STROKE);
        normalPaint.setStrokeWidth(ringWidth);
        normalPaint.setColor(ringNormalColor);
        // A start of 360 is the three o'clock position, and a 360 sweep closes the ring.
        canvas.drawArc(ringRect, 360, 360, false, normalPaint);
    }

    public final void drawSelectRing(Canvas canvas) {

        // 注意，这里绘制的时候，为了方便计算，要指定画笔是 Paint.Style.STROKE；
        Paint selectRingPaint = new Paint(paint);
        selectRingPaint.setStyle(Paint.Style.STROKE);
        // Round caps make the arc ends reach half a stroke width past the swept angle.
        selectRingPaint.setStrokeCap(Paint.Cap.ROUND);

        if (isHighlighted) {
            // Highlighting widens the arc by 10 pixels, 5 on each side of the ring's centre line,
            // so it overhangs the background ring.
            selectRingPaint.setStrokeWidth(ringWidth + 10);
        }else {
            selectRingPaint.setStrokeWidth(ringWidth);
        }
        selectRingPaint.setColor(getResources().getColor(selectRingColor));

        // 先转换坐标系，从三点钟方向，转换到6点钟方向
        canvas.rotate(90, centerX, centerY);

        // 再画圆弧，圆弧的起始点是三点钟方向，然后顺时针为正
        if(!isRtl) {
            // The canvas was rotated 90 degrees without being restored, so the arc starts at six
            // o'clock and this method has to stay the last drawing step in onDraw.
            canvas.drawArc(ringRect, 360, selectRingAngle, false, selectRingPaint);
        }else {
            // A negative sweep runs counterclockwise, mirroring the arc for right-to-left locales.
            canvas.drawArc(ringRect, 360, -selectRingAngle, false, selectRingPaint);
        }
    }

    /**
     * A maxValue of -1 keeps the current maximum. The label shows the raw value, and the arc angle
     * is value / maxValue × 360 truncated to an int: 150 of 300 gives 180 degrees, and 1 of 7
     * gives 51.
     */
    public void setValue(boolean isHighlighted, int selectRingAngle,int maxValue,
                         int selectRingColor, TextView textView) {
        if (maxValue != -1) {
            this.maxValue = maxValue;
        }
        this.isHighlighted = isHighlighted;
        this.selectRingColor = selectRingColor;
        textView.setText(selectRingAngle+"");
        this.selectRingAngle = (int) ((selectRingAngle / (this.maxValue*1.0f)) * 360);
        invalidate();
    }

    public void setValueAnimated(boolean isHighlighted, int selectRingAngle,int maxValue,
                                 int selectRingColor, TextView textView) {

        if (maxValue != -1) {
            this.maxValue = maxValue;
        }
        this.isHighlighted = isHighlighted;
        this.selectRingColor = selectRingColor;
        int angle = selectRingAngle;
        // The animation always starts from zero, whatever the arc showed before, and lasts 1000
        // ms.
        animateValue(0,angle,1000,textView);
    }

    public final void animateValue(int start, int target, long duration, TextView textView) {
        valueAnimator = ValueAnimator.ofInt(start,target);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Log.i("CirclePieView", "onAnimationUpdate: animation.getAnimatedValue()::"+animation.getAnimatedValue());

                // The animated value is an Integer from ofInt, turned back into an int through its
                // string form.
                int tempValue = Integer.valueOf(String.valueOf(animation.getAnimatedValue()));
                textView.setText(tempValue +"");
                // maxValue is read on each frame, so a later change to it takes effect in the
                // middle of the animation.
                selectRingAngle = (int) ((tempValue/(maxValue*1.0f)) * 360);
                Log.i("CirclePieView", "onAnimationUpdate: mSelectRing::"+selectRingAngle);

                invalidate();
            }
        });
        valueAnimator.start();
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();
        // 确定圆心位置
        centerX = viewWidth / 2;
        // The ring rectangle sits half a ring width outside minCircleRadius, so the stroke spans
        // from the circle's edge outward. Centre (200, 120), radius 90 and width 40 give left 90,
        // top 10, right 310 and bottom 230, with the ring covering radii 90 to 130.
        centerY = viewHeight / 2;
        // 构建外接矩形
        ringRect = new RectF(centerX - minCircleRadius - ringWidth / 2, centerY - minCircleRadius - ringWidth / 2, centerX + minCircleRadius + ringWidth / 2, centerY + minCircleRadius + ringWidth / 2);

    }

    public int getMaxValue() {
        return maxValue;
    }
}
