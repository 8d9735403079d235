package choice;

import android.animation.ValueAnimator;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.weather.R;

/**
 * The kinds of weather the app draws, each with its background and the mask laid over the
 * background animation. A weather code is a group (code / 20; group 3 is the night) and a type
 * (code % 20): 0 clear, 1 and 2 cloudy, 3 and 15 haze, 4 to 9 and 14 rain, 10 to 13 snow.
 */
public enum ChoiceState {
    SUNNY_DAY(R.drawable.weather_bg_sunny_day, R.drawable.weather_mask_day),
    SUNNY_NIGHT(R.drawable.weather_bg_sunny_night, R.drawable.weather_mask_night),
    CLOUDY_DAY(R.drawable.weather_bg_cloudy_day, R.drawable.weather_mask_day),
    CLOUDY_NIGHT(R.drawable.weather_bg_cloudy_night, R.drawable.weather_mask_night),
    HAZE(R.drawable.weather_bg_haze, R.drawable.weather_mask_dim),
    RAIN(R.drawable.weather_bg_rain, R.drawable.weather_mask_dim),
    SNOW(R.drawable.weather_bg_snow, R.drawable.weather_mask_dim);

    /** The icons of the standard codes 1 to 14, in order. */
    private static final int[] ICONS = {R.drawable.ic_share_weather_01, R.drawable.ic_share_weather_02,
            R.drawable.ic_share_weather_03, R.drawable.ic_share_weather_04, R.drawable.ic_share_weather_05,
            R.drawable.ic_share_weather_06, R.drawable.ic_share_weather_07, R.drawable.ic_share_weather_08,
            R.drawable.ic_share_weather_09, R.drawable.ic_share_weather_10, R.drawable.ic_share_weather_11,
            R.drawable.ic_share_weather_12, R.drawable.ic_share_weather_13, R.drawable.ic_share_weather_14};

    public final int backgroundResId;
    public final int maskResId;

    ChoiceState(int backgroundResId, int maskResId) {
        this.backgroundResId = backgroundResId;
        this.maskResId = maskResId;
    }

    /** The kind of a weather code; codes of no listed type are clear. */
    public static ChoiceState forCode(int weatherCode) {
        boolean night = weatherCode / 20 == 3;
        switch (weatherCode % 20) {
            case 1:
            case 2:
                return night ? CLOUDY_NIGHT : CLOUDY_DAY;
            case 3:
            case 15:
                return HAZE;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 14:
                return RAIN;
            case 10:
            case 11:
            case 12:
            case 13:
                return SNOW;
            default:
                return night ? SUNNY_NIGHT : SUNNY_DAY;
        }
    }

    /** The icon animation of a weather code: its image folder and its file. */
    public static String[] forIndex(int weatherCode) {
        return app.weather.WeatherAnimations.getAnimationAssets(weatherCode);
    }

    public static int getBackgroundResId(int weatherCode) {
        return forCode(weatherCode).backgroundResId;
    }

    public static int getMaskResource(int weatherCode) {
        return forCode(weatherCode).maskResId;
    }

    /** The icon of a standard code (1 clear day to 14 wind); 0 when the code has none. */
    public static int getIconResId(int weatherCode) {
        return weatherCode >= 1 && weatherCode <= ICONS.length ? ICONS[weatherCode - 1] : 0;
    }

    /** Plays the animation at animationPath, with its images in imagesFolder, over and over. */
    public static void playAnimation(LottieAnimationView view, String imagesFolder, String animationPath) {
        view.setImageAssetsFolder(imagesFolder);
        view.setAnimation(animationPath);
        view.setRepeatCount(ValueAnimator.INFINITE);
        view.playAnimation();
    }
}
