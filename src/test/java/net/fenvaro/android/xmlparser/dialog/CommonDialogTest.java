/*
 * Shows a CommonDialog with no size set and checks that its window keeps wrap-content width and
 * height.
 */
package net.fenvaro.android.xmlparser.dialog;

import static org.junit.Assert.assertEquals;

import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.updates.DataTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class CommonDialogTest {

    @Test
    public void dialogWithNoSizeSetKeepsTheWindowsSize() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup runs onCreate, since AppCompat views need an AppCompat
        // theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        AppCompatActivity activity = controller.setup().get();
        CommonDialog dialog = new CommonDialog();
        // showNow commits the fragment at once, so the dialog and its window exist on the next
        // line.
        dialog.showNow(activity.getSupportFragmentManager(), "common");

        WindowManager.LayoutParams params = dialog.requireDialog().getWindow().getAttributes();
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, params.width);
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, params.height);
    }
}
