/*
 * Receiving end for location callbacks. c decodes transaction code 1 as a LocationResult and code
 * 2 as a LocationAvailability, wraps each and hands it to the b field of the f8.j_2 subclass.
 */
package app.location;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract class LocationCallbackStub extends f8.a_2 implements LocationCallback {

    public static final int DEFAULT_FLAGS = 0;

    public LocationCallbackStub() {
        super("com.google.android.gms.location.ILocationCallback");
    }

    @Override
    public final boolean c(int i, Parcel parcel) throws RemoteException {
        // Any code other than 1 or 2 returns false, leaving that transaction unhandled here.
        if (i != 1) {
            if (i != 2) {
                return false;
            }
            // The cast to f8.j_2 means any concrete subclass must be an f8.j_2, or this throws
            // ClassCastException.
            LocationAvailability locationAvailability = f8.s_2.a(parcel, LocationAvailability.CREATOR);
            ((f8.j_2) this).b.a(new f8.l_2(locationAvailability));
        } else {
            LocationResult locationResult = f8.s_2.a(parcel, LocationResult.CREATOR);
            ((f8.j_2) this).b.a(new f8.i_2(locationResult));
        }
        return true;
    }
}
