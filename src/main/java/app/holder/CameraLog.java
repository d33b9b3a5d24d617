/*
 * Thin static wrappers that send camera messages to android.util.Log at debug, warning (with a
 * throwable) and error levels.
 */
package app.holder;

import android.util.Log;

public final class CameraLog {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
