/*
 * Drives one weather index page by wiring the recycler, pull-to-refresh and data-source hint
 * views, and by turning WeatherData into a ForecastBuilder for the adapter and the background.
 * refresh() is the entry point: it may rebuild the page and then call fetch() with flag bits. It
 * either attaches the single UpdateCallback and starts the update, or finishes at once when
 * nothing is returned. UpdateCallback acts on each result bit separately and records
 * lastUpdateTime, which refresh() uses to decide whether to ask for 0x40 again.
 * IndexScrollListener and onRefreshDone share scrollOffset to decide when the hint is hidden.
 */
package app.weather3;

import app.radar.dialog.ClickDispatcher;

import app.util2.AppConfig;
import app.util2.ForecastIndexCalculator;
import app.util2.WeatherCodeMapper;

import app.ui.click.ViewActionRunnable;

import app.ui2.MultiActionRunnable;

import app.weather.dialog.PermissionAndScrollHandler;

import app.weather.forecast.MainRecyclerAdapter;

import app.ui2.MultiJobRunnable;

import app.weather.holder.HeaderHolder;

import app.weather.notify.NotifyManager;

import app.updates.WeatherData;
import app.updates.WeatherRepository;

import app.weather.widget.ListenerRegistry;

import app.weather.widget2.BaseWidget;

import app.refresh.RefreshCallback;

import weather.holder.BaseAqiHolder;
import weather.holder.DataSourceHolder;
import weather.holder.EarthquakeHolder;

import model.DailyForecast;
import model.HourlyForecast;

import app.forecast.ForecastBuilder;

import app.events.WeatherEvents;


import chart.ChartUtils;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.databinding.LayoutWeatherIndexPageBinding;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

public final class WeatherIndexPresenter {
    public final MainRecyclerAdapter adapter;
    public final LayoutWeatherIndexPageBinding binding;
    /**
     * Null until the first applyData; computeCacheKey returns -1 while it is null or has no hourly
     * forecast.
     */
    public ForecastBuilder forecastCache;
    /**
     * Methods call get() and use the result directly, so they must only run while the fragment is
     * still alive.
     */
    public final WeakReference<WeatherIndexFragment> fragmentRef;

    /**
     * Set only when an update including 0x40 succeeds; resetting it to 0 makes the next fetch
     * include 0x40.
     */
    public long lastUpdateTime;
    /**
     * Location id of the last data passed to refresh(), compared with AppConfig's current city to
     * decide whether this page drives shared UI.
     */
    public int sourceId;
    public final View rootView;
    /**
     * Accumulated by IndexScrollListener; onRefreshDone hides the hint once its magnitude exceeds
     * 100dp.
     */
    public float scrollOffset = 0f;

    public float shadowAlpha = 0f;

    /**
     * The one listener this page registers with the WeatherData being updated; it is created on
     * the first fetch that returns bits and cleared by releaseCallback.
     */
    public UpdateCallback pendingCallback;

    /**
     * This is a snapshot of the repository data source. refresh() compares it with the live source
     * to decide whether to rebuild the page.
     */
    public int lastDisplayMode = WeatherRepository.getDataSource();

    /**
     * When true, onRefreshDone schedules MultiJobRunnable kind 5 one second later, unless that
     * call has just hidden the hint because of scrolling.
     */
    public boolean autoRefreshPending = false;

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the presenter must be
     * created on a thread that has one.
     */
    public final Handler handler = new Handler();

    public int hideDistance = 0;

    public WeatherIndexPresenter(
            View rootView,
            WeakReference fragmentRef,
            boolean expanded
    ) {
        this.rootView = rootView;

        this.fragmentRef = fragmentRef;

        // The binding must wrap rootView, because every view used below is reached through it.
        this.binding = LayoutWeatherIndexPageBinding.bind(rootView);

        ((WeatherIndexFragment)
                fragmentRef.get()).getContext();

        MainRecyclerAdapter adapter =
                new MainRecyclerAdapter();

        adapter.expanded = true;

        this.adapter = adapter;

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(((WeatherIndexFragment)
                        fragmentRef.get()).getContext(), RecyclerView.VERTICAL, false);

        adapter.expanded = expanded;

        binding.weatherMainRefresh
                .setEnableLoadMore(false);

        // Keeps up to 20 off-screen item views ready for reuse instead of rebinding them.
        binding.weatherMainRecycler
                .setItemViewCacheSize(20);

        binding.weatherMainRecycler
                .setDrawingCacheEnabled(true);

        binding.weatherMainRecycler
                .setDrawingCacheQuality(
                        View.DRAWING_CACHE_QUALITY_HIGH
                );

        binding.weatherMainRecycler
                .setLayoutManager(
                        layoutManager
                );

        binding.weatherMainRecycler
                .setAdapter(
                        adapter
                );

        RecyclerView.ItemAnimator animator =
                binding.weatherMainRecycler
                        .getItemAnimator();

        // The recycler must have an item animator here; requireNonNull fails fast before the cast
        // to SimpleItemAnimator.
        Objects.requireNonNull(animator);

        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);

        // The list starts invisible; MultiActionRunnable kind 4 is posted to the refresh layout,
        // so it runs later on that view's thread rather than inside the constructor.
        binding.weatherMainRecycler
                .setVisibility(View.INVISIBLE);

        binding.weatherMainRefresh
                .post(
                        new MultiActionRunnable(
                                4,
                                this
                        )
                );

        binding.weatherMainRecycler.addOnScrollListener(
                        new IndexScrollListener(
                                this
                        )
                );

        binding.weatherMainRefresh
                .setOnScrollListener(
                        new PermissionAndScrollHandler(
                                this
                        )
                );

        binding.datasourceWantChangeLayout
                .setOnClickListener(
                        new ClickDispatcher(
                                13,
                                this
                        )
                );

        binding.weatherMainRefresh
                .setOnRefreshListener(
                        new RefreshCallback(
                                15,
                                this
                        )
                );
    }

    /**
     * Looks up the adapter positions recorded for view types 13, 14 and 15 and sends each present
     * one a DESTROY_AD payload, so its holder gets a partial bind instead of a full one; types
     * with no recorded position are skipped.
     */
    public final void destroyAds() {

        MainRecyclerAdapter a = this.adapter;

        HashMap idx = a.viewTypeIndex;

        Integer p;

        if (
                (p =
                        (Integer)
                                idx.get(13)) != null
        ) {

            a.notifyItemChanged(
                    p,
                    "DESTROY_AD"
            );
        }

        if (
                (p =
                        (Integer)
                                idx.get(14)) != null
        ) {

            a.notifyItemChanged(
                    p,
                    "DESTROY_AD"
            );
        }

        if (
                (p =
                        (Integer)
                                idx.get(15)) != null
        ) {

            a.notifyItemChanged(
                    p,
                    "DESTROY_AD"
            );
        }
    }

    /**
     * Ends the pull-to-refresh animation with a 500 ms delay and the given success flag before
     * checking the scroll state.
     */
    public final void onRefreshDone(
            boolean success
    ) {
        LayoutWeatherIndexPageBinding b = this.binding;

        b.weatherMainRefresh
                .finishRefresh(
                        500,
                        success
                );

        // Math.abs makes scrolling in either direction count; past the limit the hint is hidden
        // and the auto-refresh check is skipped.
        if (
                Math.abs(this.scrollOffset)
                        >
                        ChartUtils.dpToPx(100f)
        ) {

            b.datasourceWantChangeLayout
                    .setVisibility(View.GONE);

            return;
        }

        if (this.autoRefreshPending) {

            this.handler.postDelayed(
                    new MultiJobRunnable(
                            5,
                            this
                    ),
                    1000L
            );
        }
    }

    /**
     * Builds the background key as 20 * forecast index + base weather code; for example index 1
     * and base code 3 give 23.
     */
    public final int computeCacheKey() {

        ForecastBuilder builder =
                forecastCache;

        if (builder != null) {

            HourlyForecast h =
                    builder.getHourly();

            if (h != null) {

                ForecastBuilder fb =
                        forecastCache;

                int idx;

                // If the index calculation throws, the stack trace is printed and index 0 is used,
                // so the key becomes just the base code.
                try {

                    DailyForecast d =
                            fb.getDaily();

                    idx =
                            ForecastIndexCalculator
                                    .calculate(
                                            fb.getWeatherData().location.timeZone,
                                            d
                                    );

                } catch (Exception e) {

                    e.printStackTrace();

                    idx = 0;
                }

                return 20 *
                        idx +
                        WeatherCodeMapper
                                .toBaseCode(
                                        h.weatherCode
                                );
            }
        }

        return -1;
    }

    /**
     * Null data is ignored; otherwise the builder is pointed at the data's location id and pushed
     * to the adapter and the fragment background.
     */
    public final void applyData(
            WeatherData data
    ) {

        if (data == null) {

            return;
        }

        int sourceId =
                data.location.id;

        MainRecyclerAdapter adapter =
                this.adapter;

        ForecastBuilder config =
                adapter.adConfig;

        // Reuses adapter.adConfig when the adapter has one, and only creates a new builder when it
        // is null.
        if (
                (forecastCache = config)
                        == null
        ) {

            forecastCache =
                    new ForecastBuilder();
        }

        forecastCache
                .setCityId(
                        sourceId
                );

        LayoutWeatherIndexPageBinding binding =
                this.binding;

        // RecyclerView does not allow adapter changes while it computes layout, so the update is
        // retried after 500 ms; the runnable reads forecastCache when it runs, so it applies
        // whichever builder is current then.
        if (
                binding.weatherMainRecycler.isComputingLayout()
        ) {

            binding.weatherMainRecycler
                    .postDelayed(
                            new Runnable() {
                                @Override
                                public final void run() {

                                    WeatherIndexPresenter
                                            presenter =
                                            WeatherIndexPresenter
                                                    .this;

                                    presenter.adapter
                                            .updateConfig(
                                                    presenter.forecastCache
                                            );
                                }
                            },
                            500L
                    );

        } else {

            adapter.updateConfig(
                    forecastCache
            );
        }

        // The background is updated right away, even when the adapter update was deferred.
        this.fragmentRef
                .get()
                .updateBackground(
                        sourceId,
                        this.computeCacheKey()
                );
    }

    /**
     * Unregisters the pending callback from the data it is attached to and forgets it; a callback
     * with no source stays stored.
     */
    public final void releaseCallback() {

        UpdateCallback cb =
                this.pendingCallback;

        if (cb == null) {

            return;
        }

        WeatherData source =
                cb.source;

        if (source == null) {

            return;
        }

        source
                .removeCallback(
                        cb
                );

        this.pendingCallback =
                null;
    }

    /**
     * Null data is ignored. A data-source change or forceRefresh rebuilds the page before the
     * fetch is requested.
     */
    public final void refresh(
            WeatherData data,
            boolean forceRefresh
    ) {

        if (data == null) {

            return;
        }

        int sourceId =
                data.location.id;

        // Stored before anything else, so the callbacks and later checks see this location id.
        this.sourceId = sourceId;

        int displayMode =
                this.lastDisplayMode;

        int currentMode =
                WeatherRepository
                        .getDataSource();

        LayoutWeatherIndexPageBinding binding =
                this.binding;

        // Rebuilds when the live data source differs from the snapshot or the caller forces it;
        // resetting lastUpdateTime guarantees the fetch below includes 0x40.
        if (
                displayMode != currentMode
                        ||
                        forceRefresh
        ) {

            this.lastUpdateTime = 0L;

            this.applyData(data);

            // lastDisplayMode still holds the old snapshot here, so the hint is hidden for a
            // source change but not for a forced rebuild alone.
            if (
                    this.lastDisplayMode
                            !=
                            WeatherRepository
                                    .getDataSource()
            ) {

                binding.datasourceWantChangeLayout
                        .setVisibility(View.GONE);
            }
        }

        long now =
                System.currentTimeMillis();

        // 0x108 combines 0x100, which the callback uses to rebind the earthquake row, and 0x8,
        // which it uses to apply data; with lastUpdateTime 0 the flags become 0x148.
        int refreshFlags = 0x108;

        // 0x40 is requested again once its last successful update is over 20 minutes old
        if (
                now -
                        this.lastUpdateTime
                        >
                        1200000L
        ) {

            refreshFlags |= 0x40;
        }

        int updateResult =
                data.fetch(
                        refreshFlags
                );

        // A nonzero result is handed to startUpdate as the bits to update, and zero is handled as
        // nothing to update.
        if (updateResult != 0) {

            // Bit 0x8 in the result shows the pull-to-refresh animation while the main data loads.
            if (
                    (updateResult & 0x8)
                            != 0
            ) {

                binding.weatherMainRefresh
                        .autoRefreshAnimationOnly(
                                10
                        );
            }

            // Only one callback is ever registered. Later calls reuse it and move its
            // registration to the new source.
            if (
                    this.pendingCallback
                            == null
            ) {

                WeatherIndexFragment f =
                        this.fragmentRef
                                .get();

                int pos =
                        f.currentPosition;

                this.pendingCallback =
                        new UpdateCallback();

                data.addCallback(
                        this.pendingCallback
                );
            } else if (this.pendingCallback.source != data) {

                // A callback still attached to other data is detached first, so updates from the
                // old source no longer reach this page.
                if (this.pendingCallback.source != null) {

                    this.pendingCallback.source
                            .removeCallback(
                                    this.pendingCallback
                            );
                }

                data.addCallback(
                        this.pendingCallback
                );
            }

            // source is set on every path, so both callback methods act on the data the callback
            // is registered with.
            this.pendingCallback
                    .source = data;

            data.startUpdate(
                    updateResult,
                    true
            );

        } else {

            // With nothing to update, row 0 is refreshed, the current-weather event is posted for
            // the current city, and the refresh is finished as successful.
            binding.weatherMainRecycler
                    .post(
                            new DeferredTask(
                                    0,
                                    this
                            )
                    );

            if (
                    AppConfig.getCurrentCityId()
                            ==
                            sourceId
            ) {

                WeatherData fresh =
                        WeatherRepository
                                .getData(
                                        sourceId
                                );

                WeatherEvents.currentWeather.postValue(
                                fresh
                        );
            }

            this.onRefreshDone(true);

            binding.weatherMainRefresh
                    .postDelayed(
                            new WeatherRefreshTask(),
                            1000L
                    );
        }

        MainRecyclerAdapter adapter =
                this.adapter;

        // The data-source row is rebound on every non-null call, whether or not an update was
        // started.
        DataSourceHolder holder =
                adapter.dataSourceHolder;

        if (holder != null) {

            ForecastBuilder cfg =
                    adapter.adConfig;

            holder.bindData(
                    cfg
            );
        }

        // Taking the snapshot last lets the next call detect a source change made since this one.
        this.lastDisplayMode =
                WeatherRepository
                        .getDataSource();
    }

    /**
     * Registered with one WeatherData at a time through refresh(); both methods read source and
     * act on the outer presenter.
     */
    public final class UpdateCallback
            implements WeatherData.UpdateListener {

        public WeatherData source;
        public final WeatherIndexPresenter owner = WeatherIndexPresenter.this;

        /**
         * Even on failure the page is rebuilt from source, and the notification bar is restarted
         * when this location is the notification source.
         */
        @Override
        public final void onUpdateFailed(
                int updateResult,
                boolean show
        ) {

            WeatherIndexPresenter
                    presenter =
                    WeatherIndexPresenter
                            .this;

            presenter.applyData(
                    this.source
            );

            WeatherData src =
                    this.source;

            int id =
                    src.location.id;

            int mode =
                    AppConfig.getNotificationSourceId();

            if (id == mode) {

                NotifyManager
                        .startPeriodicMainBar(
                                presenter
                                        .fragmentRef
                                        .get()
                                        .getContext()
                        );
            }

            // The spinner is finished as failed only when 0x8 was part of the update and show is
            // true.
            if (
                    (updateResult & 0x8)
                            != 0
                            &&
                            show
            ) {

                presenter.onRefreshDone(
                        false
                );
            }

            // WeatherRefreshTask is scheduled 1.5 s after every failure, whatever the bits.
            presenter.binding
                    .weatherMainRecycler
                    .postDelayed(
                            new WeatherRefreshTask(),
                            1500L
                    );
        }

        /**
         * Each result bit is handled on its own, so one success can apply the data, rebind the
         * earthquake row and refresh AQI together.
         */
        @Override
        public final void onUpdateSucceed(
                int updateResult
        ) {

            WeatherIndexPresenter
                    presenter =
                    WeatherIndexPresenter
                            .this;

            if (
                    (updateResult & 0x8)
                            != 0
            ) {

                long now =
                        System
                                .currentTimeMillis();

                presenter.getClass();

                presenter.applyData(
                        source
                );

                // applyData has already updated the background; this repeats it with the current
                // sourceId and key.
                presenter.fragmentRef
                        .get()
                        .updateBackground(
                                presenter.sourceId,
                                presenter
                                        .computeCacheKey()
                        );

                presenter.binding
                        .weatherMainRefresh
                        .finishRefresh(
                                1000,
                                true
                        );

                int id =
                        presenter.sourceId;

                HashSet<ListenerRegistry.ChangeListener> listeners =
                        ListenerRegistry
                                .listeners;

                // Widgets for this location are refreshed as well as the page.
                BaseWidget
                        .refreshByCityId(
                                id,
                                true
                        );

                int mode =
                        AppConfig.getCurrentCityId();

                int current =
                        presenter.sourceId;

                // The shared current-weather event is only fed from the page showing the current
                // city.
                if (mode == current) {

                    WeatherData fresh =
                            WeatherRepository
                                    .getData(
                                            current
                                    );

                    WeatherEvents.currentWeather.postValue(
                                    fresh
                            );
                }

                presenter
                        .onRefreshDone(
                                true
                        );
            }

            if (
                    (updateResult & 0x100)
                            != 0
            ) {

                MainRecyclerAdapter a =
                        presenter.adapter;

                EarthquakeHolder eq =
                        a.earthquakeHolder;

                if (eq != null) {

                    ForecastBuilder cfg =
                            a.adConfig;

                    eq.bindData(
                            cfg
                    );
                }
            }

            if (
                    (updateResult & 0x40)
                            != 0
            ) {

                // Only a success with 0x40 advances this, restarting the window that refresh()
                // checks before asking for 0x40 again.
                presenter.lastUpdateTime =
                        System
                                .currentTimeMillis();

                MainRecyclerAdapter a =
                        presenter.adapter;

                BaseAqiHolder aqi =
                        a.aqiHolder;

                if (aqi != null) {

                    ForecastBuilder cfg =
                            a.adConfig;

                    aqi.bindData(
                            cfg
                    );
                }

                // The header's AQI view is refreshed alongside the AQI row, so both show the new
                // value.
                HeaderHolder header =
                        presenter
                                .adapter
                                .headerHolder;

                if (header != null) {

                    header.updateAqiView();
                }
            }

            // ViewActionRunnable kind 6 is scheduled 30 s after every success, whatever the bits,
            // and keeps a reference to this callback until it runs.
            presenter.handler
                    .postDelayed(
                            new ViewActionRunnable(
                                    6,
                                    this
                            ),
                            30_000L
                    );
        }
    }
}
