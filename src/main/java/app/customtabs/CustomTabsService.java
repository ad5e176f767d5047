/*
 * Client-side Binder proxy that asks a remote custom-tabs service to open a session or warm up.
 * Each call writes the interface token and its arguments into a request Parcel, then transacts
 * with a fixed code. It rethrows any exception recorded in the reply and reads one int as the
 * boolean result. Both parcels are recycled in finally, whether the call succeeds or throws.
 */
package app.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CustomTabsService extends IInterface {
    boolean newSession(CustomTabsCallback callback) throws RemoteException;
    boolean warmup(long flags) throws RemoteException;

    abstract class Stub extends Binder implements CustomTabsService {
        /**
         * Zero means an ordinary two-way transaction, so transact blocks until the reply is
         * filled.
         */
        public static final int defaultFlags = 0;

        public static class Proxy implements CustomTabsService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public boolean newSession(CustomTabsCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The callback must be a CustomTabsCallbackStub instance, otherwise this cast
                    // throws ClassCastException before anything is sent.
                    data.writeStrongBinder(
                            (CustomTabsCallback.CustomTabsCallbackStub) callback);
                    // The remote side dispatches on this code, 3 for a new session.
                    remote.transact(3, data, reply, defaultFlags);
                    // Rethrows an exception written by the remote side; this must come before the
                    // result int is read.
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean warmup(long flags) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(flags);
                    // Code 2 selects warmup on the remote side.
                    remote.transact(2, data, reply, defaultFlags);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }


    }
}
