/*
 * Shows the air-quality screen for one city. onCreateView inflates the layout, finds the holder
 * views, loads an ad into its container, reads CITY_ID, IS_DARK_THEME and IS_FULL_HOLDER from the
 * arguments and then calls bindCity. bindCity passes the city and theme into each holder, requests
 * data when the repository has none, mounts the map fragment and, in full-holder mode, adjusts
 * margins; when the repository has no city data it backs out of the screen instead.
 * CityChangeListener is registered in onAttach and removed in onDestroy; it rebinds on a new city
 * index and stops the refresh spinner on offset changes.
 */
package app.aqi.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.repository.AirQualityRepository;
import app.listeners.Listener;
import app.listeners.ListenerRegistry;
import app.model.ItemPosition;
import app.support.model.Permission;
import app.support.model.PermissionUtils;

import com.fenvaro.weather.R;

import com.fenvaro.air.ui.AqiArcDescHolder;
import com.fenvaro.air.ui.AqiArcHolder;
import com.fenvaro.air.ui.AqiDailyHolder;
import com.fenvaro.air.ui.AqiDashHolder;
import com.fenvaro.air.ui.AqiDetailHolder;
import com.fenvaro.air.ui.AqiMapHolder;
import com.fenvaro.air.ui.AqiSupportMapFragment;

public class AqiMainFragment extends Fragment {
    public AqiMapHolder mapHolder;
    public boolean isFullHolder;
    public boolean isDarkTheme;
    /**
     * Stays -1 until the arguments or the listener supply an index, so bindCity(-1) runs when no
     * arguments are given.
     */
    public int cityId = -1;
    public View headerView;
    public View adView;
    public SwipeRefreshLayout refreshLayout;
    public AqiArcHolder arcHolder;
    public AqiDashHolder dashHolder;
    public AqiDailyHolder dailyHolder;

    public final CityChangeListener cityChangeListener = new CityChangeListener();

    /**
     * Dereferences refreshLayout and the holders, so it needs onCreateView to have found them
     * first; onCreateView calls it only after its findViewById calls, and the listener calls it
     * again for each new index.
     */
    public final void bindCity(int index) {
        cityId = index;
        if (AirQualityRepository.instance.getCityData(cityId) != null) {
            // The city is known but has no air-quality data yet, so the spinner is shown and a
            // refresh is requested while the holders are still bound below.
            if (AirQualityRepository.instance.getAirQualityData(cityId) == null) {
                Log.d("BaseAqiMainFragment", "airQualityData is null");
                refreshLayout.setRefreshing(true);
                AirQualityRepository.instance.onRefreshingData(cityId);
            }

            arcHolder.setCityId(cityId);
            arcHolder.setDark(isDarkTheme);

            dashHolder.setCityId(cityId);
            dashHolder.setDark(isDarkTheme);

            dailyHolder.setCityId(cityId);
            dailyHolder.setDark(isDarkTheme);
            if (isFullHolder) {
                if (dailyHolder.rootLayout != null) {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) dailyHolder.rootLayout.getLayoutParams();
                    // 16dp 转 px
                    float margin = 16.0F;
                    try {
                        // Converts 16dp to pixels, e.g. density 2.75 gives 44px, so the top margin
                        // is 22 and the bottom margin is 44; if the lookup throws, the raw value
                        // 16 is kept.
                        margin = Resources.getSystem().getDisplayMetrics().density * 16.0F;
                    } catch (Exception e) {
                    }
                    int margin16 = (int) margin;
                    lp.setMargins(0, margin16 / 2, 0, margin16);
                    dailyHolder.rootLayout.setLayoutParams(lp);
                }

            }

            // The map is set up only when the location check returns 0, an activity is attached
            // and the holder holds its map layout, whose container takes the map fragment: without
            // Play services it holds none. getParentFragmentManager needs the fragment to be attached.
            if (PermissionUtils.INSTANCE.check(getContext(), Permission.LOCATION) == 0 && getActivity() != null
                    && mapHolder.root != null) {
                int mapCityId = cityId;
                // The map's dark mode follows the city's day/night state from the repository,
                // while setDark below follows the fragment's theme argument.
                boolean lightDay = AirQualityRepository.instance.isLightDay(mapCityId);
                mapHolder.selectedCityIndex = mapCityId;
                mapHolder.darkMode = !lightDay;
                mapHolder.loadCityCoords();
                mapHolder.refreshData();

                FragmentManager fragmentManager = getParentFragmentManager();
                // The map fragment is created once and reused, so later bindCity calls put the
                // same instance back into the container rather than building a new one.
                if (mapHolder.mapFragment == null) {
                    mapHolder.mapFragment = new AqiSupportMapFragment();
                }
                fragmentManager.beginTransaction()
                        .replace(R.id.aqi_map_fragment, mapHolder.mapFragment, null)
                        .commitAllowingStateLoss();
                // mapHolder gets the map through this callback once the map is ready.
                mapHolder.mapFragment.getMapAsync(mapHolder);
                mapHolder.setDark(isDarkTheme);
            }

            if (isFullHolder) {
                if (mapHolder.root != null) {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mapHolder.root.getLayoutParams();
                    // 16dp 转 px
                    float margin = 16.0F;
                    try {
                        margin = 16.0F * Resources.getSystem().getDisplayMetrics().density;
                    } catch (Exception e) {
                    }
                    lp.setMargins(0, 0, 0, (int) margin);
                    // Start and end are zeroed as well, because relative margins, once set, take
                    // precedence over left and right.
                    lp.setMarginEnd(0);
                    lp.setMarginStart(0);

                    mapHolder.root.setLayoutParams(lp);
                }
            }
        } else {
            Log.d("BaseAqiMainFragment", "cityData is null");
            // Without city data there is nothing to show, so the screen is closed; exceptions from
            // onBackPressed are printed and swallowed.
            try {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ListenerRegistry.addListener(cityChangeListener);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aqi_main_layout_, container, false);

        headerView = view.findViewById(R.id.header);

        refreshLayout = view.findViewById(R.id.refresh_layout);
        NestedScrollView nestedScrollView = view.findViewById(R.id.scroll_layout);

        arcHolder = view.findViewById(R.id.aqi_arc_holder);
        dashHolder = view.findViewById(R.id.aqi_dash_holder);
        dailyHolder = view.findViewById(R.id.aqi_daily_holder);
        mapHolder = view.findViewById(R.id.animation_holder);

        AqiArcDescHolder descHolder = view.findViewById(R.id.holder_aqi_arc_desc);
        AqiDetailHolder detailHolder = view.findViewById(R.id.aqi_detail_holder);

        FrameLayout adContainer = view.findViewById(R.id.ad_container);

        boolean isAqiNativeAd = AirQualityRepository.instance.isAqiNativeAd();
        // In the native-ad case the returned view is not kept, so adView stays null, the
        // container's visibility is left alone and onDestroyView releases nothing.
        if (isAqiNativeAd) {
            AirQualityRepository.instance.loadAd(getActivity(), adContainer, new ItemPosition(1));
        } else {
            adView = AirQualityRepository.instance.loadAd(getActivity(), adContainer, new ItemPosition(1));
            // The container is hidden when loadAd returns no view.
            adContainer.setVisibility(adView == null ? View.GONE : View.VISIBLE);
        }

        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        // With no arguments, cityId keeps -1 and both flags stay false.
        if (getArguments() != null) {
            cityId = getArguments().getInt("CITY_ID", -1);
            isDarkTheme = getArguments().getBoolean("IS_DARK_THEME", false);
            isFullHolder = getArguments().getBoolean("IS_FULL_HOLDER", false);
        }
        bindCity(cityId);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ListenerRegistry.removeListener(cityChangeListener);
    }

    @Override
    public final void onDestroyView() {
        // Frees the ad view kept from onCreateView before the view hierarchy is torn down.
        if (adView != null) {
            AirQualityRepository.instance.releaseAd(adView);
        }
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only a visible map is refreshed on resume.
        if (mapHolder != null && mapHolder.getVisibility() == View.VISIBLE) {
            mapHolder.refreshData();
        }
    }

    private final class CityChangeListener extends Listener {

        @Override
        public final void onIndexChanged(int index) {
            // Same index: skip, so the holders are not rebound and the map fragment is not
            // committed again.
            if (cityId == index) {
                return;
            }
            bindCity(index);
        }

        @Override
        public final void onOffsetChanged(int offset) {
            // The listener is added in onAttach, before onCreateView assigns refreshLayout, so it
            // may still be null here.
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

}
