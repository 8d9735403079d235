package net.fenvaro.android.xmlparser.application;

import android.app.Application;

import androidx.core.util.Pair;

import java.util.List;

import ads.AdsSource;

/**
 * Base of the vendor's applications: the rate dialog's parameters and the app open ad state.
 */
public abstract class AbstractApplication extends Application {
    /** True while the app open ad screen is showing. */
    public static boolean sIsShowingAd;

    /** The vendor's configured value for a key; none is configured here, so every key reads "". */
    public static String get(int key) {
        return "";
    }

    /** The ad networks the app sets up; empty when ads are removed. */
    public abstract List<AdsSource> adsSources();

    /** Package name and feedback address for the rate dialog. */
    public abstract Pair<String, String> rateParams();
}
