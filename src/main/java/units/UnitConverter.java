package units;

import android.content.res.Resources;
import android.util.TypedValue;

/** A dimension in a TypedValue unit converted to px with the system's display metrics. */
public final class UnitConverter {
    public static float applyDimension(int unit, float value) {
        return TypedValue.applyDimension(unit, value, Resources.getSystem().getDisplayMetrics());
    }
}
