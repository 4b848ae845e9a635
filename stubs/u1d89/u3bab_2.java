// Stands in for autodispose-android AutoDisposeAndroidUtil: the main-thread check.
package u1d89;

import android.os.Looper;

public final class u3bab_2 {
    public static boolean 㖆() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
