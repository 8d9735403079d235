// Stand-in for the bubble seek bar library the app renamed (not served): a working seek bar with a
// track, a thumb and the progress text above it, its range from the layout's bsb_min and bsb_max
// (0 to 100 without them) or from SeekBarConfig; called members only.
package com.fenvaro.weather.view.widget.seek;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.seekbar.config.SeekBarConfig;

import com.fenvaro.weather.view.R;

public class BubbleSeekBar extends View {
    /**
     * Hears the progress. Callers override the forms they use: the short ones, or the ones that
     * name the bar (getProgressOnActionUp when the finger lifts, getProgressOnFinally after each
     * change has been drawn).
     */
    public interface OnProgressChangedListener {
        default void onProgressChanged(int progress, float progressFloat) {
        }

        default void onStopTrackingTouch(int progress, float progressFloat) {
        }

        default void onProgressChanged(BubbleSeekBar bar, int progress, float progressFloat, boolean fromUser) {
        }

        default void getProgressOnActionUp(BubbleSeekBar bar, int progress, float progressFloat) {
        }

        default void getProgressOnFinally(BubbleSeekBar bar, int progress, float progressFloat, boolean fromUser) {
        }
    }

    public float minValue = 0f;
    public float maxValue = 100f;
    public float progressFloat;
    public boolean hideBubble;
    public boolean showBubbleOnTouch;
    public boolean showProgressText;
    public int trackColor = Color.LTGRAY;
    public int secondTrackWidth;
    public int secondTrackColor = Color.rgb(0x21, 0x96, 0xF3);
    public int trackWidth;
    public int thumbColor = Color.rgb(0x21, 0x96, 0xF3);
    public int thumbRadius;
    public int thumbRadiusOnDrag;
    public int bubbleColor;
    public int bubbleTextColor;
    public int sectionTextColor;
    public int thumbTextColor = Color.DKGRAY;
    public int bubbleTextSize;
    public int sectionTextSize;
    public int thumbTextSize;
    public int bubbleRadius;
    public int sections;
    public int textPosition;
    public boolean reverse;
    public boolean touchToSeek = true;
    public boolean alwaysShowBubble;
    public boolean autoAdjustSectionMark;
    public boolean showSectionMarks;
    public boolean showSectionText;
    public boolean showThumbText;
    public long animDuration;
    public long animationDelay;
    public boolean dragEnabled = true;
    public boolean bubbleAlwaysVisible;
    public Object cachedLayout;
    public OnProgressChangedListener progressListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean dragging;

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only bsb_min and bsb_max are read from the layout here. The library also reads its other
        // bsb_ attributes, such as the track and thumb colours, sizes, sections and bubble
        // settings, while this bar leaves those at the field defaults.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BubbleSeekBar);
        minValue = a.getFloat(R.styleable.BubbleSeekBar_bsb_min, minValue);
        maxValue = a.getFloat(R.styleable.BubbleSeekBar_bsb_max, maxValue);
        a.recycle();
        initConfig();
    }

    /** Fills the sizes left at zero from the density. */
    public void initConfig() {
        float d = getResources().getDisplayMetrics().density;
        if (trackWidth <= 0) trackWidth = (int) (2 * d);
        if (secondTrackWidth <= 0) secondTrackWidth = trackWidth + (int) (2 * d);
        if (thumbRadius <= 0) thumbRadius = secondTrackWidth + (int) (2 * d);
        if (thumbRadiusOnDrag <= 0) thumbRadiusOnDrag = thumbRadius * 2;
        if (thumbTextSize <= 0) thumbTextSize = (int) (14 * d);
        if (maxValue <= minValue) maxValue = minValue + 100f;
    }

    /** Keeps the progress inside [minValue, maxValue]. */
    public void recalculate() {
        progressFloat = Math.max(minValue, Math.min(maxValue, progressFloat));
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        progressListener = listener;
    }

    public int getProgress() {
        return Math.round(progressFloat);
    }

    public float getProgressFloat() {
        return progressFloat;
    }

    public void setProgress(float progress) {
        progressFloat = progress;
        recalculate();
        notifyChanged(false);
    }

    private void notifyChanged(boolean fromUser) {
        if (progressListener != null) {
            progressListener.onProgressChanged(getProgress(), progressFloat);
            progressListener.onProgressChanged(this, getProgress(), progressFloat, fromUser);
            progressListener.getProgressOnFinally(this, getProgress(), progressFloat, fromUser);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = thumbRadiusOnDrag * 2 + (showThumbText ? thumbTextSize * 2 : 0);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    private float left() {
        return getPaddingLeft() + thumbRadiusOnDrag;
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadiusOnDrag;
    }

    private float thumbX() {
        float f = (progressFloat - minValue) / (maxValue - minValue);
        if (reverse) f = 1f - f;
        return left() + f * (right() - left());
    }

    /**
     * Only the track, the progress track, the thumb and the optional progress text are drawn. The
     * bubble, section marks and section text are never drawn, whatever their fields say. The
     * library shows its bubble in a window of its own above the thumb, and draws the marks and
     * texts when they are turned on.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() - thumbRadiusOnDrag;
        float x = thumbX();
        paint.setColor(trackColor);
        paint.setStrokeWidth(trackWidth);
        canvas.drawLine(left(), y, right(), y, paint);
        paint.setColor(secondTrackColor);
        paint.setStrokeWidth(secondTrackWidth);
        canvas.drawLine(reverse ? right() : left(), y, x, y, paint);
        paint.setColor(thumbColor);
        canvas.drawCircle(x, y, dragging ? thumbRadiusOnDrag : thumbRadius, paint);
        if (showThumbText || showProgressText) {
            paint.setColor(thumbTextColor);
            paint.setTextSize(thumbTextSize);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(String.valueOf(getProgress()), x, y - thumbRadiusOnDrag - 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !dragEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!touchToSeek && Math.abs(event.getX() - thumbX()) > thumbRadiusOnDrag) {
                    return false;
                }
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                float f = (event.getX() - left()) / Math.max(1f, right() - left());
                f = Math.max(0f, Math.min(1f, reverse ? 1f - f : f));
                progressFloat = minValue + f * (maxValue - minValue);
                invalidate();
                notifyChanged(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                invalidate();
                if (progressListener != null) {
                    progressListener.onStopTrackingTouch(getProgress(), progressFloat);
                    progressListener.getProgressOnActionUp(this, getProgress(), progressFloat);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Called while a scrolling container moves this bar. This bar draws its bubble inside its own
     * bounds, so a redraw puts it in place.
     */
    public void correctOffsetWhenContainerOnScrolling() {
        invalidate();
    }

    /** A config that holds this bar's current settings; its applyToSeekBar() writes them back. */
    public SeekBarConfig getConfigBuilder() {
        SeekBarConfig config = new SeekBarConfig(this);
        config.minValue = minValue;
        config.maxValue = maxValue;
        config.progressFloat = progressFloat;
        config.hideBubble = hideBubble;
        config.showBubbleOnTouch = showBubbleOnTouch;
        config.showProgressText = showProgressText;
        config.trackColor = trackColor;
        config.secondTrackWidth = secondTrackWidth;
        config.secondTrackColor = secondTrackColor;
        config.trackWidth = trackWidth;
        config.thumbColor = thumbColor;
        config.thumbRadius = thumbRadius;
        config.thumbRadiusOnDrag = thumbRadiusOnDrag;
        config.bubbleColor = bubbleColor;
        config.bubbleTextColor = bubbleTextColor;
        config.sectionTextColor = sectionTextColor;
        config.thumbTextColor = thumbTextColor;
        config.bubbleTextSize = bubbleTextSize;
        config.sectionTextSize = sectionTextSize;
        config.thumbTextSize = thumbTextSize;
        config.bubbleRadius = bubbleRadius;
        config.sections = sections;
        config.textPosition = textPosition;
        config.reverse = reverse;
        config.touchToSeek = touchToSeek;
        config.alwaysShowBubble = alwaysShowBubble;
        config.autoAdjustSectionMark = autoAdjustSectionMark;
        config.showSectionMarks = showSectionMarks;
        config.showSectionText = showSectionText;
        config.showThumbText = showThumbText;
        config.animDuration = animDuration;
        config.animationDelay = animationDelay;
        config.dragEnabled = dragEnabled;
        config.bubbleAlwaysVisible = bubbleAlwaysVisible;
        return config;
    }
}
