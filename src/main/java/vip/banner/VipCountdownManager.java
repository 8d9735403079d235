/*
 * Holds the sale countdown for a VIP banner and publishes its texts through two static LiveData
 * fields shared by every instance. observeVipState attaches a lifecycle observer that subscribes
 * the store observer on start and calls release on stop; the store observer then uses the static
 * helpers here to start or clear the timer.
 */
package vip.banner;

import android.os.CountDownTimer;

import androidx.lifecycle.MutableLiveData;

import com.fenvaro.weather.base.ui.activity.ActivityWeatherLaunchBase;

import fenvaro.iab.lib.vip.KuxunVipApi;

public final class VipCountdownManager {
    public static final MutableLiveData<String> discountTextLiveData = new MutableLiveData<>();
    public static final MutableLiveData<String> countdownTextLiveData = new MutableLiveData<>();

    public boolean inSale;
    public StoreObserver storeObserver;

    public KuxunVipApi vipApi;

    public VipCountdownTimer countdownTimer;

    public static void setInSale(VipCountdownManager manager, boolean value) {
        manager.inSale = value;
    }

    /**
     * Cancels any running timer before replacing it, so only one timer writes the text; an end
     * time 90,000 ms ahead gives a 90-second countdown.
     */
    public static void restartCountdown(VipCountdownManager manager, long timestamp) {
        if (manager.countdownTimer != null) {
            manager.countdownTimer.cancel();
        }
        manager.countdownTimer = new VipCountdownTimer(manager, timestamp - System.currentTimeMillis());
        manager.countdownTimer.start();
    }

    public static CountDownTimer getCountdownTimer(VipCountdownManager manager) {
        return manager.countdownTimer;
    }

    public static StoreObserver getStoreObserver(VipCountdownManager manager) {
        return manager.storeObserver;
    }

    public static KuxunVipApi getVipApi(VipCountdownManager manager) {
        return manager.vipApi;
    }

    /**
     * Clears both texts and stops the timer but keeps the timer reference and inSale.
     */
    public static void clearVipState(VipCountdownManager manager) {
        if (manager.countdownTimer != null) {
            manager.countdownTimer.cancel();
        }
        discountTextLiveData.setValue(null);
        countdownTextLiveData.setValue(null);
    }

    public final void release() {
        if (vipApi != null) {
            vipApi.storeLiveData().removeObserver(storeObserver);
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    public final void observeVipState(final ActivityWeatherLaunchBase activityBase) {
        // Set before the lifecycle observer is added, because that observer reads vipApi without a
        // null check and may get ON_START at once if the activity has already started.
        if (vipApi == null) {
            vipApi = KuxunVipApi.Companion.get();
        }
        activityBase.getLifecycle().addObserver(new VipLifecycleObserver(this));
    }
}
