package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * Callback a client of the log service registers to receive the configs of the flags it watches
 * (AIDL interface, written out by hand: oneway void onConfigChanged(in Map config)).
 */
public interface IConfigChangeCallback extends IInterface {

    void onConfigChanged(Map config) throws RemoteException;

    abstract class Stub extends Binder implements IConfigChangeCallback {
        private static final String DESCRIPTOR = "unnamed.IConfigChangeCallback";
        static final int TRANSACTION_onConfigChanged = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IConfigChangeCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IConfigChangeCallback) {
                return (IConfigChangeCallback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onConfigChanged:
                    data.enforceInterface(DESCRIPTOR);
                    onConfigChanged(data.readHashMap(getClass().getClassLoader()));
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IConfigChangeCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onConfigChanged(Map config) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeMap(config);
                    remote.transact(TRANSACTION_onConfigChanged, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
