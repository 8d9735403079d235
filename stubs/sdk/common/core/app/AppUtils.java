package sdk.common.core.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import sdk.common.core.app.listener.ConsentCallback;
import sdk.common.core.app.listener.EuConsentListener;

/**
 * Stand-in for the vendor library's app helper (sdk.common), not the real SDK. The privacy
 * choices are kept in preferences. There is no consent service: the user is never in the EU
 * consent flow, and the consent dialog is not shown, so its listener goes straight on.
 */
public final class AppUtils {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("sdk_common", Context.MODE_PRIVATE);
    }

    public static boolean isPrivacyAccepted(Context context) {
        return prefs(context).getBoolean("privacy_accepted", false);
    }

    public static void setPrivacyAccepted(Context context, boolean accepted) {
        prefs(context).edit().putBoolean("privacy_accepted", accepted).apply();
    }

    public static void setPrivacyShown(Context context, boolean shown) {
        prefs(context).edit().putBoolean("privacy_shown", shown).apply();
    }

    public static void requestEuConsent(Activity activity, EuConsentListener listener) {
        listener.isEu(false);
    }

    public static void showConsentDialog(Activity activity, int style, boolean a, boolean b, boolean c, boolean d,
                                         boolean e, boolean f, ConsentCallback callback) {
        callback.isEu(false);
        callback.start();
    }
}
