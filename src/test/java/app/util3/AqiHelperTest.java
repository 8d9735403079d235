/*
 * Checks AqiHelper's lookups and its detail dialog under Robolectric. Level text and colour
 * resources are chosen from a value and a scale index. A negative value gives the no-data entries,
 * a value far above the top band lands on the top level, and scale 8 has no breakpoints. The
 * dialog test opens the dialog for scale 0 with 120.7, reads its level label, then checks the rows
 * above the dash-line scale and fits the marker bitmap against the scale's label baseline.
 */
package app.util3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvaro.air.R;
import com.fenvaro.air.widget.AqiDashLineView;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** AQI levels, colours and the pollutant detail dialog for a reading. */
@RunWith(RobolectricTestRunner.class)
public class AqiHelperTest {

    @Test
    public void levelForValue() {
        assertEquals(R.string.aqi_no_data, AqiHelper.getLevelTextRes(-1, 0));
        // On scale 0, 50 is still level 0 and 51 already level 1, so each band includes its top
        // value; 300 reaches level 5.
        assertEquals(R.string.aqi_level_0, AqiHelper.getLevelTextRes(50, 0));
        assertEquals(R.string.aqi_level_1, AqiHelper.getLevelTextRes(51, 0));
        assertEquals(R.string.aqi_level_5, AqiHelper.getLevelTextRes(300, 0));
        // Scale 1 has its own bands: 150 is only level 1 there.
        assertEquals(R.string.aqi_level_1, AqiHelper.getLevelTextRes(150, 1));
        // Scale 6 returns UV range texts; 12 maps to uv_range_11.
        assertEquals(R.string.uv_range_11, AqiHelper.getLevelTextRes(12, 6));
        assertEquals(R.color.itemNoDataAqi, AqiHelper.getLevelColorRes(-5, 0));
        // 1000 on scale 2 lands on the top level's colour.
        assertEquals(R.color.itemAqiLevel5, AqiHelper.getLevelColorRes(1000, 2));
        assertNull(AqiHelper.getBreakpoints(8));
    }

    @Test
    public void detailDialogShowsLevelOfReading() {
        Context context = RuntimeEnvironment.getApplication();
        AqiHelper.showDetailDialog(new WeakReference<>(context), 0, 120.7);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // On scale 0, 120.7 lands in level 2.
        assertEquals(context.getString(R.string.aqi_level_2),
                ((TextView) dialog.findViewById(R.id.aqi_detail_level)).getText().toString());

        // no line above the scale stands empty, and the level marker with its value fits inside the scale
        AqiDashLineView scale = dialog.findViewById(R.id.aqi_dash_line);
        // The rows are the scale's siblings. The loop leaves out the parent's last child.
        ViewGroup lines = (ViewGroup) scale.getParent();
        for (int i = 0; i < lines.getChildCount() - 1; i++) {
            View line = lines.getChildAt(i);
            // A row counts as text if it is a TextView or a group of TextViews whose texts are
            // joined. Any other view yields "" and fails the check, and a group holding a
            // non-TextView throws at the cast.
            String text = line instanceof TextView ? ((TextView) line).getText().toString() : "";
            for (int j = 0; line instanceof ViewGroup && j < ((ViewGroup) line).getChildCount(); j++) {
                text += ((TextView) ((ViewGroup) line).getChildAt(j)).getText();
            }
            assertFalse(text.isEmpty());
        }
        // The marker bitmap for "120" plus 4 dp of gap must end at or above the scale's label
        // baseline.
        assertTrue(AqiHelper.createIconBitmap(context.getResources(), "120", 0).getHeight() + AqiHelper.dp(4) <= scale.labelBaseline);
    }
}
