/*
 * Reads this app's standby bucket from UsageStatsManager on API level 28 and above, reaching the
 * system service through the context of the service-locator component. Lower levels get -1
 * instead.
 */
package app.battery;

import android.annotation.SuppressLint;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;

import di.AppComponent;
import di.ServiceLocator;

/**
 * Detects app stand by bucket set in Android OS 9(Pie) and after.
 */
public final class AppStandbyHelper {

    @SuppressLint("WrongConstant")
    public static int getAppStandbyBucket() {

        if (Build.VERSION.SDK_INT >= 28) {
            UsageStatsManager usageStatsManager =
                    (UsageStatsManager) ((AppComponent) ServiceLocator.getComponent()).getContext()
                            .getSystemService(Context.USAGE_STATS_SERVICE);
            return usageStatsManager.getAppStandbyBucket();
        } else {
            // On levels below 28 the bucket query does not exist, so callers must handle -1
            // themselves.
            return -1;
        }
    }
}
