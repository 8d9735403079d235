/*
 * Inflates generated view binding classes through one AppCompat-themed inflater. For the wind card
 * it checks that the root is the same view as holderWind, and that included title layouts sit
 * directly under their outer root. It inflates layouts that name custom views, and checks that a
 * raw numeric view id finds the bound field and that a layout id keeps a fixed value.
 */
package com.fenvaro.weather.base.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import com.fenvaro.weather.smart.databinding.SmartComprehensiveSettingListItemBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bindings inflate their layouts and find every view they bind, of the type they cast to. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {
    /**
     * Wrapping the application in an AppCompat Light theme lets layouts that use AppCompat widgets
     * or theme attributes inflate.
     */
    private final LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light));

    @Test
    public void inflatesCardsScreensAndIncludes() {
        BaseLayoutMainHolderWindBinding wind = BaseLayoutMainHolderWindBinding.inflate(inflater);
        // The root itself is bound as holderWind, so both refer to the same view.
        assertSame(wind.getRoot(), wind.holderWind);
        // The included title layout's root must be a direct child of the card's root.
        assertSame(wind.getRoot(), wind.titleView.getRoot().getParent());
        ActivityWeatherSettingsBaseBinding settings = ActivityWeatherSettingsBaseBinding.inflate(inflater);
        assertSame(settings.getRoot(), settings.titleView.getRoot().getParent());
        SmartComprehensiveSettingListItemBinding.inflate(inflater);
    }

    @Test
    public void inflatesTheCustomViewsTheLayoutsName() {
        LayoutWeatherDailyContentBaseBinding.inflate(inflater);
        LayoutDailyPagerHeaderDayBaseBinding.inflate(inflater);
        ActivityWeatherManageBaseBinding.inflate(inflater);
        BaseLayoutMainHolderUvIndexBinding.inflate(inflater);
        LayoutWeatherDailyItemBaseBinding.inflate(inflater);
        ActivityCitiesSearchBaseBinding.inflate(inflater);
        BaseLayoutMainHolderAqiBinding.inflate(inflater);
    }

    @Test
    public void numericIdsKeepTheirValues() {
        FragmentConstellationPageLayoutBinding page = FragmentConstellationPageLayoutBinding.inflate(inflater);
        // The id is looked up exactly as written and must resolve to the view bound as
        // itemContentTv.
        View content = page.getRoot().findViewById(2131297242);
        assertSame(page.itemContentTv, content);
        // The generated layout id must equal this fixed value.
        assertEquals(2131493102, com.fenvaro.weather.base.R.layout.fragment_constellation_page_layout);
    }
}
