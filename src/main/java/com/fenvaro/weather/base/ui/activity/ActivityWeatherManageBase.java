/*
 * Base screen for viewing, reordering and picking saved cities, with subclasses supplying the
 * adapter setup and city list through three abstract hooks. initView builds the locate-button
 * animation, calls initLocationData, then observes WeatherRepository.loadState. The first usable
 * event sets up the list, drag support and temperature-unit buttons, and later events resubmit the
 * repository's cities. initData wires the buttons and reads adapter, so the adapter must already
 * be assigned when it runs. Drag reordering goes through ManageItemTouchCallback, which reads and
 * writes pinnedCount, targetPosition and adapter here.
 */
package com.fenvaro.weather.base.ui.activity;

import app.util.AppUtils;

import app.radar.dialog.ActionClickListener;

import app.util2.AppConfig;
import app.util2.SettingsProvider;

import app.weather.forecast.LocationListAdapter;

import listeners.ActivityListeners;
import listeners.LaunchListener;

import app.updates.WeatherData;
import app.updates.WeatherRepository;

import app.ui2.CancelDialogClickListener;
import app.ui2.ConfirmDialogClickListener;
import app.ui2.EmptyCityTipsCallback;
import app.ui2.ManageDialogDismissListener;
import app.ui2.PlaceholderClickListener;
import app.ui2.WeatherManageObserver;

import app.ui.ClickHandler;
import app.ui.ClickHandler2;
import app.ui.click.ManageClickListener;
import app.ui.listener.ClickDispatcher;

import app.aqi.ui.ActivityClickListener;
import app.aqi.ui.MultiActionClickListener;

import app.sidesheet.TaskRunnable;

import app.weather.ui.DragStartTouchListener;

import app.weather.ListUtils;

import app.weather.widget.ListenerRegistry;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.base.databinding.ActivityWeatherManageBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.base.ui.map_select_city.SelectCityFromGoogleMapActivity;

import java.util.ArrayList;

public abstract class ActivityWeatherManageBase<T extends ActivityWeatherManageBaseBinding> extends BaseActivity<T> {

    public static final String SHARED_VIEW_START = "sharedViewStart";

    public static final String IS_LOCATION_FAILED_COME = "IS_LOCATION_FAILED_COME";
    /**
     * START_SEARCH is the request code for the city picker, and START_SEARCH + 1 (17) is the
     * result code onActivityResult expects back from it; the three MANAGER codes are what this
     * screen reports through setResult.
     */
    public static final int START_SEARCH = 16;
    public static final int START_MANAGER_REQUEST_CODE = 19;
    public static final int MANAGER_SELECT_RESULT_CODE = 20;
    public static final int MANAGER_CHANGE_RESULT_CODE = 21;
    public static final int MANAGER_NOTHING_RESULT_CODE = 22;

    /**
     * Highest adapter position that cannot be dragged or dropped onto: 0 pins the first row, -1
     * pins nothing, because ManageItemTouchCallback rejects positions less than or equal to this
     * value.
     */
    public int pinnedCount;
    public RotateAnimation locateAnimation;
    public LocationListAdapter adapter;
    public boolean isEditing;
    public final Handler handler;
    public boolean hasResult;
    /**
     * Adapter position where the current drag started, written by getMovementFlags and compared
     * with the drop position in clearView to decide whether the order changed.
     */
    public int targetPosition;
    /**
     * Cleared at the end of the first full setup, so later loadState events only refresh the list.
     */
    public boolean initialLoadPending = true;

    public boolean pendingRefresh = false;
    public final boolean searchEnabled = true;
    public final ItemTouchHelper itemTouchHelper =
            new ItemTouchHelper(new ManageItemTouchCallback(this));
    public final ManageDragListener dragListener = new ManageDragListener(this);


    public ActivityWeatherManageBase() {
        super();
        handler = new Handler();
    }

    @Override
    public final void initView() {
        // One full turn about the view's centre every 3000 ms, repeating forever at constant
        // speed.
        locateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        locateAnimation.setDuration(3000);
        locateAnimation.setRepeatCount(Animation.INFINITE);
        locateAnimation.setInterpolator(new LinearInterpolator());
        locateAnimation.setFillAfter(true);
        initLocationData();
        // Events with code -1 are ignored entirely; any other code refreshes the screen.
        Observer<WeatherRepository.LoadResult> observer = event -> {

            if (event.code != -1) {
                // The full setup runs on the first event, or again whenever the adapter is still
                // null; after changeUi the adapter must be non-null because the next lines use it.
                if (initialLoadPending || this.adapter == null) {
                    // With a located city the first row is fixed and cannot be dragged
                    pinnedCount = SettingsProvider.Holder.INSTANCE
                            .getInt(AppConfig.application, -1, "location_city_id")
                            != -1 ? 0 : -1;
                    changeUi();
                    // Kept for the edit-button check below, while a fresh list from getCityList
                    // goes to the adapter.
                    ArrayList<WeatherData> cityList = getCityList();
                    adapter.submitItems(getCityList());
                    try {
                        // Wrapped so that a failing count does not stop the rest of the setup.
                        AppConfig.setHasCity(WeatherRepository.getCount() > 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (AppConfig.isLocationMode()) {
                        viewBinding.viewTempUnit.setVisibility(View.VISIBLE);
                    }
                    if (!searchEnabled) {
                        viewBinding.searchView.setVisibility(View.GONE);
                    }

                    // Unit 0 highlights Celsius at full size and dims Fahrenheit to 0.65 alpha and
                    // 0.85 scale; otherwise only the Celsius button is dimmed, and the Fahrenheit
                    // button is left as it is.
                    if (AppConfig.getTempUnit() == 0) {
                        viewBinding.buttonTempC.animate().alpha(1f).scaleX(1f).scaleY(1f)
                                .setDuration(200).start();
                        viewBinding.buttonTempF.animate().alpha(0.65f).scaleX(0.85f).scaleY(0.85f)
                                .setDuration(200).start();
                    } else {
                        viewBinding.buttonTempC.setAlpha(0.65f);
                        viewBinding.buttonTempC.animate().alpha(0.65f).scaleX(0.85f).scaleY(0.85f)
                                .setDuration(200).start();
                    }

                    viewBinding.locationRecycler.setVisibility(View.VISIBLE);
                    viewBinding.locationSwipeRecycler.setVisibility(View.GONE);
                    viewBinding.locateBtn.clearAnimation();
                    viewBinding.locateBtn.setVisibility(View.VISIBLE);
                    viewBinding.dividerSearch.setVisibility(View.GONE);
                    viewBinding.locationBtn.setVisibility(View.GONE);
                    viewBinding.locationRecycler.setAdapter(adapter);
                    viewBinding.locationRecycler.setLayoutManager(new LinearLayoutManager(this));
                    // The animation is attached here and then cancelled further down, so the
                    // locate button is idle once setup finishes.
                    viewBinding.locateBtn.setAnimation(locateAnimation);
                    // Edit is offered only when there is at least one city and the adapter does
                    // not report hasOnlyOneCurrent.
                    viewBinding.editBtn.setVisibility(!ListUtils.isEmpty(cityList) && !adapter.hasOnlyOneCurrent() ? View.VISIBLE : View.GONE);
                    viewBinding.adSwitchView.setVisibility(View.GONE);
                    viewBinding.ivSelectCityFromMapInSearch.setVisibility(View.VISIBLE);
                    // Dragging starts from the row's btn_move handle through
                    // DragStartTouchListener rather than by long press, and
                    // ManageItemTouchCallback only allows it while that handle is visible.
                    itemTouchHelper.attachToRecyclerView(viewBinding.locationRecycler);
                    adapter.dragEnabled = true;
                    adapter.itemTouchHelper = itemTouchHelper;
                    adapter.dragHandleId = R.id.btn_move;
                    adapter.useLongPress = false;
                    adapter.touchListener = new DragStartTouchListener(adapter);
                    adapter.dragListener = dragListener;
                    viewBinding.btnStyle.setVisibility(View.GONE);
                    locateAnimation.cancel();
                    // In right-to-left layouts the back arrow is turned to point the other way.
                    if (rtl) {
                        viewBinding.backBtn.setRotation(180f);
                    }
                    initialLoadPending = false;
                } else {
                    // Later events take the repository's list directly and leave the UI setup from
                    // the first pass unchanged.
                    ArrayList<WeatherData> cities = WeatherRepository.getCities();
                    if (adapter != null) {
                        adapter.submitItems(cities);
                        // The repository renames or moves a city in its own entry, which the
                        // diff sees as unchanged: the rows are bound again.
                        adapter.notifyItemRangeChanged(0, cities.size());
                        AppConfig.setHasCity(WeatherRepository.getCount() > 0);
                        ActivityListeners.notifyListeners();

                        if (AppConfig.isLocationMode()) {
                            viewBinding.viewTempUnit.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Checked after either branch so that removing the last city hides the unit switch
                // even on a refresh.
                if (WeatherRepository.getCount() == 0) {
                    viewBinding.viewTempUnit.setVisibility(View.GONE);
                }

                // With one city or none there is nothing to reorder, so edit mode is left.
                if (WeatherRepository.getCount() <= 1) {
                    exitEditMode();
                }
                viewBinding.titleTv.setText(getString(R.string.manageSavedLocationTitle));
                viewBinding
                        .locationEmptyView
                        .setVisibility(WeatherRepository.getCount() == 0
                                ? View.VISIBLE
                                : View.GONE
                        );
                if (WeatherRepository.getCount() <= 0) {
                    viewBinding.locationEmptyView.setEmptyCityClickListener(new EmptyCityTipsCallback(this));
                }
            }

        };
        // Tied to this activity's lifecycle, so events are delivered only while the screen is
        // active.
        WeatherRepository.loadState.observe(this, observer);
    }

    @Override
    public final void initData() {
        viewBinding.backBtn.setOnClickListener(new ActionClickListener(5, this));
        viewBinding.searchView.setOnClickListener(new ClickHandler(7, this));
        viewBinding
                .locateBtn
                .setOnClickListener(new ClickHandler2(5, this));
        viewBinding
                .locationBtn
                .setOnClickListener(new ClickDispatcher(4, this));
        viewBinding
                .editBtn
                .setOnClickListener(new ActivityClickListener(4, this));
        // The same Callback instance serves as both the manage listener and the general callback.
        adapter.manageListener = adapter.callback = new LocationListAdapter.Callback(this);
        viewBinding.btnStyle.setOnClickListener(new PlaceholderClickListener(1));
        viewBinding
                .buttonTempC
                .setOnClickListener(new MultiActionClickListener(5, this));
        viewBinding
                .buttonTempF
                .setOnClickListener(new ManageClickListener(5, this));
        // Starts the map picker with request START_SEARCH, expecting result START_SEARCH + 1,
        // which onActivityResult matches.
        viewBinding.ivSelectCityFromMap
                .setOnClickListener(v -> {
                    SelectCityFromGoogleMapActivity.startAction(this, START_SEARCH, START_SEARCH + 1);
                });
        // The map icon inside the search row simply fires the main map icon's click.
        viewBinding.ivSelectCityFromMapInSearch
                .setOnClickListener(v -> viewBinding.ivSelectCityFromMap.callOnClick());
        // Locating progress from the repository drives the screen while it is active.
        WeatherRepository.LocatingStatus.liveData
                .observe(this, new WeatherManageObserver(this, 1));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a city added from the picker (request 16, result 17) triggers a refresh; every
        // other result is passed to super and ignored.
        if (requestCode == START_SEARCH && resultCode == START_SEARCH + 1) {
            adapter.submitItems(WeatherRepository.getCities());
            viewBinding.titleTv.setText(getString(R.string.manageSavedLocationTitle));
            // Tells the caller that the city list changed.
            setResult(MANAGER_CHANGE_RESULT_CODE);
            viewBinding
                    .editBtn
                    .setVisibility(adapter.hasOnlyOneCurrent()
                            ? View.GONE
                            : View.VISIBLE
                    );
            setCityNotification(WeatherRepository.getCities());
            // Runs the follow-up task 100 ms later on the main handler.
            handler.postDelayed(new TaskRunnable(2, this), 100);
            AppConfig.setHasCity(WeatherRepository.getCount() > 0);
            if (AppConfig.isLocationMode()) {
                viewBinding.viewTempUnit.setVisibility(View.VISIBLE);
            }
            ActivityListeners.notifyListeners();
            ListenerRegistry.refreshAll();
        }
    }

    public abstract void changeUi();

    public abstract void initLocationData();

    public abstract ArrayList<WeatherData> getCityList();

    @Override
    public void onBackPressed() {
        final ActivityWeatherManageBase activity = this;
        // Back first leaves edit mode, and then either asks for location or returns to the caller.
        if (adapter.editMode) {
            exitEditMode();
        } else {
            // Outside location mode, or with no saved city, back does not close the screen; it
            // shows a dialog asking for location and returns.
            if (!AppConfig.isLocationMode() || WeatherRepository.getCount() == 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogStyle);
                String s = getString(R.string.launchNeedLocateString);
                builder.setMessage(s);
                builder.setCancelable(true);
                builder.setPositiveButton(R.string.permissionDenyGoAllow, new ConfirmDialogClickListener(this));
                builder.setNegativeButton(R.string.cancel, new CancelDialogClickListener(this));
                builder.setOnDismissListener(new ManageDialogDismissListener(this));
                AlertDialog show = builder.create();
                show.show();
                // The dialog can still be cancelled with back, but not by tapping outside.
                show.setCanceledOnTouchOutside(false);

                // The buttons are coloured only after show(), since AlertDialog creates its
                // buttons when shown.
                Button b = show.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setTextColor(getResources().getColor(R.color.color_confirm));
                Button btnCancel = show.getButton(AlertDialog.BUTTON_NEGATIVE);
                btnCancel.setTextColor(getResources().getColor(R.color.color_cancel));
                return;
            }
            {
                // On first launch (the pref defaults to true) or when only one city is listed, the
                // first row is returned as the selection before the normal back handling runs.
                if (WeatherRepository.getCount() > 0) {
                    if (!ListUtils.isEmpty(adapter.items)) {
                        if (AppUtils.getBooleanPref(AppConfig.application, "first_open_app", true) || adapter.items.size() == 1) {
                            finishWithLocation((WeatherData) adapter.items.get(0), 0);
                        }
                    }
                }
                super.onBackPressed();
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        viewBinding.adSwitchView.setVisibility(View.GONE);
    }

    /**
     * Clears edit mode and restores the normal header, search row, edit button and locate button.
     */
    public final void exitEditMode() {
        adapter.editMode = false;
        ArrayList<WeatherData> items = adapter.items;
        // The "SWITCH_MODE" payload lets rows rebind only their mode-dependent parts; an empty
        // list needs no notify.
        if (items.size() > 0) {
            adapter.notifyItemRangeChanged(0, items.size(), "SWITCH_MODE");
        }
        if (searchEnabled) {
            viewBinding.searchView.setVisibility(View.VISIBLE);
        }
        viewBinding.backBtn.setImageResource(R.drawable.ic_keyboard_arrow_left_24px);
        // The edit title goes with edit mode.
        viewBinding.titleTv.setText(getString(R.string.manageSavedLocationTitle));

        // With no items the edit button is hidden; otherwise it follows the same hasOnlyOneCurrent
        // rule as the initial setup.
        if (adapter.items.size() > 0) {
            viewBinding
                    .editBtn
                    .setVisibility(adapter.hasOnlyOneCurrent()
                            ? View.GONE
                            : View.VISIBLE
                    );
        } else {
            viewBinding.editBtn.setVisibility(View.GONE);
        }

        viewBinding.locateBtn.clearAnimation();
        viewBinding.locateBtn.setVisibility(View.VISIBLE);
        if (AppConfig.isLocationMode()) {
            viewBinding.viewTempUnit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null item is ignored and the screen stays open. Otherwise the position is stored as
     * "last_location_position", the caller gets MANAGER_NOTHING_RESULT_CODE, every registered
     * LaunchListener receives the city id, and the activity finishes.
     */
    public final void finishWithLocation(WeatherData itemData, int currentLocItem) {
        if (itemData == null) {
            return;
        }
        int position = currentLocItem;

        AppUtils.saveIntPref(AppConfig.application, "last_location_position", position);
        setResult(MANAGER_NOTHING_RESULT_CODE);

        int cityId = itemData.location.id;

        for (LaunchListener listener : ActivityListeners.listeners) {
            listener.onCitySelected(cityId);
        }
        finish();
    }

}
