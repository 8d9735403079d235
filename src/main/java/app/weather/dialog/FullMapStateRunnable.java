package app.weather.dialog;

import android.view.View;

/**
 * Runs on the view's thread. When fullMap is true, it clears initialLoad and hides the exit and
 * my-location buttons. When false, it sets initialLoad and shows them.
 */
public final class FullMapStateRunnable implements Runnable {

    public final RadarWebViewCallback owner;
    public final boolean fullMap;

    public FullMapStateRunnable(RadarWebViewCallback owner, boolean fullMap) {
        this.owner = owner;
        this.fullMap = fullMap;
    }

    @Override
    public final void run() {
        boolean fullMap = this.fullMap;
        WeatherRadarFragment fragment = owner.fragment;
        fragment.initialLoad = !fullMap;
        fragment.binding.btnExitFullMap.setVisibility(fullMap ? View.GONE : View.VISIBLE);
        fragment.binding.btnLocationMy.setVisibility(fullMap ? View.GONE : View.VISIBLE);
    }
}
