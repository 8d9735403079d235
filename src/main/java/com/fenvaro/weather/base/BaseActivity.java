package com.fenvaro.weather.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;

import com.fenvaro.weather.WeatherViewModel;

import java.util.ArrayList;

import app.main.GiftItem;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

/**
 * Base of the older screens: the shared WeatherViewModel, the blurred background view and the gift
 * button, which each screen looks up in its own layout. The gift button shows only once its apps
 * are loaded, which the screen hears through {@link #onAppInfoLoaded()}.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public WeatherViewModel mWeatherViewModel;
    public AppCompatImageView mBlurBackgroundView;
    public View mGiftViewRoot;
    public GiftSwitchView mGiftSwitchView;
    /** Right-to-left layout: screens turn their return arrow. */
    public boolean isRtl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRtl = getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        mWeatherViewModel = new ViewModelProvider(this).get(WeatherViewModel.class);
    }

    /** The gift apps were loaded: the screen shows its gift button. */
    public abstract void onAppInfoLoaded();

    /** Hands the loaded gift apps to the gift button, then tells the screen. */
    public void onAppInfoLoaded(ArrayList<GiftItem> applicationList) {
        if (mGiftSwitchView != null && applicationList != null) {
            mGiftSwitchView.giftList.clear();
            mGiftSwitchView.giftList.addAll(applicationList);
        }
        onAppInfoLoaded();
    }

    /** Shows the gift button when it has apps to switch through, else hides it. */
    public void showGiftAdView() {
        if (mGiftViewRoot == null || mGiftSwitchView == null) {
            return;
        }
        mGiftViewRoot.setVisibility(mGiftSwitchView.giftList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGiftSwitchView != null) {
            mGiftSwitchView.stopSwitching();
        }
    }
}
