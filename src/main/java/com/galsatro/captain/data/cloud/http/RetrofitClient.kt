/*
 * Builds Retrofit service proxies that share one OkHttpClient. Each create call builds a fresh
 * Retrofit from the CloudServerUrl value stored in MMKV at that moment, or from a fixed fallback
 * address when none is stored. The token interceptor is added before the logging one, so the
 * logging interceptor sees the auth headers.
 */
package com.galsatro.captain.data.cloud.http

import com.galsatro.captain.data.mmkv.AppKeyMap
import com.galsatro.captain.data.mmkv.MMKVClient
import com.rui.mvvmlazy.http.interceptor.logging.Level
import com.rui.mvvmlazy.http.interceptor.logging.LoggingInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class RetrofitClient {

    companion object {
        /**
         * The Kotlin lazy delegate is synchronized by default, so concurrent first calls get the
         * same instance.
         */
        val instance: RetrofitClient by lazy {
            RetrofitClient()
        }
    }

    // Built for each service, so the CloudServerUrl setting applies to the next screen that asks.
    private val retrofit: Retrofit get() {
        // Retrofit rejects a base URL that does not end in a slash, so a stored CloudServerUrl
        // must keep one.
        val builder = Retrofit.Builder()
            .baseUrl(MMKVClient.decodeString(AppKeyMap.CloudServerUrl) ?: "http://203.0.113.10:48080/")
        builder.client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        return builder.build()
    }

    /**
     * This client is built once and reused by every Retrofit, so timeouts and interceptors cannot
     * differ between services.
     */
    private val client: OkHttpClient by lazy {
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            .addInterceptor(TokenInterceptor())
            .connectTimeout(8000L, TimeUnit.MILLISECONDS)
            .writeTimeout(8000L, TimeUnit.MILLISECONDS)
            .readTimeout(8000L, TimeUnit.MILLISECONDS)

        val loggingInterceptor = LoggingInterceptor.Builder()
            .loggable(false)
            .setLevel(Level.BASIC)
            .log(4)
            .request("Request")
            .response("Response")
            .addHeader("log-header", "I am the log request header.")
            .build()

        builder.addInterceptor(loggingInterceptor)
        builder.build()
    }

    fun <T> create(service: Class<T>?): T {
        // A null class fails here with this message instead of failing inside Retrofit.
        if (service == null) {
            throw RuntimeException("Api service is null!")
        }
        return retrofit.create(service)
    }

}
