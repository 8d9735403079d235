package sdk.promotion.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import sdk.promotion.common.utils.listener.EuConsentListener;

/**
 * Stand-in for the vendor library's app helper (sdk.promotion), not the real SDK. There is no
 * consent service: consent is never required, and the user is never in the EU consent flow.
 * There is no store either: the user is unpaid, so premium and ad removal are never on. No flash
 * ad is ever fetched.
 */
public final class AppUtils {
    public static boolean splashDismissed;
    public static String flashAdPackage;
    public static Bitmap flashAdBitmap;

    public static boolean isConsentRequired(Activity activity) {
        return false;
    }

    public static void requestEuConsent(Activity activity, EuConsentListener listener) {
        listener.isEu(false);
    }

    public static void saveAgreed(Context context, boolean agreed) {
        PrefUtils.putBoolean(context, "agreed", agreed);
    }

    public static boolean isPremium(Context context) {
        return false;
    }

    public static boolean isAdsRemoved(Context context) {
        return false;
    }
}
