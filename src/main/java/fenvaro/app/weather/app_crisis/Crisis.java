/*
 * Fetches a per-app JSON notice from a server, keeps it as the shared current notice and shows it
 * in the UI. A background caller runs getCrisis, directly or through getCrisisAndBroadcastMsg on
 * the executor. getCrisis uses crisisImp to pick a notice path by package name, download and parse
 * it with Gson and filter it by version range, then stores the result in currentCrisis under a
 * lock on TAG. broadcastCrisisMsg moves to the main thread and hands the notice to each registered
 * listener, and showDialog builds an alert from it. init must run first, because crisisImp reads
 * app and the version code.
 */
package fenvaro.app.weather.app_crisis;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import request.RequestBuilders;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashSet;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

@Keep
public class Crisis {
    public static final String TAG = "Crisis";
    /**
     * Set by init; crisisImp calls getPackageName on it outside its try block, so fetching before
     * init throws a NullPointerException.
     */
    public static Application app = null;
    /**
     * When true, the debug URL replaces the per-package one, an unknown package or a parse error
     * throws instead of being logged, and the dialog shows every notice field.
     */
    public static boolean DEBUG = false;
    public static final String CRISIS_HEADER = "https://config-host.example/WorldWeatherBugV2/";

    public static final String CRISIS_DEBUG = "https://debug-host.example/CRISIS/crisis2.json";
    public static final String CRISIS_WEATHER1 = CRISIS_HEADER + "weather1.json";
    public static final String CRISIS_WEATHER2 = CRISIS_HEADER + "weather2.json";
    public static final String CRISIS_WEATHER3 = CRISIS_HEADER + "weather3.json";
    public static final String CRISIS_WEATHER4 = CRISIS_HEADER + "weather4.json";
    public static final String CRISIS_WEATHER5 = CRISIS_HEADER + "weather5.json";
    public static final String CRISIS_WEATHER6 = CRISIS_HEADER + "weather6.json";
    public static final String CRISIS_WEATHER6_PRO = CRISIS_HEADER + "weather6pro.json";
    public static final String CRISIS_WEATHER7 = CRISIS_HEADER + "weather7.json";
    public static final String CRISIS_WEATHER8 = CRISIS_HEADER + "weather8.json";
    public static final String CRISIS_WEATHER9 = CRISIS_HEADER + "weather9.json";
    public static final String CRISIS_WEATHER10 = CRISIS_HEADER + "weather10.json";
    public static final String CRISIS_WEATHER11 = CRISIS_HEADER + "weather11.json";
    public static final String CRISIS_WEATHER14 = CRISIS_HEADER + "weather14.json";
    public static final String CRISIS_WEATHER15 = CRISIS_HEADER + "weather15.json";

    /**
     * Read from the package info in init and left at 0 if that lookup fails, so then only notices
     * whose range includes 0 pass the filter.
     */
    public static int buildConfigVersionCode = 0;
    /**
     * Wall-clock milliseconds of the last fetch attempt; it is set before the network call, so a
     * failed attempt also starts the reuse window.
     */
    public static long lastUpdateCrisisTime = 0;
    public static boolean enabled = true;
    /**
     * getCrisis writes it under a lock on TAG, and the readers copy it under the same lock before
     * using it.
     */
    public static Crisis currentCrisis;
    public static GetCrisisEventCallback mOnGetCrisisEventCallback;
    public static Executor executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper; broadcastCrisisMsg reposts itself here from other threads and
     * clears the queue on each call.
     */
    public static Handler broadcastCrisisMsgHandler = new Handler(Looper.getMainLooper());
    /**
     * A set, so a listener added twice is kept once.
     */
    public static final HashSet<CrisisMessageCallback> mCrisisMessageCallbackHashSet = new HashSet<>();

    /**
     * Gson fills these fields from JSON keys with the same names, and the implicit no-argument
     * constructor keeps the defaults below for absent keys; a bug_id of 0 blocks the dialog.
     */
    public int bug_id;
    public int from_version_code;
    public int to_version_code;
    public String message;
    public String new_app;
    public boolean update_weather_data = true;
    public boolean removed_from_store = false;

    /**
     * Both this and crisisImp are static synchronized on the class, so only one fetch runs at a
     * time; when disabled, the notice is cleared without any network use.
     */
    public static synchronized void getCrisis() {
        if (!enabled) {
            currentCrisis = null;
            return;
        }

        // The fetch blocks on network I/O for up to the timeouts below, so a main-thread call
        // fails at once.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException("getCrisis() 方法不可以在主线程中调用");
        }
        long temp = System.nanoTime();
        Crisis crisis = crisisImp();
        synchronized (TAG) {
            currentCrisis = crisis;
        }
        // Elapsed time is logged in milliseconds: the nanosecond difference divided by 1e6.
        Log.d(TAG, "getCrisis: " + crisis + "," + (System.nanoTime() - temp) / 1e6f);
    }

    public static synchronized Crisis crisisImp() {
        // reuse the last result for 3 minutes
        if ((lastUpdateCrisisTime < System.currentTimeMillis() && lastUpdateCrisisTime + 180_000 > System.currentTimeMillis())) {
            return currentCrisis;
        }
        lastUpdateCrisisTime = System.currentTimeMillis();
        String dugHttp;
        // Each known package maps to one notice file; any other package gets null, or throws when
        // DEBUG is on.
        switch (app.getPackageName()) {
            case "weather.radar.alert":
                dugHttp = CRISIS_WEATHER11;
                break;
            case "weather.radar.live":
                dugHttp = CRISIS_WEATHER14;
                break;
            case "yong.tools.life.weather":
                dugHttp = CRISIS_WEATHER5;
                break;
            case "weather.forecast.storm.radar":
                dugHttp = CRISIS_WEATHER2;
                break;
            case "weather.forecast.barometer.storm.radar":
                dugHttp = CRISIS_WEATHER3;
                break;
            case "tools.weather.forecast":
                dugHttp = CRISIS_WEATHER4;
                break;
            case "weather.forecast.storm.radar.alert":
                dugHttp = CRISIS_WEATHER9;
                break;
            case "forecast.weather":
                dugHttp = CRISIS_WEATHER8;
                break;
            case "weather.alert.storm.radar":
                dugHttp = CRISIS_WEATHER7;
                break;
            case "weather.forecast.alert.storm.radar":
                dugHttp = CRISIS_WEATHER1;
                break;
            case "weather.forecast.alerts.widget":
                dugHttp = CRISIS_WEATHER6;
                break;
            case "weather.forecast.alerts.widget.pro":
                dugHttp = CRISIS_WEATHER6_PRO;
                break;
            case "weather.forecast.trend.alert":
                dugHttp = CRISIS_WEATHER10;
                break;
            case "co.video.videoplayer":
                dugHttp = CRISIS_WEATHER15;
                break;
            default:
                dugHttp = null;
                if (DEBUG) {
                    throw new IllegalStateException("当前包名没有记录在Crisis中");
                }
                break;
        }
        // This override runs after the switch, so in DEBUG an unknown package has already thrown
        // before reaching it.
        if (DEBUG) {
            dugHttp = CRISIS_DEBUG;
        }
        if (dugHttp == null) {
            Log.e(TAG, "crisisImp: dugHttp == null");
            return null;
        }
        InputStream inputStream = null;
        JsonReader jsonReader = null;
        try {
            // The host is the app's server setting; the path of the notice stays.
            URL httpUrl = new URL(RequestBuilders.getBaseUrl(false) + new URL(dugHttp).getPath());
            URLConnection connection = httpUrl.openConnection();
            // Connect and read each get 5 seconds, and the class lock is held for the whole call,
            // so other fetchers wait that long too.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.connect();
            inputStream = connection.getInputStream();

            if (inputStream == null) {
                Log.e(TAG, "crisisImp: inputStream == null");
                return null;
            }
            jsonReader = new JsonReader(new InputStreamReader(inputStream));
            // The anonymous TypeToken subclass gives Gson the Crisis type; a null result takes the
            // else branch and the method returns null at the end.
            Crisis crisis = new Gson().fromJson(jsonReader, new TypeToken<Crisis>() {
            }.getType());
            if (crisis != null) {
                // This fires for every parsed notice, including one the version check below then
                // rejects, and it runs on the fetching worker thread.
                if (mOnGetCrisisEventCallback != null) {
                    mOnGetCrisisEventCallback.onCrisisReceived();
                }
                // The range is inclusive: version 42 passes [40,42] and fails [43,50].
                if (buildConfigVersionCode < crisis.from_version_code || buildConfigVersionCode > crisis.to_version_code) {
                    if (DEBUG) {
                        Log.e(TAG, "crisisImp: buildConfigVersionCode not fit[" + crisis.from_version_code + "," + crisis.to_version_code + "]");
                    }
                    return null;
                }
                return crisis;
            } else {
                if (DEBUG) {
                    Log.e(TAG, "crisisImp: fromJson get null");
                }
            }
        } catch (JsonParseException e) {
            // Only JSON errors reach the callback and are rethrown in DEBUG; network and other
            // failures are just logged, and null is returned.
            if (mOnGetCrisisEventCallback != null) {
                mOnGetCrisisEventCallback.onCrisisError(e);
            }
            Log.e(TAG, "crisisImp: ", e);
            if (DEBUG) {
                throw e;
            }
        } catch (Exception e) {
            Log.e(TAG, "crisisImp: ", e);
        } finally {
            // The stream is closed, then the reader that wraps it; IOExceptions from either are
            // ignored so they cannot replace the method's result.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                }
            }
            if (jsonReader != null) {
                try {
                    jsonReader.close();
                } catch (IOException ex1) {
                }
            }
        }
        return null;
    }


    /**
     * Must run before any fetch, since crisisImp reads app, DEBUG and buildConfigVersionCode.
     */
    public static void init(Application application, boolean dEBUG) {
        app = application;
        DEBUG = dEBUG;
        buildConfigVersionCode = getVersionCode(application);
        Log.d(TAG, "init: DEBUG=" + DEBUG + ", buildConfigVersionCode=" + buildConfigVersionCode);
    }

    /**
     * Lines are joined with no separator, so "a\nb" becomes "ab"; a read error returns whatever
     * was read before it, and a null stream gives null.
     */
    public static String get(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder response = new StringBuilder();

        String line1;
        try {
            while ((line1 = reader.readLine()) != null) {
                response.append(line1);
            }
        } catch (IOException e) {
        }
        try {
            reader.close();
        } catch (IOException e) {
        }

        return response.toString();
    }

    /**
     * Returns 0 when the package lookup throws, after logging it.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        PackageManager packageManager = context.getPackageManager();

        try {
            versionCode = packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            Log.e(TAG, "getVersionCode: ", e);
        }

        return versionCode;
    }

    public static void setOnGetCrisisEventCallback(GetCrisisEventCallback mOnGetCrisisEventCallback) {
        Crisis.mOnGetCrisisEventCallback = mOnGetCrisisEventCallback;
    }

    /**
     * Both methods are called from the worker thread running crisisImp, not from the main thread.
     */
    public static interface GetCrisisEventCallback {
        void onCrisisReceived();

        void onCrisisError(Throwable e);
    }

    /**
     * The fetch is queued on the cached pool so the caller returns at once; the synchronized
     * modifier covers only the submission.
     */
    public synchronized static void getCrisisAndBroadcastMsg(final int msgFlag) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                getCrisis();
                Crisis crisis;
                synchronized (TAG) {
                    crisis = currentCrisis;
                }
                // The notice may be the cached one from within the last three minutes rather than
                // a fresh download.
                if (crisis != null && !TextUtils.isEmpty(crisis.message)) {
                    switch (msgFlag) {
                        // On a swipe refresh, the method returns when weather updates stay on and
                        // the app is still in the store; otherwise it falls through to the next
                        // case and broadcasts. For example, update_weather_data false leads to a
                        // broadcast.
                        case MSG_FLAG_FRAGMENT_SWIPE_UPDATE_DATA:
                            //fragment 的下拉刷新时，仅在不更新天气数据或removed_from_store为true时显示
                            if (crisis.update_weather_data && !crisis.removed_from_store) {
                                return;
                            }
                        case MSG_FLAG_MAIN_ACTIVITY_ON_CREATED:
                            //MainActivity的onCreated()
                            broadcastCrisisMsg();
                            break;
                    }
                }
            }
        });

    }

    /**
     * Flags for getCrisisAndBroadcastMsg; any other value fetches but broadcasts nothing.
     */
    public final static int MSG_FLAG_FRAGMENT_SWIPE_UPDATE_DATA = 1;
    public final static int MSG_FLAG_MAIN_ACTIVITY_ON_CREATED = 2;

    /**
     * Shows only the notice already fetched and never fetches; returns null when disabled, when
     * there is no message or bug_id, or when the activity is gone.
     */
    public static AlertDialog showDialog(final AppCompatActivity activity) {
        if (!enabled) {
            return null;
        }

        final Crisis crisis;
        synchronized (TAG) {
            crisis = currentCrisis;
        }
        if (crisis == null || TextUtils.isEmpty(crisis.message) || crisis.bug_id == 0) {
            return null;
        }
        if (activity == null || activity.isFinishing()) {
            return null;
        }

        AlertDialog.Builder b = new AlertDialog.Builder(activity);
        String shownMsg = crisis.message;
        // In DEBUG the notice's routing and version fields are appended so the whole notice can be
        // checked on screen.
        if (DEBUG) {
            shownMsg = shownMsg + "\nnew_app=" + crisis.new_app +
                    "\nupdate_weather_data=" + crisis.update_weather_data +
                    "\nremoved_from_store=" + crisis.removed_from_store +
                    "\nfrom_version_code=" + crisis.from_version_code +
                    "\nto_version_code=" + crisis.to_version_code;
        }
        b.setTitle("Tips");
        b.setMessage(shownMsg);
        b.setCancelable(true);
        // A non-empty new_app turns the button into a store link to that package id; otherwise a
        // plain OK button just closes the dialog.
        if (!TextUtils.isEmpty(crisis.new_app)) {
            b.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (activity.isFinishing()) return;
                    Uri uri = Uri.parse("market://details?id=" + crisis.new_app);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    PackageManager pm = activity.getPackageManager();
                    try {
                        // The intent is pinned to the store package when it is installed; when it
                        // is not, the lookup throws, the exception is ignored and the system picks
                        // the handler.
                        if (pm.getPackageInfo("com.android.vending", 0) != null) {
                            // market app installed
                            intent.setPackage("com.android.vending");
                        }
                    } catch (Exception e) {
                    }
                    try {
                        // When no app can handle the market URI, the click does nothing.
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                }
            });
        } else {
            b.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        }

        return b.show();
    }

    /**
     * Disabling makes getCrisis clear the notice and turns showDialog and broadcastCrisisMsg into
     * no-ops; a fetch already under way still finishes.
     */
    public static void setEnabled(boolean enabled) {
        Crisis.enabled = enabled;
    }

    public static void broadcastCrisisMsg() {
        if (!enabled) {
            return;
        }
        // Clearing pending posts first means repeated calls from worker threads collapse into one
        // main-thread run, 300 ms after the last one.
        broadcastCrisisMsgHandler.removeCallbacksAndMessages(null);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            broadcastCrisisMsgHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    broadcastCrisisMsg();
                }
            }, 300);
            return;
        }
        Crisis crisis;
        synchronized (TAG) {
            crisis = currentCrisis;
        }
        Log.d(TAG, "broadcastCrisisMsg: crisis=" + crisis);
        if (crisis == null || TextUtils.isEmpty(crisis.message)) {
            return;
        }
        // Runs on the main thread; the set's order is unspecified, so listeners must not depend on
        // one another's order.
        for (final CrisisMessageCallback callback : mCrisisMessageCallbackHashSet) {
            callback.onShouldAlertCrisisMsg(crisis);
        }
    }

    public static void addCrisisMessageCallback(CrisisMessageCallback callback) {
        if (callback != null) {
            mCrisisMessageCallbackHashSet.add(callback);
        }

    }

    public static void removeCrisisMessageCallback(CrisisMessageCallback callback) {
        // Removing a listener that was never added does nothing.
        mCrisisMessageCallbackHashSet.remove(callback);
    }

    public static interface CrisisMessageCallback {
        void onShouldAlertCrisisMsg(Crisis crisis);
    }
}
