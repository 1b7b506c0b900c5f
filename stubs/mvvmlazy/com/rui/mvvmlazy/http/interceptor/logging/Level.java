// Stand-in for mvvmlazy's logging Level (not served by any registry here): how much of each exchange LoggingInterceptor logs.
package com.rui.mvvmlazy.http.interceptor.logging;

public enum Level {
    /** Nothing. */
    NONE,
    /** Method, URL, status and time. */
    BASIC,
    /** BASIC plus the headers. */
    HEADERS,
    /** HEADERS plus the bodies. */
    BODY
}
