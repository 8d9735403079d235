/*
 * Runs UpdateManager.check against FakeAppUpdateManager from Play Core's testing library, and
 * checks that the update prompt shows only once the fake reports an update.
 */
package net.fenvaro.android.xmlparser.update;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start's update check, against Play's own fake store. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    @Test
    public void aNewerVersionIsOfferedAndNoneLeavesTheAppAlone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FakeAppUpdateManager store = new FakeAppUpdateManager(activity);
        UpdateManager.check(store, activity, AppUpdateType.FLEXIBLE);
        // Idling the main looper lets the fake's update info task deliver its result to check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(store.isConfirmationDialogVisible());

        // The fake now reports version code 2 as available.
        store.setUpdateAvailable(2);
        UpdateManager.check(store, activity, AppUpdateType.FLEXIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(store.isConfirmationDialogVisible());
    }
}
