/*
 * Drives the main screen's animated weather background from a numeric weather code. setWeather
 * picks an image-folder and JSON pair and a mask resource, and decides whether the rain and snow
 * particle views run. Two animation views take turns, so each change fades the new one in while
 * the old one fades out and is cancelled. The constructor wires the background button and gives
 * each animation view a frame-rate watchdog that parks a slow animation at its midpoint. Codes
 * arrive through setWeather, for example from the list dialog whose positions index weatherIcons,
 * and currentWeather remembers the last one applied so that repeats do nothing.
 */
package app.weather.background;

import app.ui.click.LayerToggleClickListener;

import app.settings.ProviderFactory;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenvaro.weather.base.ApplicationWeatherBase;
import com.fenvaro.weather.databinding.ActivityWeatherMainBinding;
import com.fenvaro.weather.ui.ActivityWeatherMain;
import com.fenvaro.weather.ui.snow.BaseSnowView;
import com.fenvaro.weather.view.anim.ParticleEffectView;
import com.fenvaro.weather.view.anim.RainEffect;

import choice.ChoiceState;

import theme.BackgroundManager;

import snow.SnowParticleFactory;

import app.weather.WeatherDataUtils;

import chart.ChartUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Holds the view binding strongly but the activity only through a weak reference, which is read
 * once, in the constructor.
 */
public final class WeatherBackgroundController {
    public final WeakReference<ActivityWeatherMain> activityRef;
    public final ActivityWeatherMainBinding binding;
    /**
     * rainActive and snowActive record whether the last applied code turned the rain or snow layer
     * on. setWeather sets both on every call that gets past its early returns.
     */
    public boolean rainActive;
    public RainEffect rainEffect;
    public boolean snowActive;
    /**
     * Chooses which animation view receives the next background: false means backgroundAnim1 and
     * true means backgroundAnim2. setWeather flips it after each switch.
     */
    public boolean useAnimTwo;
    /**
     * Ten labels, matching weatherIcons in length. Keep both arrays in the same order, since a
     * list position becomes a code only through weatherIcons.
     */
    public final String[] weatherNames = {"晴天·白天", "晴天·夜晚", "多云·白天", "多云·夜晚", "下雨·白天", "下雨·夜晚", "雾天·白天", "雾天·夜晚", "下雪·白天", "下雪·夜晚"};
    /**
     * Codes offered by position. With code = group * 20 + type they split as 0 → (0, 0), 60 → (3,
     * 0) and 71 → (3, 11), so each adjacent pair holds a group-0 and a group-3 code of the same
     * type.
     */
    public final int[] weatherIcons = {0, 60, 1, 61, 8, 68, 3, 63, 11, 71};
    /**
     * Starts at -1 so the first real code is never taken for a repeat; -1 is also the value
     * setWeather ignores.
     */
    public int currentWeather = -1;
    public AlertDialog dialog;

    public WeatherBackgroundController(WeakReference<ActivityWeatherMain> weakReference) {
        this.rainActive = false;
        this.snowActive = false;
        this.useAnimTwo = false;
        this.activityRef = weakReference;
        // get() must still return the activity here, or this line throws. The binding is then kept
        // for the controller's whole lifetime.
        this.binding = weakReference.get().getViewBinding();
        // Registers the background button's click handler with kind 5 and this controller as its
        // target.
        this.binding.btnBg.setOnClickListener(new LayerToggleClickListener(5, this));
        try {
            // Existing update listeners are removed first, so a second controller built on the
            // same binding does not stack another watchdog on each view.
            this.binding.backgroundAnim1.removeAllUpdateListeners();
            this.binding.backgroundAnim2.removeAllUpdateListeners();
            // Stops an animation that keeps running below 24 fps for more than 15 frames
            this.binding.backgroundAnim1.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                // Each listener keeps its own timing state, so the two views are watched
                // separately. lastFrameTime starts at 0, so the first update sees a huge gap; the
                // clamp turns it into 10000 ms, which counts as a slow frame.
                public long lastFrameTime = 0;
                public int lowFpsFrames = 0;

                @Override // android.animation.ValueAnimator.AnimatorUpdateListener
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long elapsed = currentTimeMillis - this.lastFrameTime;
                    // The gap is clamped to 1..10000 ms. The lower bound avoids dividing by zero
                    // when two updates fall in the same millisecond, and the upper bound caps the
                    // first-frame and long-pause cases.
                    if (elapsed > 10000) {
                        elapsed = 10000;
                    } else if (elapsed < 1) {
                        elapsed = 1;
                    }
                    this.lastFrameTime = currentTimeMillis;
                    // Below 24 fps means a gap of 42 ms or more. 1000 / 41 ≈ 24.4 passes, while
                    // 1000 / 42 ≈ 23.8 counts as slow.
                    if (1000.0f / ((float) elapsed) < 24.0f) {
                        this.lowFpsFrames++;
                        // The cutoff trips only after 16 slow frames in a row, because any fast
                        // frame resets the count. The view is left at half progress and then
                        // cancelled, and the counter is cleared for the next run.
                        if (this.lowFpsFrames > 15) {
                            this.lowFpsFrames = 0;
                            WeatherBackgroundController.this.binding.backgroundAnim1.setProgress(0.5f);
                            WeatherBackgroundController.this.binding.backgroundAnim1.cancelAnimation();
                            return;
                        }
                        return;
                    }
                    // A single frame at 24 fps or faster ends the run of slow frames.
                    this.lowFpsFrames = 0;
                }
            });
            // Same watchdog for the second view, with its own counter and clock.
            this.binding.backgroundAnim2.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public long lastFrameTime = 0;
                public int lowFpsFrames = 0;

                @Override // android.animation.ValueAnimator.AnimatorUpdateListener
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long elapsed = currentTimeMillis - this.lastFrameTime;
                    if (elapsed > 10000) {
                        elapsed = 10000;
                    } else if (elapsed < 1) {
                        elapsed = 1;
                    }
                    this.lastFrameTime = currentTimeMillis;
                    if (1000.0f / ((float) elapsed) < 24.0f) {
                        this.lowFpsFrames++;
                        if (this.lowFpsFrames > 15) {
                            this.lowFpsFrames = 0;
                            WeatherBackgroundController.this.binding.backgroundAnim2.setProgress(0.5f);
                            WeatherBackgroundController.this.binding.backgroundAnim2.cancelAnimation();
                            return;
                        }
                        return;
                    }
                    this.lowFpsFrames = 0;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // A weather code is split into a group (code / 20) and a type (code % 20)
    public final void setWeather(int weather) {
        String[] assetPaths;
        // -1 is ignored and keeps whatever background is already showing.
        if (weather == -1) {
            return;
        }
        int previous = this.currentWeather;
        if (previous == weather) {
            return;
        }
        // Java's % keeps the sign, so while currentWeather is still -1 its type is -1 and never
        // matches a real code. For 68 the split is group 3, type 8.
        int previousGroup = previous / 20;
        int previousType = previous % 20;
        int group = weather / 20;
        int type = weather % 20;
        if (previousGroup == group && previousType == type) {
            return;
        }
        // The mask resource is looked up for the full code and applied below to both the mask view
        // and the shared background manager.
        int maskRes = ChoiceState.getMaskResource(weather);
        // Four nested switches cover 0-15 plus 35, then 20-34, then 40-55, then 60-75. A code
        // reaches a deeper level only when no case above it matched. Each result is {image folder,
        // animation JSON}. Only codes 60-75 reach night assets, and 67 is the one exception there.
        // Example: 63 gives haze_night and 23 gives haze_light.
        switch (weather) {
            case 0:
                assetPaths = new String[]{"background/sunny_light/images", "background/sunny_light/sunny_light.json"};
                break;
            case 1:
            case 2:
                assetPaths = new String[]{"background/cloudy_light/images", "background/cloudy_light/cloudy_light.json"};
                break;
            case 3:
            // 35 is matched at this first level, so the second switch never sees it.
            case 35:
                assetPaths = new String[]{"background/haze_light/images", "background/haze_light/haze_light.json"};
                break;
            case 4:
            case 7:
            case 8:
            case 14:
                assetPaths = new String[]{"background/rain_light/images", "background/rain_light/rain_light.json"};
                break;
            case 5:
            case 6:
            case 9:
                assetPaths = new String[]{"background/rain_light/images", "background/rain_light/rain_light.json"};
                break;
            case 10:
            case 11:
            case 12:
            case 13:
                assetPaths = new String[]{"background/snow_light/images", "background/snow_light/snow_light.json"};
                break;
            case 15:
                assetPaths = new String[]{"background/haze_light/images", "background/haze_light/haze_light.json"};
                break;
            // Reached for any code not listed in the first switch, including negatives other than
            // -1.
            default:
                switch (weather) {
                    case 20:
                        assetPaths = new String[]{"background/sunny_light/images", "background/sunny_light/sunny_light.json"};
                        break;
                    case 21:
                    case 22:
                        assetPaths = new String[]{"background/cloudy_light/images", "background/cloudy_light/cloudy_light.json"};
                        break;
                    case 23:
                        assetPaths = new String[]{"background/haze_light/images", "background/haze_light/haze_light.json"};
                        break;
                    case 24:
                    case 27:
                    case 28:
                    case 34:
                        assetPaths = new String[]{"background/rain_light/images", "background/rain_light/rain_light.json"};
                        break;
                    case 25:
                    case 26:
                    case 29:
                        assetPaths = new String[]{"background/rain_light/images", "background/rain_light/rain_light.json"};
                        break;
                    case 30:
                    case 31:
                    case 32:
                    case 33:
                        assetPaths = new String[]{"background/snow_light/images", "background/snow_light/snow_light.json"};
                        break;
                    default:
                        switch (weather) {
                            case 40:
                                assetPaths = new String[]{"background/sunny_light/images", "background/sunny_light/sunny_light.json"};
                                break;
                            case 41:
                            case 42:
                                assetPaths = new String[]{"background/cloudy_light/images", "background/cloudy_light/cloudy_light.json"};
                                break;
                            case 43:
                            case 55:
                                assetPaths = new String[]{"background/haze_light/images", "background/haze_light/haze_light.json"};
                                break;
                            case 44:
                            case 47:
                            case 48:
                            case 54:
                                assetPaths = new String[]{"background/rain_light/images", "background/rain_light/rain_light.json"};
                                break;
                            case 45:
                            case 46:
                            case 49:
                                assetPaths = new String[]{"background/rain_light/images", "background/rain_light/rain_light.json"};
                                break;
                            case 50:
                            case 51:
                            case 52:
                            case 53:
                                assetPaths = new String[]{"background/snow_light/images", "background/snow_light/snow_light.json"};
                                break;
                            default:
                                switch (weather) {
                                    case 60:
                                        assetPaths = new String[]{"background/sunny_night/images", "background/sunny_night/sunny_night.json"};
                                        break;
                                    case 61:
                                    case 62:
                                        assetPaths = new String[]{"background/cloudy_night/images", "background/cloudy_night/cloudy_night.json"};
                                        break;
                                    case 63:
                                    case 75:
                                        assetPaths = new String[]{"background/haze_night/images", "background/haze_night/haze_night.json"};
                                        break;
                                    case 64:
                                    case 68:
                                    case 74:
                                        assetPaths = new String[]{"background/rain_night/images", "background/rain_night/rain_night.json"};
                                        break;
                                    case 65:
                                    case 66:
                                    case 69:
                                        assetPaths = new String[]{"background/rain_night/images", "background/rain_night/rain_night.json"};
                                        break;
                                    case 67:
                                        // 67 is the one code in the 60-75 range mapped to the day
                                        // rain assets.
                                        assetPaths = new String[]{"background/rain_light/images", "background/rain_light/rain_light.json"};
                                        break;
                                    case 70:
                                    case 71:
                                    case 72:
                                    case 73:
                                        assetPaths = new String[]{"background/snow_night/images", "background/snow_night/snow_night.json"};
                                        break;
                                    default:
                                        // Unmatched codes such as 16-19, 36-39, 56-59, 76 and
                                        // above, or negatives fall back to the sunny day assets.
                                        assetPaths = new String[]{"background/sunny_light/images", "background/sunny_light/sunny_light.json"};
                                        break;
                                }
                        }
                }
        }
        ActivityWeatherMainBinding activityWeatherMainBinding = this.binding;
        activityWeatherMainBinding.backgroundMask.setBackgroundResource(maskRes);
        BackgroundManager.INSTANCE.setBackground(maskRes);
        // Cross-fade between the two animation views
        if (this.useAnimTwo) {
            activityWeatherMainBinding.backgroundAnim1.animate().alpha(0.0f).setDuration(1000L).start();
            activityWeatherMainBinding.backgroundAnim2.animate().alpha(1.0f).setDuration(500L).start();
            activityWeatherMainBinding.backgroundAnim1.cancelAnimation();
            // assetPaths[0] is the image folder and assetPaths[1] the JSON file, in the order the
            // switch built them.
            ChoiceState.playAnimation(activityWeatherMainBinding.backgroundAnim2, assetPaths[0], assetPaths[1]);
            // Flipping the flag sends the next change to the other view.
            this.useAnimTwo = false;
        } else {
            activityWeatherMainBinding.backgroundAnim2.animate().alpha(0.0f).setDuration(1000L).start();
            activityWeatherMainBinding.backgroundAnim1.animate().alpha(1.0f).setDuration(500L).start();
            activityWeatherMainBinding.backgroundAnim2.cancelAnimation();
            ChoiceState.playAnimation(activityWeatherMainBinding.backgroundAnim1, assetPaths[0], assetPaths[1]);
            this.useAnimTwo = true;
        }
        // Rain runs when the helper reports a rainy code or the type is 4, 5, 6 or 9. For example
        // 25 has type 5, so rain shows whatever the helper returns.
        if (!WeatherDataUtils.isRainyWeatherCode(weather) && type != 4 && type != 5 && type != 6 && type != 9) {
            this.rainActive = false;
            // The rain view is hidden and cleared, so no rain keeps drawing behind a non-rainy
            // background.
            activityWeatherMainBinding.backgroundRain.setVisibility(View.GONE);
            activityWeatherMainBinding.backgroundRain.clearParticles();
        } else {
            this.rainActive = true;
            activityWeatherMainBinding.backgroundRain.setVisibility(View.VISIBLE);
            // One RainEffect is created on first need and reused for later rainy codes.
            if (this.rainEffect == null) {
                this.rainEffect = new RainEffect();
            }
            activityWeatherMainBinding.backgroundRain.clearParticles();
            ParticleEffectView backgroundRain = activityWeatherMainBinding.backgroundRain;
            backgroundRain.particles.add(this.rainEffect);
            // The animator is started here only when the view is attached to a window.
            if (backgroundRain.isAttachedToWindow()) {
                backgroundRain.animator.start();
            }
        }
        // Only type 11 turns snow on, which means codes 11, 31, 51 and 71. Types 10, 12 and 13
        // still get the snow assets but no particles.
        if (type == 11) {
            this.snowActive = true;
            BaseSnowView baseSnowView = activityWeatherMainBinding.backgroundSnow;
            // The factory instance and its particle lists are static and shared, so the sets built
            // here last across calls and controllers.
            SnowParticleFactory snowFactory = SnowParticleFactory.Holder.INSTANCE;
            ProviderFactory providerFactory = snowFactory.providerFactory;
            // The particle sets are built once and then reused
            if (providerFactory == null) {
                ArrayList firstList = SnowParticleFactory.firstParticles;
                ArrayList fifthList = SnowParticleFactory.fifthParticles;
                ArrayList thirdList = SnowParticleFactory.thirdParticles;
                ArrayList secondList = SnowParticleFactory.secondParticles;
                // If the first list already holds more than 10 entries, the first, second, third
                // and fifth lists are emptied, so the build below does not append to earlier
                // particles.
                if (firstList != null && firstList.size() > 10) {
                    firstList.clear();
                    secondList.clear();
                    thirdList.clear();
                    fifthList.clear();
                }
                // The base size is a third of the screen width, so 1080 px gives 360, and every
                // create call below receives it.
                snowFactory.baseSize = ChartUtils.getScreenWidth(ApplicationWeatherBase.getInstance()) / 3;
                // The first set gets 22 explicit calls plus two loops, all with a last argument of
                // 9500.
                firstList.addAll(snowFactory.createParticles(snowFactory.baseSize, 1, 9, 1, 0, 9500));
                firstList.addAll(snowFactory.createParticles(snowFactory.baseSize, 1, 8, 1, 500, 9500));
                firstList.addAll(snowFactory.createParticles(snowFactory.baseSize, 1, 7, 3, 0, 9500));
                firstList.addAll(snowFactory.createParticles(snowFactory.baseSize, 1, 7, 2, 1000, 9500));
                firstList.addAll(snowFactory.createParticles(snowFactory.baseSize, 1, 4, 3, 1000, 9500));
                firstList.addAll(snowFactory.createParticles(snowFactory.baseSize, 2, 9, 1, 100, 9500));
                firstList.addAll(snowFactory.createParticles(snowFactory.baseSize, 2, 8, 3, 0, 9500));
                firstList.addAll(snowFactory.createParticles(snowFactory.baseSize, 2, 7, 1, 500, 9500));
                firstList.addAll(snowFactory.createParticles(snowFactory.baseSize, 2, 6, 1, 500, 9500));
                firstList.addAll(snowFactory.createParticles(snowFactory.baseSize, 2, 4, 1, 500, 9500));
                firstList.addAll(snowFactory.createParticles(snowFactory.baseSize, 2, 5, 2, 1000, 9500));
                firstList.addAll(snowFactory.createParticles(snowFactory.baseSize, 2, 8, 2, 1500, 9500));
                firstList.addAll(snowFactory.createParticles(snowFactory.baseSize, 3, 9, 5, 0, 9500));
                firstList.addAll(snowFactory.createParticles(snowFactory.baseSize, 3, 9, 3, 1000, 9500));
                firstList.addAll(snowFactory.createParticles(snowFactory.baseSize, 3, 8, 1, 200, 9500));
                firstList.addAll(snowFactory.createParticles(snowFactory.baseSize, 3, 7, 1, 400, 9500));
                firstList.addAll(snowFactory.createParticles(snowFactory.baseSize, 3, 6, 3, 500, 9500));
                firstList.addAll(snowFactory.createParticles(snowFactory.baseSize, 3, 5, 1, 0, 9500));
                firstList.addAll(snowFactory.createParticles(snowFactory.baseSize, 3, 4, 1, 500, 9500));
                firstList.addAll(snowFactory.createParticles(snowFactory.baseSize, 3, 7, 1, 0, 9500));
                firstList.addAll(snowFactory.createParticles(snowFactory.baseSize, 3, 8, 2, 0, 9500));
                firstList.addAll(snowFactory.createParticles(snowFactory.baseSize, 3, 9, 3, 0, 9500));
                // Adds calls with arguments (i, i, 2) for i from 1 to 5.
                for (int i = 1; i < 6; i++) {
                    firstList.addAll(snowFactory.createParticles(snowFactory.baseSize, i, i, 2, 0, 9500));
                }
                // Adds (1, 7, 1), (2, 8, 1) and (3, 9, 1).
                for (int i = 1; i <= 3; i++) {
                    firstList.addAll(snowFactory.createParticles(snowFactory.baseSize, i, i + 6, 1, 0, 9500));
                }
                // The second set mixes last arguments of 8500 and 9500.
                secondList.addAll(snowFactory.createParticles(snowFactory.baseSize, 1, 8, 1, 200, 8500));
                secondList.addAll(snowFactory.createParticles(snowFactory.baseSize, 1, 7, 3, 500, 8500));
                secondList.addAll(snowFactory.createParticles(snowFactory.baseSize, 1, 7, 3, 1500, 8500));
                secondList.addAll(snowFactory.createParticles(snowFactory.baseSize, 1, 6, 1, 500, 8500));
                secondList.addAll(snowFactory.createParticles(snowFactory.baseSize, 1, 4, 1, 1200, 8500));
                secondList.addAll(snowFactory.createParticles(snowFactory.baseSize, 1, 4, 1, 2200, 8500));
                secondList.addAll(snowFactory.createParticles(snowFactory.baseSize, 1, 7, 1, 2200, 8500));
                secondList.addAll(snowFactory.createParticles(snowFactory.baseSize, 2, 9, 1, 500, 8500));
                secondList.addAll(snowFactory.createParticles(snowFactory.baseSize, 2, 8, 3, 500, 8500));
                secondList.addAll(snowFactory.createParticles(snowFactory.baseSize, 2, 8, 3, 1500, 8500));
                secondList.addAll(snowFactory.createParticles(snowFactory.baseSize, 2, 7, 1, 500, 8500));
                secondList.addAll(snowFactory.createParticles(snowFactory.baseSize, 2, 5, 2, 800, 8500));
                secondList.addAll(snowFactory.createParticles(snowFactory.baseSize, 2, 4, 1, 1000, 8500));
                secondList.addAll(snowFactory.createParticles(snowFactory.baseSize, 2, 5, 1, 1500, 8500));
                secondList.addAll(snowFactory.createParticles(snowFactory.baseSize, 2, 7, 2, 0, 9500));
                secondList.addAll(snowFactory.createParticles(snowFactory.baseSize, 2, 8, 3, 0, 9500));
                secondList.addAll(snowFactory.createParticles(snowFactory.baseSize, 2, 9, 1, 0, 9500));
                secondList.addAll(snowFactory.createParticles(snowFactory.baseSize, 3, 9, 3, 500, 8500));
                secondList.addAll(snowFactory.createParticles(snowFactory.baseSize, 3, 8, 1, 200, 8500));
                secondList.addAll(snowFactory.createParticles(snowFactory.baseSize, 3, 7, 1, 400, 8500));
                secondList.addAll(snowFactory.createParticles(snowFactory.baseSize, 3, 6, 2, 100, 8500));
                secondList.addAll(snowFactory.createParticles(snowFactory.baseSize, 3, 5, 1, 400, 8500));
                secondList.addAll(snowFactory.createParticles(snowFactory.baseSize, 3, 4, 1, 200, 8500));
                secondList.addAll(snowFactory.createParticles(snowFactory.baseSize, 3, 7, 2, 0, 9500));
                secondList.addAll(snowFactory.createParticles(snowFactory.baseSize, 3, 8, 3, 0, 9500));
                secondList.addAll(snowFactory.createParticles(snowFactory.baseSize, 3, 9, 3, 0, 9500));
                // The third set uses 9500 throughout, with fifth arguments ranging from 60 to
                // 3500.
                thirdList.addAll(snowFactory.createParticles(snowFactory.baseSize, 1, 9, 1, 150, 9500));
                thirdList.addAll(snowFactory.createParticles(snowFactory.baseSize, 1, 8, 1, 200, 9500));
                thirdList.addAll(snowFactory.createParticles(snowFactory.baseSize, 1, 7, 4, 540, 9500));
                thirdList.addAll(snowFactory.createParticles(snowFactory.baseSize, 1, 4, 1, 500, 9500));
                thirdList.addAll(snowFactory.createParticles(snowFactory.baseSize, 1, 7, 2, 1500, 9500));
                thirdList.addAll(snowFactory.createParticles(snowFactory.baseSize, 1, 4, 1, 2000, 9500));
                thirdList.addAll(snowFactory.createParticles(snowFactory.baseSize, 2, 9, 1, 150, 9500));
                thirdList.addAll(snowFactory.createParticles(snowFactory.baseSize, 2, 8, 3, 500, 9500));
                thirdList.addAll(snowFactory.createParticles(snowFactory.baseSize, 2, 7, 1, 550, 9500));
                thirdList.addAll(snowFactory.createParticles(snowFactory.baseSize, 2, 6, 1, 60, 9500));
                thirdList.addAll(snowFactory.createParticles(snowFactory.baseSize, 2, 5, 2, 800, 9500));
                thirdList.addAll(snowFactory.createParticles(snowFactory.baseSize, 2, 4, 1, 500, 9500));
                thirdList.addAll(snowFactory.createParticles(snowFactory.baseSize, 2, 8, 3, 1500, 9500));
                thirdList.addAll(snowFactory.createParticles(snowFactory.baseSize, 2, 5, 2, 2800, 9500));
                thirdList.addAll(snowFactory.createParticles(snowFactory.baseSize, 2, 6, 1, 2800, 9500));
                thirdList.addAll(snowFactory.createParticles(snowFactory.baseSize, 2, 8, 3, 3500, 9500));
                thirdList.addAll(snowFactory.createParticles(snowFactory.baseSize, 3, 9, 3, 100, 9500));
                thirdList.addAll(snowFactory.createParticles(snowFactory.baseSize, 3, 8, 1, 200, 9500));
                thirdList.addAll(snowFactory.createParticles(snowFactory.baseSize, 3, 7, 1, 400, 9500));
                thirdList.addAll(snowFactory.createParticles(snowFactory.baseSize, 3, 6, 2, 600, 9500));
                thirdList.addAll(snowFactory.createParticles(snowFactory.baseSize, 3, 5, 1, 800, 9500));
                thirdList.addAll(snowFactory.createParticles(snowFactory.baseSize, 3, 4, 1, 300, 9500));
                thirdList.addAll(snowFactory.createParticles(snowFactory.baseSize, 3, 9, 3, 2100, 9500));
                thirdList.addAll(snowFactory.createParticles(snowFactory.baseSize, 3, 7, 2, 2500, 9500));
                thirdList.addAll(snowFactory.createParticles(snowFactory.baseSize, 3, 9, 2, 3500, 9500));
                thirdList.addAll(snowFactory.createParticles(snowFactory.baseSize, 3, 8, 2, 3500, 9500));
                ArrayList fourthList = SnowParticleFactory.fourthParticles;
                // The loop adds nine calls, three for each leading value from 1 to 3, all with a
                // fifth argument of 0.
                for (int i = 1; i <= 3; i++) {
                    fourthList.addAll(snowFactory.createParticles(snowFactory.baseSize, i, 7, 2, 0, 9500));
                    fourthList.addAll(snowFactory.createParticles(snowFactory.baseSize, i, 9, 2, 0, 9500));
                    fourthList.addAll(snowFactory.createParticles(snowFactory.baseSize, i, 8, 2, 0, 9500));
                }
                fourthList.addAll(snowFactory.createParticles(snowFactory.baseSize, 2, 7, 2, 0, 9500));
                fourthList.addAll(snowFactory.createParticles(snowFactory.baseSize, 2, 8, 2, 0, 9500));
                fourthList.addAll(snowFactory.createParticles(snowFactory.baseSize, 3, 7, 1, 0, 9500));
                fourthList.addAll(snowFactory.createParticles(snowFactory.baseSize, 3, 8, 2, 0, 9500));
                fourthList.addAll(snowFactory.createParticles(snowFactory.baseSize, 3, 9, 3, 0, 9500));
                // The fifth set is built with createSecondaryParticles instead. It is the only set
                // whose last argument drops to 7000 or 6500.
                fifthList.addAll(snowFactory.createSecondaryParticles(snowFactory.baseSize, 2, 7, 2, 0, 7000));
                fifthList.addAll(snowFactory.createSecondaryParticles(snowFactory.baseSize, 2, 7, 1, 1000, 9500));
                fifthList.addAll(snowFactory.createSecondaryParticles(snowFactory.baseSize, 2, 4, 2, 2000, 9500));
                fifthList.addAll(snowFactory.createSecondaryParticles(snowFactory.baseSize, 3, 8, 1, 1400, 6500));
                fifthList.addAll(snowFactory.createSecondaryParticles(snowFactory.baseSize, 3, 7, 1, 0, 9500));
                fifthList.addAll(snowFactory.createSecondaryParticles(snowFactory.baseSize, 3, 9, 1, 0, 9500));
                fifthList.addAll(snowFactory.createSecondaryParticles(snowFactory.baseSize, 3, 9, 1, 2000, 9500));
                fifthList.addAll(snowFactory.createSecondaryParticles(snowFactory.baseSize, 1, 8, 1, 1000, 9500));
                fifthList.addAll(snowFactory.createSecondaryParticles(snowFactory.baseSize, 3, 3, 1, 3000, 9500));
                fifthList.addAll(snowFactory.createSecondaryParticles(snowFactory.baseSize, 3, 6, 1, 3000, 9500));
                // Storing the new factory marks the build as done. Later type-11 calls see a
                // non-null providerFactory and go straight to the offsets. Its five fields point
                // at the same list objects just filled.
                ProviderFactory createdFactory = new ProviderFactory();
                snowFactory.providerFactory = createdFactory;
                createdFactory.engineProvider = firstList;
                createdFactory.eventProvider = secondList;
                createdFactory.sessionProvider = thirdList;
                createdFactory.cacheProvider = fourthList;
                createdFactory.settingsProvider = fifthList;
            }
            // The layer offsets are reassigned on every type-11 call before the animator starts.
            baseSnowView.snowParticles = snowFactory.providerFactory;
            baseSnowView.eventOffset = 2000L;
            baseSnowView.sessionOffset = 4000L;
            baseSnowView.cacheOffset = 6000L;
            baseSnowView.animator.start();
            activityWeatherMainBinding.backgroundSnow.setVisibility(View.VISIBLE);
        } else {
            // Any other type stops snow. The animator is paused and then cancelled, with a guard
            // for a view whose animator is still null, and the view is hidden.
            this.snowActive = false;
            BaseSnowView baseSnowView2 = activityWeatherMainBinding.backgroundSnow;
            ValueAnimator valueAnimator = baseSnowView2.animator;
            if (valueAnimator != null) {
                valueAnimator.pause();
                baseSnowView2.animator.cancel();
            }
            activityWeatherMainBinding.backgroundSnow.setVisibility(View.GONE);
        }
        // The code is recorded only after every layer has been updated. If an exception is thrown
        // partway, the old code stays, and a retry with the same code is not skipped.
        this.currentWeather = weather;
    }
}
