package net.fenvaro.android.xmlparser.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.gift.GiftBadgeClickListener;

/**
 * Stand-in for the vendor promotion SDK's gift badge, not the real SDK: a plain view whose tap
 * opens the gift wall through the app's listener.
 */
public class GiftBadgeActionView extends FrameLayout {
    public GiftBadgeActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new GiftBadgeClickListener(this));
    }
}
