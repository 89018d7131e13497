/*
 * Overridable callback whose onLocationResult does nothing by default; removeListener keys on this
 * class's simple name.
 */
package app.location;

import com.google.android.gms.location.LocationResult;

public class LocationResultListener {
    public void onLocationResult(LocationResult locationResult) { }
}
