/*
 * Runs a city search screen whose subclasses add their own layout changes through changeUi. Cities
 * come from a local list filtered as the user types, from a search started by searchCities and
 * handled in onResult, or, under a Japan locale, from a drill-down picker of Japanese cities. A
 * chosen city goes to addCity, which requests its location with this activity as listener.
 * onSucceed then stores the WeatherData in pendingUpdate and, if it needs fresh forecast data,
 * waits for onUpdateSucceed or onUpdateFailed. Each of these completion paths sets result code 17
 * and goes through onBackPressed, and onDestroy detaches from pendingUpdate.
 */
package com.fenvaro.weather.base.ui.activity;

import app.radar.dialog.ClickDispatcher;
import app.radar.dialog.ActionClickListener;
import app.radar.dialog.LoadingDialog;
import app.radar.dialog.UiTask;

import reward.JpCityTreeConsumer;

import app.util2.ViewUtils;
import app.util2.AppExecutors;

import app.ui.click.NavClickListener;
import app.ui.click.MenuClickListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.singleton.RequestHolder;

import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.updates.CitySearchRunnable;
import app.updates.WeatherDataApi;

import app.ui2.AlwaysReadyNavigationListener;
import app.ui2.CitySearchEditorListener;
import app.ui2.MultiTaskRunnable;

import app.weather.ListUtils;
import app.weather.ui.SearchLocationAdapter;
import app.ui.ClickHandler2;
import app.decoration.DividerDecoration;

import citylist.CityListAdapter;
import jpcity.JpCityLoader;

import lifecycle.AppStringsAndErrors;

import model.CityItem;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.base.databinding.ActivityCitiesSearchBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.base.ui.jp_cities.JpCityListSelectView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

public abstract class ActivityCitiesSearchBase<T extends ActivityCitiesSearchBaseBinding>
        extends BaseActivity<T>
        implements WeatherData.UpdateListener,
        WeatherRepository.CitySearch.SearchListener,
        WeatherRepository.CityLocationListener {

    /**
     * Result code passed to setResult when a location has been added, or when the user leaves
     * while pendingUpdate is set.
     */
    public static final int IS_ADD_NEW_LOCATION = 17;
    public SearchLocationAdapter searchAdapter;
    /**
     * Full list shown for an empty query; it starts as null here, and loadCities hands the work to
     * MultiTaskRunnable while it is empty.
     */
    public ArrayList allCities;
    /**
     * Reused buffer for text-watcher matches: it is cleared before each filter pass and handed to
     * the adapter directly.
     */
    public ArrayList filteredCities;
    /**
     * Read by onBackPressed so that back steps through the Japanese picker instead of leaving the
     * screen.
     */
    public boolean jpCitiesExpanded = false;
    public boolean isJapan = false;
    /**
     * The WeatherData this activity listens to; set in onSucceed, replaced on each new success and
     * detached in onDestroy.
     */
    public WeatherData pendingUpdate;

    @Override
    public void finish() {
        super.finish();
        Log.d("ActivityCitiesSearchBas", "finish: ");
    }

    public abstract void changeUi();

    @Override
    public final void initView() {
        this.searchAdapter = new SearchLocationAdapter();
        this.filteredCities = new ArrayList();
        this.viewBinding.searchRecycler.setLayoutManager(new LinearLayoutManager(this));
        this.viewBinding.searchRecycler.setAdapter(this.searchAdapter);
        this.viewBinding.searchRecycler.addItemDecoration(new DividerDecoration(Color.parseColor("#50AdAdAd"), (int) ViewUtils.dpToPx(20.0f)));

        // Check if the country is Japan
        isJapan = Locale.getDefault().getCountry().equals("JP");
        if (isJapan) {
            viewBinding.jpCitiesButton.setVisibility(View.VISIBLE);
            JpCityListSelectView jpCitySelectView = viewBinding.jpCitySelectView;
            JpCitySelectListener selectListener = new JpCitySelectListener(this);
            int textColor = jpCitySelectView.getResources().getColor(R.color.jp_city_text);
            int lineColor = jpCitySelectView.getResources().getColor(R.color.jp_city_divider);
            CityListAdapter jpAdapter = jpCitySelectView.cityAdapter;
            jpAdapter.textColor = textColor;
            jpAdapter.textSize = 15;
            jpAdapter.dividerColor = lineColor;
            // All three style fields are assigned before refresh, so they are applied
            // together.
            jpAdapter.refresh();
            jpCitySelectView.cityListener = selectListener;
            // If the picker already holds its tree, its top level is shown at once; otherwise the
            // tree is built on the io scheduler and delivered on the main thread to
            // JpCityTreeConsumer, with AppStringsAndErrors receiving any error.
            if (jpCitySelectView.rootCity != null) {
                jpCitySelectView.showRootCities();
            } else {
                // Load the Japanese city list asynchronously, then hand it to the view
                JpCityLoader loader = new JpCityLoader(jpCitySelectView);
                JpCityTreeConsumer onLoaded = new JpCityTreeConsumer(jpCitySelectView);
                AppStringsAndErrors onError = new AppStringsAndErrors(3);
                Observable.fromCallable(loader)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(onLoaded, onError);
            }
            viewBinding.searchRecycler.setPadding(0, 0, 0, 0);
        }

        // changeUi runs after the shared setup, so a subclass's changes are applied on top of it,
        // and before loadCities fills the list.
        changeUi();
        loadCities();
        // Mirrors the back arrow for right-to-left layouts; initData checks the same flag again.
        if (this.rtl) {
            this.viewBinding.btnBack.setRotation(180.0f);
        }
    }

    @Override
    public final void initData() {
        this.viewBinding.btnBack.setOnClickListener(new MenuClickListener(2, this));
        if (this.rtl) {
            this.viewBinding.btnBack.setRotation(180.0f);
        }

        // Set click listener for the JP cities button
        viewBinding.jpCitiesButton.setOnClickListener(new NavClickListener(2, this));

        this.viewBinding.viewSearchTv.setOnClickListener(new ClickDispatcher(3, this));
        this.viewBinding.viewSearchTv.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            // An empty query restores the full list and hides the empty-result view without any
            // filtering.
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                try {
                    ActivityCitiesSearchBase.this.viewBinding.btnClear.setVisibility(charSequence.length() == 0 ? View.GONE : View.VISIBLE);
                    if (charSequence.length() == 0) {
                        ActivityCitiesSearchBase.this.viewBinding.viewSearchResultEmpty.setVisibility(View.GONE);
                        ActivityCitiesSearchBase.this.searchAdapter.setItems(ActivityCitiesSearchBase.this.allCities);
                        ActivityCitiesSearchBase.this.viewBinding.searchRecycler.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void afterTextChanged(Editable editable) {
                String obj = editable.toString();
                // While allCities is empty no filtering happens and the views keep their current
                // state.
                if (!ListUtils.isEmpty(ActivityCitiesSearchBase.this.allCities)) {
                    ActivityCitiesSearchBase.this.filteredCities.clear();
                    // Lowercases the query and strips all whitespace, so "New York" becomes
                    // "newyork"; a city matches if that text occurs in its searchKey or, ignoring
                    // case, in its countryCode, so "jp" matches any item with countryCode "JP".
                    String replaceAll = obj.toLowerCase().replaceAll("\\s", "");
                    Iterator it = ActivityCitiesSearchBase.this.allCities.iterator();
                    while (it.hasNext()) {
                        CityItem cityItem = (CityItem) it.next();
                        if (cityItem == null || 
                            (!cityItem.searchKey.contains(replaceAll) && 
                             (TextUtils.isEmpty(cityItem.countryCode) || 
                              !cityItem.countryCode.toLowerCase().contains(replaceAll.toLowerCase())))) {
                            continue;
                        }
                        
                        // contains relies on CityItem.equals, so an item equal to one already
                        // collected is added only once.
                        if (!ActivityCitiesSearchBase.this.filteredCities.contains(cityItem)) {
                            ActivityCitiesSearchBase.this.filteredCities.add(cityItem);
                        }
                    }
                    if (!ListUtils.isEmpty(ActivityCitiesSearchBase.this.filteredCities)) {
                        ActivityCitiesSearchBase.this.viewBinding.viewSearchResultEmpty.setVisibility(View.GONE);
                        ActivityCitiesSearchBase.this.viewBinding.searchRecycler.setVisibility(View.VISIBLE);
                        ActivityCitiesSearchBase.this.searchAdapter.setItems(ActivityCitiesSearchBase.this.filteredCities);
                    } else {
                        // INVISIBLE rather than GONE keeps the list's space in the layout while
                        // the empty-result view is shown.
                        ActivityCitiesSearchBase.this.viewBinding.viewSearchResultEmpty.setVisibility(View.VISIBLE);
                        ActivityCitiesSearchBase.this.viewBinding.searchRecycler.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        this.viewBinding.btnClear.setOnClickListener(new ActionClickListener(3, this));
        this.viewBinding.searchRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                // State 2 is RecyclerView.SCROLL_STATE_SETTLING, so the keyboard is hidden once a
                // fling starts.
                if (i == 2) {
                    ListUtils.hideKeyboard(ActivityCitiesSearchBase.this);
                }
            }
        });
        this.viewBinding.viewSearchTv.setOnEditorActionListener(new CitySearchEditorListener(this));
        this.viewBinding.btnSearch.setOnClickListener(new ClickHandler2(4, this));
        this.searchAdapter.listener = new AlwaysReadyNavigationListener(this);
    }

    @SuppressLint({"UseCompatLoadingForDrawables"})
    @Override
    public void onBackPressed() {
        // The empty-result view is hidden on every back press, whichever branch follows.
        this.viewBinding.viewSearchResultEmpty.setVisibility(View.GONE);

        if (jpCitiesExpanded && isJapan) {
            JpCityListSelectView jpCityListSelectView = viewBinding.jpCitySelectView;
            // Level 1 is the picker's top, so back closes the whole panel; level 3 returns to the
            // children of parentItem, and any other level returns to the root list.
            if (jpCityListSelectView.level == 1) {
                // Closing the JP cities panel
                viewBinding.jpCitiesButton.setClickable(true);
                viewBinding.jpCitiesButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.mipmap.icon_search_city_close), null);
                viewBinding.searchView.setVisibility(View.VISIBLE);
                viewBinding.searchRecycler.setVisibility(View.VISIBLE);
                viewBinding.jpCitySelectView.setVisibility(View.GONE);

                // Re-anchors the button below layoutSearch and centres it horizontally: -1 is
                // ConstraintLayout's UNSET and 0 is PARENT_ID.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewBinding.jpCitiesButton.getLayoutParams();
                layoutParams.topToTop = -1;
                layoutParams.bottomToBottom = -1;
                layoutParams.startToStart = 0;
                layoutParams.endToEnd = 0;
                layoutParams.topToBottom = R.id.layoutSearch;
                viewBinding.jpCitiesButton.setLayoutParams(layoutParams);
                jpCitiesExpanded = false;
            } else {
                if (jpCityListSelectView.level == 3) {
                    jpCityListSelectView.showChildren(jpCityListSelectView.parentItem);
                } else {
                    jpCityListSelectView.showRootCities();
                }
            }
        } else {
            // Leaving with a pendingUpdate reports 17 even if its update has not finished yet.
            if (pendingUpdate != null) {
                setResult(ActivityCitiesSearchBase.IS_ADD_NEW_LOCATION);
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onCancel(CityItem cityItem) {
        // A cancelled request only closes the loading dialog; no result code is set.
        LoadingDialog.dismissCurrent();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ListUtils.hideKeyboard(this);
        // Detaching here stops pendingUpdate from calling back into an activity that has been
        // destroyed.
        if (pendingUpdate != null) {
            pendingUpdate.removeUpdateListener(this);
        }
        LoadingDialog.dismissCurrent();
    }

    @Override
    public void onFailed(CityItem cityItem) {
        LoadingDialog.dismissCurrent();
        try {
            Toast.makeText(this, getString(R.string.lbs_WeatherService_NetworkConnectionException), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(String str, ArrayList<CityItem> arrayList) {
        // str is not read; an empty list shows the empty-result view instead of clearing the
        // adapter.
        if (ListUtils.isEmpty(arrayList)) {
            this.viewBinding.viewSearchResultEmpty.setVisibility(View.VISIBLE);
            this.viewBinding.searchRecycler.setVisibility(View.INVISIBLE);
        } else {
            this.viewBinding.viewSearchResultEmpty.setVisibility(View.GONE);
            this.viewBinding.searchRecycler.setVisibility(View.VISIBLE);
            this.searchAdapter.setItems(arrayList);
        }
        LoadingDialog.dismissCurrent();
    }

    @Override
    public void onSucceed(CityItem cityItem, WeatherData weatherData) {
        if (weatherData == null) {
            LoadingDialog.dismissCurrent();
            try {
                Toast.makeText(this, getString(R.string.lbs_WeatherService_NetworkConnectionException), Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Stops listening to an earlier WeatherData so that only the newest one can trigger
            // the update callbacks.
            if (pendingUpdate != null && pendingUpdate != weatherData) {
                pendingUpdate.removeUpdateListener(this);
            }
            pendingUpdate = weatherData;
            // A nonzero type means the forecast needs refreshing; that type is passed unchanged to
            // requestUpdate, and the activity then waits for onUpdateSucceed or onUpdateFailed.
            int updateType = pendingUpdate.checkUpdate(WeatherData.UPDATE_FORECAST);
            if (updateType != 0) {
                // Offline, the toast only warns: the update is still requested.
                if (!ListUtils.isNetworkAvailable(this)) {
                    try {
                        Toast.makeText(this, getString(R.string.lbs_PulseMapsBaseFragment_NetworkUnavailable), Toast.LENGTH_SHORT).show();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                pendingUpdate.addUpdateListener(this);
                pendingUpdate.requestUpdate(updateType, true);
                return;
            }
            // Data is already current, so the location is reported at once; onBackPressed finishes
            // the screen unless the Japanese panel is open, in which case it only steps the panel
            // back.
            setResult(IS_ADD_NEW_LOCATION);
            LoadingDialog.dismissCurrent();
            onBackPressed();
        }
    }

    @Override
    public void onUpdateFailed(int i, boolean z) {
        LoadingDialog.dismissCurrent();
        // A failed refresh still reports the location as added, because the city was already
        // resolved in onSucceed.
        setResult(IS_ADD_NEW_LOCATION);
        onBackPressed();
    }

    @Override
    public void onUpdateSucceed(int i) {
        LoadingDialog.dismissCurrent();
        setResult(IS_ADD_NEW_LOCATION);
        onBackPressed();
    }

    @Override
    public final void showInlineAd() {
        FrameLayout frameLayout = this.viewBinding.layoutBanner;
        this.adManager.showPrimaryAd(this, frameLayout);
    }

    /**
     * Runs checks in order: network first, then the saved-location limit, then duplicates, and
     * only then the location request with its loading dialog.
     */
    public final void addCity(CityItem cityItem) {
        if (!ListUtils.isNetworkAvailable(this)) {
            try {
                Toast.makeText(this, getString(R.string.lbs_PulseMapsBaseFragment_NetworkUnavailable), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (WeatherRepository.getWeatherDataList().size() >= 10) {
            try {
                Toast.makeText(this, getString(R.string.max_ten_locations), Toast.LENGTH_LONG).show();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else {
            for (WeatherData data : WeatherRepository.getWeatherDataList()) {
                // A duplicate is an exact match of both latitude and longitude with a saved city;
                // any difference, however small, counts as a new city.
                if (cityItem.latitude != data.cityInfo.latitude || cityItem.longitude != data.cityInfo.longitude) {
                    // Continue
                } else {
                    try {
                        Toast.makeText(this, getString(R.string.lbs_PulseMapsViewModel_AlreadyLogin), Toast.LENGTH_LONG).show();
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    return;
                }
            }

            // This activity is passed as the listener for the request, so its outcome arrives in
            // the callbacks above.
            WeatherRepository.CityLocationRequest request = WeatherRepository.requestCityLocation(cityItem, null, false, false, 0, this);
            WeakReference weakReference = new WeakReference(this);
            RequestHolder addLocationTask = new RequestHolder(request);
            // The loading dialog is a shared static instance: created from a weak reference to
            // this activity on first use, otherwise shown again.
            Dialog dialog = LoadingDialog.instance;
            if (dialog == null) {
                LoadingDialog.instance = LoadingDialog.createAndShow(weakReference);
            } else {
                dialog.show();
            }
            // After 4000 ms a UiTask holding the request runs through a Handler bound to the
            // current thread's Looper.
            new Handler().postDelayed(new UiTask(0, addLocationTask), 4000L);
            LoadingDialog loadingDialog = LoadingDialog.instance;
            String message = getString(R.string.lbs_ActivityEditCities_SavingLocation);
            // The message is set only after the dialog exists; if its textView is null the text
            // stays unchanged.
            TextView messageView = loadingDialog.textView;
            if (messageView != null) {
                messageView.setText(message);
            }
        }
    }

    public final void loadCities() {
        if (ListUtils.isEmpty(this.allCities)) {
            // With no cities loaded yet the work is handed to the app's scheduled executor so the
            // main thread is not blocked; otherwise the cached list is shown directly.
            AppExecutors.getInstance().scheduledExecutor.execute(new MultiTaskRunnable(0, this));
        } else {
            this.searchAdapter.setItems(this.allCities);
            this.viewBinding.searchRecycler.setVisibility(View.VISIBLE);
        }
    }

    public final void searchCities(String query) {
        try {
            if (!ListUtils.isNetworkAvailable(this)) {
                try {
                    Toast.makeText(this, getString(R.string.lbs_PulseMapsBaseFragment_NetworkUnavailable), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The timed dialog and its message appear before the search starts, and the
                // runnable holds this activity only weakly so a finished screen is not kept alive.
                LoadingDialog loadingDialog = LoadingDialog.showTimed(new WeakReference(this));
                String message = getString(R.string.lbs_roadf);
                TextView messageView = loadingDialog.textView;
                if (messageView != null) {
                    messageView.setText(message);
                }
                HashMap<String, ArrayList<CityItem>> hashMap = WeatherRepository.CitySearch.cachedResults;
                WeakReference weakReference = new WeakReference(this);
                WeatherDataApi.taskRunner.execute(new CitySearchRunnable(query, weakReference));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
