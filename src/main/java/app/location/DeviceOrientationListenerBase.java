package app.location;

import android.os.Parcel;
import android.os.RemoteException;

public class DeviceOrientationListenerBase extends f8.a_2 implements DeviceOrientationListener {

    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final boolean c(int i, Parcel parcel) throws RemoteException {
        throw new NoSuchMethodError();
    }

    protected DeviceOrientationListenerBase() {
        // Passes a null descriptor.
        super(null);
    }
}
