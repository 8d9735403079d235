/*
 * Shares one process-wide Properties table and a nullable flag, and scales dip values to pixels.
 */
package app.seekbar.config;

import android.util.TypedValue;
import units.UnitConverter;

import java.util.Properties;

public final class SystemProperties {
    public static final Properties properties = new Properties();
    public static Boolean cachedFlag;

    /**
     * The int cast truncates, so 2.75 px becomes 2.
     */
    public static int scaleValue(int i) {
        return (int) UnitConverter.applyDimension(TypedValue.COMPLEX_UNIT_DIP, i);
    }
}
