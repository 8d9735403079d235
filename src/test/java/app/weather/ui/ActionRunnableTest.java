/*
 * Stores "fr" as the app's locale with AndroidX's app-locale storage helper, runs ActionRunnable
 * with the number 5 once, and expects the framework LocaleManager to then report exactly "fr" as
 * the application locales.
 */
package app.weather.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.LocaleManager;

import androidx.core.app.AppLocalesStorageHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.updates.DataTestApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class ActionRunnableTest {

    @Test
    public void theFirstRunHandsTheStoredAppLocalesToTheFramework() {
        Application context = RuntimeEnvironment.getApplication();
        AppLocalesStorageHelper.persistLocales(context, "fr");
        new ActionRunnable(5, context).run();
        // LocaleManager exists only from API 33, so this check needs Robolectric to run at that
        // level or above.
        assertEquals("fr", context.getSystemService(LocaleManager.class).getApplicationLocales().toLanguageTags());
    }
}
