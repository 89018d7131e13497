/*
 * Pairs the remote IBinder with the descriptor string so callers can hold it as a
 * LocationCallback.
 */
package app.location;

import android.os.IBinder;

/* Binder proxy for ILocationCallback */
public final class LocationCallbackProxy extends com.google.android.gms.internal.location.zza implements LocationCallback {

    public LocationCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.ILocationCallback");
    }
}
