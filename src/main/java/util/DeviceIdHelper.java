/*
 * Reads Settings.Secure.ANDROID_ID through the given context's content resolver each time it is
 * asked.
 */
package util;

import android.content.Context;
import android.provider.Settings;

// The device's Android ID.
public class DeviceIdHelper {

    private final Context context;

    public DeviceIdHelper(Context context) {
        this.context = context;
    }

    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
