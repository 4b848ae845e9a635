/*
 * Speaks the advertising ID service's Binder protocol over a raw IBinder, so a caller with a bound
 * connection can read the ad ID and the limit-ad-tracking flag without a generated AIDL stub. Each
 * call writes the interface token and sends a numbered transaction synchronously. readException
 * then rethrows any error reported by the remote side before the reply is read, and both parcels
 * are recycled in finally even when the call throws.
 */
package app.install;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy for the advertising ID service.
 */
final class AdIdServiceProxy implements IInterface {
    private IBinder remote;

    public AdIdServiceProxy(IBinder iBinder) {
        remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    public final String getAdvertisingId() throws RemoteException {
        String adId;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The token must match the descriptor the remote side checks, or the transaction is
            // rejected.
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            this.remote.transact(1, data, reply, 0);
            reply.readException();
            adId = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
        return adId;
    }

    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        boolean isLATEnabled;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            // Transaction 2 sends an extra int argument of 1 after the token.
            data.writeInt(1);
            this.remote.transact(2, data, reply, 0);
            reply.readException();
            // Any nonzero reply int means limit ad tracking is on.
            isLATEnabled = reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
        return isLATEnabled;
    }
}
