/*
 * Pairs a binder with an interface descriptor string so the binder can be passed where an
 * IInterface is expected; asBinder returns the wrapped binder.
 */
package app.signin;

import android.os.IBinder;
import android.os.IInterface;

public class BinderInterfaceHolder implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public BinderInterfaceHolder(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
