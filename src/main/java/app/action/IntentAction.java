package app.action;

import android.content.Context;
import android.content.Intent;

import com.fenvaro.promotion.ads.helper.AdShowCallback;

/**
 * Starts a screen once the ad shown before it is closed.
 */
public final class IntentAction implements AdShowCallback {
    public final Context context;
    public final Intent intent;

    public IntentAction(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onAdClosed() {
        context.startActivity(intent);
    }
}
