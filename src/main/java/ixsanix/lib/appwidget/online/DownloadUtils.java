/*
 * Hands out one shared OkHttpClient, held only weakly so it can be garbage-collected and then
 * rebuilt on the next call.
 */
package ixsanix.lib.appwidget.online;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 下载公共类
 */

public class DownloadUtils {
    public static WeakReference<OkHttpClient> okHttpClientWeakReference;
    public static final String TAG = "DownloadUtils";

    /**
     * Synchronized so that concurrent callers cannot each build a client and overwrite each
     * other's reference.
     */
    public synchronized static OkHttpClient getOkHttpClient() {
        if (okHttpClientWeakReference != null) {
            OkHttpClient okHttpClient = okHttpClientWeakReference.get();
            if (okHttpClient != null) {
                return okHttpClient;
            }
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connecting times out after 5 seconds, and each read times out after 10 seconds.
        builder.connectTimeout(5, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = builder.build();
        okHttpClientWeakReference = new WeakReference<>(okHttpClient);
        return okHttpClient;
    }

}
