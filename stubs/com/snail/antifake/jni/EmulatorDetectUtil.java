// Stand-in for the snail AntiFake native emulator check: reads the Build facts instead.
package com.snail.antifake.jni;

import android.os.Build;

public class EmulatorDetectUtil {

    public static boolean isEmulator() {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String hardware = String.valueOf(Build.HARDWARE);
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || hardware.contains("goldfish") || hardware.contains("ranchu")
                || String.valueOf(Build.MODEL).contains("Android SDK built for");
    }
}
