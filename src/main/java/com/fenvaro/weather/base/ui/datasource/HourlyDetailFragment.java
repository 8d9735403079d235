/*
 * Shows hourly forecasts from three data sources (keys 2, 3 and 4 of the host's per-source
 * results) as three lists whose scrolling is kept in step. The hosting activity, cast in onAttach,
 * supplies the card colour, the current source, the hourly limit, the per-source data and
 * optionally its own adapters. onCreateView chooses between locally built HourliesAdapter
 * instances and host-supplied adapters. onViewCreated wires the click and scroll listeners, then
 * fills the lists. applyWeatherData marks missing sources as failed and shows a warning.
 * refreshOnClick either asks the host to request the data again or passes the click on.
 */
package com.fenvaro.weather.base.ui.datasource;

import dates.DateFormats;

import app.aqi.ui.ClickHandler;
import app.aqi.ui.WeatherCardClickHandler;
import app.bridge.HostBridge;
import app.datasource.DatasourceRefreshAdapter;
import app.datasource.DatasourceSortTask;
import datasource.DatasourceUpdateTask;
import lock.NoRefreshCallback;
import app.main.WeatherCallbacks;
import app.radar.dialog.ClickDispatcher;
import app.ui.click.ActionClickListener;
import app.ui.click.ActionClickListener2;
import app.ui.click.MenuClickListener;
import app.ui.click.NavClickListener;
import app.ui.click.SettingClickListener;
import app.ui2.AlwaysReadyNavigationListener;
import app.ui2.DatasourceClickCallback;
import app.ui2.WeatherTaskRunnable;
import app.util2.AppExecutors;

import model.HourlyForecast;
import model.SourceResult;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.base.databinding.FragmentDatasourceHourlyDetailBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class HourlyDetailFragment extends Fragment {

    /**
     * Set in onAttach, before onCreateView reads it; nearly every method dereferences it without a
     * null check.
     */
    public ActivitySwitchDatasourceDetailBase<?> host;
    public View rootView;
    public FragmentDatasourceHourlyDetailBinding binding;

    /**
     * Obtained in onCreateView; showPreviewData switches both to the location's time zone.
     */
    public SimpleDateFormat timeFormat;
    public SimpleDateFormat dateFormat;

    /**
     * Each holds either a locally built HourliesAdapter or whatever the host returned; the update
     * methods choose how to deliver data by checking which one it is.
     */
    public RecyclerView.Adapter<?> wwoAdapter;
    public RecyclerView.Adapter<?> wbAdapter;
    public RecyclerView.Adapter<?> owAdapter;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The activity must extend ActivitySwitchDatasourceDetailBase, otherwise this cast throws
        // ClassCastException while attaching.
        host = (ActivitySwitchDatasourceDetailBase<?>) context;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_datasource_hourly_detail, container, false);
        binding = FragmentDatasourceHourlyDetailBinding.bind(rootView);

        timeFormat = DateFormats.getTimeFormat();
        dateFormat = DateFormats.getDateFormat();


        // Each header is the localized requester text followed by a fixed source name; the string
        // is re-read before each append so the names don't accumulate.
        String requester = getString(R.string.requester);
        requester = requester + " World Weather Online";
        binding.worldWeatherOnline.setText(requester);
        requester = getString(R.string.requester);
        requester = requester + " Weather Bit";
        binding.weatherBit.setText(requester);
        requester = getString(R.string.requester);
        requester = requester + " Open Weather";
        binding.openWeather.setText(requester);

        binding.wwoCard.setCardBackgroundColor(host.cardBackgroundColor);
        binding.wbCard.setCardBackgroundColor(host.cardBackgroundColor);
        binding.owCard.setCardBackgroundColor(host.cardBackgroundColor);

        // Data sources: 2 = World Weather Online, 3 = Weather Bit, 4 = Open Weather
        NoRefreshCallback noRefresh = new NoRefreshCallback();
        // Only source 2 is probed, and the returned adapter is discarded. A null here makes all
        // three lists use local adapters with a fixed horizontal layout; otherwise all three are
        // fetched again from the host with new callbacks and use the host's orientation.
        if (host.getHourliesAdapter(2, noRefresh) == null) {
            wwoAdapter = new HourliesAdapter(new DatasourceClickCallback(this));
            binding.wwoList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            binding.wwoList.setAdapter(wwoAdapter);
            wbAdapter = new HourliesAdapter(new AlwaysReadyNavigationListener(this));
            binding.wbList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            binding.wbList.setAdapter(wbAdapter);
            owAdapter = new HourliesAdapter(new WeatherCallbacks(this));
            binding.owList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            binding.owList.setAdapter(owAdapter);
        } else {
            wwoAdapter = host.getHourliesAdapter(2, new DatasourceRefreshAdapter(this));
            binding.wwoList.setLayoutManager(new LinearLayoutManager(getContext(), host.getHourliesOrientation(), false));
            binding.wwoList.setAdapter(wwoAdapter);
            wbAdapter = host.getHourliesAdapter(3, new AlwaysReadyNavigationListener(this));
            binding.wbList.setLayoutManager(new LinearLayoutManager(getContext(), host.getHourliesOrientation(), false));
            binding.wbList.setAdapter(wbAdapter);
            owAdapter = host.getHourliesAdapter(4, new HostBridge(this));
            binding.owList.setLayoutManager(new LinearLayoutManager(getContext(), host.getHourliesOrientation(), false));
            binding.owList.setAdapter(owAdapter);
        }

        // Only 2, 3 or 4 change the radio buttons; any other value leaves them as the layout
        // defines them.
        selectRadio(host.currentDataSource);
        return rootView;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.wwoDescTv.setOnClickListener(new ActionClickListener(7, this));
        binding.wbDescTv.setOnClickListener(new ActionClickListener2(8, this));
        binding.owDescTv.setOnClickListener(new WeatherCardClickHandler(2, this));

        // Added here rather than in onCreateView; each sync listener references the other two
        // lists, so all three must exist first.
        binding.wwoList.addOnScrollListener(wwoScrollSync);
        binding.wbList.addOnScrollListener(wbScrollSync);
        binding.owList.addOnScrollListener(owScrollSync);

        // Fills the lists from data the host already holds when the view is created.
        showPreviewData();
    }

    /**
     * Guarded because the host may call this while no view binding exists.
     */
    public final void selectRadio(int dataSource) {
        if (binding == null) return;

        if (dataSource == 2) {
            binding.wwoRb.setChecked(true);
            binding.wbRb.setChecked(false);
            binding.owRb.setChecked(false);
        } else if (dataSource == 3) {
            binding.wwoRb.setChecked(false);
            binding.wbRb.setChecked(true);
            binding.owRb.setChecked(false);
        } else if (dataSource == 4) {
            binding.wwoRb.setChecked(false);
            binding.wbRb.setChecked(false);
            binding.owRb.setChecked(true);
        }

    }

    /**
     * Replays this list's scroll onto the other two. Their sync listeners are detached during
     * scrollBy so their onScrolled calls don't scroll the lists again and echo back. For example,
     * dragging this list by dx=40 scrolls each of the others by 40 exactly once, and then their
     * listeners are re-added.
     */
    public final RecyclerView.OnScrollListener wwoScrollSync = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            binding.wbList.removeOnScrollListener(wbScrollSync);
            binding.owList.removeOnScrollListener(owScrollSync);
            binding.wbList.scrollBy(dx, dy);
            binding.owList.scrollBy(dx, dy);
            binding.wbList.addOnScrollListener(wbScrollSync);
            binding.owList.addOnScrollListener(owScrollSync);
        }
    };

    /**
     * Same mirroring as the first list, driven from the second list.
     */
    public final RecyclerView.OnScrollListener wbScrollSync = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            binding.wwoList.removeOnScrollListener(wwoScrollSync);
            binding.owList.removeOnScrollListener(owScrollSync);
            binding.wwoList.scrollBy(dx, dy);
            binding.owList.scrollBy(dx, dy);
            binding.wwoList.addOnScrollListener(wwoScrollSync);
            binding.owList.addOnScrollListener(owScrollSync);
        }
    };

    /**
     * Same mirroring as the first list, driven from the third list.
     */
    public final RecyclerView.OnScrollListener owScrollSync = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            binding.wwoList.removeOnScrollListener(wwoScrollSync);
            binding.wbList.removeOnScrollListener(wbScrollSync);
            binding.wwoList.scrollBy(dx, dy);
            binding.wbList.scrollBy(dx, dy);
            binding.wwoList.addOnScrollListener(wwoScrollSync);
            binding.wbList.addOnScrollListener(wbScrollSync);
        }
    };


    /**
     * Unlike showPreviewData, a missing source here counts as a failure: the host's per-source
     * failed flag is set and the underlined warning is shown in that source's description view. A
     * present source goes through its update method, which clears the flag again.
     */
    public final void applyWeatherData() {
        if (binding == null) return;

        String errorMsg = getString(R.string.warning) + ", " + getString(R.string.data_source_can_not_be_accessed);
        SparseArray<SourceResult> layers = host.weatherData.getDatasourceData();
        SourceResult layerItem;
        layerItem = layers.get(2);
        if (layerItem != null) {
            updateWwoList(layerItem);
        } else {
            host.isFailedWWO = true;
            binding.wwoDescTv.setText(errorMsg);
            binding.wwoDescTv.getPaint().setUnderlineText(true);
            binding.wwoDescTv.setVisibility(View.VISIBLE);
        }

        layerItem = layers.get(3);
        if (layerItem != null) {
            updateWbList(layerItem);
        } else {
            host.isFailedWB = true;
            binding.wbDescTv.setText(errorMsg);
            binding.wbDescTv.getPaint().setUnderlineText(true);
            binding.wbDescTv.setVisibility(View.VISIBLE);
        }

        layerItem = layers.get(4);
        if (layerItem != null) {
            updateOwList(layerItem);
        } else {
            host.isFailedOW = true;
            binding.owDescTv.setText(errorMsg);
            binding.owDescTv.getPaint().setUnderlineText(true);
            binding.owDescTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Failed sources get the retry text first. If any flag is set, the host requests all data
     * again; if none is, the click is passed to the given view's own listener. For example, with
     * only source 3 failed, wbDescTv shows the retry text and actionRequestData runs.
     */
    public final void refreshOnClick(ViewGroup view) {
        if (host.isFailedWWO) {
            String errorMsg = getString(R.string.text_retry_connect);
            binding.wwoDescTv.setText(errorMsg);
        }
        if (host.isFailedWB) {
            String errorMsg = getString(R.string.text_retry_connect);
            binding.wbDescTv.setText(errorMsg);
        }
        if (host.isFailedOW) {
            String errorMsg = getString(R.string.text_retry_connect);
            binding.owDescTv.setText(errorMsg);
        }

        if (host.isFailedWWO || host.isFailedWB || host.isFailedOW) {
            host.actionRequestData();
        } else {
            view.callOnClick();
        }
    }

    /**
     * Clears the failure state and the warning before loading. The hourly list is taken with the
     * host's limit. A local adapter is filled by a DatasourceSortTask on the scheduled executor,
     * while a host adapter goes back to the host under source key 2.
     */
    public final void updateWwoList(SourceResult layerItem) {
        host.isFailedWWO = false;
        binding.wwoDescTv.setVisibility(View.GONE);
        final ArrayList<HourlyForecast> hourlies = layerItem.getHourlies(host.limitHourlies);
        if (wwoAdapter instanceof HourliesAdapter) {
            AppExecutors.getInstance().scheduledExecutor.execute(new DatasourceSortTask(this, hourlies));
        } else {
            host.setHourliesData(2, wwoAdapter, hourlies);
        }
    }

    /**
     * Same pattern as the source 2 list, with DatasourceUpdateTask (argument 0) for a local
     * adapter and source key 3 for the host.
     */
    public final void updateWbList(SourceResult layerItem) {
        host.isFailedWB = false;
        binding.wbDescTv.setVisibility(View.GONE);
        final ArrayList<HourlyForecast> hourlies = layerItem.getHourlies(host.limitHourlies);
        if (wbAdapter instanceof HourliesAdapter) {
            AppExecutors.getInstance().scheduledExecutor.execute(new DatasourceUpdateTask(this, 0, hourlies));
        } else {
            host.setHourliesData(3, wbAdapter, hourlies);
        }
    }

    /**
     * Same pattern again, with WeatherTaskRunnable (argument 1) for a local adapter and source key
     * 4 for the host.
     */
    public final void updateOwList(SourceResult layerItem) {
        host.isFailedOW = false;
        binding.owDescTv.setVisibility(View.GONE);
        final ArrayList<HourlyForecast> hourlies = layerItem.getHourlies(host.limitHourlies);
        if (owAdapter instanceof HourliesAdapter) {
            AppExecutors.getInstance().scheduledExecutor.execute(new WeatherTaskRunnable(this, 1, hourlies));
        } else {
            host.setHourliesData(4, owAdapter, hourlies);
        }
    }

   /**
    * Rebinds from rootView if the binding was cleared, and returns if the host has no weather data
    * yet. Absent sources are left as they are, with no failure flag set. The layout and radio
    * click listeners are installed on every call, replacing the previous ones.
    */
   public final void showPreviewData() {
        Log.d("FragmentDatasourceHourl", "showPreviewData: ");
        if (binding == null && rootView != null) {
            binding = FragmentDatasourceHourlyDetailBinding.bind(rootView);
        }
        if (binding == null || host.weatherData == null) return;

        // The shared formats take the location's zone before any list update is dispatched.
        dateFormat.setTimeZone(host.weatherData.location.timeZone);
        timeFormat.setTimeZone(host.weatherData.location.timeZone);
        SparseArray<SourceResult> dataSources = host.weatherData.getDatasourceData();
        SourceResult layerItem;
        layerItem = dataSources.get(2);
        if (layerItem != null) {
            updateWwoList(layerItem);
        }

        layerItem = dataSources.get(3);
        if (layerItem != null) {
            updateWbList(layerItem);
        }

        layerItem = dataSources.get(4);
        if (layerItem != null) {
            updateOwList(layerItem);
        }

        binding.wwoLayout.setOnClickListener(new ClickHandler(4, this));
        binding.wbLayout.setOnClickListener(new SettingClickListener(6, this));
        binding.owLayout.setOnClickListener(new MenuClickListener(7, this));
        binding.wwoRb.setOnClickListener(new NavClickListener(6, this));
        binding.wbRb.setOnClickListener(new ClickDispatcher(8, this));
        binding.owRb.setOnClickListener(new app.radar.dialog.ActionClickListener(8, this));
    }
}
