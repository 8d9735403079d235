package network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The shared Retrofit instance of the air-quality map. Creating a client sets it; readers take
 * the shared field under the lock. The base URL is the setting "air.base.url" (a system property),
 * which points at this machine unless set otherwise.
 */
public final class RetrofitClient {
    public static final Object lock = new Object();
    public static volatile Retrofit retrofit;

    public RetrofitClient() {
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("air.base.url", "http://localhost:8090/air/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
