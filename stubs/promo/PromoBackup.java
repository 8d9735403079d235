package promo;

import app.main.GiftItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import promotion.AppInfoListener;

/**
 * Stand-in for the vendor promotion library's listener holder (not the real library): it passes
 * the promoted apps on to the screen while the screen is alive, and drops them after.
 */
public final class PromoBackup implements AppInfoListener {
    public final WeakReference<AppInfoListener> target;

    public PromoBackup(AppInfoListener target) {
        this.target = new WeakReference<>(target);
    }

    @Override
    public boolean onAppInfoLoaded(ArrayList<GiftItem> list) {
        AppInfoListener listener = target.get();
        return listener != null && listener.onAppInfoLoaded(list);
    }
}
