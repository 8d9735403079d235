/*
 * Checks that AqiArcView.animateTo carries both its sweepAngle and its value to the targets passed
 * in, once the main looper has been run past the animation.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AqiArcViewTest {

    @Test
    public void animationCarriesTheArcAndTheNumberToTheirTargets() {
        AqiArcView arc = new AqiArcView(RuntimeEnvironment.getApplication(), null);
        arc.animateTo(180f, 120, 300);
        // Robolectric's paused main looper runs posted frames only when idled; 400 ms is longer
        // than the 300 passed above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(120, arc.value);
        assertEquals(180f, arc.sweepAngle, 0.01f);
    }
}
