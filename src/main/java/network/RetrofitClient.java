package network;

import request.RequestBuilders;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The shared Retrofit instance of the air-quality map. Creating a client sets it; readers take
 * the shared field under the lock. It talks to the WAQI map feed at the app's server setting
 * (data_server_url).
 */
public final class RetrofitClient {
    public static final Object lock = new Object();
    public static volatile Retrofit retrofit;

    public RetrofitClient() {
        retrofit = new Retrofit.Builder()
                .baseUrl(RequestBuilders.getBaseUrl(false) + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
