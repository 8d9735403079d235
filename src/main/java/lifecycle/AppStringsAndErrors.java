package lifecycle;

import android.util.Log;

import com.fenvaro.weather.base.ApplicationWeatherBase;

import io.reactivex.functions.Consumer;

/**
 * The app's strings by id, read through the running application, and the error handler of
 * background loads (kind 3), which logs the failure. The application sets jobManagerProvider at
 * start.
 */
public final class AppStringsAndErrors implements Consumer<Throwable> {
    public static Object jobManagerProvider;

    public final int kind;

    public AppStringsAndErrors(int kind) {
        this.kind = kind;
    }

    public static String getString(int resId) {
        return ApplicationWeatherBase.getInstance().getString(resId);
    }

    @Override
    public void accept(Throwable throwable) {
        Log.e("LifecycleScope", "Background load failed", throwable);
    }
}
