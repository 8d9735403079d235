package com.fenvaro.weather.widget.chart.util;

import android.content.res.Resources;

/**
 * Stand-in for the line-chart library's (not served) unit helper: only the member the app calls.
 */
public final class Tools {

    private Tools() {
    }

    /** Converts dp to px with the system's display density. */
    public static float fromDpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
