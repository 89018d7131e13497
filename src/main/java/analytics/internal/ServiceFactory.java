/*
 * A shared singleton that builds a location source, supplies the current ConfigFlags value, and
 * creates empty concurrent sorted maps.
 */
package analytics.internal;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentSkipListMap;

import location.LocationSource;
import location.PlatformLocationEngine;
import location.PlayLocationEngine;
import measurement.FlagList;
import measurement.FlagSupplier;
import runtime.InstanceFactory;

public final class ServiceFactory implements InstanceFactory, FlagSupplier {

    public static final ServiceFactory INSTANCE = new ServiceFactory();

    public static LocationSource createLocationClient(Context context) {
        Objects.requireNonNull(context, "context == null");
        boolean hasLocationServices = com.viewpagerindicator.d_2.d("com.google.android.gms.location.LocationServices");
        // The Play engine is chosen only when the LocationServices check passes and, when the
        // GoogleApiAvailability check also passes, c(context) returns 0. The non-short-circuit &
        // still makes that call when hasLocationServices is false.
        boolean usePlayEngine = com.viewpagerindicator.d_2.d("com.google.android.gms.common.GoogleApiAvailability")
                ? hasLocationServices & GoogleApiAvailability.d.c(context) == 0
                : hasLocationServices;
        if (usePlayEngine) {
            // Both engines receive the application context rather than the context passed in.
            return new LocationSource<>(new PlayLocationEngine(context.getApplicationContext()));
        }
        return new LocationSource<>(new PlatformLocationEngine(context.getApplicationContext()));
    }

    @Override
    public Object supply() {
        List entries = FlagList.entries;
        return ((ConfigFlags) com.google.android.gms.internal.measurement.p0_2.c.zza()).current();
    }

    @Override
    public Object create() {
        // Each call returns a new, empty map.
        return new ConcurrentSkipListMap<>();
    }

}
