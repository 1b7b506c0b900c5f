// Stand-in for mvvmlazy's LoggingInterceptor (not served by any registry here): an OkHttp interceptor that adds the configured headers and logs requests and responses to logcat.
package com.rui.mvvmlazy.http.interceptor.logging;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

public class LoggingInterceptor implements Interceptor {
    private final boolean loggable;
    private final Level level;
    private final int priority;
    private final String requestTag;
    private final String responseTag;
    private final Map<String, String> headers;

    private LoggingInterceptor(Builder builder) {
        loggable = builder.loggable;
        level = builder.level;
        priority = builder.priority;
        requestTag = builder.requestTag;
        responseTag = builder.responseTag;
        headers = new LinkedHashMap<>(builder.headers);
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            requestBuilder.addHeader(header.getKey(), header.getValue());
        }
        Request request = requestBuilder.build();
        boolean logging = loggable && level != Level.NONE;
        if (logging) {
            StringBuilder text = new StringBuilder(request.method()).append(' ').append(request.url());
            if (level == Level.HEADERS || level == Level.BODY) {
                text.append('\n').append(request.headers());
            }
            if (level == Level.BODY && request.body() != null) {
                Buffer buffer = new Buffer();
                request.body().writeTo(buffer);
                text.append('\n').append(buffer.readUtf8());
            }
            Log.println(priority, requestTag, text.toString());
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        if (logging) {
            long ms = (System.nanoTime() - start) / 1_000_000;
            StringBuilder text = new StringBuilder().append(response.code()).append(' ').append(response.message())
                    .append(' ').append(response.request().url()).append(" (").append(ms).append("ms)");
            if (level == Level.HEADERS || level == Level.BODY) {
                text.append('\n').append(response.headers());
            }
            if (level == Level.BODY) {
                text.append('\n').append(response.peekBody(Long.MAX_VALUE).string());
            }
            Log.println(priority, responseTag, text.toString());
        }
        return response;
    }

    public static class Builder {
        private boolean loggable;
        private Level level = Level.BASIC;
        private int priority = Log.INFO;
        private String requestTag = "Request";
        private String responseTag = "Response";
        private final Map<String, String> headers = new LinkedHashMap<>();

        /** Whether anything is logged at all. */
        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /** The logcat priority, e.g. {@link Log#INFO} (4). */
        public Builder log(int priority) {
            this.priority = priority;
            return this;
        }

        /** The logcat tag of requests. */
        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        /** The logcat tag of responses. */
        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        /** A header added to every request. */
        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
