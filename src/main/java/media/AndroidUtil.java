/*
 * The running device's SDK level, read once when the class loads.
 */
package media;

import android.os.Build;

/** The device's Android version. */
public final class AndroidUtil {

    public static final int sdkInt = Build.VERSION.SDK_INT;

    private AndroidUtil() {
    }
}
