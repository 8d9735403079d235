/*
 * Onboarding guide built on GuideActivity. It configures colours, animations and text sizes,
 * supplies four guide pictures, and names ActivityWeatherMain as the next screen. onCreate stores
 * false under the launch-guide preference after base setup, and a successful location sets the
 * located flag in AppConfig.
 */
package com.fenvaro.weather.ui.activity;

import app.util.AppUtils;

import app.util2.AppConfig;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import com.fenvaro.weather.R;

import com.fenvaro.weather.ui.ActivityWeatherMain;
import com.weather.lib_common_api.ui.guide.GuideActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import guide.GuideBuilder;
import guide.GuidePic;
import kotlin.Pair;

public class ActivityLocalGuide extends GuideActivity {
    @Override
    public GuideBuilder getBuilder() {
        GuideBuilder guideBuilder = new GuideBuilder();
        // Several builder fields are assigned twice; the later values for indicator colours,
        // button text colour, accent colour and light status bar are the ones returned.
        guideBuilder.indicatorColors = new Pair<>(Color.parseColor("#33006ED5"), Color.parseColor("#FF006ED5"));
        // -16777216 is 0xFF000000, opaque black, used for both text colours.
        guideBuilder.textColors = new Pair<>(-16777216, -16777216);
        guideBuilder.buttonTextColor = android.R.color.white;
        guideBuilder.accentColor = android.R.color.holo_blue_light;
        guideBuilder.locatingAnimation = "location/locating.json";
        guideBuilder.successAnimation = "location/locating_success.json";
        guideBuilder.lightStatusBar = true;
        new HashMap<>();
        new HashMap<>();
        guideBuilder.buttonTextColor = R.color.jp_city_text;
        // The selected indicator colour is opaque black (-16777216), and the other is black at
        // alpha 0x4C.
        guideBuilder.indicatorColors = new Pair<>(Color.parseColor("#4C000000"), -16777216);
        guideBuilder.buttonBackground = R.drawable.bg_guide_next;
        guideBuilder.textSizes = new Pair<>(20.0f, 16.0f);
        guideBuilder.accentColor = R.color.guide_background;
        // The light status bar is on only when AppConfig reports that dark mode is off, which
        // replaces the earlier true.
        guideBuilder.lightStatusBar = !AppConfig.isDarkMode();
        return guideBuilder;
    }

    @Override
    public List<GuidePic> getGuidePics() {
        ArrayList arrayList = new ArrayList();
        // The boolean argument is true for the first and fourth pictures and false for the middle
        // two.
        arrayList.add(new GuidePic(R.drawable.guide_pic_1, true, R.string.guide_title_1));
        arrayList.add(new GuidePic(R.drawable.guide_pic_2, false, R.string.guide_title_2));
        arrayList.add(new GuidePic(R.drawable.guide_pic_3, false, R.string.guide_title_3));
        arrayList.add(new GuidePic(R.drawable.guide_pic_4, true, R.string.guide_title_4));
        // Every picture gets the same ratio string after it is constructed.
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((GuidePic) it.next()).ratio = "7.2:11.2";
        }
        return arrayList;
    }

    @Override
    public Class<? extends Activity> getNextClass() {
        return ActivityWeatherMain.class;
    }

    @Override
    public int getNativeAdsModel() {
        return 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, so the preference is written once the base setup has
        // finished.
        AppUtils.saveBooleanPref(AppConfig.prefs, "KEY_APP_LAUNCH_GUIDE_SHOW", false);
    }

    @Override
    public void onLocationSuccess() {
        AppConfig.setLocated(true);
    }
}
