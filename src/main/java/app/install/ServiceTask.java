package app.install;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Pair;

import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * kind 0: the vendor's open device ID (OAID); kind 1: the Google advertising ID (GAID).
 */
final class ServiceTask implements Callable<Pair<String, String>> {
    private final Context context;
    private final int kind;

    ServiceTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Pair<String, String> call() {
        try {
            return kind == 0 ? pair("oaid", readOaid()) : pair("gaid", readGaid());
        } catch (Throwable t) {
            return null;
        }
    }

    private static Pair<String, String> pair(String key, String id) {
        return TextUtils.isEmpty(id) ? null : Pair.create(key, id);
    }

    // Binds only to a service the device has.
    static boolean bind(Context context, Intent intent, ServiceConnection connection) {
        return context.getPackageManager().resolveService(intent, 0) != null
                && context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    private String readOaid() throws Exception {
        String maker = String.valueOf(Build.MANUFACTURER).toLowerCase(Locale.US);
        Intent intent;
        int type = 1;
        switch (maker) {
            case "oppo": case "oneplus": case "realme":
                return new AppDataStore(context).getOpenId(context);
            case "asus":
                intent = new Intent("com.asus.msa.action.ACCESS_DID").setComponent(new ComponentName("com.asus.msa.SupplementaryDID", "com.asus.msa.SupplementaryDID.SupplementaryDIDService"));
                type = 0;
                break;
            case "huawei": case "honor":
                intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE").setPackage("com.huawei.hwid");
                type = 2;
                break;
            case "lenovo": case "motorola":
                intent = new Intent().setComponent(new ComponentName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService"));
                type = 3;
                break;
            case "samsung":
                intent = new Intent().setComponent(new ComponentName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService"));
                type = 5;
                break;
            case "coolpad":
                intent = new Intent().setComponent(new ComponentName("com.coolpad.deviceidsupport", "com.coolpad.deviceidsupport.DeviceIdService"));
                type = -1;
                break;
            default:
                intent = new Intent("com.bun.msa.action.bindto.service").setComponent(new ComponentName("com.mdid.msa", "com.mdid.msa.service.MsaIdService"));
                intent.putExtra("com.bun.msa.param.pkgname", context.getPackageName());
        }
        BinderConnection connection = new BinderConnection();
        if (!bind(context, intent, connection)) {
            return null;
        }
        try {
            IBinder binder = connection.takeBinder();
            return type == -1 ? new IdInterface(binder, 0).queryDeviceId(context.getPackageName())
                    : new IdInterface(binder, type).getId();
        } finally {
            context.unbindService(connection);
        }
    }

    // A limited advertising ID is not sent.
    private String readGaid() throws Exception {
        if (!SdkConfig.getInstance().checkServiceAvailable()) {
            return null;
        }
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
        BinderConnection connection = new BinderConnection();
        if (!bind(context, intent, connection)) {
            return null;
        }
        try {
            AdIdServiceProxy proxy = new AdIdServiceProxy(connection.takeBinder());
            NamedFlag info = new NamedFlag(proxy.getAdvertisingId(), proxy.isLimitAdTrackingEnabled());
            return info.isEnabled() ? null : info.getName();
        } finally {
            context.unbindService(connection);
        }
    }
}
