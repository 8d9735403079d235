/*
 * Paints the text with a horizontal gradient that sweeps a more opaque band across it in a loop.
 * onSizeChanged builds the gradient and matrix once, on the first positive measured width while
 * animating. onDraw then shifts the gradient through the matrix and schedules its own next frame,
 * so the loop needs no outside animator. setAnimating turns the shader on or off, and while it is
 * off onDraw sets the text color to black.
 */
package com.fenvaro.weather.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.weather.R;

public class WaveTextView extends AppCompatTextView {
    //声明一个线性渐变的对象
    public LinearGradient mLinearGradient;
    //声明一个Matrix的变量
    public Matrix mGradientMatrix;
    //声明一个画笔对象
    public Paint mPaint;
    //记录视图的宽度，初始化为零
    public int mViewWidth = 0;
    //用来实现闪光时x轴坐标的移动
    public int mTranslate = 0;

    public int startColor = 0x331D364C;
    public int middleColor = 0xFF1D364C;
    public int endColor = 0x331D364C;

    public boolean mAnimating = true;

    public WaveTextView(Context context) {
        this(context, null);
    }

    public WaveTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WaveTextView);
        // Attributes are read by index, end, middle and start at 0, 1 and 2; the current field
        // values serve as defaults.
        startColor = array.getColor(2, startColor);
        middleColor = array.getColor(1, middleColor);
        endColor = array.getColor(0, endColor);
        array.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mAnimating && mGradientMatrix != null) {
            //每次移动后的x坐标为每次移动之前的x坐标值加上视图的宽度的1/10
            mTranslate += mViewWidth / 10;
            //如果移动后的x坐标值大于了视图宽度的两倍，再将x坐标再次赋值为-mViewWidth这样就可以循环来进行移动了
               if (mTranslate > 2 * mViewWidth) {
                // Example: width 200 moves in steps of 20. After 400 the next step reaches 420 and
                // resets to -200, so one sweep takes about 31 frames.
                mTranslate = -mViewWidth;
            }
            mGradientMatrix.setTranslate(mTranslate, 0);
            //将Matrix保存到着色器中
            mLinearGradient.setLocalMatrix(mGradientMatrix);
            //每隔50ms重绘一次
            postInvalidateDelayed(50);
        } else {
            setTextColor(Color.BLACK);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mViewWidth == 0 && mAnimating) {
            mViewWidth = getMeasuredWidth();
            if (mViewWidth > 0) {
                mPaint = getPaint();
                // The gradient spans x from -width to 0. At translate 0 the band's middle is at
                // -width/2 and the text shows the end color, since CLAMP extends the edge colors
                // past both ends.
                mLinearGradient = new LinearGradient(-mViewWidth, 0
                        , 0, 0,
                        new int[]{startColor, middleColor, endColor}
                        , new float[]{0, 0.5f, 1}
                        , Shader.TileMode.CLAMP);

                mPaint.setShader(mLinearGradient);
                mGradientMatrix = new Matrix();
            }
        }
    }

    public void setAnimating(boolean animating) {
        mAnimating = animating;
        if (mPaint != null) {
            mPaint.setShader(animating ? mLinearGradient : null);
        }
        invalidate();
    }

    /**
     * Only stores the colors. The gradient keeps the colors it was built with in onSizeChanged, so
     * new colors apply only if set before it is built.
     */
    public void setColor(int startColor, int middleColor, int endColor) {
        this.startColor = startColor;
        this.middleColor = middleColor;
        this.endColor = endColor;
    }
}
