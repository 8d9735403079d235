/*
 * Collects BubbleSeekBar settings in public fields and pushes them onto the bound seek bar in one
 * step. Callers either assign the fields directly or use the few chained setters, then call
 * build(), which runs applyToSeekBar. That method copies each setting onto the seek bar, has the
 * seek bar rebuild its derived state, reports the resulting progress to any listener and requests
 * a new layout. Nothing reaches the view until build() or applyToSeekBar() runs, so setting fields
 * alone changes nothing on screen.
 */
package app.seekbar.config;

import com.fenvaro.weather.view.widget.seek.BubbleSeekBar;

public final class SeekBarConfig {
    public float minValue;
    public float maxValue;
    public float progressFloat;
    public boolean hideBubble;
    public boolean showBubbleOnTouch;
    public boolean showProgressText;
    public int trackColor;
    public int secondTrackWidth;
    public int secondTrackColor;
    public int trackWidth;
    public int thumbColor;
    public int thumbRadius;
    public int thumbRadiusOnDrag;
    public int bubbleColor;
    public int bubbleTextColor;
    public int sectionTextColor;
    public int thumbTextColor;
    public int bubbleTextSize;
    public int sectionTextSize;
    public int thumbTextSize;
    public int bubbleRadius;
    public int sections;
    public int textPosition;
    public boolean reverse;
    public boolean touchToSeek;
    public boolean alwaysShowBubble;
    public boolean autoAdjustSectionMark;
    public boolean showSectionMarks;
    public boolean showSectionText;
    public boolean showThumbText;
    public long animDuration;
    public long animationDelay;
    public boolean dragEnabled;
    public boolean bubbleAlwaysVisible;
    /**
     * Target view, fixed at construction; every apply writes into this same instance.
     */
    public final BubbleSeekBar seekBar;

    public SeekBarConfig(BubbleSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    // The chained forms of the older screens: each sets one value; build() applies them.

    public SeekBarConfig rtl(boolean rtl) {
        reverse = rtl;
        return this;
    }

    public SeekBarConfig min(float min) {
        minValue = min;
        // Raises the stored progress to at least the new minimum: with progress 5, min(10) makes
        // it 10. Only the value held now is clamped; a later direct field write is not.
        progressFloat = Math.max(progressFloat, min);
        return this;
    }

    public SeekBarConfig max(float max) {
        maxValue = max;
        // Lowers the stored progress to at most the new maximum: with progress 80, max(50) gives
        // 50. A min set afterwards can still lift it above this max, e.g. min(60) then gives 60.
        progressFloat = Math.min(progressFloat, max);
        return this;
    }

    public SeekBarConfig trackColor(int color) {
        trackColor = color;
        return this;
    }

    public SeekBarConfig secondTrackColor(int color) {
        secondTrackColor = color;
        return this;
    }

    public void build() {
        applyToSeekBar();
    }

    public final void applyToSeekBar() {
        BubbleSeekBar seekBar = this.seekBar;
        seekBar.minValue = minValue;
        seekBar.maxValue = maxValue;
        seekBar.progressFloat = progressFloat;
        seekBar.showProgressText = showProgressText;
        seekBar.sections = sections;
        seekBar.secondTrackWidth = secondTrackWidth;
        seekBar.trackWidth = trackWidth;
        seekBar.thumbRadius = thumbRadius;
        seekBar.thumbRadiusOnDrag = thumbRadiusOnDrag;
        seekBar.bubbleRadius = bubbleRadius;
        seekBar.bubbleColor = bubbleColor;
        seekBar.bubbleTextColor = bubbleTextColor;
        seekBar.showSectionMarks = showSectionMarks;
        seekBar.showSectionText = showSectionText;
        seekBar.showThumbText = showThumbText;
        seekBar.sectionTextSize = sectionTextSize;
        seekBar.thumbTextSize = thumbTextSize;
        seekBar.textPosition = textPosition;
        seekBar.trackColor = trackColor;
        seekBar.reverse = reverse;
        seekBar.secondTrackColor = secondTrackColor;
        seekBar.thumbColor = thumbColor;
        seekBar.touchToSeek = touchToSeek;
        seekBar.animDuration = animDuration;
        seekBar.alwaysShowBubble = alwaysShowBubble;
        seekBar.showBubbleOnTouch = showBubbleOnTouch;
        seekBar.autoAdjustSectionMark = autoAdjustSectionMark;
        seekBar.sectionTextColor = sectionTextColor;
        seekBar.thumbTextColor = thumbTextColor;
        seekBar.bubbleTextSize = bubbleTextSize;
        seekBar.hideBubble = hideBubble;
        seekBar.animationDelay = animationDelay;
        seekBar.dragEnabled = dragEnabled;
        seekBar.bubbleAlwaysVisible = bubbleAlwaysVisible;
        // Runs only after every field is written, so the seek bar's own setup and recalculation
        // see the complete new configuration.
        seekBar.initConfig();
        seekBar.recalculate();
        // The listener hears the int and float progress read back from the seek bar after
        // recalculation; with no listener there is no callback.
        if (seekBar.progressListener != null) {
            seekBar.progressListener.onProgressChanged(seekBar.getProgress(), seekBar.getProgressFloat());
            seekBar.getProgress();
            seekBar.getProgressFloat();
        }
        // The cached layout is dropped before requestLayout, so the coming layout pass does not
        // reuse the value built from the old settings.
        seekBar.cachedLayout = null;
        seekBar.requestLayout();
    }
}
