/*
 * Shows the daily forecasts of three sources, indexed 2, 3 and 4, as three cards. Each card has
 * its own list, radio button and retry text, and horizontal scrolling is kept in step across the
 * three lists. The fragment only works inside an ActivitySwitchDatasourceDetailBase: it casts the
 * host in onAttach and gets its adapters, orientation, limits, card color and weather data from
 * it. Views are built in onCreateView and filled in onViewCreated through bindContent. After that
 * the host drives redraws: bindContent after a successful update, showDataOrFailure after a failed
 * one, and updateSelection when the page is selected.
 */
package com.fenvaro.weather.base.ui.datasource;

import app.radar.dialog.ClickDispatcher;
import app.radar.dialog.ActionClickListener;

import app.ui.click.NavClickListener;
import app.ui.click.SettingClickListener;
import app.ui.click.TrendClickListener;

import app.aqi.ui.ActivityClickListener;

import app.ui.ClickHandler;
import app.ui.ClickHandler2;

import app.datasource.DatasourceRefreshCallback;

import singleton.WbRefreshCallback;

import app.ui2.MsnNewsLoadMoreListener;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvaro.weather.R;

import com.fenvaro.weather.base.databinding.FragmentDatasourceDailyDetailBinding;

import model.DailyForecast;
import model.SourceResult;

import dates.DateFormats;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class DailyDetailFragment extends Fragment {

    public FragmentDatasourceDailyDetailBinding binding;
    public ActivitySwitchDatasourceDetailBase<?> host;
    public View rootView;

    public RecyclerView.Adapter<?> wwoAdapter;
    public RecyclerView.Adapter<?> wbAdapter;
    public RecyclerView.Adapter<?> owAdapter;

    public SimpleDateFormat dateFormat;
    public SimpleDateFormat dayFormat;

    // the three lists scroll together; each listener moves the other two without re-triggering them
    public final RecyclerView.OnScrollListener wwoScrollListener = new RecyclerView.OnScrollListener() {
        // Every scroll delta is copied as-is, so a `dx` of 40 on this list moves the other two
        // lists by 40 px as well.
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            binding.wbList.removeOnScrollListener(wbScrollListener);
            binding.owList.removeOnScrollListener(owScrollListener);
            binding.wbList.scrollBy(dx, dy);
            binding.owList.scrollBy(dx, dy);
            // The listeners are re-added right after the forwarded scroll, so a later user scroll
            // on either partner list is synced again.
            binding.wbList.addOnScrollListener(wbScrollListener);
            binding.owList.addOnScrollListener(owScrollListener);
        }
    };
    public final RecyclerView.OnScrollListener wbScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            binding.wwoList.removeOnScrollListener(wwoScrollListener);
            binding.owList.removeOnScrollListener(owScrollListener);
            binding.wwoList.scrollBy(dx, dy);
            binding.owList.scrollBy(dx, dy);
            binding.wwoList.addOnScrollListener(wwoScrollListener);
            binding.owList.addOnScrollListener(owScrollListener);
        }
    };
    public final RecyclerView.OnScrollListener owScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            binding.wwoList.removeOnScrollListener(wwoScrollListener);
            binding.wbList.removeOnScrollListener(wbScrollListener);
            binding.wwoList.scrollBy(dx, dy);
            binding.wbList.scrollBy(dx, dy);
            binding.wwoList.addOnScrollListener(wwoScrollListener);
            binding.wbList.addOnScrollListener(wbScrollListener);
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Attaching to any other context throws ClassCastException here.
        host = (ActivitySwitchDatasourceDetailBase<?>) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_datasource_daily_detail, container, false);
        binding = FragmentDatasourceDailyDetailBinding.bind(rootView);

        // Their time zones are set later in bindContent, once the city's zone is known.
        dateFormat = DateFormats.getDateFormat();
        dayFormat = DateFormats.getDayFormat();

        String wwoTitle = getString(R.string.source_label) + " World Weather Online";
        binding.worldWeatherOnline.setText(wwoTitle);
        String wbTitle = getString(R.string.source_label) + " Weather Bit";
        binding.weatherBit.setText(wbTitle);
        String owTitle = getString(R.string.source_label) + " Open Weather";
        binding.openWeather.setText(owTitle);

        binding.wwoCard.setCardBackgroundColor(host.cardBackgroundColor);
        binding.wbCard.setCardBackgroundColor(host.cardBackgroundColor);
        binding.owCard.setCardBackgroundColor(host.cardBackgroundColor);

        // Each source gets its own adapter and refresh callback from the host; the number passed
        // (2, 3 or 4) is the same key used to look up that source in the data.
        wwoAdapter = host.getDailiesAdapter(2, new MsnNewsLoadMoreListener(this));
        binding.wwoList.setLayoutManager(new LinearLayoutManager(getContext(), host.getDailiesOrientation(), false));
        binding.wwoList.setAdapter(wwoAdapter);

        wbAdapter = host.getDailiesAdapter(3, new WbRefreshCallback(this));
        binding.wbList.setLayoutManager(new LinearLayoutManager(getContext(), host.getDailiesOrientation(), false));
        binding.wbList.setAdapter(wbAdapter);

        owAdapter = host.getDailiesAdapter(4, new DatasourceRefreshCallback(this));
        binding.owList.setLayoutManager(new LinearLayoutManager(getContext(), host.getDailiesOrientation(), false));
        binding.owList.setAdapter(owAdapter);

        // The radios reflect the entry source at first; the host's page-change listener applies
        // later choices.
        updateSelection(host.currentDataSource);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.wwoDescTv.setOnClickListener(new ActivityClickListener(7, this));
        binding.wbDescTv.setOnClickListener(new SettingClickListener(5, this));
        binding.owDescTv.setOnClickListener(new TrendClickListener(7, this));

        binding.wwoList.addOnScrollListener(wwoScrollListener);
        binding.wbList.addOnScrollListener(wbScrollListener);
        binding.owList.addOnScrollListener(owScrollListener);

        // Lists fill right away if the host already holds weather data; otherwise the host's
        // success callback fills them later.
        bindContent();
    }

    /**
     * Checks exactly one radio for 2, 3 or 4; any other value leaves all three as they are. Calls
     * made before the view exists are ignored.
     */
    public final void updateSelection(int dataSource) {
        if (this.binding == null) {
            return;
        }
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

    public final void showDataOrFailure() {
        if (binding == null) {
            return;
        }
        // The same tip text is used for each source that has no result.
        String tip = getString(R.string.click_to_retry) + ", " + getString(R.string.network_error3);
        // A source missing from the SparseArray gives null, which is treated as a failure and
        // raises that source's `isFailed` flag on the host.
        SparseArray<SourceResult> dataList = host.weatherData.getDatasourceData();
        SourceResult wwo = dataList.get(2);
        if (wwo != null) {
            showWwoDailies(wwo);
        } else {
            host.isFailedWWO = true;
            binding.wwoDescTv.setText(tip);
            // The underline marks the tip as tappable; the click listener on this text was
            // attached in onViewCreated.
            binding.wwoDescTv.getPaint().setUnderlineText(true);
            binding.wwoDescTv.setVisibility(View.VISIBLE);
        }
        SourceResult wb = dataList.get(3);
        if (wb != null) {
            showWbDailies(wb);
        } else {
            host.isFailedWB = true;
            binding.wbDescTv.setText(tip);
            binding.wbDescTv.getPaint().setUnderlineText(true);
            binding.wbDescTv.setVisibility(View.VISIBLE);
        }
        SourceResult ow = dataList.get(4);
        if (ow != null) {
            showOwDailies(ow);
        } else {
            host.isFailedOW = true;
            binding.owDescTv.setText(tip);
            binding.owDescTv.getPaint().setUnderlineText(true);
            binding.owDescTv.setVisibility(View.VISIBLE);
        }
    }

    public final void showWwoDailies(SourceResult item) {
        // Clearing the flag here means a later retry no longer counts this source as failed.
        host.isFailedWWO = false;

        binding.wwoDescTv.setVisibility(View.GONE);
        // At most `host.limitDailies` days are passed to the host, which fills this source's
        // adapter.
        ArrayList<DailyForecast> dailies = item.getDailies(host.limitDailies);
        host.setDailiesData(2, wwoAdapter, dailies);
    }

    public final void showWbDailies(SourceResult item) {
        host.isFailedWB = false;

        binding.wbDescTv.setVisibility(View.GONE);

        ArrayList<DailyForecast> dailies = item.getDailies(host.limitDailies);
        host.setDailiesData(3, wbAdapter, dailies);
    }

    public final void showOwDailies(SourceResult item) {
        host.isFailedOW = false;

        binding.owDescTv.setVisibility(View.GONE);

        ArrayList<DailyForecast> dailies = item.getDailies(host.limitDailies);
        host.setDailiesData(4, owAdapter, dailies);
    }


    /**
     * Each failed source's tip is switched to loading text. If nothing has failed, the passed
     * view's click handler runs instead of a new request; otherwise the host asks the repository
     * for new data.
     */
    public final void retryFailedSources(ViewGroup retryView) {
        String msg;
        if (host.isFailedWWO) {
            msg = getString(R.string.loading_text);
            binding.wwoDescTv.setText(msg);
        }
        if (host.isFailedWB) {
            msg = getString(R.string.loading_text);
            binding.wbDescTv.setText(msg);
        }
        if (host.isFailedOW) {
            msg = getString(R.string.loading_text);
            binding.owDescTv.setText(msg);
        }
        if(!host.isFailedWWO && !host.isFailedWB && !host.isFailedOW){
            retryView.callOnClick();
        }else {
            host.actionRequestData();
        }
    }

    /**
     * Unlike showDataOrFailure, this leaves sources with no result untouched, so their tip keeps
     * its earlier state. The click listeners are set again on every call.
     */
    public final void bindContent() {
        if (binding == null) {
            // The binding is rebuilt from the saved root view when only the binding field is
            // missing.
            if (rootView != null) {
                binding = FragmentDatasourceDailyDetailBinding.bind(rootView);
            }
        }
        if(binding == null){
            return;
        }
        if (host.weatherData == null) {
            return;
        }
        // Both formats use the city's time zone before any dailies are bound, so dates are shown
        // in the forecast location's local time.
        dayFormat.setTimeZone(host.weatherData.cityInfo.timeZone);
        dateFormat.setTimeZone(host.weatherData.cityInfo.timeZone);
        SparseArray<SourceResult> dataList = host.weatherData.getDatasourceData();

        SourceResult wwo = dataList.get(2);
        if (wwo != null) {
            showWwoDailies(wwo);
        }

        SourceResult wb = dataList.get(3);
        if (wb != null) {
            showWbDailies(wb);
        }

        SourceResult ow = dataList.get(4);
        if (ow != null) {
            showOwDailies(ow);
        }

        binding.wwoLayout.setOnClickListener(new NavClickListener(5, this));
        binding.wbLayout.setOnClickListener(new ClickDispatcher(7, this));
        binding.owLayout.setOnClickListener(new ActionClickListener(7, this));

        binding.wwoRb.setOnClickListener(new ClickHandler(8, this));
        binding.wbRb.setOnClickListener(new ClickHandler2(8, this));
        binding.owRb.setOnClickListener(new app.ui.listener.ClickDispatcher(7, this));
    }

}
