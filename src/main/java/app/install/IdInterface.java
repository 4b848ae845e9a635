/*
 * Binder client proxies for vendor device-identifier services. Each call writes an interface
 * descriptor and its arguments into a Parcel and makes a blocking transact with flag 0. It then
 * rethrows any exception the service reported and reads back one string. getId picks the
 * descriptor and transaction code from vendorType, while queryDeviceId and getOuid each use one
 * fixed interface.
 */
package app.install;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

final class IdInterface implements IInterface {
    private final IBinder remote;
    public final int vendorType;

    public final String getId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // Type 0 uses code 3; types 2, 3 and 5 use code 1; any other value falls to the
            // default descriptor with code 3.
            switch (this.vendorType) {
                case 0:
                    data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
                    this.remote.transact(3, data, reply, 0);
                    // readException throws if the service reported an exception, before any result
                    // is read.
                    reply.readException();
                    return reply.readString();
                case 2:
                    data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                case 3:
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                case 5:
                    data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                default:
                    data.writeInterfaceToken("com.bun.lib.MsaIdInterface");
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    return reply.readString();
            }
        } finally {
            // Both parcels are recycled on every path, including when transact or readException
            // throws.
            data.recycle();
            reply.recycle();
        }
    }

    public IdInterface(IBinder remote, int vendorType) {
        this.vendorType = vendorType;
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final String queryDeviceId(String packageName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.coolpad.deviceidsupport.IDeviceIdManager");
            // The package name is the only argument, sent with transaction code 2.
            data.writeString(packageName);
            this.remote.transact(2, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    public final String getOuid(String packageName, String key) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.heytap.openid.IOpenID");
            // Three strings are written in order: package name, key, then the literal "OUID". The
            // service reads them in this order.
            data.writeString(packageName);
            data.writeString(key);
            data.writeString("OUID");
            this.remote.transact(1, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
