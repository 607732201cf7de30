package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.text.TextUtils;

public class ServiceProxy implements IInterface {

    public IBinder remote;

    public String descriptor;

    public ServiceProxy(IBinder remote, String desc) {
        this.remote = remote;
        this.descriptor = desc;
    }

    /**
     * Returns null for a null binder, and reuses an existing in-process ServiceProxy when the
     * binder offers one for this descriptor.
     */
    public static ServiceProxy asInterface(IBinder binder, String desc) {
        if (binder == null) {
            return null;
        }
        IInterface iin = binder.queryLocalInterface(desc);
        if (iin instanceof  ServiceProxy) {
            return (ServiceProxy) iin;
        }
        return new ServiceProxy(binder, desc);
    }

    public String invokeTransaction(String account, String docId, String className, int code) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken(descriptor);
            // Null or empty arguments are left out entirely, so later strings move up and the
            // receiver must know which ones were sent.
            if (!TextUtils.isEmpty(account)) {
                data.writeString(account);
            }
            if (!TextUtils.isEmpty(docId)) {
                data.writeString(docId);
            }
            if (!TextUtils.isEmpty(className)) {
                data.writeString(className);
            }
            remote.transact(code, data, reply, 0);
            // Rethrows an exception reported by the remote side, which the catch below turns into
            // an empty result.
            reply.readException();
            return reply.readString();
        } catch (Throwable e) {
            // On any failure, both parcels are recycled and an empty string is returned. Errors
            // while recycling are ignored.
            try {
                data.recycle();
                reply.recycle();
            } catch (Exception e1) {

            }
            return "";
        }
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
