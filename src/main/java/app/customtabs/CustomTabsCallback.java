/*
 * Gives the callback an abstract Binder base with no members of its own, so each subclass must
 * supply asBinder itself, as BindersTest does by returning the stub.
 */
package app.customtabs;

import android.os.Binder;
import android.os.IInterface;

/**
 * Binder interface of the callback that a custom tabs session reports to; its Stub is the binder
 * handed to the service.
 */
public interface CustomTabsCallback extends IInterface {
    abstract class CustomTabsCallbackStub extends Binder implements CustomTabsCallback {
    }
}
