/*
 * Feeds the base air quality fragment city-specific values: the name, coordinates, day flag, text
 * colour, return icon and a transparent background. onCreateView copies the arguments set by
 * AqiActivity into fields before it delegates to the base class. onResume attaches a banner ad
 * whenever the base class has provided mBannerAdView.
 */
package com.fenvaro.weather.ui.aqi;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ixsanix.app.weather.base.entities.CityEntity;

import com.fenvaro.air.ui.BaseAqiFragment;
import com.fenvaro.weather.R;
import com.fenvaro.weather.utils.SettingConfigure;

import promo.lib.gift.base.ads.AqiFormatter;

public class AqiFragment extends BaseAqiFragment {

    public boolean isLight = true;
    public CityEntity mCityEntity;
    public int mTextColor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, isLight stays true, mCityEntity stays null and mTextColor stays 0.
        if (getArguments() != null) {
            isLight = getArguments().getBoolean("isLight");
            mCityEntity = getArguments().getParcelable("cityEntity");
            // A fixed opaque near-white colour (alpha FF, RGB F0F0F0) that does not depend on the
            // day flag.
            mTextColor = 0xFFF0F0F0;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getReturnIconResource() {
        return R.mipmap.air_btn_white_return;
    }

    @Override
    public String getCityName() {
        // Returns an empty name when no city was passed in.
        return mCityEntity == null ? "" : mCityEntity.getName();
    }

    @Override
    public int getWordColor() {
        return mTextColor;
    }

    @Override
    public Drawable getBackground() {
        // Transparent, so the fragment paints no background of its own.
        return getResources().getDrawable(android.R.color.transparent);
    }

    @Override
    public boolean isDayLight() {
        return isLight;
    }

    @Override
    public double[] getLatLng() {
        try {
            // Current-location cities use the saved location from SettingConfigure, and other
            // cities use their stored coordinates. Any exception, including one from a null
            // mCityEntity, yields {0.0, 0.0}.
            if (mCityEntity.isCurrentLocation()) {
                return SettingConfigure.getLocationLatLng();
            } else {
                return new double[]{mCityEntity.getLatitude(), mCityEntity.getLongitude()};
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new double[2];
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is attached only when the base class has created the ad view.
        if (mBannerAdView != null) {
            AqiFormatter.getInstance().attachBannerAd(getContext(), mBannerAdView);
        }
    }
}
