/*
 * Turns a binder into an IMediaSession, preferring the in-process object and otherwise wrapping
 * the binder in a proxy that keeps it for asBinder.
 */
package app.mediasession;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IMediaSession extends IInterface {
    abstract class Stub extends Binder implements IMediaSession {
        public static IMediaSession asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                // Non-null only when the binder was created in this process under this descriptor;
                // a remote binder falls through to a new Proxy. A null binder gives null.
                IInterface localInterface = binder.queryLocalInterface("android.support.v4.media.session.IMediaSession");
                return localInterface instanceof IMediaSession ? (IMediaSession) localInterface : new Proxy(binder);
            }
        }

        public static class Proxy implements IMediaSession {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
