/*
 * Holds the state that home card holders share: the context, the bound weather entry, a Handler
 * and a right-to-left flag that subclasses such as AirHolder read.
 */
package com.fenvaro.weather.ui.home.holder;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import app.updates.WeatherData;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Locale;

public class BaseHolder {
    public BaseViewHolder mHelper;
    public WeatherData mWeatherData;
    public Context mContext;
    public Handler mHandler;
    public boolean isRtl;

    public BaseHolder(Context context) {
        mContext = context;

        // Read once from the default locale at construction, so a later locale change does not
        // update it.
        isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        mHandler = new Handler();
    }

    public Context getContext() {
        return mContext;
    }
}
