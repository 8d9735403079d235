/*
 * Reacts to each new VIP store value by driving the countdown manager's sale state, its timer and
 * the shared banner texts.
 */
package vip.banner;

import androidx.lifecycle.Observer;

import fenvaro.iab.lib.vip.store.KuxunVipStore;
import fenvaro.iab.lib.vip.store.KuxunVipStoreList;

public final class StoreObserver implements Observer<KuxunVipStore> {

    public final VipCountdownManager manager;

    public StoreObserver(VipCountdownManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onChanged(KuxunVipStore store) {
        VipCountdownManager manager = this.manager;
        // Only a store list carries sale data; any other value, including null, clears the timer
        // and both texts.
        if (store instanceof KuxunVipStoreList) {
            KuxunVipStoreList storeList = (KuxunVipStoreList) store;
            String discount = storeList.getDiscountText();
            Long endTime = storeList.getEndTime();
            // A sale needs both the in-sale flag and an end time; if either is missing, any
            // running timer stops and the countdown text is blanked.
            if (!storeList.isInSale() || endTime == null) {
                VipCountdownManager.setInSale(manager, false);
                if (VipCountdownManager.getCountdownTimer(manager) != null) {
                    VipCountdownManager.getCountdownTimer(manager).cancel();
                }
                VipCountdownManager.countdownTextLiveData.setValue(null);
            } else {
                VipCountdownManager.setInSale(manager, true);
                VipCountdownManager.restartCountdown(manager, endTime);
            }
            // Published in both branches, so a discount can show without a countdown, and a null
            // discount clears it.
            VipCountdownManager.discountTextLiveData.setValue(discount);
        } else {
            VipCountdownManager.clearVipState(manager);
        }
    }
}
