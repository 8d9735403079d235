/*
 * Shows the saved cities with their weather and lets the user reorder them by dragging, remove
 * them after a confirmation dialog, pick the notification city, open city search and request a
 * location fix. Weather lists from HomeViewModel's live data are put into ManageCitiesAdapter.
 * When no located city exists, a null row is put at index 0 as the location entry, so adapter
 * positions are one above stored-list indexes in that case. After local edits, isNeedToRefresh is
 * turned off so the next emission is ignored, and resetRefreshStatus turns it back on. Location
 * results go from mLocationListener to updateAddressData, then to a background city lookup, and
 * end in WeatherData.addCity and a live-data refresh.
 */
package com.fenvaro.weather.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ixsanix.app.weather.base.entities.CityEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.fenvaro.weather.R;
import com.fenvaro.weather.WeatherViewModel;
import com.fenvaro.weather.adapter.ManageCitiesAdapter;
import com.fenvaro.weather.base.BaseActivity;
import com.fenvaro.weather.bean.WeatherBackground;
import com.fenvaro.weather.listener.ItemDragCallback;
import com.fenvaro.weather.listener.ItemMenuListener;
import com.fenvaro.weather.listener.OverallObserver;
import com.fenvaro.weather.ui.dialog.RemoveTipsDialog;
import com.fenvaro.weather.ui.home.HomeViewModel;
import com.fenvaro.weather.utils.ActivityStackManager;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.ThreadExecutorUtil;
import com.fenvaro.weather.utils.UITool;
import com.fenvaro.weather.utils.WeatherTool;
import com.fenvaro.weather.widget.chart.util.Tools;
import com.fenvaro.weather.widget.view.CommItemDecoration;

import weather.lib.base.data.city.CityLocator;
import app.updates.WeatherData;

import location.lib.core.LocationAddress;
import location.lib.core.LocationListener;
import location.lib.core.LocationUtils;

import appinfo.sdk.core.listener.AppInfoListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CitiesManageActivity extends BaseActivity implements AppInfoListener, OnItemDragListener, ItemMenuListener {

    /**
     * Adapter position where the current drag began, set by onItemDragStart. onItemDragEnd
     * compares it with the end position so a drag that ends where it started changes nothing.
     */
    public int mDragStartPosition = 0;
    public boolean isRtl;
    public ManageCitiesAdapter mManageAdapter;
    public RecyclerView mRecyclerView;
    public HomeViewModel mHomeViewModel;
    /**
     * While false, the weather-list observer drops emissions. This keeps a refresh triggered by a
     * local edit from resetting the adapter, which already shows the change. resetRefreshStatus
     * sets it back to true after 200 ms.
     */
    public boolean isNeedToRefresh = true;
    public View mRefreshButton;
    public View mEditButton;
    public View mDoneBtn;
    public TextView mTitleText;
    public View mSearchView;
    public AppCompatImageButton mReturnButton;
    public AppCompatImageView mBlurBackgroundView;
    public Handler mHandler;
    /**
     * Set only when the user asks for a location, so the next location result shows a success
     * toast once and then clears the flag.
     */
    public boolean isNeedToShowLocationStatus = false;
    /**
     * Records which button closed the empty-cities dialog. The dismiss listener reads it, because
     * that listener cannot tell OK from cancel by itself.
     */
    public boolean isWantQuit = false;
    /**
     * Time of the last item click that was accepted. Any click within 200 ms of it is ignored.
     */
    public long mClickRequestLocationTime = 0;

    public LocationUtils mLocationUtils;
    /**
     * Location callbacks hand the result to the UI thread because updateAddressData changes views
     * and shows toasts. A failed fix is ignored here.
     */
    public LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocatedSuccess(final LocationAddress mLocationAddress) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateAddressData(mLocationAddress);
                }
            });
        }

        @Override
        public void onLocatedFailed() {
        }
    };

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CitiesManageActivity.class);
        context.startActivity(intent);
    }

    /**
     * Registers the observer that rebuilds the list, title and edit button from each weather
     * emission. It then sets isNeedToRefresh and asks for a refresh so the first emission is
     * applied.
     */
    private void doListeningData() {
        mHomeViewModel.getWeatherLiveDataList().observe(this, new Observer<List<WeatherData>>() {
            @Override
            public void onChanged(List<WeatherData> weatherData) {
                if (!isNeedToRefresh) {
                    return;
                }
                mEditButton.setVisibility(View.VISIBLE);
                // With no weather data, the no-cities flag is stored and the edit button is
                // hidden, because there is nothing to edit.
                if (WeatherTool.isEmpty(weatherData)) {
                    SettingConfigure.setExistCities(false);
                    mEditButton.setVisibility(View.GONE);
                } else {
                    SettingConfigure.setExistCities(true);
                }
                // 没有定位城市时在首位放一个空项，作为定位入口
                if (!WeatherTool.isExistLocatedCity()) {
                    // The placeholder is added only when the list is empty or its first item is
                    // real, so a list that already starts with null does not get a second one. The
                    // emitted list itself is changed in place.
                    if (WeatherTool.isEmpty(weatherData) || weatherData.get(0) != null) {
                        weatherData.add(0, null);
                    }
                }
                // If the only row is the placeholder or the located city, the edit button is
                // hidden again.
                if (weatherData.size() == 1) {
                    WeatherData data = weatherData.get(0);
                    if (data == null || data.getCityEntity().isLocatedCity()) {
                        mEditButton.setVisibility(View.GONE);
                    }
                }
                mHomeViewModel.initNotifyCityIdToLocal(weatherData);
                mManageAdapter.setNewData(weatherData);
                String preTitle = getString(R.string.co_cities);
                // The count shows the list size minus one out of ten. For example, three rows give
                // "(2/10)", and one row gives the bare title.
                String title = weatherData.size() > 1 ? (preTitle + "(" + (weatherData.size() - 1) + "/10)") : preTitle;
                mTitleText.setText(title);
                isNeedToRefresh = true;
                mManageAdapter.notifyDataSetChanged();

                OverallObserver.spreadNotificationChange();
            }
        });
        isNeedToRefresh = true;
        WeatherViewModel.refreshWeatherLiveData();
    }

    /**
     * Drags start from the row's item_move_btn handle rather than a long press. Drag start and end
     * come back to this activity through OnItemDragListener.
     */
    private void doListeningDrag() {
        ItemDragCallback callback = new ItemDragCallback(mManageAdapter);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        mManageAdapter.enableDragItem(mItemTouchHelper, R.id.item_move_btn, false);
        mManageAdapter.setOnItemDragListener(this);
    }

    /**
     * Looks up the refresh and edit buttons and wires every toolbar action. It must run before
     * doListeningData, because the weather observer uses mEditButton.
     */
    private void doListeningMenu() {
        mRefreshButton = findViewById(R.id.btn_refresh);
        mEditButton = findViewById(R.id.btn_edit);
        mReturnButton = findViewById(R.id.btn_return);
        mReturnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no cities left, the return button asks whether to quit the app instead of
                // just finishing this screen.
                if (!SettingConfigure.isExistCities()) {
                    showEmptyCitiesQuitDialog();
                    return;
                }

                // In edit mode, the return button leaves edit mode and restores the done, refresh
                // and edit buttons, the back icon, the counted title and the search header. Only
                // outside edit mode does it finish the screen.
                if (mManageAdapter != null && mManageAdapter.isRemoveStatus()) {
                    mDoneBtn.setVisibility(View.GONE);
                    mRefreshButton.setVisibility(View.VISIBLE);
                    mEditButton.setVisibility(View.VISIBLE);
                    mReturnButton.setImageResource(R.drawable.back);
                    String preTitle = getString(R.string.co_cities);
                    String title = mManageAdapter.getItemCount() > 1 ? (preTitle + "(" + (mManageAdapter.getItemCount() - 1) + "/10)") : preTitle;
                    mTitleText.setText(title);
                    if (mManageAdapter != null) {
                        mManageAdapter.setRemoveStatus(false);
                        mSearchView.setVisibility(View.VISIBLE);
                    }
                } else {
                    finish();
                }
            }
        });

        // In right-to-left locales the back arrow is turned around so it points the right way.
        if (isRtl) {
            mReturnButton.setRotation(180);
        }

        mRefreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stored weather data there is nothing to refresh, so a forced location
                // fix is started instead.
                if (WeatherTool.isEmpty(WeatherData.getWeatherDataList())) {
                    mLocationUtils.locate(true);
                } else {
                    isNeedToRefresh = true;
                    WeatherViewModel.refreshWeatherLiveData();
                }
            }
        });

        mEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no cities it shows a toast. Otherwise it enters edit mode: it shows done,
                // hides refresh and edit, and switches to the close icon. The search header is
                // hidden whenever the adapter reports remove status on after the toggle.
                if (WeatherTool.isEmpty(WeatherData.getWeatherDataList())) {
                    Toast.makeText(CitiesManageActivity.this, getString(R.string.co_no_cities), Toast.LENGTH_SHORT).show();
                    return;
                }
                mDoneBtn.setVisibility(View.VISIBLE);
                mRefreshButton.setVisibility(View.INVISIBLE);
                mEditButton.setVisibility(View.INVISIBLE);

                mReturnButton.setImageResource(R.drawable.ic_close_black_24dp);
                mTitleText.setText(getString(R.string.co_manage_city));

                if (mManageAdapter != null) {
                    mManageAdapter.setRemoveStatus(!mManageAdapter.isRemoveStatus());
                    mSearchView.setVisibility(mManageAdapter.isRemoveStatus() ? View.GONE : View.VISIBLE);
                }
            }
        });

        // Leaves edit mode the same way the return button does.
        mDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDoneBtn.setVisibility(View.GONE);
                mRefreshButton.setVisibility(View.VISIBLE);
                mEditButton.setVisibility(View.VISIBLE);

                mReturnButton.setImageResource(R.drawable.back);
                String preTitle = getString(R.string.co_cities);
                String title = mManageAdapter.getItemCount() > 1 ? (preTitle + "(" + (mManageAdapter.getItemCount() - 1) + "/10)") : preTitle;
                mTitleText.setText(title);
                if (mManageAdapter != null) {
                    mManageAdapter.setRemoveStatus(false);
                    mSearchView.setVisibility(View.VISIBLE);
                }
            }
        });

        findViewById(R.id.view_search_input).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SearchCitiesActivity.actionStart(CitiesManageActivity.this);
                    }
                });
    }

    /**
     * Finds the views, sets up the adapter and RecyclerView, and then wires menu, data and drag in
     * that order. The title, done button and search header must be found first, because the
     * listeners set up later use them.
     */
    private void initViewsEvents() {
        mTitleText = findViewById(R.id.tv_title);
        mDoneBtn = findViewById(R.id.tv_done);

        mBlurBackgroundView = findViewById(R.id.blur_image);
        mSearchView = findViewById(R.id.view_header);

        mRecyclerView = findViewById(R.id.recycler_cities);
        mRecyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mManageAdapter = new ManageCitiesAdapter(new ArrayList<WeatherData>());
        mRecyclerView.setAdapter(mManageAdapter);
        mManageAdapter.openLoadAnimation();

        mRecyclerView.addItemDecoration(CommItemDecoration.createVertical(this, getResources().getColor(R.color.gray_divider), 1, (int) Tools.fromDpToPx(20)));
        mManageAdapter.setListener(this);

        doListeningMenu();
        doListeningData();
        doListeningDrag();

        // Cross-fades the blurred background over 1000 ms when a changed bitmap arrives. If the
        // current drawable is already a transition, its second layer (the newest image) is used as
        // the start, so transitions do not nest. With no previous drawable, the bitmap is set
        // directly.
        mHomeViewModel.getBackgroundBitmap().observe(this, new Observer<WeatherBackground>() {
            @Override
            public void onChanged(WeatherBackground mWeatherBackground) {
                if (!mWeatherBackground.isChange) {
                    return;
                }
                Drawable newDrawable = new BitmapDrawable(getResources(), mWeatherBackground.bitmap);
                Drawable previousDrawable = mBlurBackgroundView.getDrawable();
                if (previousDrawable instanceof TransitionDrawable) {
                    previousDrawable = ((TransitionDrawable) previousDrawable).getDrawable(1);
                }
                if (previousDrawable != null) {
                    TransitionDrawable transitionDrawable =
                            new TransitionDrawable(new Drawable[]{previousDrawable, newDrawable});
                    mBlurBackgroundView.setImageDrawable(transitionDrawable);
                    transitionDrawable.startTransition(1000);
                } else {
                    mBlurBackgroundView.setImageBitmap(mWeatherBackground.bitmap);
                }
            }
        });

        // Clicks do nothing in edit mode or within 200 ms of the last accepted click.
        mManageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mManageAdapter.isRemoveStatus()) {
                    return;
                }

                boolean isFastClick = (System.currentTimeMillis() - mClickRequestLocationTime) <= 200;
                if (isFastClick) {
                    return;
                }
                mClickRequestLocationTime = System.currentTimeMillis();

                // Tapping the placeholder at row 0 starts a location fix that will show its
                // status.
                if (!WeatherTool.isExistLocatedCity() && position == 0 && adapter.getData().get(position) == null) {
                    isNeedToShowLocationStatus = true;
                    mLocationUtils.locate(true);
                } else {
                    // Any other row turns the adapter position into a stored-list index, selects
                    // that city and closes. For example, with no located city, row 2 becomes index
                    // 1, which is then saved as the last position and refreshed.
                    if (!WeatherTool.isExistLocatedCity()) {
                        position--;
                    }

                    SettingConfigure.setLastPosition(position);
                    WeatherViewModel.refreshWeather(position);
                    finish();
                }
            }
        });
    }

    /**
     * Runs when the user confirms a removal in the dialog. It removes the row and its stored city
     * and clears that city's warning setting. It then updates the exists-cities flag, the
     * notification city and the saved position, and finally refreshes the title and rows.
     */
    private void removeAction(final int position, WeatherData data, RemoveTipsDialog removeTipsDialog) {
        try {
            // Turns the adapter position into a stored-list index before the row is removed. For
            // example, with a placeholder present, row 3 is index 2.
            int storedIndex = WeatherTool.isExistLocatedCity() ? position : position - 1;
            mManageAdapter.remove(position);
            int identify = data.getCityEntity().getCityId();
            SettingConfigure.closeWarning(identify, false);
            WeatherData.removeCity(data.getCityEntity().getCityId());

            // 如果移除后 如果是空的话
            if (WeatherTool.isEmpty(mManageAdapter.getData())) {
                SettingConfigure.setExistCities(false);
            } else if (mManageAdapter.getData().size() == 1) {
                if (mManageAdapter.getData().get(0) == null) {
                    SettingConfigure.setExistCities(false);
                }
            }
            // 如果通知城市是被删除的城市，则改为定位城市，没有定位城市时改为第一个城市
            if (SettingConfigure.getNotifyCityId() == identify) {
                int locationId = SettingConfigure.getLocationCityId();
                if (locationId != -1) {
                    SettingConfigure.setNotifyCityId(locationId);
                } else {
                    if (!WeatherTool.isEmpty(WeatherData.getWeatherDataList())) {
                        SettingConfigure.setNotifyCityId(WeatherData.getWeatherDataList().get(0).getCityEntity().getCityId());
                    } else {
                        SettingConfigure.setNotifyCityId(-1);
                    }
                }
            }

            // The saved position is reset to 0 when it pointed at the removed row, so it never
            // keeps referring to the deleted city, and moved up one when it came after it.
            int lastPosition = SettingConfigure.getLastPosition();
            // Worked case with storedIndex 2: a saved position of 2 becomes 0, a saved 4 becomes
            // 3, and a saved 1 stays 1.
            if (lastPosition == storedIndex) {
                SettingConfigure.setLastPosition(0);
            } else if (lastPosition > storedIndex) {
                SettingConfigure.setLastPosition(lastPosition - 1);
            }
            removeTipsDialog.dismiss();
            // The adapter already lost the row, so the refresh it triggers is ignored until
            // resetRefreshStatus turns the flag back on.
            isNeedToRefresh = false;
            WeatherViewModel.refreshWeatherLiveData();
            resetRefreshStatus();
            OverallObserver.spreadNotificationChange();

            String preTitle = getString(R.string.co_cities);
            String title = mManageAdapter.getItemCount() > 1 ? (preTitle + "(" + (mManageAdapter.getItemCount() - 1) + "/10)") : preTitle;
            mTitleText.setText(title);

            // Rebinds every row 500 ms later, after the removal has been applied to the adapter.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mManageAdapter.notifyDataSetChanged();
                }
            }, 500);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Turns emissions back on 200 ms after a local edit. This gives the refresh that was just
     * requested time to be delivered while the flag is still false.
     */
    private void resetRefreshStatus() {
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isNeedToRefresh = true;
            }
        }, 200);
    }

    /**
     * Removal happens only through onRemove. Cancelling just closes the dialog, and position and
     * data are kept from the time the dialog was opened.
     */
    private void showConfirmDialog(final int position, final WeatherData data) {
        try {
            final RemoveTipsDialog mRemoveTipsDialog = new RemoveTipsDialog();
            mRemoveTipsDialog.setRemoveListener(new RemoveTipsDialog.OnRemoveListener() {
                @Override
                public void onCancel() {
                    mRemoveTipsDialog.dismiss();
                }

                @Override
                public void onRemove() {
                    removeAction(position, data, mRemoveTipsDialog);
                }
            });
            mRemoveTipsDialog.show(getSupportFragmentManager(), "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Asks whether to leave the app when no cities remain. OK sets isWantQuit, and cancel or
     * closing the dialog another way leaves it false.
     */
    private void showEmptyCitiesQuitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_AlertDialog);
        builder.setMessage(getString(R.string.co_no_cities));
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.co_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isWantQuit = true;
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(R.string.co_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isWantQuit = false;
                dialog.dismiss();
            }
        });

        // The dismiss listener runs for every way the dialog closes, so only a dismissal through
        // the OK button finishes all activities.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isWantQuit) {
                    isWantQuit = false;
                    ActivityStackManager.getInstance().finishAllActivity();
                }
            }
        });
        builder.show();
    }

    /**
     * Handles a location fix. It saves the new name, skips work when nothing changed or the
     * located city is fresh, and otherwise looks up the city in the background and adds it. It is
     * synchronized, so two results cannot run it at the same time.
     */
    private synchronized void updateAddressData(LocationAddress mLocationAddress) {
        if (mLocationAddress == null) {
            return;
        }
        try {
            if (isNeedToShowLocationStatus) {
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CitiesManageActivity.this, getString(R.string.co_locating_success), Toast.LENGTH_SHORT).show();
                    }
                }, 500);
                isNeedToShowLocationStatus = false;
            }

            final String mCityName = mLocationAddress.getCityName();
            final String locationName = SettingConfigure.getLocationName();
            final double mLat, mLng;
            // Coordinates come from the Location if there is one, otherwise from the Address.
            // Without either, both are -1, and the city lookup below is skipped.
            Location location = mLocationAddress.getLocation();
            if (null != location) {
                mLat = location.getLatitude();
                mLng = location.getLongitude();
            } else {
                Address address = mLocationAddress.getAddress();
                if (address != null) {
                    mLat = address.getLatitude();
                    mLng = address.getLongitude();
                } else {
                    mLat = mLng = -1;
                }
            }
            SettingConfigure.saveLocationName(mCityName);
            SettingConfigure.saveLocationRegion(mCityName);

            // If the city name is the same and cities exist, it only reports that locating
            // finished, and no lookup runs.
            if (locationName.equals(mCityName) && SettingConfigure.isExistCities()) {
                OverallObserver.spreadLocationFinish(true);
                return;
            }

            CityEntity cityEntity = WeatherViewModel.findLocatedCity();
            if (cityEntity != null) {
                final long updateTime = cityEntity.getLastUpdateTime();
                // A located city updated less than 30000 ms ago is left alone, so repeated fixes
                // close together do not reload it.
                if (Math.abs(System.currentTimeMillis() - updateTime) < 30000) {
                    return;
                }
            }

            if (mLat != -1 && mLng != -1) {
                SettingConfigure.saveLocationLatLng(mLat, mLng);
                // CityLocator.findCity runs on the executor thread. Its result is handled on the
                // UI thread, which shows toasts and changes the city list.
                ThreadExecutorUtil.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        final CityEntity cityEntity = CityLocator.findCity(mCityName, mLat, mLng);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On failure, it shows the no-network toast when offline. When
                                // online, it shows the failure toast only if there are no cities,
                                // so existing lists are not interrupted.
                                if (cityEntity == null) {
                                    if (!WeatherTool.isNetworkConnected(CitiesManageActivity.this)) {
                                        Toast.makeText(CitiesManageActivity.this, getString(R.string.co_network_not_available), Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (WeatherTool.isEmpty(WeatherData.getWeatherDataList()) || !SettingConfigure.isExistCities()) {
                                            Toast.makeText(CitiesManageActivity.this, getString(R.string.co_locating_failure), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    return;
                                }

                                // The found city is added as the located city, and a refresh is
                                // requested with emissions turned on so the list shows it.
                                WeatherData.addCity(cityEntity, true);
                                isNeedToRefresh = true;
                                WeatherViewModel.refreshWeatherLiveData();
                                SettingConfigure.saveLocationName(mCityName);
                            }
                        });
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates the Handler on first use. onCreate also sets it, so later calls reuse the same one.
     */
    public Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        return mHandler;
    }

    @Override
    public void onAppInfoLoaded() {
        WeatherViewModel.refreshGiftAdView();
    }

    /**
     * Behaves like the return button: it offers to quit when no cities exist, leaves edit mode if
     * it is on, and otherwise goes back.
     */
    @Override
    public void onBackPressed() {
        if (!SettingConfigure.isExistCities()) {
            showEmptyCitiesQuitDialog();
            return;
        }
        if (mManageAdapter != null && mManageAdapter.isRemoveStatus()) {
            mDoneBtn.setVisibility(View.GONE);
            mRefreshButton.setVisibility(View.VISIBLE);
            mEditButton.setVisibility(View.VISIBLE);
            mReturnButton.setImageResource(R.drawable.back);
            String preTitle = getString(R.string.co_cities);
            String title = mManageAdapter.getItemCount() > 1 ? (preTitle + "(" + (mManageAdapter.getItemCount() - 1) + "/10)") : preTitle;
            mTitleText.setText(title);
            if (mManageAdapter != null) {
                mManageAdapter.setRemoveStatus(false);
                mSearchView.setVisibility(View.VISIBLE);
            }
            return;
        }
        super.onBackPressed();
    }

    /**
     * isRtl, the view model and LocationUtils are set before initViewsEvents, because the menu,
     * observers and listeners read them. Locating starts last, with the no-cities variant when
     * nothing is stored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cities_manage);
        ActivityStackManager.getInstance().addActivity(this);

        Locale curLocale = Locale.getDefault();
        isRtl = TextUtils.getLayoutDirectionFromLocale(curLocale) == View.LAYOUT_DIRECTION_RTL;

        UITool.initStatusBar(this);
        mHandler = new Handler();
        mHomeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        mLocationUtils = new LocationUtils(this, mLocationListener);
        initViewsEvents();

        if (SettingConfigure.isExistCities()) {
            mLocationUtils.locate();
        } else {
            mLocationUtils.locateWithoutCities();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().removeActivity(this);
    }

    /**
     * Stores the new city order after a drag. It returns early when there is no adapter, when the
     * item did not move, or when either position is -1 or outside the list.
     */
    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder holder, int pos) {
        try {
            if (mManageAdapter == null) {
                return;
            }
            List<WeatherData> list = mManageAdapter.getData();
            if (mDragStartPosition == pos) {
                return;
            }
            if (pos == -1) {
                return;
            }
            if (list.size() <= pos) {
                return;
            }
            if (list.size() <= mDragStartPosition) {
                return;
            }

            // 更新存储的数据的order
            int localId = SettingConfigure.getCurrentCityId();
            // Each real row gets its adapter index as its order, and the placeholder is skipped.
            // For example, with a placeholder at 0, the city in row 1 gets order 1, and as the
            // current city its saved position becomes 0.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    CityEntity cityEntity = list.get(i).getCityEntity();
                    if (cityEntity != null) {
                        // The current city's new stored-list index is stored as the last position,
                        // so the selection follows it after the move.
                        if (localId == cityEntity.getCityId()) {
                            SettingConfigure.setLastPosition(WeatherTool.isExistLocatedCity() ? i : i - 1);
                        }
                        cityEntity.setOrder(i);
                    }
                }
            }
            WeatherData.saveCityOrder();
            // The adapter already shows the new order, so the refresh emission is ignored until
            // resetRefreshStatus runs.
            isNeedToRefresh = false;
            WeatherViewModel.refreshWeatherLiveData();
            resetRefreshStatus();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
    }

    /**
     * Records the start row only when it is inside the adapter's item count.
     */
    @Override
    public void onItemDragStart(RecyclerView.ViewHolder holder, int pos) {
        if (pos >= mManageAdapter.getItemCount()) {
            return;
        }
        mDragStartPosition = pos;
    }

    /**
     * Saves the tapped city as the notification city and rebinds the rows directly. The refresh
     * emission is suppressed, and notification listeners are told about the change.
     */
    @Override
    public void onNoticeCity(WeatherData data) {
        try {
            SettingConfigure.setNotifyCityId(data.getCityEntity().getCityId());
            isNeedToRefresh = false;
            mManageAdapter.notifyDataSetChanged();
            WeatherViewModel.refreshWeatherLiveData();
            resetRefreshStatus();
            OverallObserver.spreadNotificationChange();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRemoveCity(int position, WeatherData data) {
        showConfirmDialog(position, data);
    }

    /**
     * A row's location request starts a forced fix and makes its result show a status toast.
     */
    @Override
    public void onRequestLocation() {
        isNeedToShowLocationStatus = true;
        mLocationUtils.locate(true);
    }

    /**
     * Permission results are forwarded so LocationUtils can continue a location request that was
     * waiting for permission.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (null != mLocationUtils) mLocationUtils.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null != mLocationUtils) mLocationUtils.onActivityStart();
    }
}
