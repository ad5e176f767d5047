/*
 * Checks the binder proxies against a local Binder that plays the remote side. A proxy call must
 * reach onTransact with the right interface token, code and arguments, and the reply parcel must
 * come back as the proxy's return value or as a thrown exception. flags and callback are where the
 * fake service records what it was sent, for the assertions to read. Robolectric supplies working
 * Parcel and Binder classes.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import app.customtabs.CustomTabsCallback;
import app.customtabs.CustomTabsService;
import app.mediasession.IMediaSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindersTest {
    private long flags;
    private IBinder callback;

    /** Plays the custom tabs service: warmup answers true unless its flags are -1, newSession false. */
    private final Binder service = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int ignored) {
            // This throws if the proxy wrote a different interface token, so every call in these
            // tests also checks the descriptor.
            data.enforceInterface("android.support.customtabs.ICustomTabsService");
            // Code 2 is warmup. Its long is stored in flags only for this code, and a value of -1
            // makes the reply carry a SecurityException instead of a result.
            if (code == 2 && (flags = data.readLong()) == -1) {
                reply.writeException(new SecurityException("refused"));
                return true;
            } else if (code == 3) {
                // Code 3 is newSession; the callback binder is kept so the test can check that it
                // arrived as the same object.
                callback = data.readStrongBinder();
            }
            reply.writeNoException();
            // The result is written as an int: 1 for warmup and 0 for everything else, which the
            // test expects as true and false.
            reply.writeInt(code == 2 ? 1 : 0);
            return true;
        }
    };

    @Test
    public void customTabsProxySendsCallsAndReturnsAnswers() throws Exception {
        CustomTabsService proxy = new CustomTabsService.Stub.Proxy(service);
        assertTrue(proxy.warmup(7L));
        assertEquals(7L, flags);
        // asBinder returns the stub itself, so the binder the service receives is this very
        // object.
        CustomTabsCallback.CustomTabsCallbackStub stub = new CustomTabsCallback.CustomTabsCallbackStub() {
            @Override
            public IBinder asBinder() {
                return this;
            }
        };
        assertFalse(proxy.newSession(stub));
        assertSame(stub, callback);
        try {
            // The exception in the reply must be rethrown by the proxy with its message intact.
            proxy.warmup(-1L);
            fail();
        } catch (SecurityException e) {
            assertEquals("refused", e.getMessage());
        }
    }

    @Test
    public void mediaSessionAsInterface() {
        assertNull(IMediaSession.Stub.asInterface(null));
        IMediaSession.Stub local = new IMediaSession.Stub() {
            @Override
            public IBinder asBinder() {
                return this;
            }
        };
        // Registering the object under the descriptor lets asInterface return it directly. The
        // plain service binder has no such registration, so it gets a Proxy that wraps it.
        local.attachInterface(local, "android.support.v4.media.session.IMediaSession");
        assertSame(local, IMediaSession.Stub.asInterface(local));
        IMediaSession proxy = IMediaSession.Stub.asInterface(service);
        assertTrue(proxy instanceof IMediaSession.Stub.Proxy);
        assertSame(service, proxy.asBinder());
    }
}
