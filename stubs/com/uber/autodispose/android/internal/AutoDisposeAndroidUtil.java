// Stands in for autodispose-android AutoDisposeAndroidUtil: the main-thread check.
package com.uber.autodispose.android.internal;

import android.os.Looper;

public final class AutoDisposeAndroidUtil {
    public static boolean isMainThread() {
        // Ignores any main-thread check set in AutoDisposeAndroidPlugins, unlike
        // autodispose-android.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
