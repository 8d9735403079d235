/*
 * When the animation this listener is attached to ends, it starts the view's inAnimation on that
 * same view. Start and repeat events do nothing. GiftSwitchBitmapCallback is what starts the
 * view's outAnimation.
 */
package app.gift;

import android.view.animation.Animation;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

public final class GiftSwitchAnimationListener implements Animation.AnimationListener {
    public final GiftSwitchView view;

    public GiftSwitchAnimationListener(GiftSwitchView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        GiftSwitchView giftSwitchView = this.view;
        giftSwitchView.startAnimation(giftSwitchView.inAnimation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
