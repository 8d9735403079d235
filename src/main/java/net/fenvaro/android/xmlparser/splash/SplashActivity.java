/*
 * Splash activity that leaves all consent UI to AppUtils.showConsentDialog and closes itself from
 * its callback. start closes it at once. isEu closes it after a 2500 ms delay when the user is
 * outside the EU or the privacy flag is false, and otherwise waits for start. onPause removes the
 * transition animation.
 */
package net.fenvaro.android.xmlparser.splash;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import sdk.common.core.app.AppUtils;
import sdk.common.core.app.helper.ActivityHelper;
import sdk.common.core.app.listener.ConsentCallback;
import sdk.common.ui.R;

@Deprecated
public class SplashActivity extends Activity {

    /**
     * Reached both directly and from a delayed Runnable, so it may run when the activity is
     * already finishing; any exception from finish is ignored.
     */
    public final void finishSplash() {
        try {
            finish();
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setup(this);
        setContentView(R.layout.activity_splash);
        AppUtils.showConsentDialog(SplashActivity.this, 0, 
                false, true, 
                true, true, 
                false, false, new ConsentCallback() {
                    @Override
                    public void start() {
                        finishSplash();
                    }

                    @Override
                    public void isEu(boolean isEU) {
                        // The local holds the isPrivacyAccepted flag as it stands, and that flag
                        // is the value tested below.
                        boolean isFirstLaunch = AppUtils.isPrivacyAccepted(SplashActivity.this);
                        if (!isEU || !isFirstLaunch) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finishSplash();
                                }
                            }, 2500);
                        }
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
    }

    @Override
    public void onPause() {
        // Passing 0, 0 turns off the enter and exit animations of the transition under way.
        overridePendingTransition(0, 0);
        super.onPause();
    }
}
