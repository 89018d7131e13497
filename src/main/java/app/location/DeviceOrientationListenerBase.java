/*
 * Base for local binder objects that implement DeviceOrientationListener. The protected
 * constructor limits creation to subclasses and passes null to the superclass.
 */
package app.location;

import android.os.Parcel;
import android.os.RemoteException;

public class DeviceOrientationListenerBase extends com.google.android.gms.internal.location.zzb implements DeviceOrientationListener {

    public static final int DEFAULT_FLAGS = 0;

    @Override
    protected final boolean zza(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        throw new NoSuchMethodError();
    }

    protected DeviceOrientationListenerBase() {
        super(null);
    }
}
