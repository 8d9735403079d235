/*
 * Shows a full-screen map dialog that borrows a shared GoWeatherWebView. onCreateView detaches the
 * shared view from its current parent, adds it to the dialog layout and, only for a newly made
 * view, loads a map URL built from the current location's coordinates. onDismiss moves the view
 * back to its earlier parent and clears full-map mode, so one instance serves both places. onStart
 * clears the fullscreen window flag on screens with a cutout, then stretches the window over the
 * whole screen.
 */
package app.weather.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.forecast.ForecastBuilder;
import app.ui.ClickHandler;
import app.ui.ClickHandler2;
import app.ui.listener.ClickDispatcher;
import app.updates.WeatherData;
import app.util2.AppConfig;
import app.util2.MethodCache;
import app.web.WebViewFactory;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.base.databinding.BaseLayoutGoRadarBinding;
import com.fenvaro.weather.view.widget.GoWeatherWebView;

import java.util.List;

public class WeatherRadarFragment extends DialogFragment {

    public BaseLayoutGoRadarBinding binding;
    /**
     * Built in onCreateView with the current location's city id; loadRadarUrl reads its
     * WeatherData and does nothing while either is null.
     */
    public ForecastBuilder locationProvider;
    public GoWeatherWebView webView;
    /**
     * Parent the web view had before being borrowed; onDismiss adds the view back there, and a
     * null value leaves it detached.
     */
    public ViewParent webViewParent;

    /**
     * Hides the locate and error views, clears the web view's error and page-finished flags, then
     * loads a URL with latitude and longitude as query parameters; it does nothing when no weather
     * data exists for the location.
     */
    public final void loadRadarUrl() {
        WeatherData weatherData;
        if (locationProvider == null || (weatherData = locationProvider.getWeatherData()) == null) return;
        binding.btnLocationMy.setVisibility(View.GONE);
        binding.ivLoadedError.setVisibility(View.GONE);
        binding.tvLoadFailed.setVisibility(View.GONE);
        webView.setWebViewError(false);
        String url = "https://maps.example?lat=" + weatherData.location.latitude + "&lng=" + weatherData.location.longitude;
        webView.pageFinished = false;
        webView.loadUrl(url);
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    /**
     * Works out whether the display has a cutout and, if so, removes FLAG_FULLSCREEN from the
     * dialog window. Below API 26 no check runs and hasNotch stays false. From API 28 a non-empty
     * list of cutout bounding rectangles is enough. Otherwise a chain of vendor-specific probes
     * runs, each only when the ones before it said no, and the first to answer true sets hasNotch.
     */
    private void applyNotchFlags() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                int sdkInt = Build.VERSION.SDK_INT;
                Context context = getContext();

                // getRootWindowInsets gives null when the decor view is not attached; the
                // condition below then falls through to the vendor probes.
                WindowInsets insets = window.getDecorView().getRootWindowInsets();
                boolean hasNotch = false;

                if (sdkInt >= Build.VERSION_CODES.O) {
                    DisplayCutout cutout;
                    List<Rect> rects;
                    if (sdkInt < Build.VERSION_CODES.P || insets == null
                            || (cutout = insets.getDisplayCutout()) == null
                            || (rects = cutout.getBoundingRects()) == null || rects.size() <= 0) {
                        // No cutout reported by the system: fall back to vendor-specific checks
                        boolean vivoNotch = false;
                        try {
                            try {
                                // The class is loaded by reflection, so devices without it throw
                                // here, the error is logged and the flag stays false.
                                Class<?> feature = context.getClassLoader().loadClass("android.util.FtFeature");
                                vivoNotch = (boolean) feature.getMethod("isFeatureSupport", int.class).invoke(feature, 0x00000020);
                            } catch (ClassNotFoundException e) {
                                Log.e("NotchUtil", "hasNotchInScreenAtVivo()-> ClassNotFoundException");
                            } catch (NoSuchMethodException e) {
                                Log.e("NotchUtil", "hasNotchInScreenAtVivo()-> NoSuchMethodException");
                            } catch (Exception e) {
                                Log.e("NotchUtil", "hasNotchInScreenAtVivo()-> Exception");
                            }
                        } catch (Throwable th) {
                        }
                        // A system feature query is the second probe; if the feature is present
                        // the window counts as notched and the later probes are skipped.
                        if (!vivoNotch && !context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
                            boolean huaweiNotch = false;
                            try {
                                try {
                                    Class<?> hwNotchSizeUtil = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
                                    huaweiNotch = (boolean) hwNotchSizeUtil.getMethod("hasNotchInScreen", (Class<?>[]) null).invoke(hwNotchSizeUtil, (Object[]) null);
                                } catch (ClassNotFoundException e) {
                                    Log.e("NotchUtil", "hasNotchInScreenAtHuawei()-> ClassNotFoundException");
                                } catch (NoSuchMethodException e) {
                                    Log.e("NotchUtil", "hasNotchInScreenAtHuawei()-> NoSuchMethodException");
                                } catch (Exception e) {
                                    Log.e("NotchUtil", "hasNotchInScreenAtHuawei()-> Exception");
                                }
                            } catch (Throwable th) {
                            }
                            Log.e("NotchUtil", "hasNotchInScreenAtHuawei()-> ClassNotFoundException");
                            if (!huaweiNotch) {
                                boolean miuiNotch = false;
                                try {
                                    // The reflected getBoolean method is looked up once and kept
                                    // in MethodCache, so later calls skip Class.forName; any
                                    // failure is swallowed and counts as no notch.
                                    if (MethodCache.cachedMethod == null) {
                                        MethodCache.cachedMethod = Class.forName("android.os.SystemProperties").getMethod("getBoolean", String.class, boolean.class);
                                    }
                                    miuiNotch = (boolean) MethodCache.cachedMethod.invoke((Object) null, "ro.miui.notch", Boolean.FALSE);
                                } catch (Exception e) {
                                }
                                if (miuiNotch) {
                                    hasNotch = true;
                                }
                            } else {
                                hasNotch = true;
                            }
                        } else {
                            hasNotch = true;
                        }
                    } else {
                        hasNotch = true;
                    }
                }

                if (hasNotch) {
                    WindowManager.LayoutParams params = window.getAttributes();
                    // Only the fullscreen bit is cleared, and every other window flag keeps its
                    // value.
                    params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    window.setAttributes(params);
                }
            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requireContext();
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_MapDialog);
    }

    @Override
    public final @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_layout_go_radar, container, false);

        binding = BaseLayoutGoRadarBinding.bind(view);
        // Keeps the content's layout transition from animating ancestor layouts when its children
        // change, such as when the web view is added below.
        binding.radarContent.getLayoutTransition().setAnimateParentHierarchy(false);
        // Reuse the shared web view if one already exists
        WebViewFactory.getInstance();
        webView = WebViewFactory.sharedWebView;
        // createNew gates the first loadRadarUrl call further down; a reused view is not reloaded
        // here.
        boolean createNew = webView == null;
        if (createNew) {
            WebViewFactory.getInstance();
            webView = WebViewFactory.createWebView(getContext());
        }
        // A view can have only one parent, so the web view is detached before joining the dialog
        // layout, and its old parent is kept for onDismiss.
        webViewParent = webView.getParent();
        if (webViewParent != null) {
            ((ViewGroup) webViewParent).removeView(webView);
        }
        binding.webViewParent.addView(webView);
        // Full-map mode is switched on before the redraw, and onDismiss switches it off again.
        webView.fullMap = true;
        webView.invalidate();

        locationProvider = new ForecastBuilder();
        // The city id comes from AppConfig's current location, so the map URL uses that place's
        // coordinates.
        locationProvider.setCityId(AppConfig.getCurrentLocation());
        if (createNew) {
            loadRadarUrl();
        }

        binding.ivLoadedError.setOnClickListener(new ClickHandler(9, this));
        binding.btnLocationMy.setOnClickListener(new ClickHandler2(9, this));
        binding.btnExitFullMap.setOnClickListener(new ClickDispatcher(8, this));
        // Page-finished events go to RadarWebViewCallback, which is given this fragment.
        webView.setOnPageFinishedListeners(new RadarWebViewCallback(this));

        return view;
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialogInterface) {
        // The view is moved back only while it still sits in this dialog's container; if it has
        // already left, nothing is moved.
        if (webView.getParent() == binding.webViewParent) {
            binding.webViewParent.removeView(webView);
            if (webViewParent != null) {
                ((ViewGroup) webViewParent).addView(webView);
            }
            webView.fullMap = false;
            webView.invalidate();
        }
        // The view is handed back before super.onDismiss runs.
        super.onDismiss(dialogInterface);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Focus goes to the root view and a key listener is attached on every resume, so key
        // events reach WebViewBackKeyListener while the dialog shows.
        if (getView() == null) return;
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new WebViewBackKeyListener(this));
    }

    public long lastUpdateTime = 0L;
    public boolean initialLoad = true;

    @Override
    public final void onStart() {
        super.onStart();
        // Notch handling runs in onStart, when the dialog window exists, before the window layout
        // is set.
        applyNotchFlags();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // The dialog window fills the screen in both directions.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }
}
