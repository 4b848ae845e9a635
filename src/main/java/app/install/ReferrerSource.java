package app.install;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

/**
 * The Play Store's install referrer, fetched once and shared by the referrer tasks.
 */
final class ReferrerSource {
    private final Context context;
    private boolean fetched;
    private Bundle bundle;

    ReferrerSource(Context context) {
        this.context = context;
    }

    synchronized Bundle get() {
        if (!fetched) {
            fetched = true;
            try {
                bundle = fetch();
            } catch (Throwable t) {
                bundle = null;
            }
        }
        return bundle;
    }

    private Bundle fetch() throws Exception {
        if (!SdkConfig.getInstance().checkInstalled()) {
            return null;
        }
        Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE")
                .setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
        BinderConnection connection = new BinderConnection();
        if (!ServiceTask.bind(context, intent, connection)) {
            return null;
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            IBinder binder = connection.takeBinder();
            data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            data.writeInt(1);
            Bundle args = new Bundle();
            args.putString("package_name", context.getPackageName());
            args.writeToParcel(data, 0);
            binder.transact(1, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
            context.unbindService(connection);
        }
    }
}
