/*
 * Binder base that attaches itself as the local interface for the given descriptor, so asBinder
 * returns the object itself. onTransact hands codes above 16777215 to Binder's default handling
 * and passes anything not handled there, plus every lower code, to dispatchTransaction.
 */
package analytics.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class AbstractBinderStub extends Binder implements IInterface {
    public AbstractBinderStub(String name) {
        attachInterface(this, name);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public boolean dispatchTransaction(int transactionCode, Parcel data, Parcel reply) throws RemoteException {
        throw null;
    }

    @Override
    public boolean onTransact(int transactionCode, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean onTransact;
        if (transactionCode > 16777215) {
            onTransact = super.onTransact(transactionCode, data, reply, flags);
        } else {
            // Throws SecurityException unless the parcel starts with this binder's descriptor
            // token.
            data.enforceInterface(getInterfaceDescriptor());
            onTransact = false;
        }
        if (onTransact) {
            return true;
        }
        return dispatchTransaction(transactionCode, data, reply);
    }
}
