package com.fenvaro.weather.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.updates.WeatherData;
import ixsanix.app.weather.base.entities.CityEntity;
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

/**
 * Base of the older main screen's pages: inflates the layout the page names, then sets up its
 * views before its data. Holds what every page shows: the city, its weather and the title.
 */
public abstract class BaseFragment extends Fragment {

    /** The main screen's selected tab; a page reacts to data only while it is the selected one. */
    public static int mCurrentPosition;

    public WeatherData mWeatherData;
    public CityEntity mCurrentCity;
    public TextView mTitleNameText;
    public View mGiftViewRoot;
    public GiftSwitchView mGiftSwitchView;

    private View mContentView;

    public abstract int setLayoutResourceID();

    public abstract void setUpView();

    public abstract void setUpData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(setLayoutResourceID(), container, false);
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpView();
        setUpData();
    }

    public View getContentView() {
        return mContentView;
    }

    /** The context of the activity this page is attached to. */
    public Context getBaseContext() {
        return getActivity();
    }
}
