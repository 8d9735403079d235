package com.fenvaro.weather.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * A long-running service with a heartbeat: on creation it starts, then after the delay it beats at
 * once and again every heartbeat interval until it is destroyed.
 */
public abstract class WeatherBaseService extends Service {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mHeartBeat = new Runnable() {
        @Override
        public void run() {
            onHeartBeat();
            mHandler.postDelayed(this, getHeartBeatMillis());
        }
    };

    /** How long after creation the first beat comes. */
    public abstract long getDelayExecutedMillis();

    /** The time between two beats. */
    public abstract long getHeartBeatMillis();

    public abstract void onHeartBeat();

    public abstract void onStartService();

    public abstract void onStopService();

    @Override
    public void onCreate() {
        super.onCreate();
        onStartService();
        mHandler.postDelayed(mHeartBeat, getDelayExecutedMillis());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mHeartBeat);
        onStopService();
        super.onDestroy();
    }
}
