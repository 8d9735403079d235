/*
 * Counts down to a sale end once per second, writing the remaining time as "HH : MM : SS" into the
 * shared countdown text and clearing that text when finished.
 */
package vip.banner;

import android.os.CountDownTimer;

import java.util.Locale;

public final class VipCountdownTimer extends CountDownTimer {

    public final VipCountdownManager manager;

    public VipCountdownTimer(VipCountdownManager manager, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.manager = manager;
    }

    @Override
    public final void onFinish() {
        VipCountdownManager.countdownTextLiveData.setValue(null);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (millisUntilFinished >= 0) {
            // Hours are not capped: 3,725,000 ms gives 1 h, 2 min and 5 s, shown as "01 : 02 :
            // 05", and 90,000,000 ms shows "25 : 00 : 00".
            long hours = millisUntilFinished / 3600000;
            long minutes = (millisUntilFinished - 3600000 * hours) / 60000;
            long seconds = ((millisUntilFinished - 3600000 * hours) - 60000 * minutes) / 1000;
            VipCountdownManager.countdownTextLiveData.setValue(String.format(Locale.US, "%02d : %02d : %02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)));
        } else if (VipCountdownManager.getCountdownTimer(manager) != null) {
            VipCountdownManager.getCountdownTimer(manager).cancel();
        }
    }
}
