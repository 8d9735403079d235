/*
 * Draws a scrollable chart of a precomputed curve: a translucent fill under it, the stroked curve,
 * a dot and an integer label at each point, and two faded, rotated copies of the curve at its
 * ends. setData supplies the label values, and their count sets the measured width.
 * setBezierLinePoint supplies the points and line path. Both are needed before a draw with
 * non-empty data, and the data list must hold at least one value per point. The first draw closes
 * the fill path once, and setAnimatedValue reveals the chart by clipping to a growing rectangle.
 */
package com.fenvaro.weather.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Scroller;

import androidx.core.util.Pair;

import com.fenvaro.weather.R;
import com.fenvaro.weather.bean.BezierLinePoint;
import com.fenvaro.weather.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LongBezierView extends View {
    /**
     * Label values, one per curve point; the list size also sets the measured width, and an empty
     * list makes onDraw draw nothing.
     */
    public List<Integer> mData = new ArrayList<>();

    public List<Pair<Integer, String>> mWeatherDataPair = new ArrayList<>();
    public int chartDistance;
    /**
     * 画笔
     */
    public Paint linePaint, textPaint, circlePaint, bezierPaint;
    /**
     * 控件宽和高、屏幕宽和高
     */
    public int viewWidth, viewHeight, screenWidth, screenHeight;
    /**
     * View所持有的Scroller
     */
    public Scroller scroller;
    //surface的整个背景都是这个颜色
    public int backgroundColor;
    /**
     * 单参构造方法，没属性
     */
    public LongBezierView(Context context) {
        this(context, null);
    }

    /**
     * 双参构造方法，有属性
     */
    public LongBezierView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 三参构造方法，默认风格
     */
    public LongBezierView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 初始化
        scroller = new Scroller(context);
        // Direction comes from the default locale, not the view's layout direction, and only picks
        // which side the reveal clip grows from.
        isRtl = View.LAYOUT_DIRECTION_RTL == TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
        // 获取属性值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BezierWeatherView);
        // Attributes are read by index from the BezierWeatherView styleable; both sizes default to
        // 60dp and the background to transparent.
        minPointHeight = (int) typedArray.getDimension(2, dp2pxF(context, 60));
        lineInterval = (int) typedArray.getDimension(1, dp2pxF(context, 60));
        backgroundColor = typedArray.getColor(0, Color.TRANSPARENT);
        typedArray.recycle();

        // initSize must run after minPointHeight is read, since it derives height and padding from
        // it, and initPaint must run after initSize, since textPaint takes textSize.
        setBackgroundColor(backgroundColor);
        initSize(context);
        initPaint(context);
    }

    public static int DEFAULT_BULE = 0xFF00BFFF;
    public static int DEFAULT_GRAY = Color.GRAY;
    /**
     * 第一个点距左侧的距离
     */
    public int defaultPadding;

    /**
     * 自定义属性
     */
    public int minPointHeight;//单位点高度
    public int lineInterval;//线间隔(X、Y轴)
    public float textSize;//文字大小
    public float pointRadius;//点半径
    public int maxTemperature;
    public int minTemperature;
    public BezierLinePoint mBezierLinePoint;//曲线路径上的点

    /**
     * 虚线间距
     */
    public List<Float> mDashData = new ArrayList<>();
    private void initSize(Context context) {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Example: minPointHeight of 60dp at density 3 is 180px, giving minViewHeight 540 and
        // defaultPadding 90.
        minViewHeight = minPointHeight * 3;
        pointRadius = dp2pxF(context, 2.5f);
        textSize = sp2pxF(context, 10);
        defaultPadding = (int) (minPointHeight * 0.5);
    }

    /**
     * 初始化画笔
     *
     * @param context
     */
    private void initPaint(Context context) {
        // 绘制曲线画笔绘制曲线动画
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(getResources().getColor(R.color.c_90_white));
        linePaint.setStrokeWidth(dp2pxF(getContext(), 2f));
        linePaint.setStyle(Paint.Style.STROKE);
        // 绘制文字画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 绘制轴点画笔
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStrokeWidth(dp2pxF(context, 1f));

        bezierPaint = new Paint();
        bezierPaint.setAntiAlias(true);
        // Stroke width is 5 raw pixels, unlike the dp-scaled widths of the other paints.
        bezierPaint.setStrokeWidth(5);

    }

    /**
     * 默认的view的大小是minViewHeight和屏幕宽
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // An exact height is raised to at least minViewHeight; AT_MOST and UNSPECIFIED ignore the
        // given size and use minViewHeight.
        if (heightMode == MeasureSpec.EXACTLY) {
            viewHeight = Math.max(heightSize, minViewHeight);
        } else {
            viewHeight = minViewHeight;
        }
        chartDistance = (int) dp2pxF(getContext(),10);
        // Width spans both paddings plus one interval per gap; 8 values with padding 90 and
        // interval 180 give 180 + 7 × 180 = 1440, and fewer than two values give 0, so the screen
        // width is used.
        int width = mData.size() > 1 ? defaultPadding * 2 + (mData.size() - 1) * lineInterval : 0;
        // Never narrower than the screen, so a short series still fills it while a long one is
        // wider and needs a scrolling parent.
        viewWidth = Math.max(screenWidth,width);
        setMeasuredDimension(viewWidth, viewHeight);
        Log.d("LongBezierView", "viewHeight = " + viewHeight + ";viewWidth = " + viewWidth);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputes screen size, minimum height and padding from the current display metrics; the
        // paints are not rebuilt.
        initSize(getContext());
    }

    /**
     * 滚动计算
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        // While the scroller is animating, each call moves to its current position and
        // invalidates, which brings another computeScroll on the next frame until the scroll ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // 通知view重绘
            invalidate();
        }
    }


    /**
     * Lint is silenced because the drawing path allocates Path copies on every frame.
     */
    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returning here skips every access to mBezierLinePoint, so a draw with empty data can
        // happen before setBezierLinePoint.
        if(mData.isEmpty()) return;
        drawBezierLinesAndPoints(canvas);
    }

    /**
     * 绘制坐标轴：X轴横线和各数值
     *
     * @param canvas
     */
    private void drawAxis(Canvas canvas) {
        // save and restore cover only the canvas matrix and clip, so the gray colour and 1dp width
        // set on linePaint stay after this method.
        canvas.save();
        linePaint.setColor(DEFAULT_GRAY);
        linePaint.setStrokeWidth(dp2px(getContext(), 1));
        // 画X轴
        canvas.drawLine(defaultPadding, viewHeight - defaultPadding, viewWidth - defaultPadding, viewHeight - defaultPadding, linePaint);
        for (int i = 0; i < mData.size(); i++) {
            String date = "" + mData.get(i);
            float x = defaultPadding + lineInterval * i;
            float y = viewHeight - defaultPadding + dp2pxF(getContext(), 15);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Ascent is negative and descent positive, so subtracting their mean shifts the
            // baseline until the text is vertically centred on y.
            float v = (fontMetrics.ascent + fontMetrics.descent) / 2;
            canvas.drawText(date, 0, date.length(), x, y - v, textPaint);
        }

        canvas.restore();
    }
    public Path pathClip = new Path();
    /**
     * True once mBezierPath has been closed into a fill shape; setBezierLinePoint resets it for a
     * new path.
     */
    public boolean isDrawLineFill = false;
    public boolean isRtl;
    /**
     * Reveal progress: below 1 the drawing is clipped, at 1 or more nothing is clipped;
     * setAnimatedValue does not clamp it.
     */
    public float animSch = 1.0f;
    public void setAnimatedValue(float value) {
        animSch = value;
        invalidate();
    }
    /**
     * 绘制曲线、高温值、低温值、坐标点
     *
     * @param canvas
     */
    private void drawBezierLinesAndPoints(Canvas canvas) {
        // Example: animSch 0.25 on a 1440px view clips to x 0–360 left to right, or 1080–1440 in
        // RTL.
        if (animSch < 1) {
            if(!isRtl) {
                canvas.clipRect(0, 0, animSch * viewWidth, viewHeight);
            } else {
                canvas.clipRect( viewWidth - animSch * viewWidth,0,   viewWidth, viewHeight);
            }
        }
        // Closing runs once because it appends to mBezierPath, and repeating it would add more
        // segments. The path goes from the last point down to the bottom edge, across to the first
        // point's x and back up. The point list must not be empty.
        if(!isDrawLineFill) {
            mBezierPath.setFillType(Path.FillType.WINDING);

            bezierPaint.setColor(getResources().getColor(R.color.color_333333));
            bezierPaint.setStyle(Paint.Style.FILL);
            mBezierPath.lineTo(mBezierLinePoint.mPoints.get(mBezierLinePoint.mPoints.size() - 1).x,viewHeight);
            mBezierPath.lineTo(mBezierLinePoint.mPoints.get(0).x,viewHeight);
            mBezierPath.lineTo(mBezierLinePoint.mPoints.get(0).x, mBezierLinePoint.mPoints.get(0).y);
            mBezierPath.close();
            isDrawLineFill = true;
        }

        int width = getWidth();
        // The rectangle covers the full height and the width less one pixel at each side, and the
        // intersection trims the fill to it before painting.
        pathClip.reset();
        pathClip.moveTo(1, 0);
        pathClip.lineTo(width - 1, 0);
        pathClip.lineTo(width - 1, viewHeight);
        pathClip.lineTo(1, viewHeight);
        pathClip.lineTo(1, 0);
        pathClip.op(mBezierPath, Path.Op.INTERSECT);

        bezierPaint.setStyle(Paint.Style.FILL);
        bezierPaint.setColor(getResources().getColor(R.color.background_alpha
        ));
        canvas.drawPath(pathClip,bezierPaint);

        // mPathTmp is the unclosed copy, so the stroke follows only the curve, not the sides and
        // bottom of the fill.
        mPathTmp.setFillType(Path.FillType.WINDING);

        bezierPaint.setStyle(Paint.Style.STROKE);
        bezierPaint.setColor(getResources().getColor(R.color.c_90_white));

        canvas.drawPath(mPathTmp,bezierPaint);

        // Each point gets a circle 1dp larger than pointRadius with one of pointRadius on top, in
        // the same colour. Its value from mData at the same index is drawn 13dp above.
        for (int i = 0; i < mBezierLinePoint.mPoints.size(); i++) {
            float currentX;
            float highY;
            float highText;

                currentX = mBezierLinePoint.mPoints.get(i).x;
                // 计算高温点Y坐标和文字坐标
                highY = mBezierLinePoint.mPoints.get(i).y;

                highText = mBezierLinePoint.mPoints.get(i).y - dp2pxF(getContext(),13);
                // 高温圆
                circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                circlePaint.setColor(getResources().getColor(R.color.c_90_white));
                canvas.drawCircle(currentX, highY,pointRadius + dp2pxF(getContext(),1), circlePaint);
                circlePaint.setStyle(Paint.Style.FILL);
                circlePaint.setColor(getResources().getColor(R.color.c_90_white));
                canvas.drawCircle(currentX, highY, pointRadius, circlePaint);
                // 高温值
                String high = "" + mData.get(i);
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                float v = (fontMetrics.ascent + fontMetrics.descent) / 2;
                canvas.drawText(high, currentX, highText - v, textPaint);
        }
        // First copy: shifted right by width − 60dp, then rotated 180° about (width/2, first
        // point's y). A point at x ends at 60dp − x, so the first point keeps its height and the
        // copy runs leftwards, flipped about that height. Alpha 100 of 255 fades it.
        Path linePathCopy = new Path(mBezierLinePoint.mLinePath);
        linePathCopy.offset(getWidth() - DisplayUtil.dp2px(60), 0);
        linePaint.setStyle(Paint.Style.STROKE);

        rotateMatrix.setRotate(180, getWidth()/2, mBezierLinePoint.mPoints.get(0).y);
        linePathCopy.transform(rotateMatrix);
        linePaint.setAlpha(100);
        canvas.drawPath(linePathCopy, linePaint);
        // Second copy: rotated first about (width/2, last point's y), then shifted. The last point
        // lands at 2 × width − 60dp − its x, at the same height, and the copy runs rightwards,
        // flipped about it.
        Path linePathCopy1 = new Path(mBezierLinePoint.mLinePath);

        linePaint.setStyle(Paint.Style.STROKE);
        rotateMatrix.setRotate(180, getWidth()/2, mBezierLinePoint.mPoints.get(mBezierLinePoint.mPoints.size()-1).y);
        linePathCopy1.transform(rotateMatrix);

        linePathCopy1.offset(getWidth() - DisplayUtil.dp2px(60), 0);
        linePaint.setAlpha(100);
        linePathCopy1.moveTo(mBezierLinePoint.mPoints.get(mBezierLinePoint.mPoints.size()-1).x,mBezierLinePoint.mPoints.get(mBezierLinePoint.mPoints.size()-1).y);
        canvas.drawPath(linePathCopy1, linePaint);
    }

    public Path mPathTmp;
    public Path mBezierPath;
    /**
     * Returns a new empty Path when none is set, without storing it.
     */
    public Path getmBezierPath() {
        if(mBezierPath!=null) {
            return mBezierPath;
        }
        return new Path();
    }
    /**
     * Shared by both rotations; each setRotate replaces the previous matrix.
     */
    public Matrix rotateMatrix = new Matrix();
    private void drawTemperature(Canvas canvas) {
        canvas.save();
        // Labels are drawn at 1.2 × textSize, and the size is restored afterwards, so textPaint is
        // left as it was.
        textPaint.setTextSize(1.2f * textSize);
        for (int i = 0; i < mBezierLinePoint.mPoints.size(); i++) {
                    String high = "" + mData.get(i);
                    float currentX = mBezierLinePoint.mPoints.get(i).x;
                    // 计算高温点Y坐标和文字坐标
                    float highText = mBezierLinePoint.mPoints.get(i).y - dp2pxF(getContext(),13);
                    // 绘制高温值
                    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                    float v = (fontMetrics.ascent + fontMetrics.descent) / 2;
                    canvas.drawText(high, currentX, highText - v, textPaint);
        }
        textPaint.setTextSize(textSize);
        canvas.restore();
    }

    /**
     * 最小View高度，minPointHeight的3倍
     */
    public int minViewHeight;
    /**
     * Null is ignored; the list is kept by reference, so later changes by the caller show on the
     * next measure or draw.
     */
    public void setData(List<Integer> temperatureRanges) {
        if (temperatureRanges == null) {
            return;
        }
        mData = temperatureRanges;
        notifyDataSetChanged();

    }

    public List<Integer> getData() {
        return mData;
    }

    /**
     * requestLayout re-measures, because the width depends on the value count, and invalidate
     * redraws; mData is null only if the public field is set directly.
     */
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        mWeatherDataPair.clear();
        mDashData.clear();
        requestLayout();
        invalidate();

    }

    public int getScreenWidth() {
        return screenWidth;
    }

    /**
     * dp2px
     *
     * @param context
     * @param dipValue
     * @return
     */
    public static int dp2px(Context context, float dipValue) {
        // The result is truncated: 2.5dp at density 3 is 7.5 and gives 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }

    public static float dp2pxF(Context context, float dipValue) {
        DisplayMetrics r = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, r);
    }

    /**
     * sp2px
     *
     * @param context
     * @param spValue
     * @return
     */
    public static int sp2px(Context context, float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
    }

    public static float sp2pxF(Context context, float spValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Keeps two separate copies of the line path: mPathTmp stays open for the stroke, and
     * mBezierPath is later closed for the fill. The argument must not be null, and no redraw is
     * requested here.
     */
    public void setBezierLinePoint(BezierLinePoint bezierLinePoint) {
        this.mBezierLinePoint = bezierLinePoint;
        mPathTmp = new Path(mBezierLinePoint.mLinePath);
        mBezierPath  = new Path(mBezierLinePoint.mLinePath);
        isDrawLineFill = false;
    }

}
