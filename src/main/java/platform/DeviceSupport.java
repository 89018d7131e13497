package platform;

import com.application.hunting.EasyhuntApp;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Tells whether the device can take part in push messaging, which runs on Google Play services.
 */
public final class DeviceSupport {

    private DeviceSupport() {
    }

    /**
     * True when Google Play services are installed, enabled and up to date on this device.
     */
    public static boolean isSupported() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(EasyhuntApp.appContext)
                == ConnectionResult.SUCCESS;
    }
}
