package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

/**
 * Interface of the crash/log service (AIDL interface, written out by hand).
 */
public interface ILogService extends IInterface {

    void registerCallback(IConfigChangeCallback callback) throws RemoteException;

    void unregisterCallback(IConfigChangeCallback callback) throws RemoteException;

    void addFocusFlag(IConfigChangeCallback callback, String flag) throws RemoteException;

    void removeFocusFlag(IConfigChangeCallback callback, String flag) throws RemoteException;

    void dispatchMessage(Message msg) throws RemoteException;

    boolean isRunning() throws RemoteException;

    List<Map> queryConfig(String flag) throws RemoteException;

    String getUid() throws RemoteException;

    abstract class Stub extends Binder implements ILogService {
        private static final String DESCRIPTOR = "unnamed.ILogService";
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_addFocusFlag = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_removeFocusFlag = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_dispatchMessage = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_isRunning = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_queryConfig = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getUid = IBinder.FIRST_CALL_TRANSACTION + 7;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILogService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ILogService) {
                return (ILogService) local;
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
                case TRANSACTION_registerCallback:
                    data.enforceInterface(DESCRIPTOR);
                    registerCallback(IConfigChangeCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterCallback:
                    data.enforceInterface(DESCRIPTOR);
                    unregisterCallback(IConfigChangeCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_addFocusFlag: {
                    data.enforceInterface(DESCRIPTOR);
                    IConfigChangeCallback callback = IConfigChangeCallback.Stub.asInterface(data.readStrongBinder());
                    addFocusFlag(callback, data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeFocusFlag: {
                    data.enforceInterface(DESCRIPTOR);
                    IConfigChangeCallback callback = IConfigChangeCallback.Stub.asInterface(data.readStrongBinder());
                    removeFocusFlag(callback, data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_dispatchMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    Message msg = data.readInt() != 0 ? Message.CREATOR.createFromParcel(data) : null;
                    dispatchMessage(msg);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isRunning:
                    data.enforceInterface(DESCRIPTOR);
                    boolean running = isRunning();
                    reply.writeNoException();
                    reply.writeInt(running ? 1 : 0);
                    return true;
                case TRANSACTION_queryConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    List<Map> result = queryConfig(data.readString());
                    reply.writeNoException();
                    reply.writeList(result);
                    return true;
                }
                case TRANSACTION_getUid:
                    data.enforceInterface(DESCRIPTOR);
                    String uid = getUid();
                    reply.writeNoException();
                    reply.writeString(uid);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ILogService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            private Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public void registerCallback(IConfigChangeCallback callback) throws RemoteException {
                Parcel data = start();
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                call(TRANSACTION_registerCallback, data).recycle();
            }

            @Override
            public void unregisterCallback(IConfigChangeCallback callback) throws RemoteException {
                Parcel data = start();
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                call(TRANSACTION_unregisterCallback, data).recycle();
            }

            @Override
            public void addFocusFlag(IConfigChangeCallback callback, String flag) throws RemoteException {
                Parcel data = start();
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                data.writeString(flag);
                call(TRANSACTION_addFocusFlag, data).recycle();
            }

            @Override
            public void removeFocusFlag(IConfigChangeCallback callback, String flag) throws RemoteException {
                Parcel data = start();
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                data.writeString(flag);
                call(TRANSACTION_removeFocusFlag, data).recycle();
            }

            @Override
            public void dispatchMessage(Message msg) throws RemoteException {
                Parcel data = start();
                if (msg != null) {
                    data.writeInt(1);
                    msg.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                call(TRANSACTION_dispatchMessage, data).recycle();
            }

            @Override
            public boolean isRunning() throws RemoteException {
                Parcel reply = call(TRANSACTION_isRunning, start());
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public List<Map> queryConfig(String flag) throws RemoteException {
                Parcel data = start();
                data.writeString(flag);
                Parcel reply = call(TRANSACTION_queryConfig, data);
                try {
                    return reply.readArrayList(getClass().getClassLoader());
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public String getUid() throws RemoteException {
                Parcel reply = call(TRANSACTION_getUid, start());
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }
        }
    }
}
