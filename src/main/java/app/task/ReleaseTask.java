package app.task;

import app.weather.forecast2.HourlyDetailFragment;

/**
 * Lets go of what a destroyed page held. Kind 2: the hour detail page's pre-inflated rows, which
 * belong to the view hierarchy that is going away.
 */
public final class ReleaseTask implements Runnable {
    public final int kind;
    public final Object target;

    public ReleaseTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 2 && target instanceof HourlyDetailFragment) {
            synchronized (HourlyDetailFragment.recycledItems) {
                HourlyDetailFragment.recycledItems.clear();
            }
        }
    }
}
