/*
 * Holds static prompt state for the main screen and answers the paid-state checks from one boolean
 * preference: isVip, isAdFree and shouldSkip return it, and shouldShowAds returns its inverse.
 * init caches the default preferences once and sets the icon folder under the given files
 * directory; before init, the package-private prefs falls back to the context's default
 * preferences. The promotion list is copied into appList, and getNewAppCount compares its size
 * with a stored seen count. The rate prompt is Play's in-app review.
 */
package app.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import net.fenvaro.android.xmlparser.update.UpdateManager;

import java.util.ArrayList;

/**
 * State of the main screen's rate, exit and promotion prompts, and the paid state they read. The
 * paid state is the "is_purchased" preference, which the main screen writes from the app's config.
 */
public final class ReviewLauncher {
    public static SharedPreferences prefs;
    public static boolean initialized;
    public static boolean updateChecked;
    public static boolean promoShown;
    public static boolean exitDialogShown;
    public static boolean active;
    public static int startMode;
    public static int startDialogTimes;
    public static int playIconIndex;
    public static int exitDialogShowedCount;
    public static String countryCode = "";
    public static String toolAppListPath = "V3/ToolAppList.xml";
    public static String iconDirPath;
    public static String flashDirPath;
    /** Folder of the promoted apps' icons. */
    public static String pathPrefix;
    public static UpdateManager updateManager;
    public static Object cachedListenerA;
    public static Object cachedListenerB;
    public static final ArrayList<Object> appList = new ArrayList<>();

    public static void init(Activity activity, Application application, String filesDir) {
        // Only the first call sets prefs; later calls keep it but still reset pathPrefix and
        // active.
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(application);
        }
        pathPrefix = filesDir + "/icon/";
        active = true;
    }

    static SharedPreferences prefs(Context context) {
        // Lets the paid checks answer before init by reading the default preferences through the
        // given context.
        return prefs != null ? prefs : PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean isVip(Context context) {
        return prefs(context).getBoolean("is_purchased", false);
    }

    public static boolean isAdFree(Context context) {
        return isVip(context);
    }

    public static boolean shouldShowAds(Context context) {
        return !isVip(context);
    }

    public static boolean shouldSkip(Context context) {
        return isVip(context);
    }

    public static String getCampaignName() {
        return ApplicationWeatherBase.getInstance().getAppPromotionName();
    }

    public static void setAppList(ArrayList<?> list) {
        appList.clear();
        // A null list leaves appList empty rather than failing.
        if (list != null) {
            appList.addAll(list);
        }
    }

    /** Apps added to the promotion list since it was last opened. */
    public static int getNewAppCount() {
        // Before init there is no seen count to compare with, so nothing counts as new.
        if (prefs == null) {
            return 0;
        }
        // Clamped at zero: for example, 3 apps with a seen count of 5 gives 0, not -2.
        return Math.max(0, appList.size() - prefs.getInt("app_list_seen_count", 0));
    }

    public static void showRateDialog(Activity activity) {
        showInAppRateView(activity);
    }

    /** Play's in-app review; the store decides whether it shows. */
    public static void showInAppRateView(Activity activity) {
        ReviewManager manager = ReviewManagerFactory.create(activity);
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            // Skips the launch when the screen is finishing by the time the request returns.
            if (task.isSuccessful() && !activity.isFinishing()) {
                manager.launchReviewFlow(activity, task.getResult());
            }
        });
    }
}
