package app.location;

import android.os.IBinder;

public final class LocationListenerProxy extends f8.o_2 implements LocationListener {

    public LocationListenerProxy(IBinder iBinder) {
        // A binder proxy tagged with the ILocationListener descriptor.
        super(iBinder, "com.google.android.gms.location.ILocationListener");
    }
}
