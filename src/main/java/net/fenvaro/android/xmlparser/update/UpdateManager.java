package net.fenvaro.android.xmlparser.update;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Checks the store for a newer version of the app through Play's in-app updates.
 */
public class UpdateManager {
    public static final int REQUEST_CODE = 0x1234;

    /** Offers a flexible update when one is available; used at start. */
    public void checkForUpdate(Activity activity) {
        check(activity, AppUpdateType.FLEXIBLE);
    }

    /** Offers an immediate update when one is available; used from the settings. */
    public void checkInAppUpdate(Activity activity) {
        check(activity, AppUpdateType.IMMEDIATE);
    }

    /** Installs a downloaded update, or resumes an immediate update that was under way. */
    public void checkInAppUpdateState(Activity activity) {
        AppUpdateManager manager = AppUpdateManagerFactory.create(activity);
        manager.getAppUpdateInfo().addOnSuccessListener(info -> {
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                manager.completeUpdate();
            } else if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                startUpdate(manager, info, activity, AppUpdateType.IMMEDIATE);
            }
        });
    }

    void check(Activity activity, int type) {
        check(AppUpdateManagerFactory.create(activity), activity, type);
    }

    static void check(AppUpdateManager manager, Activity activity, int type) {
        manager.getAppUpdateInfo().addOnSuccessListener(info -> {
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(type)) {
                startUpdate(manager, info, activity, type);
            }
        });
    }

    static void startUpdate(AppUpdateManager manager, AppUpdateInfo info, Activity activity, int type) {
        try {
            manager.startUpdateFlowForResult(info, activity, AppUpdateOptions.defaultOptions(type), REQUEST_CODE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }
}
