/*
 * Draws a dark pill across the whole view and a yellow pill one third as wide that marks one of
 * three slots. Both shapes are built in onSizeChanged, and onDraw shifts the yellow pill by
 * slideOffset thirds and sets its opacity from overlayAlpha. setCurrentIndex plays a slide
 * animation when moving between two slots. It plays a fade when moving between a slot and no
 * selection, which is any negative index.
 */
package fenvaro.lib.weather.ui_helper.cos_view;

import anim.RadarLayerUpdateListener;
import anim.RadarLayerStateListener;
import anim.RadarLayerAlphaListener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class _RadarLayerIndicatorView extends View {
    // 当前选中的索引
    public int currentIndex = -1;
    // 过渡动画的进度
    public float leftProgress = 0f;
    public float rightProgress = 0f;
    // 当前选中的索引的偏移
    public float slideOffset = 0;
    // 切换的动画
    public final ValueAnimator indexAnimator = ValueAnimator.ofFloat(0, 1);
    // 选中淡入淡出的动画
    public final ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0, 1);
    public float overlayAlpha = 0;
    public final Path outerPath = new Path();
    public final Path innerPath = new Path();
    public final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public _RadarLayerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 初始化画笔
        outerPaint.setColor(0x99000000);
        outerPaint.setStyle(Paint.Style.FILL);
        innerPaint.setColor(0xffffc020);
        innerPaint.setStyle(Paint.Style.FILL);
        // 初始化动画
        indexAnimator.addUpdateListener(new RadarLayerUpdateListener(this));
        indexAnimator.addListener(new RadarLayerStateListener(this, 0));
        indexAnimator.setDuration(300);
        fadeAnimator.addUpdateListener(new RadarLayerAlphaListener(this));
        fadeAnimator.setDuration(300);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 绘制外部圆角
        float halfHeight = h / 2f;
        outerPath.reset();
        // Each end cap comes from an oval as wide as the full height and the full height tall.
        outerPath.arcTo(0, 0, h, h, -90, -180, true);
        outerPath.lineTo(w - halfHeight, h);
        outerPath.arcTo(w - h, 0, w, h, 90, -180, false);
        outerPath.close();
        // 绘制选中内部区域的圆角
        float segmentWidth = w / 3f;
        innerPath.reset();
        innerPath.moveTo(halfHeight, 0);
        innerPath.arcTo(0, 0, h, h, -90, -180, false);
        innerPath.lineTo(segmentWidth - halfHeight, h);
        innerPath.arcTo(segmentWidth - h, 0, segmentWidth, h, 90, -180, false);
        innerPath.close();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(outerPath, outerPaint);
        float segmentWidth = getWidth() / 3f;
        canvas.save();
        // Alpha is set on every draw, so overlayAlpha's starting value of 0 hides the highlight
        // whatever alpha the paint's colour carries.
        innerPaint.setAlpha((int) (overlayAlpha * 255));
        canvas.translate(segmentWidth * slideOffset, 0);
        canvas.drawPath(innerPath, innerPaint);
        canvas.restore();
    }

    /**
     * 设置当前选中的索引
     *
     * @param index 选中的索引
     */
    public final void setCurrentIndex(int index) {
        if (index == currentIndex) {
            return;
        }
        // All negative indices mean no selection, so going from -1 to -2 changes nothing.
        if (index < 0 && currentIndex < 0) {
            return;
        }

        if (index < 0 || currentIndex < 0) {
            // 在选中与未选中之间切换，用透明渐变处理
            currentIndex = index;
            if (index >= 0) {
                // 设置滑动偏移
                indexAnimator.cancel();
                // Going from no selection to a slot snaps the offset to that slot, e.g. 1 puts the
                // highlight at x=100 in a 300px view, so the fade plays there; going to no
                // selection leaves the offset where it was.
                slideOffset = currentIndex;
            }
            fadeAnimator.start();
        } else {
            currentIndex = index;
            indexAnimator.start();
        }
    }

}
