package net.fenvaro.android.xmlparser.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

import app.gift.GiftSwitchAnimationListener;
import app.main.GiftItem;

/**
 * The gift icon of the toolbar: shows the promoted apps' icons in turn, fading the old icon out
 * and the next one in, with a badge over it.
 */
public class GiftSwitchView extends FrameLayout {
    public final ImageView iconView;
    public final ImageView badgeView;
    public final ArrayList<GiftItem> giftList = new ArrayList<>();
    public int giftIndex;
    public final Animation outAnimation = new AlphaAnimation(1.0f, 0.0f);
    public final Animation inAnimation = new AlphaAnimation(0.0f, 1.0f);

    public GiftSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconView = new ImageView(context);
        badgeView = new ImageView(context);
        addView(iconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        outAnimation.setDuration(300);
        inAnimation.setDuration(300);
        outAnimation.setAnimationListener(new GiftSwitchAnimationListener(this));
    }

    /** Stops the switching; called when the host screen goes away. */
    public void stopSwitching() {
        clearAnimation();
        giftList.clear();
    }
}
