package app.install;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;

import app.config.InstallRequest;

import java.util.concurrent.Callable;

/**
 * kind 0: the IMEI (READ_PHONE_STATE); kind 1: the Wi-Fi MAC (ACCESS_WIFI_STATE). Read only when
 * the permission is held.
 */
final class PermissionTask implements Callable<Pair<String, String>> {
    private final Context context;
    private final int kind;

    PermissionTask(Context context, InstallRequest request, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Pair<String, String> call() {
        try {
            String key;
            String value;
            if (kind == 0) {
                if (!granted(Manifest.permission.READ_PHONE_STATE)) return null;
                key = "imei";
                value = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
            } else {
                if (!granted(Manifest.permission.ACCESS_WIFI_STATE)) return null;
                key = "mac";
                value = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
            }
            return TextUtils.isEmpty(value) ? null : Pair.create(key, value);
        } catch (Throwable t) {
            return null;
        }
    }

    private boolean granted(String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
