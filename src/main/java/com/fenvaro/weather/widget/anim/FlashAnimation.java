/*
 * Shows a lightning image in the top-right corner and replays a flash animation on it in a loop.
 * initData builds the frame list, the hidden image view and the animation. start shows the view
 * and attaches a listener whose end callback advances pos through the frames and restarts the
 * animation, pausing five seconds with the view hidden after the last frame. The listener swaps
 * the background to the current frame each time a run begins. close sets the shared closed flag,
 * which both the end callback and the delayed restart check before acting.
 */
package com.fenvaro.weather.widget.anim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenvaro.weather.R;

public class FlashAnimation extends RelativeLayout implements IAnimation {

    public ImageView flashIma;
    public Animation anim;

    public int[] lightnings;
    /**
     * Indexes lightnings; neither start nor close resets it, so a restart picks up at the frame
     * reached before.
     */
    public int pos = 0;
    /**
     * Set by close and cleared by start; pending callbacks check it so they stop once closed.
     */
    private boolean closed;

    public FlashAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    public FlashAnimation(Context context) {
        super(context);
        initData(context);
    }


    private void initData(Context context) {
        // Each image appears twice in a row, so an image stays up for two consecutive animation
        // runs.
        lightnings = new int[]{R.mipmap.lightning_1, R.mipmap.lightning_1, R.mipmap.lightning_2, R.mipmap.lightning_2,
                R.mipmap.lightning_3, R.mipmap.lightning_3};
        flashIma = new AppCompatImageView(context);
        flashIma.setBackgroundResource(lightnings[pos]);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The 50 px top margin is in raw pixels, not dp.
        layoutParams.setMargins(0, 50, 0, 0);
        addView(flashIma, layoutParams);
        // Stays hidden until start makes it visible.
        flashIma.setVisibility(View.GONE);
        anim = AnimationUtils.loadAnimation(context, R.anim.flash_thunder);
    }


    @Override
    public void close() {
        closed = true;
        if (null != flashIma) {
            flashIma.clearAnimation();
            flashIma.setVisibility(GONE);
        }
    }

    @Override
    public void blur(int alpha) {
        if (null != flashIma) {
            // alpha is 0 to 255; frames are backgrounds, so the view alpha is used.
            flashIma.setAlpha(alpha / 255f);
        }
    }

    @Override
    public void start() {
        closed = false;
        // Each call to start installs a new interpolator and listener on the same Animation,
        // replacing the earlier ones.
        anim.setInterpolator(new AccelerateInterpolator());
        if (null != flashIma) {
            flashIma.setVisibility(VISIBLE);
            flashIma.startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    flashIma.setBackgroundResource(lightnings[pos]);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Stops an end callback that arrives after close from restarting the cycle.
                    if (null == flashIma || closed) {
                        return;
                    }
                    flashIma.clearAnimation();
                    boolean isDelay = false;
                    // Example: after the run at pos 5 it becomes 6, equal to lightnings.length, so
                    // it wraps to 0 and the 5-second pause is taken.
                    pos++;
                    if (pos >= lightnings.length) {
                        isDelay = true;
                        pos = 0;
                    }
                    if (isDelay) {
                        // Pause after a full cycle of lightning frames
                        flashIma.setVisibility(GONE);
                        flashIma.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // close may have run during the 5-second wait.
                                if (closed) {
                                    return;
                                }
                                flashIma.setVisibility(VISIBLE);
                                flashIma.startAnimation(anim);
                            }
                        }, 5 * 1000);
                    } else {
                        flashIma.setVisibility(VISIBLE);
                        flashIma.startAnimation(anim);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }
}
