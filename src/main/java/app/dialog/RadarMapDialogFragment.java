package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import fenvaro.lib.weather.ui_helper.R;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

import java.lang.ref.WeakReference;

/**
 * Shows the GoWeather map full screen: the map moves into the dialog, keeping its page, and goes
 * back to its card (_GoWeatherMapView.exitFullscreen) when the dialog closes. Its fullscreen
 * button closes the dialog.
 */
public final class RadarMapDialogFragment extends DialogFragment {
    /** The map to show, set by the card before the dialog is shown. */
    public static WeakReference<_GoWeatherMapView> mapRef;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        _GoWeatherMapView map = mapRef == null ? null : mapRef.get();
        if (map == null || !(map.getParent() instanceof ViewGroup)) {
            dismiss();
            return root;
        }
        map.originalParent = (ViewGroup) map.getParent();
        map.originalIndex = map.originalParent.indexOfChild(map);
        map.originalLayoutParams = map.getLayoutParams();
        map.originalParent.removeView(map);
        root.addView(map, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        map.binding.baseRadarMapBtnFullscreen.setImageResource(R.drawable.base_ic_fullscreen_exit);
        map.binding.baseRadarMapBtnFullscreen.setVisibility(View.VISIBLE);
        map.binding.baseRadarMapBtnFullscreen.setOnClickListener(v -> dismiss());
        return root;
    }

    @Override
    public void onDestroyView() {
        _GoWeatherMapView map = mapRef == null ? null : mapRef.get();
        if (map != null) {
            map.exitFullscreen();
        }
        super.onDestroyView();
    }
}
