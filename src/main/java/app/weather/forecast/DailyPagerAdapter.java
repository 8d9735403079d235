/*
 * Supplies ViewPager2 with one DailyDetailFragment per DailyForecast in items. Each fragment gets
 * the page position, the city id and the forecast id in its argument Bundle. The forecast object
 * itself is also set directly on the fragment. getItemCount follows items.size(), so callers
 * change items to change the pages.
 */
package app.weather.forecast;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.daily.DailyDetailFragment;

import model.DailyForecast;

import java.util.ArrayList;

public final class DailyPagerAdapter extends FragmentStateAdapter {
    public final ArrayList items = new ArrayList();

    public DailyPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        DailyForecast item = (DailyForecast) items.get(position);
        int cityId = item.cityId;

        DailyDetailFragment detailFragment = new DailyDetailFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("city_id", cityId);
        // The forecast id is stored as a string under "dailyId", not as a number.
        args.putString("dailyId", String.valueOf(item.id));
        detailFragment.setArguments(args);
        // dailyItem is not part of the Bundle, so a fragment rebuilt by the fragment manager from
        // saved state has only the arguments.
        detailFragment.dailyItem = item;
        return detailFragment;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The extra int is ignored; this behaves like the two-argument constructor.
     */
    public DailyPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, int i) {
        super(fragmentManager, lifecycle);
    }
}
