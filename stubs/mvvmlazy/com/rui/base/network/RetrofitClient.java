// Stand-in for the rui base library's RetrofitClient (not served by any registry here): a Retrofit (Gson, RxJava 3) on the API address last given to setApiUrl.
package com.rui.base.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static String apiUrl;
    private static RetrofitClient instance;

    private final Retrofit retrofit;

    private RetrofitClient(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    /** Sets the base address of the services created from now on. */
    public static synchronized void setApiUrl(String url) {
        if (!url.equals(apiUrl)) {
            apiUrl = url;
            instance = null;
        }
    }

    /** The client for the address set by setApiUrl. */
    public static synchronized RetrofitClient getInstance() {
        if (apiUrl == null) {
            throw new IllegalStateException("RetrofitClient.setApiUrl was not called");
        }
        if (instance == null) {
            instance = new RetrofitClient(apiUrl);
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
