package app.location;

import android.os.IBinder;

/* Binder proxy for ILocationCallback */
public final class LocationCallbackProxy extends f8.o_2 implements LocationCallback {

    /**
     * Uses the same descriptor string as LocationCallbackStub.
     */
    public LocationCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.ILocationCallback");
    }
}
