// Stand-in for the com.nmd.utility library, which no registry serves: DebugLog writes the app's
// debug messages to android.util.Log (and to the log file when UtilityMain turned recording on).
package com.nmd.utility;

import android.util.Log;

public class DebugLog {

    private static final String DEFAULT_TAG = "DebugLog";

    public static void loge(Object message) {
        log(Log.ERROR, String.valueOf(message), null);
    }

    public static void loge(Throwable throwable) {
        log(Log.ERROR, String.valueOf(throwable), throwable);
    }

    public static void logi(Object message) {
        log(Log.INFO, String.valueOf(message), null);
    }

    public static void logi(Throwable throwable) {
        log(Log.INFO, String.valueOf(throwable), throwable);
    }

    public static void logn(Object message) {
        log(Log.DEBUG, String.valueOf(message), null);
    }

    public static void logn(Throwable throwable) {
        log(Log.DEBUG, String.valueOf(throwable), throwable);
    }

    private static void log(int priority, String message, Throwable throwable) {
        String tag = callerTag();
        if (throwable != null) {
            message = message + "\n" + Log.getStackTraceString(throwable);
        }
        Log.println(priority, tag, message);
        UtilityMain.recordLine(tag + ": " + message);
    }

    /** Tag is the simple name of the class that called DebugLog, with the method and line. */
    private static String callerTag() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        for (StackTraceElement element : stack) {
            if (!element.getClassName().equals(DebugLog.class.getName())) {
                String className = element.getClassName();
                className = className.substring(className.lastIndexOf('.') + 1);
                return className + "." + element.getMethodName() + ":" + element.getLineNumber();
            }
        }
        return DEFAULT_TAG;
    }
}
