/*
 * Runs one of five deferred actions chosen by kind, and each action casts payload to its own type.
 * The actions are a JavaScript probe on a radar view, starting a work item once its constraints
 * are met, attaching a live-data observer, restoring radar buttons, and notifying Lottie task
 * listeners by name. The caller must pair each kind with the matching payload class, or the cast
 * throws ClassCastException.
 */
package app.ui.click;

import android.os.Handler;
import android.view.View;

import com.airbnb.lottie.LottieTask;

import app.ui.LibraryMembers;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherHourlyBase;
import com.fenvaro.weather.view.radar.GoWeatherRadarView;

import app.ui2.ActivityDataObserver;
import app.weather.dialog.RadarWebViewCallback;
import app.weather.dialog.WeatherRadarFragment;
import app.util2.AppConfig;
import androidx.work.Logger;
import work.DelayedWorkHandler;

public final class DelayedWorkRunnable implements Runnable {
    /**
     * kind selects the switch branch, and any value outside 0 to 3 falls to the Lottie branch.
     */
    public final int kind;
    public final Object payload;

    public DelayedWorkRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                GoWeatherRadarView goWeatherRadarView = (GoWeatherRadarView) payload;
                // The script returns early when no element has class 'ajax_waiting loading';
                // otherwise it reports through window.android._onLoadingTimeOut whether that
                // element is still displayed (true) or hidden (false).
                goWeatherRadarView.loadUrl("javascript:(function(){ var ele = document.getElementsByClassName('ajax_waiting loading');if (ele.length == 0){return;}var vi = ele[0].style.display;if(vi !='none'){window.android._onLoadingTimeOut(true);} else {window.android._onLoadingTimeOut(false);}})();");
                return;
            }
            case 1: {
                DelayedWorkHandler commandHandler = (DelayedWorkHandler) payload;
                String str = DelayedWorkHandler.TAG;
                int i = commandHandler.currentState;
                // currentState 0 means not yet started; it is set to 1 before startWork, so a
                // second run only logs and returns instead of starting the work twice.
                if (i == 0) {
                    commandHandler.currentState = 1;
                    Logger.get().debug(str, "onAllConstraintsMet for " + commandHandler.workId);
                    if (commandHandler.dispatcher.processor.startWork(commandHandler.startToken, null)) {
                        // The work gets 10 minutes (600000 ms); a timer started earlier for the
                        // same work id is replaced.
                        commandHandler.dispatcher.workTimer.startTimer(commandHandler.workId, 600000L, commandHandler);
                        return;
                    }
                    // When the processor does not start the work, no timer is set and cleanUp runs
                    // instead.
                    commandHandler.cleanUp();
                    return;
                }
                Logger.get().debug(str, "Already started work for " + commandHandler.workId);
                return;
            }
            case 2: {
                ActivityWeatherHourlyBase activityWeatherHourlyBase = (ActivityWeatherHourlyBase) payload;
                ActivityDataObserver activityDataObserver = new ActivityDataObserver(activityWeatherHourlyBase, 2);
                // Passing the activity as lifecycle owner lets LiveData drop this observer when
                // that activity is destroyed.
                AppConfig.liveData.observe(activityWeatherHourlyBase, activityDataObserver);
                return;
            }
            case 3: {
                RadarWebViewCallback radarWebViewCallback = (RadarWebViewCallback) payload;
                WeatherRadarFragment fragment = radarWebViewCallback.fragment;
                // Reverses kind 3 of ViewVisibilityRunnable for the location button and also shows
                // the exit button.
                fragment.binding.btnLocationMy.setVisibility(View.VISIBLE);
                fragment.binding.btnExitFullMap.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                LibraryMembers.call((LottieTask) payload, "notifyListenersInternal");
                return;
            }
        }
    }
}
