// Stand-in for Tencent Bugly's CrashReport (com.tencent.bugly:crashreport; it loads a native handler and uploads to its own servers): crashes are written to files under filesDir/crashreport, nothing is sent.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

public class CrashReport {

    private static final String TAG = "CrashReport";

    private static volatile File reportDir;
    private static volatile String appId;
    private static volatile String deviceModel;
    private static volatile boolean installed;

    public static class UserStrategy {
        private String deviceModel;

        public UserStrategy(Context context) {
        }

        public synchronized String getDeviceModel() {
            return deviceModel;
        }

        public synchronized void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }
    }

    /**
     * Starts crash reporting: an uncaught exception is written to filesDir/crashreport/crash-TIME.txt
     * and then handed on to the handler that was there before (or printed, as the JVM does).
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        reportDir = new File(app.getFilesDir(), "crashreport");
        CrashReport.appId = appId;
        if (strategy != null && strategy.getDeviceModel() != null) deviceModel = strategy.getDeviceModel();
        synchronized (CrashReport.class) {
            if (!installed) {
                installed = true;
                final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
                    save(thread, error);
                    if (previous != null) {
                        previous.uncaughtException(thread, error);
                    } else {
                        System.err.print("Exception in thread \"" + thread.getName() + "\" ");
                        error.printStackTrace();
                    }
                });
            }
        }
        // In this stub, isDebug only adds this one log line naming the report folder, while
        // Bugly's debug mode turns on the SDK's own detailed logging.
        if (isDebug) Log.d(TAG, "crash reports for " + appId + " go to " + reportDir);
    }

    public static void setDeviceModel(Context context, String model) {
        deviceModel = model;
    }

    private static void save(Thread thread, Throwable error) {
        File dir = reportDir;
        if (dir == null) return;
        try {
            dir.mkdirs();
            long now = System.currentTimeMillis();
            try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "crash-" + now + ".txt")))) {
                out.println("appId: " + appId);
                out.println("deviceModel: " + deviceModel);
                out.println("time: " + new Date(now));
                out.println("thread: " + thread.getName());
                error.printStackTrace(out);
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot save crash report", e);
        }
    }
}
