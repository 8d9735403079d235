/*
 * Handles a loaded gift image for a switching gift view. A non-null bitmap replaces the icon and
 * sets the badge. Then the outAnimation starts and giftIndex advances, whether or not an image
 * arrived. The GiftItem argument is not stored.
 */
package app.gift;

import app.main.BitmapLoader;
import app.main.GiftItem;

import android.graphics.Bitmap;
import com.fenvaro.weather.R;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

public final class GiftSwitchBitmapCallback implements BitmapLoader.Callback {
    public final GiftSwitchView view;

    public GiftSwitchBitmapCallback(GiftSwitchView view, GiftItem data) {
        this.view = view;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        GiftSwitchView giftSwitchView = this.view;
        if (bitmap != null) {
            giftSwitchView.iconView.setImageBitmap(bitmap);
            giftSwitchView.badgeView.setImageResource(R.drawable.ic_gift_badge);
        }
        giftSwitchView.startAnimation(giftSwitchView.outAnimation);
        // The index resets to 0 only once it is at or past the list size, so with 3 gifts it runs
        // 0, 1, 2, 3 and then 0.
        if (giftSwitchView.giftIndex >= giftSwitchView.giftList.size()) {
            giftSwitchView.giftIndex = 0;
        } else {
            giftSwitchView.giftIndex++;
        }
    }
}
