/*
 * Pages a FragmentStatePagerAdapter over the entries of WeatherData.getDataList(), creating a
 * WeatherFragment for each position that receives only its index. The page count is read again
 * from that list on every getCount call.
 */
package com.fenvaro.weather.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentStatePagerAdapter;

import app.updates.WeatherData;

import com.fenvaro.weather.ui.home.WeatherFragment;

public class MainPagerAdapter extends FragmentStatePagerAdapter {

    public MainPagerAdapter(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    @Override
    public int getCount() {
        return WeatherData.getDataList().size();
    }

    @Override
    public Fragment getItem(int position) {
        return WeatherFragment.newInstance(position);
    }
}
