package fenvaro.app.weather.app_crisis;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrisisTest {

    @After
    public void tearDown() {
        Crisis.currentCrisis = null;
        Crisis.lastUpdateCrisisTime = 0;
    }

    @Test
    public void noticeIsShownOnlyWithAMessageAndABugId() {
        Crisis.init(RuntimeEnvironment.getApplication(), false);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Crisis notice = new Crisis();
        notice.message = "Service notice";
        Crisis.currentCrisis = notice;
        assertNull(Crisis.showDialog(activity));

        notice.bug_id = 7;
        AlertDialog dialog = Crisis.showDialog(activity);
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void anAppWithNoNoticeFileFetchesNothing() {
        Crisis.init(RuntimeEnvironment.getApplication(), false);
        assertNull(Crisis.crisisImp());
    }
}
