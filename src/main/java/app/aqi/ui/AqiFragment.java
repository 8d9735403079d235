/*
 * Builds the air-quality screen: header buttons and city name, an ad slot, and a child
 * AqiMainFragment in the main container. onCreateView reads the city id and theme flags from the
 * arguments, looks the city up in the AirQualityRepository singleton, and leaves through the back
 * button when the city is unknown. From onAttach to onDestroy the cityListener moves the header to
 * a newly chosen city, and the ad loaded in onCreateView is released in onDestroyView.
 */
package app.aqi.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.listeners.Listener;
import app.listeners.ListenerRegistry;
import app.radar.dialog.ActionClickListener;
import app.radar.dialog.ClickDispatcher;
import app.model.ItemPosition;
import model.LocationInfo;
import app.repository.AirQualityRepository;
import com.fenvaro.weather.R;

import java.util.Locale;

public class AqiFragment extends Fragment {
    /**
     * These view fields are set in onCreateView and stay null until then.
     */
    public AppCompatImageButton backButton, switchButton;
    public View mainContainer, adView;
    public TextView cityName;
    public FrameLayout adContainer;

    /**
     * Stays -1 when there are no arguments or no CITY_ID entry.
     */
    public int cityId = -1;
    public boolean darkTheme;
    public boolean fullHolder;

    public final Listener cityListener = new Listener() { @Override
        public final void onIndexChanged(int cityId) {
            AqiFragment.this.cityId = cityId;
            LocationInfo data = AirQualityRepository.instance.getCityData(cityId);
            // An id the repository does not know still replaces cityId but keeps the old name.
            if (data != null) {
                AqiFragment.this.cityName.setText(data.name);
            }
            AqiFragment.this.switchButton.setVisibility(View.VISIBLE);
            AqiFragment.this.adContainer.setVisibility(View.GONE);
        }
    };

    public AqiFragment() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ListenerRegistry.addListener(cityListener);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.aqi_fragment, container, false);
        mainContainer = view.findViewById(R.id.aqi_main_container);
        backButton = (AppCompatImageButton) view.findViewById(R.id.aqi_back);
        cityName = (TextView) view.findViewById(R.id.aqi_city_name);
        switchButton = (AppCompatImageButton) view.findViewById(R.id.aqi_switch_city);

        adContainer = (FrameLayout) view.findViewById(R.id.aqi_ad_container);
        Locale locale = Locale.getDefault();
        int direction = TextUtils.getLayoutDirectionFromLocale(locale);
        // In right-to-left locales the back arrow is turned 180 degrees to point toward the start
        // edge.
        if (direction == View.LAYOUT_DIRECTION_RTL) {
            backButton.setRotation(180.0F);
        }
        backButton.setOnClickListener(new ClickDispatcher(1, this));
        switchButton.setOnClickListener(new ActionClickListener(1, this));

        Bundle args = getArguments();
        if (args != null) {
            cityId = args.getInt("CITY_ID", -1);
            darkTheme = args.getBoolean("IS_DARK_THEME", false);
            fullHolder = args.getBoolean("IS_FULL_HOLDER", false);
        }
        // Dark theme tints both buttons and the city name with one fixed dark gray.
        if (darkTheme) {
            int color = Color.parseColor("#ff2d2d2d");
            backButton.setColorFilter(color);
            cityName.setTextColor(color);
            switchButton.setColorFilter(color);
        }

        LocationInfo cityData = AirQualityRepository.instance.getCityData(cityId);
        if (cityData == null) {
            Log.d("BaseAqiFragment", "cityData is null");
            // With no city data the back button's click handler is triggered, and no ad or child
            // fragment is created, so adView stays null.
            backButton.callOnClick();
        } else {
            cityName.setText(cityData.name);
            adView = AirQualityRepository.instance.loadAd(getActivity(), adContainer, new ItemPosition(0));
            // With several cities the ad container keeps its layout visibility; with one city it
            // is shown only if loadAd returned a view.
            if (AirQualityRepository.instance.getCitiesCount() > 1) {
                switchButton.setVisibility(View.VISIBLE);
            } else {
                switchButton.setVisibility(View.GONE);
                if (adView != null) {
                    adContainer.setVisibility(View.VISIBLE);
                } else {
                    adContainer.setVisibility(View.GONE);
                }
            }
            int cityId = this.cityId;

            boolean darkTheme = this.darkTheme;
            boolean fullHolder = this.fullHolder;
            Fragment f = new AqiMainFragment();

            Bundle b = new Bundle();
            // The child receives the same three values under the same keys this fragment read.
            b.putInt("CITY_ID", cityId);
            b.putBoolean("IS_DARK_THEME", darkTheme);
            b.putBoolean("IS_FULL_HOLDER", fullHolder);
            f.setArguments(b);

            FragmentManager fm = getChildFragmentManager();
            // replace swaps out any earlier child; commitAllowingStateLoss commits even after the
            // state is saved, where commit would throw IllegalStateException, and nothing goes on
            // the back stack.
            fm.beginTransaction()
                    .replace(R.id.aqi_main_container, f, "BaseAqiMainFragment")
                    .disallowAddToBackStack()
                    .commitAllowingStateLoss();
        }
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ListenerRegistry.removeListener(cityListener);
    }

    @Override
    public final void onDestroyView() {
        // Hands back the view from loadAd, which is null when no city data was found or no ad
        // loaded.
        AirQualityRepository.instance.releaseAd(this.adView);
        super.onDestroyView();
    }

    // child transaction with custom transition and enter/exit animations
    public final FragmentTransaction createChildTransaction() {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction t = manager.beginTransaction();
        t.setTransition(4099);
        // The four animations are enter, exit, pop enter and pop exit: forward changes slide right
        // to left and popping reverses them.
        t.setCustomAnimations(com.fenvaro.weather.R.anim.aqi_slide_in_right, com.fenvaro.weather.R.anim.aqi_slide_out_left, com.fenvaro.weather.R.anim.aqi_slide_in_left, com.fenvaro.weather.R.anim.aqi_slide_out_right);
        return t;
    }

    /**
     * Also called with true by FragmentKeyListener when the city list is closed by the back key.
     */
    public final void updateControls(boolean show) {
        if (show) {
            switchButton.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.GONE);
        } else {
            switchButton.setVisibility(View.GONE);
            if (adView != null) {
                adContainer.setVisibility(View.VISIBLE);
            } else {
                adContainer.setVisibility(View.GONE);
            }
        }
    }
}
