package analytics.internal;

import android.os.Build;

/**
 * Platform checks of the flag stores.
 */
public final class Platform {
    private Platform() {
    }

    /**
     * True from API 24 on, where direct boot can leave credential-protected storage (and so the
     * preferences stored there) locked until the user unlocks the device.
     */
    public static boolean isRestricted() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
