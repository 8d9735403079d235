package chart;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CurveDataTest {

    @Test
    public void highsAndLowsShareOneScaleBetweenThePaddings() {
        CurveData data = new CurveData();
        data.buildDualCurve(Arrays.asList(20, 25), Arrays.asList(10, 15), 100, 200, 1.5F, 1.0F);

        assertEquals(2, data.points.size());
        // the highest value sits at the top padding, the lowest at the bottom padding
        assertEquals(40F, data.points.get(0).get(1).y, 0.01F);
        assertEquals(160F, data.points.get(1).get(0).y, 0.01F);
        assertEquals(80F, data.points.get(0).get(0).y, 0.01F);
        assertEquals(150F, data.points.get(1).get(1).x, 0.01F);
        assertEquals(15, data.labels.get(1).get(1).value);

        // one value only: the curve runs through the middle
        data.buildCurve(Arrays.asList(7, 7), 100, 200);
        assertEquals(1, data.points.size());
        assertEquals(100F, data.points.get(0).get(1).y, 0.01F);
    }
}
