/*
 * Supplies a ViewPager2 with one HourItemFragment per hour in the held list, and makes each
 * replacement of the list rebuild every page. setHourlyWeathers bumps a generation counter that
 * getItemId packs into the top 32 bits of each id, so containsItem rejects ids from earlier lists
 * and FragmentStateAdapter drops their fragments.
 */
package com.fenvaro.weather.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import ixsanix.app.weather.base.entities.HourlyWeatherEntity;

import com.fenvaro.weather.ui.hourly.HourItemFragment;

import java.util.ArrayList;
import java.util.List;

public class HourlyPagerAdapter extends FragmentStateAdapter {
    public List<HourlyWeatherEntity> mHourlyWeathers;
    /**
     * This int can wrap around; getItemId and containsItem both mask it to an unsigned 32-bit
     * value, so they still agree after overflow.
     */
    private int mGeneration;

    public HourlyPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        mHourlyWeathers = new ArrayList<>();
    }


    @Override
    public int getItemCount() {
        return mHourlyWeathers == null ? 0 : mHourlyWeathers.size();
    }


    public void setHourlyWeathers(List<HourlyWeatherEntity> data) {
        mHourlyWeathers = data;
        mGeneration++;
        notifyDataSetChanged();
    }

    public List<HourlyWeatherEntity> getHourlyWeathers() {
        return mHourlyWeathers;
    }

    @Override
    public long getItemId(int position) {
        // Masking the position keeps a negative int from sign-extending over the generation bits.
        return ((mGeneration & 0xFFFFFFFFL) << 32) | (position & 0xFFFFFFFFL);
    }

    @Override
    public boolean containsItem(long itemId) {
        return (itemId >>> 32) == (mGeneration & 0xFFFFFFFFL)
                && (itemId & 0xFFFFFFFFL) < getItemCount();
    }

    @Override
    public Fragment createFragment(int position) {
        return HourItemFragment.newInstance(position, mHourlyWeathers.get(position));
    }

}
