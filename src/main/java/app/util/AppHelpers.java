package app.util;

import android.util.Log;

/**
 * Argument and null checks that throw with the caller's message, and tagged log lines.
 */
public final class AppHelpers {

    private AppHelpers() {
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /** True when debug lines of the tag are written. */
    public static boolean checkDebugEnabled(String tag) {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logErrorThrowable(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
