package app.location;

import android.os.IBinder;

/**
 * Pairs a remote IBinder with the descriptor string so callers can hold it as a LocationListener.
 */
public final class LocationListenerProxy extends com.google.android.gms.internal.location.zza implements LocationListener {

    public LocationListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.ILocationListener");
    }
}
