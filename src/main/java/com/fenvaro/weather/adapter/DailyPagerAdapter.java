/*
 * Supplies a ViewPager2 with one DailyItemFragment per day in the held list, and makes each
 * replacement of the list rebuild every page. setDailyWeathers bumps a generation counter that
 * getItemId packs into the top 32 bits of each id. containsItem then rejects ids from earlier
 * lists, so FragmentStateAdapter drops their fragments and creates new ones.
 */
package com.fenvaro.weather.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import ixsanix.app.weather.base.entities.DailyWeatherEntity;

import com.fenvaro.weather.ui.daily.DailyItemFragment;

import java.util.ArrayList;
import java.util.List;

public class DailyPagerAdapter extends FragmentStateAdapter {
    public List<DailyWeatherEntity> mDailyWeathers;
    private long mGeneration;

    public DailyPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        mDailyWeathers = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mDailyWeathers == null ? 0 : mDailyWeathers.size();
    }

    public void setDailyWeathers(List<DailyWeatherEntity> data) {
        mDailyWeathers = data;
        mGeneration++;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Generation 3 and position 5 give (3 << 32) | 5: the low half holds the position, the
        // high half the list generation.
        return (mGeneration << 32) | position;
    }

    @Override
    public boolean containsItem(long itemId) {
        // An id is kept only while its high half matches the current generation and its low half
        // is a valid position in the current list.
        return (itemId >>> 32) == mGeneration && (itemId & 0xFFFFFFFFL) < getItemCount();
    }

    public List<DailyWeatherEntity> getDailyWeathers() {
        return mDailyWeathers;
    }

    @Override
    public Fragment createFragment(int position) {
        return DailyItemFragment.newInstance(position, mDailyWeathers.get(position));
    }

}
