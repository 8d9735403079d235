/*
 * Shows one swipeable weather page per saved city and keeps the pager, page indicator, title and
 * overflow menu in step with the repository's city list. syncCityList grows or shrinks the pages
 * to match the list, binds page i to city i, finds the previously shown city again and hands over
 * to selectPage. selectPage records the current position and city id, saves them to prefs,
 * refreshes that page and schedules refreshRunnable, which updates the activity background and
 * posts the city's weather to AppConfig.liveData. The callbacks and airQualityListener objects are
 * registered in onCreateView and removed in onDestroyView, and they route city picks, intents and
 * setting changes into these methods. selectionPending and pendingPosition hold a city pick until
 * onResume or the next sync applies it.
 */
package app.weather3;

import app.util.AppUtils;

import app.util2.AppConfig;
import app.util2.BitmapTinter;
import app.util2.DisplaySettings;

import app.weather.forecast.ForecastPagerAdapter;

import app.weather.ListUtils;
import app.weather.WeatherDataUtils;

import app.updates.WeatherData;
import app.updates.WeatherRepository;

import app.ui2.MultiActionRunnable;
import app.ui2.MultiObserver;
import app.ui2.MultiTaskRunnable;

import app.ui.click.ActionClickListener;
import app.ui.click.ActionClickListener2;
import app.ui.click.AqiMapClickListener;

import app.weather.notify.NotifyManager;

import app.weather.widget.ListenerRegistry;
import app.weather.widget.WidgetController;
import app.weather.widget2.BaseWidget;

import app.weather.menu.MarsMenuDismissListener;
import app.weather.menu.MenuItem;
import app.weather.menu.PopupMenuHolder;
import app.weather.menu.PopupMenuItemClickListener;
import app.weather.menu.WeatherItemAdapter;

import app.forecast.ForecastBuilder;

import listeners.ActivityListeners;
import listeners.LaunchListener;

import app.stack.ActivityStack;


import app.indicator.IndicatorPageListener;

import weather.WeatherActivityLauncher;

import chart.ChartUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.base.ui.activity.ActivityAlwaysReadyBase;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;
import com.fenvaro.weather.databinding.FragmentIndexBinding;
import com.fenvaro.weather.ui.ActivityWeatherMain;
import com.fenvaro.weather.ui.activity.ActivityIntentStation;
import com.fenvaro.weather.ui.activity.ActivityWeatherAlarm;
import com.fenvaro.weather.ui.activity.ActivityWeatherCurrent;
import com.fenvaro.weather.ui.activity.ActivityWeatherLaunch;
import com.fenvaro.weather.ui.activity.ActivityWeatherManage;
import com.fenvaro.weather.ui.activity.ActivityWeatherWidget;
import com.fenvaro.weather.view.widget.view.MainViewPager;
import com.fenvaro.weather.view.widget.view.RtlViewPager;
import com.fenvaro.weather.view.widget.view.ViewPagerIndicator;
import com.google.android.gms.internal.ads.LaunchIntentTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class WeatherIndexFragment extends Fragment{

    /**
     * Set to null in onDestroyView, which is why most methods that can run after the view is gone
     * check it before use.
     */
    public FragmentIndexBinding binding;
    /**
     * Filled in onCreateView only for right-to-left layouts; otherwise syncCityList creates it the
     * first time it has to inflate a page.
     */
    public LayoutInflater layoutInflater;
    public ForecastPagerAdapter pagerAdapter;
    public WeatherIndexViewModel viewModel;
    /**
     * Assigned even when no context was available, in which case its popup and adapter were never
     * created.
     */
    public PopupMenuHolder cityMenu;

    /**
     * currentPosition is the pager index last selected and currentCityId is the city shown there;
     * syncCityList uses the city id, not the index, to find the same city again after the list
     * changes.
     */
    public int currentPosition;
    public int currentCityId;

    /**
     * pendingPosition uses -1 for no pending page; selectionPending is set by onCitySelected and
     * cleared by onResume or syncCityList, whichever runs first.
     */
    public int pendingPosition = -1;
    public boolean selectionPending;

    /**
     * Linear scan by location id that falls back to index 0 both for an empty list and for an
     * unknown id. Example: ids [5, 9, 12] give 1 for id 9 and 0 for id 7, so an unknown city
     * quietly shows the first page.
     */
    public static int findCityIndex(int cityId, ArrayList<WeatherData> cities) {
        if (ListUtils.isEmpty(cities)) return 0;
        for (int i = 0; i < cities.size(); i++) {
            WeatherData w = cities.get(i);
            if (w.location.id == cityId) return i;
        }
        return 0;
    }


    /**
     * The no-argument Handler runs tasks on the looper of the thread that builds the fragment;
     * refreshRunnable and the delayed sync tasks go through it.
     */
    public final Handler handler = new Handler();
    /**
     * selectPage posts this 300 ms later and removes any earlier post first, so a fast series of
     * swipes runs it only once, for the page that stays selected.
     */
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            WeatherIndexPresenter currentPanel = pagerAdapter.getPageAt(currentPosition);
            if (currentPanel == null) return;

            // updateBackground ignores this unless currentCityId is still the app-wide current
            // city at the moment the task runs.
            updateBackground(currentCityId, currentPanel.computeCacheKey());

            int id = currentCityId;
            WeatherData weatherInfo = WeatherRepository.getWeather(id);
            // postValue hands the value to the main thread; it may be null when the repository has
            // no data for the id.
            AppConfig.liveData.postValue(weatherInfo);
        }
    };

    /**
     * Does nothing for a city other than AppConfig's current one or when detached; the cast
     * assumes the host activity is ActivityWeatherMain.
     */
    public final void updateBackground(int cityId, int background) {
        if (cityId != AppConfig.getCurrentCityId()) return;
        if (getActivity() != null) {
            ((ActivityWeatherMain) getActivity()).showBackground(background);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment's ViewModelStore, so the title value outlives a configuration
        // change of the fragment's view.
        viewModel = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras()).get(WeatherIndexViewModel.class);
        binding = FragmentIndexBinding.inflate(inflater, container, false);

        // Both listeners are paired with removals in onDestroyView; adding one here without the
        // other removal would keep calling into a fragment whose binding is null.
        ActivityListeners.register(callbacks);
        app.listeners.ListenerRegistry.addListener(airQualityListener);

        // On the first app open the flag is written as false; later reads of has_mars_weather
        // default to true, so before this write the menu item and new-point dot would count as
        // enabled.
        boolean firstOpen = AppUtils.getBooleanPref(AppConfig.prefs, "first_open_app", true);
        if (firstOpen) {
            AppUtils.saveBooleanPref(AppConfig.prefs, "has_mars_weather", false);
        }

        if (AppConfig.isPromotionHidden()) {
            animateEnabled = true;
        }


        PopupMenuHolder holder = new PopupMenuHolder();
        holder.activityRef = new WeakReference<>(this);

        // The weak reference was just made from this, so get() cannot be null here.
        FragmentIndexBinding currentBinding = holder.activityRef.get().binding;
        Context context = holder.activityRef.get().getContext();
        if (context != null) {
            holder.popup = new ListPopupWindow(context);

            // The anchor's width is set by updateMenuAnchorWidth at the end of onCreateView, which
            // scales it with the font size.
            holder.popup.setAnchorView(currentBinding.mainTitle.mainMenuAnchor);

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(ChartUtils.dpToPx(15));
            gradientDrawable.setColors(new int[]{Color.WHITE, Color.WHITE});

            holder.popup.setBackgroundDrawable(gradientDrawable);
            holder.popup.setDropDownGravity(Gravity.END | Gravity.BOTTOM);
            holder.popup.setModal(true);
            holder.popup.setAnimationStyle(R.style.PopupMenuAnimationStyle); // 添加弹出动画

            // 创建 WeatherItemAdapter
            holder.adapter = new WeatherItemAdapter(context);
            holder.popup.setAdapter(holder.adapter);

            // 准备菜单项数据
            List<MenuItem> menuItems = new ArrayList<>();
            menuItems.add(new MenuItem(R.drawable.weather_ic_menu_add, R.string.weather_add_city));

            // 获取 marsWeatherEnabled 状态
            boolean marsWeatherEnabled = AppUtils.getBooleanPref(AppConfig.prefs, "has_mars_weather", true);

            MenuItem marsItem = new MenuItem();
            marsItem.iconRes = R.drawable.weather_ic_menu_mars;
            marsItem.textRes = R.string.weather_view_mars;
            marsItem.checked = marsWeatherEnabled; // 使用 marsWeatherEnabled 设置 showNewPoint
            menuItems.add(marsItem);

            menuItems.add(new MenuItem(R.drawable.weather_ic_menu_radar, R.string.weather_radar));
            menuItems.add(new MenuItem(R.drawable.weather_ic_menu_list, R.string.weather_icon_meaning));


            if (!AppConfig.isPromotionHidden()) {
                menuItems.add(new MenuItem(R.drawable.weather_ic_menu_promotion, R.string.weather_category));
                menuItems.add(new MenuItem(R.drawable.weather_ic_menu_comment, R.string.weather_comments_suggestions));
            }

            menuItems.add(new MenuItem(R.drawable.weather_ic_menu_set, R.string.weather_setting));

            // The prepared list replaces the adapter's contents entirely; the two promotion
            // entries are left out when promotions are hidden, so positions after the radar and
            // icon entries shift by two.
            ArrayList items = holder.adapter.items;
            items.clear();
            items.addAll(menuItems);
            holder.adapter.notifyDataSetChanged();

            holder.popup.setWidth((int) ChartUtils.dpToPx(190));
            holder.popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            // 设置 onDismissListener
            PopupWindow.OnDismissListener dismissListener = new MarsMenuDismissListener(holder);
            holder.popup.setOnDismissListener(dismissListener);

            // 设置菜单项点击监听器
            holder.popup.setOnItemClickListener(new PopupMenuItemClickListener(holder, context));
        }

        // Stored for later use even if the popup setup above was skipped.
        cityMenu = holder;

        // selectPage sets title to the city name, and this observer receives each value while the
        // view lifecycle is active.
        viewModel.title.observe(getViewLifecycleOwner(), new WeatherCityObserver(this));


        // The indicator is mirrored by rotating it 180 degrees around its vertical axis;
        // selectPage separately passes the layout direction to moveTo.
        if (getContext() != null && BitmapTinter.isRtl(getContext())) {
            layoutInflater = LayoutInflater.from(getContext());
            binding.mainTitle.viewPagerIndicator.setRotationY(180);
        }
        pagerAdapter = new ForecastPagerAdapter();
        binding.mainViewpager.setAdapter(pagerAdapter);
        // When allowed, up to ten neighbouring pages stay alive off-screen instead of the pager's
        // default.
        if (DisplaySettings.allowsMoreOffscreenPages(getContext())){
            binding.mainViewpager.setOffscreenPageLimit(10);
        }
        ViewPagerIndicator viewPagerIndicator = binding.mainTitle.viewPagerIndicator;
        RtlViewPager viewPager = binding.mainViewpager;
        // This is only the starting count; syncCityList sets pageCount to the size of the city
        // list each time it runs.
        viewPagerIndicator.pageCount = viewPager.getAdapter().getCount();
        viewPager.addOnPageChangeListener(new IndicatorPageListener(viewPagerIndicator));


        // The weak reference keeps the pager's listener from holding the fragment; onDestroyView
        // clears these listeners as well.
        binding.mainViewpager.setOnPageSelectedListener(new WeakPageListener(new WeakReference<>(this)));

        // Any exception while reading the widget theme preference is only logged, leaving the
        // button with its default icon, so view creation continues.
        try {
            HashSet<ListenerRegistry.ChangeListener> listeners = ListenerRegistry.listeners;
            // Any widget theme version other than 4 gets the alternate widget button icon
            if (WidgetController.appContext.getSharedPreferences("WeatherRemoteApi", Context.MODE_PRIVATE).getInt("WIDGET_THEME_VERSION", -1) != 4){
                binding.mainTitle.mainWidgetBtn.setImageResource(R.drawable.weather_ic_main_widget_high_version);

            }
        }catch (Exception e){
            e.printStackTrace();
        }
        binding.mainTitle.mainWidgetBtn.setOnClickListener(new AqiMapClickListener(7, this));
        binding.mainTitle.btnManage.setOnClickListener(new ActionClickListener(10, this));
        binding.mainTitle.mainMoreBtn.setOnClickListener(new ActionClickListener2(11, this));
        updateMenuAnchorWidth();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are cleared and unregistered before binding is nulled, because the clearing
        // reads the pager from the binding.
        MainViewPager mainViewpager = binding.mainViewpager;
        mainViewpager.clearOnPageChangeListeners();
        mainViewpager.pageSelectedListeners.clear();
        ActivityListeners.unregister(callbacks);
        app.listeners.ListenerRegistry.removeListener(airQualityListener);
        this.binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Pages whose list is not visible get a posted action on their refresh view, then the
        // current page is redrawn from repository data; each page is assumed non-null in the first
        // loop.
        if (pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.views.size(); i++) {
                WeatherIndexPresenter panel = pagerAdapter.getPageAt(i);
                if (panel.binding.weatherMainRecycler.getVisibility() != View.VISIBLE) {
                    panel.binding.weatherMainRefresh.post(new MultiActionRunnable(4, panel));
                }
            }

            WeatherIndexPresenter currentPanel = pagerAdapter.getPageAt(currentPosition);
            if (currentPanel != null) {
                currentPanel.refresh(WeatherRepository.getWeather(currentPanel.sourceId), false);
            }
        }
        // A city pick made while the fragment was paused is applied here: a different page is
        // shown through setCurrentItem, otherwise selectPage reruns for the current page. Example:
        // pending 2 while on 0 moves to page 2; pending 0 while on 0 just reselects page 0.
        if (selectionPending) {
            if (pendingPosition != currentPosition && binding != null) {
                binding.mainViewpager.setCurrentItem(pendingPosition, false);
            } else {
                selectPage(currentPosition);
            }
            selectionPending = false;
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WeatherRepository.Changes.data.observe(getViewLifecycleOwner(), new MultiObserver(3, this));

        // One-shot observer: the first event whose code is not -1 syncs the pages, may start
        // location, schedules a task after 200 ms and then removes itself, so later load events
        // are ignored here.
        WeatherRepository.loadState.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                WeatherRepository.LoadState event = (WeatherRepository.LoadState) o;
                if (event.code != -1) {
                    syncCityList(WeatherRepository.getWeatherList());
                    if (WeatherDataUtils.isLocationRefreshNeeded(getActivity())) {
                        ((ActivityWeatherMain) getActivity()).startLocation(false);
                    }
                    handler.postDelayed(new LaunchIntentTask(11, WeatherIndexFragment.this), 200);
                    WeatherRepository.loadState.removeObserver(this);
                }
            }
        });
    }

    /**
     * The whole sync runs inside one try block, so an exception part way through is logged and
     * leaves any steps already done in place. An empty list only clears the has-cities flag and
     * returns with the pages untouched.
     */
    public final void syncCityList(final ArrayList<WeatherData> weatherData) {
        try {
            if (ListUtils.isEmpty(weatherData)) {
                AppConfig.setHasCities(false);
                return;
            } else {
                AppConfig.setHasCities(true);
            }
            if (getActivity() != null) {
                ((ActivityWeatherMain) getActivity()).createShortcuts(ActivityIntentStation.class);
                ((ActivityWeatherMain) getActivity()).setCityNotification(weatherData);
            }

            // The pager re-selects a page when pages are removed, which overwrites currentCityId.
            final int savedCityId = currentCityId;
            // Pages are trimmed from the end, each releasing its ads and callback before removal.
            // Example: 5 pages and 3 cities remove index 4 and then index 3; the pages that remain
            // are rebound to cities by position below, not by id.
            if (weatherData.size() < pagerAdapter.views.size()) {
                int countToRemove = pagerAdapter.views.size() - weatherData.size();
                for (int i = 0; i < countToRemove; i++) {
                    int lastIndex = pagerAdapter.views.size() - 1;
                    if (lastIndex >= 0) {
                        ArrayList pages = pagerAdapter.views;
                        if (lastIndex < pages.size()) {
                            WeatherIndexPresenter removed = (WeatherIndexPresenter) pages.get(lastIndex);
                            if (removed != null) {
                                removed.destroyAds();
                                removed.releaseCallback();
                            }
                            pages.remove(lastIndex);
                        }
                    }
                }
                pagerAdapter.notifyDataSetChanged();
            } else if (weatherData.size() > pagerAdapter.views.size()) {
                ArrayList<WeatherIndexPresenter> newPanels = new ArrayList<>();
                int countToAdd = weatherData.size() - pagerAdapter.views.size();

                for (int i = 0; i < countToAdd; i++) {
                    View view = null;
                    try {
                        if (layoutInflater == null && getContext() != null) {
                            layoutInflater = LayoutInflater.from(getContext());
                        }
                        if (layoutInflater != null && binding != null) {
                            view = layoutInflater.inflate(R.layout.layout_weather_index_page, binding.mainViewpager, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (view != null) {
                        newPanels.add(new WeatherIndexPresenter(view, new WeakReference<>(this), animateEnabled));
                    }
                }

                if (!newPanels.isEmpty()) {
                    pagerAdapter.views.addAll(newPanels);
                    pagerAdapter.notifyDataSetChanged();
                }
            }

            // Page i is bound to city i by setting its source id and the city id in its forecast
            // cache; the adapter config is skipped while the page's list is computing layout.
            for (int i = 0; i < pagerAdapter.views.size() && i < weatherData.size(); i++) {
                WeatherData weather = weatherData.get(i);
                if (weather != null) {
                    WeatherIndexPresenter panel = pagerAdapter.getPageAt(i);
                    panel.sourceId = weather.location.id;

                    if (panel.forecastCache == null) {
                        panel.forecastCache = new ForecastBuilder();
                    }
                    panel.forecastCache.setCityId(weather.location.id);

                    if (!panel.binding.weatherMainRecycler.isComputingLayout()) {
                        panel.adapter.updateConfig(panel.forecastCache);
                    }
                }
            }

            if (binding != null) {
                ViewPagerIndicator pageIndicator = binding.mainTitle.viewPagerIndicator;
                // The indicator count comes from the city list, so it can differ from the page
                // count when inflation failed.
                pageIndicator.pageCount = weatherData.size();
                pageIndicator.invalidate();

                ViewPagerIndicator indicator = binding.mainTitle.viewPagerIndicator;
                boolean hasLocation = false;
                // Only the first located city is saved as location_city_id; if none is located the
                // saved value is left as it was and the indicator is told there is no location.
                for (int i = 0; i < weatherData.size(); i++) {
                    WeatherData weather = weatherData.get(i);
                    if (weather != null && weather.location.isLocated) {
                        AppUtils.saveIntPref(AppConfig.prefs, "location_city_id", weather.location.id);
                        hasLocation = true;
                        break;
                    }
                }
                indicator.setHasLocation(hasLocation);
            }

            // The previously shown city is found again by id, falling back to page 0. A pending
            // pick that differs wins: with the saved city at 1 and pendingPosition 3, page 3 is
            // shown and pendingPosition returns to -1.
            int targetPosition = findCityIndex(savedCityId, weatherData);
            currentPosition = targetPosition;
            if (selectionPending) {
                if (pendingPosition != -1 && pendingPosition != targetPosition) {
                    targetPosition = pendingPosition;
                    currentPosition = targetPosition;
                    pendingPosition = -1;

                    if (binding != null) {
                        binding.mainViewpager.setCurrentItem(targetPosition, false);
                    }
                }
                selectionPending = false;
            }
            if (binding != null) {
                // setCurrentItem may not report a selection when the page does not change, so
                // selectPage is also called directly to refresh the title, prefs and background.
                binding.mainViewpager.setCurrentItem(targetPosition, false);
            }

            selectPage(targetPosition);
            handler.postDelayed(new WeatherRefreshTask(), 1000L);

            HashSet<ListenerRegistry.ChangeListener> listeners = ListenerRegistry.listeners;
            BaseWidget.refreshAll();

            Activity launchActivity = null;
            ActivityStack.getInstance();
            // If the launch screen is still on the activity stack, it is closed now that the city
            // pages are ready.
            for (Activity act : ActivityStack.activities) {
                if (act.getClass().equals(ActivityWeatherLaunch.class)) {
                    launchActivity = act;
                    break;
                }
            }

            if (launchActivity != null) {
                ((ActivityWeatherLaunch) launchActivity).forceFinish();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /** Once a city's air quality arrives, its page's header shows it (registered as callbacks is). */
    public final app.listeners.Listener airQualityListener = new app.listeners.Listener() {
        @Override
        public void onOffsetChanged(int cityId) {
            // Every page showing that city gets a partial rebind with the REFRESH_HEADER_AQI
            // payload at the position stored first in viewTypeIndex; other rows are not rebound.
            for (Object view : pagerAdapter.views) {
                WeatherIndexPresenter page = (WeatherIndexPresenter) view;
                if (page.sourceId == cityId) {
                    page.adapter.notifyItemChanged(page.adapter.viewTypeIndex.get(0), "REFRESH_HEADER_AQI");
                }
            }
        }
    };

    /**
     * External events feed into the pager through this listener, which is registered in
     * onCreateView and removed in onDestroyView.
     */
    public final LaunchListener callbacks = new LaunchListener() {
        @Override
        public void onCitySelected(final int id) {
            // The pick is recorded before the pager moves, so onResume or the next syncCityList
            // can still apply it when the view does not exist yet.
            selectionPending = true;
            pendingPosition = findCityIndex(id, WeatherRepository.getWeatherList());
            if (binding != null) {
                currentPosition = pendingPosition;
                binding.mainViewpager.setCurrentItem(pendingPosition, false);
            }
        }

        @Override
        public void onCityUpdated(int id) {
            // An unknown id resolves to index 0, so the first page's callback is released in that
            // case.
            int position = findCityIndex(id, WeatherRepository.getWeatherList());
            WeatherIndexPresenter panel = pagerAdapter.getPageAt(position);
            if (panel != null) {
                panel.releaseCallback();
            }
        }

        @Override
        public void onIntent(Intent intent) {
            if (intent == null) return;

            // A city id in the intent becomes the current city, is saved, shown and posted to
            // liveData; without one and with no saved cities, the manage screen opens and the rest
            // of the intent is skipped.
            final int cityId = intent.getIntExtra("city_id", -1);
            if (cityId != -1) {
                currentCityId = cityId;
                AppUtils.saveIntPref(AppConfig.prefs, "current_city_id", cityId);
                int targetPosition = WeatherIndexFragment.findCityIndex(cityId, WeatherRepository.getWeatherList());
                if (binding != null) {
                    binding.mainViewpager.setCurrentItem(targetPosition, false);
                    binding.mainTitle.viewPagerIndicator.setRefreshFirst(true);
                }
                WeatherData weather = WeatherRepository.getWeather(cityId);
                AppConfig.liveData.postValue(weather);
            } else if (!AppConfig.hasCities()) {
                ActivityWeatherManage.actionStart(getContext());
                if (getActivity() != null) {
                    getActivity().setIntent(null);
                }
                return;
            }

            // Only one source is handled: shortcut first, then widget, widget theme, then notification. Shortcut
            // ids other than 1 to 4 do nothing.
            boolean shortcutCome = intent.getBooleanExtra("shortcut_come", false);
            boolean widgetCome = intent.getBooleanExtra("widget_come", false);
            boolean notificationCome = intent.getBooleanExtra("notification_come", false);

            if (shortcutCome) {
                if (getActivity() != null) {
                    int shortcutId = intent.getIntExtra("shortcut_id", 0);
                    switch (shortcutId) {
                        case 1:
                            ((ActivityWeatherMain) getActivity()).selectFragment(R.id.nav_hourly);
                            break;
                        case 2:
                            ((ActivityWeatherMain) getActivity()).selectFragment(R.id.nav_daily);
                            break;
                        case 3:
                            WeatherActivityLauncher.launchWithInterstitial(getActivity(), ActivityWeatherCurrent.class);
                            break;
                        case 4:
                            if (binding != null) {
                                binding.mainTitle.mainWidgetBtn.setImageResource(R.drawable.weather_ic_main_widget);
                            }
                            WeatherActivityLauncher.launchWithInterstitial(getActivity(), ActivityWeatherWidget.class);
                            break;
                    }
                }
            } else if (widgetCome) {
                boolean widgetToManagerActivity = intent.getBooleanExtra("to_manager_activity", false);
                if (widgetToManagerActivity && getActivity() != null) {
                    WeatherActivityLauncher.launchWithInterstitial(getActivity(), ActivityWeatherManage.class);
                }
            } else if (intent.getBooleanExtra("to_widget_activity", false) && getActivity() != null) {
                WeatherActivityLauncher.launchWithInterstitial(getActivity(), ActivityWeatherWidget.class);
            } else if (notificationCome) {
                boolean clickForAlarmActivity = intent.getBooleanExtra("click_for_alarm", false);
                if (clickForAlarmActivity && getActivity() != null) {
                    WeatherActivityLauncher.launchWithInterstitial(getActivity(),  ActivityWeatherAlarm.class);
                }
            }

            // Clearing the activity's intent makes a later getIntent() return null instead of this
            // already handled intent.
            if (getActivity() != null) {
                getActivity().setIntent(null);
            }
        }

        @Override
        public void onCitiesUpdated() {
            WeatherIndexFragment.this.refreshAllPages();
            WeatherIndexFragment.this.syncCityList(WeatherRepository.getWeatherList());
        }

        @Override
        public void onUpdateFinished() {
            WeatherIndexFragment.this.refreshAllPages();
        }

        @Override
        public void onSettingChanged(int value) {
            // Setting code DISPLAY_FONT_SIZE returns here. Codes with no branch below do nothing.
            if (value == ActivitySettingWindowBase.DISPLAY_FONT_SIZE) return;

            WeatherIndexFragment fragment = WeatherIndexFragment.this;
            // Temperature and time format rebind item types 1 and 3, date format only type 1, and
            // wind, precipitation and visibility only type 3; every unit and format change except
            // visibility also refreshes widgets and restarts the periodic bar notification.
            if (value == ActivitySettingWindowBase.UNIT_TEMP) {
                for (int i = 0; i < fragment.pagerAdapter.views.size(); ++i) {
                    WeatherIndexPresenter panel = fragment.pagerAdapter.getPageAt(i);
                    if (panel != null) {
                        panel.binding.weatherMainRecycler.post(new DeferredTask(0, panel));
                        panel.adapter.notifyItemTypes(1);
                        panel.adapter.notifyItemTypes(3);
                    }
                }
                BaseWidget.refreshAll();
                NotifyManager.startPeriodicMainBar(ApplicationWeatherBase.getInstance());
            } else if (value == ActivitySettingWindowBase.UNIT_WIND) {
                for (int i = 0; i < fragment.pagerAdapter.views.size(); ++i) {
                    WeatherIndexPresenter panel = fragment.pagerAdapter.getPageAt(i);
                    if (panel != null) {
                        panel.adapter.notifyItemTypes(3);
                    }
                }
                BaseWidget.refreshAll();
                NotifyManager.startPeriodicMainBar(ApplicationWeatherBase.getInstance());
            } else if (value == ActivitySettingWindowBase.UNIT_PRECIPITATION) {
                for (int i = 0; i < fragment.pagerAdapter.views.size(); ++i) {
                    WeatherIndexPresenter panel = fragment.pagerAdapter.getPageAt(i);
                    if (panel != null) {
                        panel.adapter.notifyItemTypes(3);
                    }
                }
                BaseWidget.refreshAll();
                NotifyManager.startPeriodicMainBar(ApplicationWeatherBase.getInstance());
            } else if (value == ActivitySettingWindowBase.FORMAT_DATE) {
                for (int i = 0; i < fragment.pagerAdapter.views.size(); ++i) {
                    WeatherIndexPresenter panel = fragment.pagerAdapter.getPageAt(i);
                    if (panel != null) {
                        panel.adapter.notifyItemTypes(1);
                    }
                }
                BaseWidget.refreshAll();
                NotifyManager.startPeriodicMainBar(ApplicationWeatherBase.getInstance());
            } else if (value == ActivitySettingWindowBase.UNIT_VISIBILITY) {
                for (int i = 0; i < fragment.pagerAdapter.views.size(); ++i) {
                    WeatherIndexPresenter panel = fragment.pagerAdapter.getPageAt(i);
                    if (panel != null) {
                        panel.adapter.notifyItemTypes(3);
                    }
                }
            } else if (value == ActivitySettingWindowBase.FORMAT_TIME) {
                for (int i = 0; i < fragment.pagerAdapter.views.size(); ++i) {
                    WeatherIndexPresenter panel = fragment.pagerAdapter.getPageAt(i);
                    if (panel != null) {
                        panel.adapter.notifyItemTypes(1);
                        panel.adapter.notifyItemTypes(3);
                    }
                }
                BaseWidget.refreshAll();
                NotifyManager.startPeriodicMainBar(ApplicationWeatherBase.getInstance());
            } else if (value == ActivityAlwaysReadyBase.ALWAYS_READY) {
                for (int i = 0; i < fragment.pagerAdapter.views.size(); ++i) {
                    WeatherIndexPresenter panel = fragment.pagerAdapter.getPageAt(i);
                    if (panel != null) {
                        panel.binding.weatherMainRecycler.post(new DeferredTask(0, panel));
                    }
                }
            } else if (value == ActivitySettingWindowBase.DISPLAY_FONT_SIZE) {
                if (fragment.binding != null) {
                    fragment.binding.mainTitle.weatherCityNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                }
                fragment.updateMenuAnchorWidth();
                fragment.refreshAllPages();
                fragment.pagerAdapter.views.clear();
                fragment.pagerAdapter.notifyDataSetChanged();
                fragment.syncCityList(WeatherRepository.getWeatherList());
                NotifyManager.startPeriodicMainBar(ApplicationWeatherBase.getInstance());
            } else if (value == ActivitySettingWindowBase.DISPLAY_DATASOURCE) {
                // After releasing every page, the current page is forced to refresh from the
                // repository, a follow-up task is posted after 100 ms, and selectPage reruns for
                // the same position.
                fragment.refreshAllPages();
                WeatherIndexPresenter panel = fragment.pagerAdapter.getPageAt(fragment.currentPosition);
                if (panel != null) {
                    WeatherData weatherInfo = WeatherRepository.getWeather(panel.sourceId);
                    if (weatherInfo != null) {
                        panel.refresh(weatherInfo, true);
                        panel.binding.weatherMainRefresh.postDelayed(new MultiTaskRunnable(4, panel), 100L);
                    }
                }
                fragment.selectPage(fragment.currentPosition);
            }
        }

    };

    /**
     * Maps the font scale to a width factor using exact float matches; scales not in the table are
     * used unchanged. Example: 1.3 maps to 1.2, giving a width of 160 dp times 1.2, which is 192
     * dp converted to pixels.
     */
    public final void updateMenuAnchorWidth() {
        if (binding == null) return;

        ViewGroup.LayoutParams layoutParams = binding.mainTitle.mainMenuAnchor.getLayoutParams();

        float scale = AppConfig.getFontScale();
        if (scale == -1f) {
            scale = 1.0f;
        } else if (scale == 0.85f) {
            scale = 1.0f;
        } else if (scale == 1.0f) {
            scale = 1.0f;
        } else if (scale == 1.15f) {
            scale = 1.1f;
        } else if (scale == 1.3f) {
            scale = 1.2f;
        } else if (scale == 1.45f) {
            scale = 1.3f;
        }

        layoutParams.width = (int) (ChartUtils.dpToPx(160) * scale);
        binding.mainTitle.mainMenuAnchor.setLayoutParams(layoutParams);

    }


    /**
     * Forwards every page change of the pager to selectPage through a weak reference to the
     * fragment.
     */
    public static final class WeakPageListener implements MainViewPager.OnPageSelectedListener {
        public final WeakReference<WeatherIndexFragment> fragmentRef;

        public WeakPageListener(WeakReference<WeatherIndexFragment> fragmentRef) {
            // The handler is created but never kept
            new Handler();
            this.fragmentRef = fragmentRef;
        }


        @Override
        public void onPageSelected(int position) {
            WeatherIndexFragment fragment = fragmentRef.get();

            fragment.selectPage(position);
        }


    }
    /**
     * Calls releaseCallback on every page; each page is assumed non-null.
     */
    public final void refreshAllPages() {
        for (int i = 0; i < pagerAdapter.views.size(); ++i) {
            WeatherIndexPresenter panel = pagerAdapter.getPageAt(i);
            panel.releaseCallback();
        }
    }


    /**
     * Passed to each page when it is created, so changing it later does not affect pages that
     * already exist.
     */
    public boolean animateEnabled = true;


    /**
     * currentPosition is set and any scheduled refreshRunnable is cancelled even when no page
     * exists at that index, so a refresh for the previous page cannot run later.
     */
    public final void selectPage(int position) {
        if (pagerAdapter == null) return;
        currentPosition = position;
        WeatherIndexPresenter panel = pagerAdapter.getPageAt(position);
        handler.removeCallbacks(refreshRunnable);
        if (panel == null) {
            return;
        }


        currentCityId = panel.sourceId;
        // The current city id and position are saved on every selection, including reselection of
        // the same page.
        AppUtils.saveIntPref(AppConfig.prefs, "current_city_id", currentCityId);
        AppUtils.saveIntPref(AppConfig.prefs, "last_location_position", position);

        WeatherData weatherInfo = WeatherRepository.getWeather(panel.sourceId);
        // The title, page refresh, background shadow, rain or snow animation and delayed refresh
        // happen only when the repository has data for this city.
        if (weatherInfo != null) {
            viewModel.title.setValue(weatherInfo.location.name);
            panel.refresh(weatherInfo, false);
            float alpha = panel.shadowAlpha;
            if (currentCityId == AppConfig.getCurrentCityId() && getActivity() != null) {
                ((ActivityWeatherMain) getActivity()).changeBackgroundShadowAlpha(alpha);
            }
            if (getActivity() != null) {
                ((ActivityWeatherMain) getActivity()).stopRainOrSnowAnimNow(panel.computeCacheKey());
            }

            handler.postDelayed(refreshRunnable, 300);
        }

        if (binding != null) {
            if (getContext() != null && WeatherRepository.getCount() > 0) {
                // The position is taken modulo the repository count before moving the indicator;
                // example: count 3 and position 4 move it to 1. The direction flag is false in
                // right-to-left layouts.
                binding.mainTitle.viewPagerIndicator.moveTo(0, currentPosition % WeatherRepository.getCount(), !BitmapTinter.isRtl(getContext()));
            }

            binding.mainTitle.viewPagerIndicator.setRefreshFirst(currentPosition == 0);
            // The new-point dot is only ever made visible here and is never hidden by this method.
            if (AppUtils.getBooleanPref(AppConfig.prefs, "has_mars_weather", true)) {
                binding.mainTitle.menuNewPoint.setVisibility(View.VISIBLE);
            }
        }
    }


}
