// Stands in for the HMS Ads SDK logger (shrunk name): debug logging to Logcat.
package com.huawei.hms.ads;

import android.util.Log;

public final class fd {

    private fd() {
    }

    /** Whether debug messages are logged. */
    public static boolean Code() {
        return Log.isLoggable("HiAdSDK", Log.DEBUG);
    }

    public static void Code(String tag, String message) {
        Log.d(tag, message);
    }
}
