/*
 * Ties the VIP store subscription to the activity lifecycle: on start the store observer is
 * subscribed, on stop the manager releases it along with its timer, and other events do nothing.
 */
package vip.banner;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class VipLifecycleObserver implements LifecycleEventObserver {

    public final VipCountdownManager manager;

    public VipLifecycleObserver(VipCountdownManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        VipCountdownManager manager = this.manager;
        
        if (event == Lifecycle.Event.ON_START) {
            // Removing first keeps one registration per observer, since LiveData rejects an
            // observer that is already bound to a different owner.
            VipCountdownManager.getVipApi(manager).storeLiveData().removeObserver(VipCountdownManager.getStoreObserver(manager));
            VipCountdownManager.getVipApi(manager).storeLiveData().observe(owner, VipCountdownManager.getStoreObserver(manager));
        } else if (event == Lifecycle.Event.ON_STOP) {
            manager.release();
        }
    }
}
