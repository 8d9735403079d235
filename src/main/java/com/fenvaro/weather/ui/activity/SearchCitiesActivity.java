/*
 * Screen for picking a city to add weather for: it shows a list of top cities, lets the user
 * search by keyword, and adds the tapped city. onCreate wires the views and loads top cities on a
 * background executor. Both the top-city load and keyword searches end in setNewTopCitiesData,
 * which swaps the adapter data on the UI thread and closes the shared loading dialog. Tapping a
 * row checks the network, the city cap and duplicates, then creates a WeatherData and listens for
 * it. Success, back or cancelling the dialog refreshes the shared weather live data and finishes
 * the activity.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ixsanix.app.weather.base.entities.CityEntity;

import weather.lib.base.data.city.CityLocator;
import app.updates.WeatherData;

import com.fenvaro.weather.R;
import com.fenvaro.weather.WeatherViewModel;
import com.fenvaro.weather.adapter.SearchCitiesAdapter;
import com.fenvaro.weather.base.BaseActivity;
import com.fenvaro.weather.ui.dialog.LoadingDialog;
import com.fenvaro.weather.utils.ThreadExecutorUtil;
import com.fenvaro.weather.utils.WeatherTool;
import com.fenvaro.weather.widget.chart.util.Tools;
import com.fenvaro.weather.widget.view.CommItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SearchCitiesActivity extends BaseActivity implements
        TextWatcher,
        TextView.OnEditorActionListener,
        WeatherData.WeatherDataListener,
        LoadingDialog.OnCancelListener {
    public AppCompatEditText mEditText;
    public View mClearTextBtn;
    public SearchCitiesAdapter mAdapter;
    /**
     * Written on a worker thread by requestTopCities and read by onTextChanged to restore the list
     * when the query is cleared; it stays null until that load has run.
     */
    public List<CityEntity> mTopCityEntities;
    public List<CityEntity> mSearchCityEntities;
    public LoadingDialog mLoadingDialog;
    /**
     * Pending weather request for the tapped city; while non-null this activity is registered as
     * its listener, so onBackPressed uses it to unregister.
     */
    public WeatherData mNewTargetWeather;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SearchCitiesActivity.class);
        context.startActivity(intent);
    }

    /**
     * One dialog instance is created lazily and reused for every load. If it is already attached
     * it is dismissed first, so show is never called on an attached fragment. The message goes in
     * its arguments under "keyword" and also serves as the fragment tag. Cancelling it arrives at
     * onBackCancel, which leaves the screen.
     */
    private void initLoadingDialog(String msg) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog();
            mLoadingDialog.setOnCancelListener(this);
        }
        if (mLoadingDialog.isAdded()) {
            mLoadingDialog.dismiss();
        }
        Bundle args = new Bundle();
        args.putString("keyword", msg);
        mLoadingDialog.setArguments(args);
        mLoadingDialog.show(getSupportFragmentManager(), msg);
        // Guarded because the dialog object can be absent at this point; when it exists, outside
        // touches are blocked so only its cancel path closes it.
        if (mLoadingDialog.getCurrentDialog() != null) {
            mLoadingDialog.getCurrentDialog().setCanceledOnTouchOutside(false);
        }
    }

    private void initSearchEditText() {
        mClearTextBtn = findViewById(R.id.iv_clear);
        mEditText = findViewById(R.id.et_search);
        View searchBtn = this.findViewById(R.id.btn_search);
        mEditText.addTextChangedListener(this);
        mEditText.setOnEditorActionListener(this);
        // Null text returns silently; empty text shows the not-found toast instead of searching.
        searchBtn.setOnClickListener(view1 -> {
            if (mEditText.getText() == null) return;
            String key = mEditText.getText().toString();
            if (!TextUtils.isEmpty(key)) {
                startSearching(key);
            } else {
                Toast.makeText(SearchCitiesActivity.this, getString(R.string.co_city_no_found), Toast.LENGTH_SHORT).show();
            }
        });

        // Only on devices whose manufacturer string matches, tapping the field forces focus and
        // toggles the soft keyboard explicitly.
        if (isHUAWEI()) {
            mEditText.setOnClickListener(v -> {
                mEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm == null) return;
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            });
        }

        // Clearing the text fires onTextChanged with length 0, which hides this button and
        // restores the top-city list.
        mClearTextBtn.setOnClickListener(view -> {
            if (mEditText.getText() == null) return;
            mEditText.getText().clear();
        });
    }

    private void initViewsEvents() {
        mGiftViewRoot = this.findViewById(R.id.ad_switch_view);
        mGiftSwitchView = findViewById(R.id.iv_gift_cover);
        View returnBtn = this.findViewById(R.id.btn_return);
        returnBtn.setOnClickListener(view -> SearchCitiesActivity.this.onBackPressed());
        // Mirrors the return arrow for right-to-left layouts.
        if (isRtl) returnBtn.setRotation(180f);
        initSearchEditText();

        mBlurBackgroundView = findViewById(R.id.blur_image);
        mWeatherViewModel.getBackgroundBitmap().observe(this, weatherBackground -> mBlurBackgroundView.setImageBitmap(weatherBackground.bitmap));

        RecyclerView recyclerView = findViewById(R.id.recycler_cities);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new SearchCitiesAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation();
        recyclerView.addItemDecoration(CommItemDecoration.createVertical(this,
                getResources().getColor(R.color.gray_divider), 1, (int) Tools.fromDpToPx(16)));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll while the keyboard heuristic reports it open closes the keyboard.
                if (isSoftShowing()) {
                    WeatherTool.closeKeyboard(SearchCitiesActivity.this);
                }
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!WeatherTool.isNetworkConnected(SearchCitiesActivity.this)) {
                Toast.makeText(SearchCitiesActivity.this, getString(R.string.co_network_not_available), Toast.LENGTH_SHORT).show();
                return;
            }
            // Cap of 11 entries when a located city exists, otherwise 10. For example, with no
            // located city and 10 saved entries, size 10 >= 10 rejects the tap.
            int maxCount = WeatherTool.isExistLocatedCity() ? 11 : 10;
            if (!WeatherTool.isEmpty(WeatherData.getWeatherDataList()) && WeatherData.getWeatherDataList().size()
                    >= maxCount) {
                Toast.makeText(SearchCitiesActivity.this, getString(R.string.co_max_city_number), Toast.LENGTH_LONG).show();
                return;
            }
            CityEntity cityEntity = (CityEntity) adapter.getData().get(position);
            // Duplicate check by city key against every existing WeatherData; a match stops before
            // any request is made.
            for (WeatherData weatherData : WeatherData.getWeatherDataList()) {
                if (cityEntity.getCityKey().equals(weatherData.getCityEntity().getCityKey())) {
                    Toast.makeText(SearchCitiesActivity.this, getString(R.string.co_city_exists), Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // Dialog is shown first and closed later by updateDataSuccess, updateDataError or the
            // null-create branch of requestWeatherData.
            initLoadingDialog(getString(R.string.co_updating_weather));
            requestWeatherData(cityEntity);
        });
    }

    /**
     * 是否HUAWEI手机
     */
    public static boolean isHUAWEI() {
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER.toLowerCase())) {
            return true;
        }

        return false;
    }

    /**
     * Returns whether the input method was active for the search field, but always hides the
     * keyboard and clears focus as a side effect.
     */
    public boolean checkKeyboardShowing() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isShowing = imm.isActive(mEditText);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        mEditText.clearFocus();
        return isShowing;
    }

    /**
     * 触摸其它区域隐藏输入法
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, so the decision is made once per gesture; the event is
        // still passed to super so the touched view receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                WeatherTool.closeKeyboard(this);
                mEditText.clearFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Applies only when the focused view is an EditText; any other focus never hides the
        // keyboard here. The touch is compared with the field's window location using strict
        // bounds, so the edges count as outside. For example, with left 0 and width 300, x = 300
        // fails x < right and returns true.
        if ((v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    private boolean isSoftShowing() {
        int screenHeight = getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Treats the keyboard as open when the visible frame's bottom is above two-thirds of the
        // decor height. For example, decor 1800 gives a threshold of 1200, so a visible bottom of
        // 1000 means showing.
        return screenHeight * 2 / 3 > rect.bottom;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_cities_search);
        // ADJUST_NOTHING keeps the layout from resizing when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        initViewsEvents();
        // Runs after initViewsEvents because setNewTopCitiesData needs mAdapter to exist.
        requestTopCities();
    }

    private void requestTopCities() {
        if (!WeatherTool.isNetworkConnected(SearchCitiesActivity.this)) {
            Toast.makeText(SearchCitiesActivity.this, getString(R.string.co_network_not_available), Toast.LENGTH_SHORT).show();
            return;
        }

        initLoadingDialog(getString(R.string.co_loading_1));

        // Tries getTopCities(false) first and falls back to getTopCities(true) if that is empty.
        // An empty list is still posted so the loading dialog gets dismissed.
        ThreadExecutorUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                mTopCityEntities = CityLocator.getTopCities(false);
                if (WeatherTool.isEmpty(mTopCityEntities)) {
                    mTopCityEntities = CityLocator.getTopCities(true);
                }
                if (WeatherTool.isEmpty(mTopCityEntities)) {
                    setNewTopCitiesData(new ArrayList<>());
                    return;
                }
                setNewTopCitiesData(mTopCityEntities);
            }
        });
    }

    private void startSearching(final String keyword) {
        if (!WeatherTool.isNetworkConnected(SearchCitiesActivity.this)) {
            Toast.makeText(SearchCitiesActivity.this,
                    getString(R.string.co_network_not_available), Toast.LENGTH_SHORT).show();
            return;
        }

        initLoadingDialog(getString(R.string.co_searching));
        ThreadExecutorUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The search result replaces the adapter data through the same path as the top
                // cities, so it also closes the dialog.
                mSearchCityEntities = CityLocator.searchCities(keyword);
                setNewTopCitiesData(mSearchCityEntities);
            }
        });
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty query restores the stored top cities instead of leaving the last search
        // results.
        mClearTextBtn.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
        if (s.length() == 0) {
            setNewTopCitiesData(mTopCityEntities);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            WeatherTool.closeKeyboard(this);
            String key = v.getText().toString();
            if (!TextUtils.isEmpty(key)) {
                startSearching(key);
            } else {
                Toast.makeText(SearchCitiesActivity.this, getString(R.string.co_city_no_found), Toast.LENGTH_SHORT).show();
            }
        }
        // Returning false lets default editor action handling continue after the search starts.
        return false;
    }

    /**
     * Callers include executor threads, so the adapter update is posted to the UI thread. The
     * dialog is dismissed only if attached, and exceptions from that dismissal are printed rather
     * than propagated.
     */
    private void setNewTopCitiesData(final List<CityEntity> newData) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.setNewData(newData);
                try {
                    if (mLoadingDialog != null && mLoadingDialog.isAdded()) {
                        mLoadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onAppInfoLoaded() {
        showGiftAdView();
    }

    private void requestWeatherData(CityEntity cityEntity) {
        mNewTargetWeather = WeatherData.create(cityEntity, false, 0x4c);
        // A null result means no request is running, so failure is reported and the dialog closed
        // at once instead of waiting for a callback.
        if (mNewTargetWeather != null) {
            mNewTargetWeather.addListener(this);
        } else {
            Toast.makeText(this, getString(R.string.co_update_weather_fail), Toast.LENGTH_LONG).show();
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super: it dismisses the dialog, unregisters from any pending request and
        // refreshes the shared weather data before finishing.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        if (mNewTargetWeather != null) {
            mNewTargetWeather.removeListener(this);
            WeatherViewModel.refreshWeatherLiveData();
        }

        finish();
    }

    @Override
    public void updateDataSuccess(final int code) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        // The listener is removed and the reference cleared before refreshing, so a later back
        // press does not refresh again.
        if (mNewTargetWeather != null) {
            mNewTargetWeather.removeListener(this);
        }
        mNewTargetWeather = null;
        WeatherViewModel.refreshWeatherLiveData();

        finish();
    }

    @Override
    public void updateDataError(final int code) {
        // The activity stays open and mNewTargetWeather stays set, so the user can pick another
        // city and back still unregisters the listener.
        Toast.makeText(SearchCitiesActivity.this, getString(R.string.co_update_weather_fail), Toast.LENGTH_LONG).show();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onBackCancel() {
        // Cancelling the loading dialog is handled exactly like back, so it leaves the screen.
        onBackPressed();
    }
}
