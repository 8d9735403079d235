/*
 * Shows one hour's forecast as a page: a header with the icon, a relative hour label, date,
 * temperature and description, followed by detail rows. newInstance stores the position and entity
 * in the arguments, and onCreate reads them back. setUpData relies on the views found in
 * setUpView, so setUpView must run first. When scrolling stops, each page broadcasts its first
 * visible position and pixel offset through OverallObserver. mAnythingListener receives these
 * broadcasts and scrolls to the same spot, keeping sibling pages aligned. The initial spot comes
 * from the parent HourlyFragment.
 */
package com.fenvaro.weather.ui.hourly;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ixsanix.app.weather.base.entities.HourlyWeatherEntity;

import app.updates.WeatherData;

import com.fenvaro.weather.R;
import com.fenvaro.weather.adapter.SimpleItemAdapter;
import com.fenvaro.weather.base.BaseFragment;
import com.fenvaro.weather.bean.SimpleItemBean;
import com.fenvaro.weather.listener.AnythingListener;
import com.fenvaro.weather.listener.OverallObserver;
import com.fenvaro.weather.utils.DateFormatUtils;
import com.fenvaro.weather.utils.UITool;
import com.fenvaro.weather.utils.WeatherTool;
import com.fenvaro.weather.widget.view.CommItemDecoration;
import com.fenvaro.weather.widget.view.LottieAnimationImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HourItemFragment extends BaseFragment {

    /**
     * Hours from now: 0 gets the "now" label. It also identifies this page in scroll broadcasts.
     */
    public int mPosition;

    public HourlyWeatherEntity mHourlyWeather;
    public SimpleItemAdapter mHourItemAdapter;
    public View mHeaderView;
    public TextView mHourDesc, mHourCount, mHourTemp, mHourDate;
    public LottieAnimationImageView mHourImageView;
    public RecyclerView mRecyclerView;
    public View mHeaderDividerLine;

    public static Fragment newInstance(int position, HourlyWeatherEntity data) {
        Fragment fragment = new HourItemFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        // Putting the values in the arguments lets the framework restore them when the fragment is
        // recreated.
        args.putParcelable("hourly_entity", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mHourlyWeather stays null, and makeItemData then returns before
        // filling the header or rows.
        if (getArguments() != null) {
            mPosition = getArguments().getInt("position");
            mHourlyWeather = getArguments().getParcelable("hourly_entity");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the removal in onDestroyView, so broadcasts reach this page only while its
        // views exist.
        OverallObserver.addListener(mAnythingListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHourImageView != null) {
            mHourImageView.cancelAnimation();
        }
        OverallObserver.removeListener(mAnythingListener);
    }

    @Override
    public int setLayoutResourceID() {
        return R.layout.fragment_hour_item;
    }

    @Override
    public void setUpData() {
        mHourItemAdapter = new SimpleItemAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mHourItemAdapter);
        mRecyclerView.addItemDecoration(CommItemDecoration.createVertical(getContext(), getResources().getColor(R.color.gray_divider), 1));
        mHourItemAdapter.openLoadAnimation();
        // The header sits above the detail rows and takes a layout position of its own, so
        // broadcast positions count it.
        mHourItemAdapter.addHeaderView(mHeaderView, 0);
        makeItemData();

        // Restore the scroll position shared by the sibling pages
        if (getParentFragment() != null) {
            // The parent must be an HourlyFragment or the cast fails. top[0] is an adapter
            // position and top[1] is a pixel offset.
            int[] top = ((HourlyFragment) getParentFragment()).getLastPositionOffset();
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            if (layoutManager != null) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(top[0], top[1]);
            }
        }

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                // Uses the first attached child. Its getTop is negative when it is partly scrolled
                // off. For example, position 2 at -40 px makes siblings call
                // scrollToPositionWithOffset(2, -40).
                View child = layoutManager.getChildAt(0);
                if (child == null) {
                    return;
                }
                int childAdapterPosition = layoutManager.getPosition(child);
                int childTopDecorationHeight = child.getTop();
                // The HourlyFragment class name is the channel key, and mPosition names the
                // sending page. The trailing vertical offset is always 0.
                OverallObserver.spreadScrollHeightChange(HourlyFragment.class.getName(), mPosition, childAdapterPosition, childTopDecorationHeight, 0);
            }
        });
    }

    private void makeItemData() {
        if (mHourlyWeather == null) {
            return;
        }
        List<SimpleItemBean> list = new ArrayList<>();
        SimpleDateFormat dateFormat = DateFormatUtils.getDateFormat();
        WeatherData weatherData = WeatherData.of(mHourlyWeather.getCityId());
        if (weatherData != null) {
            // Times show in the city's own time zone; without WeatherData the formatter keeps its
            // default zone.
            dateFormat.setTimeZone(weatherData.getLocation().getTimeZone());
        }
        UITool.setWeatherImage(mHourImageView, UITool.getWeatherJsonIcon(mHourlyWeather.getIconId()));
        if (mPosition != 0) {
            // "100" is the placeholder for the hour count in the string resource
            mHourCount.setText(getString(R.string.co_after_hours).replace("100", mPosition + ""));
        } else {
            mHourCount.setText(getString(R.string.co_now));
        }
        mHourDate.setText(dateFormat.format(new Date(mHourlyWeather.getTimeMillis())));
        mHourTemp.setText(WeatherTool.getTemperature(mHourlyWeather.getTemperature()));
        mHourDesc.setText(mHourlyWeather.getDescription());

        // Each row is an icon, a label and a ready-formatted value; rows appear in the order they
        // are added.
        list.add(new SimpleItemBean(R.mipmap.ic_hour01_real_feel_temp, getString(R.string.co_real_feel_temp), WeatherTool.getTemperature(mHourlyWeather.getRealFeelTemperature())));
        list.add(new SimpleItemBean(R.mipmap.ic_hour02_wet_bulb_temp, getString(R.string.co_wet_bulb_temp), WeatherTool.getTemperature(mHourlyWeather.getWetBulbTemperature())));
        list.add(new SimpleItemBean(R.mipmap.ic_hour03_dew_point, getString(R.string.co_dew_point), WeatherTool.getTemperature(mHourlyWeather.getDewPoint())));
        // Humidity is shown raw with a "% " suffix, with no unit conversion.
        list.add(new SimpleItemBean(R.mipmap.ic_hour04_humidity, getString(R.string.co_title_humidity), mHourlyWeather.getHumidity() + "% "));
        list.add(new SimpleItemBean(R.mipmap.ic_hour05_wind_speed, getString(R.string.co_wind_speed), WeatherTool.getWindSpeedWithUnit(mHourlyWeather.getWindSpeed())));
        list.add(new SimpleItemBean(R.mipmap.ic_hour07_wind_direction, getString(R.string.co_wind_direction), mHourlyWeather.getWindDirectionDegrees() + "° " + mHourlyWeather.getWindDirection()));
        list.add(new SimpleItemBean(R.mipmap.ic_hour06_wind_gust, getString(R.string.co_wind_gust), WeatherTool.getWindSpeedWithUnit(mHourlyWeather.getWindGustSpeed())));
        // This row and the next share the ultraviolet label: one shows the numeric level, the
        // other the text.
        list.add(new SimpleItemBean(R.mipmap.ic_day11_uv_index, getString(R.string.co_ultraviolet), "Level." + mHourlyWeather.getUvIndex()));
        list.add(new SimpleItemBean(R.mipmap.ic_hour19_uv, getString(R.string.co_ultraviolet), mHourlyWeather.getUvIndexText()));
        list.add(new SimpleItemBean(R.mipmap.ic_hour09_visibility, getString(R.string.co_visibility), WeatherTool.getVisibilityValueWithUnit(mHourlyWeather.getVisibility())));
        // Casting to int truncates, so 67.9 shows as "67%". Chance of rain and chance of snow are
        // cast the same way.
        list.add(new SimpleItemBean(R.mipmap.ic_hour11_cloud_cover, getString(R.string.co_cloud_cover), (int) mHourlyWeather.getCloudCover() + "%"));
        // Always written in metres. No unit setting is applied here, unlike the WeatherTool
        // values. A ceiling the forecast doesn't give (NaN) shows as "-", as in NowActivity.
        list.add(new SimpleItemBean(R.mipmap.ic_hour12_ceiling, getString(R.string.co_ceiling), Double.isNaN(mHourlyWeather.getCeiling()) ? "-" : (int) mHourlyWeather.getCeiling() + "m"));
        list.add(new SimpleItemBean(R.mipmap.ic_hour13_chance_of_rain, getString(R.string.co_chance_of_rain), (int) mHourlyWeather.getRainProbability() + "%"));
        list.add(new SimpleItemBean(R.mipmap.ic_hour14_rain, getString(R.string.co_title_rain), WeatherTool.getRainSnowValueWithUnit(mHourlyWeather.getRainAmount())));
        list.add(new SimpleItemBean(R.mipmap.ic_hour15_chance_of_snow, getString(R.string.co_chance_of_snow), (int) mHourlyWeather.getSnowProbability() + "%"));
        list.add(new SimpleItemBean(R.mipmap.ic_hour16_snow, getString(R.string.co_title_snow), WeatherTool.getRainSnowValueWithUnit(mHourlyWeather.getSnowAmount())));
        // Ice probability checks for NaN and shows "-". Rain and snow probabilities have no check,
        // and a NaN cast to int gives 0.
        list.add(new SimpleItemBean(R.mipmap.ic_hour17_chance_of_ice, getString(R.string.co_chance_of_ice), Double.isNaN(mHourlyWeather.getIceProbability()) ? "-" : (int) mHourlyWeather.getIceProbability() + "%"));
        list.add(new SimpleItemBean(R.mipmap.ic_hour18_ice, getString(R.string.co_title_ice), WeatherTool.getRainSnowValueWithUnit(mHourlyWeather.getIceAmount())));
        // Replaces any rows set earlier.
        mHourItemAdapter.setNewData(list);
    }

    @Override
    public void setUpView() {
        // Inflated without a parent; it is attached later as the adapter header in setUpData.
        mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.layout_hour_header, null, false);
        mHourDesc = mHeaderView.findViewById(R.id.header_hour_desc);
        mHourTemp = mHeaderView.findViewById(R.id.header_hour_temp);
        mHourCount = mHeaderView.findViewById(R.id.header_hour_count);
        mHourDate = mHeaderView.findViewById(R.id.header_hour_date);
        mHourImageView = mHeaderView.findViewById(R.id.header_hour_image);
        mHeaderDividerLine = mHeaderView.findViewById(R.id.bottom_divider_line);
        mRecyclerView = getContentView().findViewById(R.id.current_recycler);
    }

    public AnythingListener mAnythingListener = new AnythingListener(HourItemFragment.class.getName()) {
        @Override
        public void onScrollingHeightChange(int topFragmentPosition, int recyclerViewTopPosition, int childTopDecorationHeight, int verticalOffset) {
            // mRecyclerView is null until setUpView runs, so broadcasts that arrive earlier are
            // ignored.
            if (mRecyclerView != null) {
                RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
                if (manager != null) {
                    ((LinearLayoutManager) manager).scrollToPositionWithOffset(recyclerViewTopPosition, childTopDecorationHeight);
                }
            }
        }
    };

}
