/*
 * Stateless helpers: dp-to-pixel conversion using the app context's display density, the device's
 * Android ID read through the service locator's context, a null-or-whitespace string test, and
 * rounding a double to a number of decimal places.
 */
package app.helpers;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.provider.Settings;
import android.text.TextUtils;

import com.application.hunting.EasyhuntApp;

import di.AppComponent;
import di.ServiceLocator;

public final class AppUtils {
    /**
     * For example, 10 dp at density 2.0 gives 20.0 px.
     */
    public static float dpToPx(int dp) {
        return ((float) dp) * EasyhuntApp.appContext.getResources().getDisplayMetrics().density;
    }

    @SuppressLint({"HardwareIds"})
    public static String getDeviceId() {
        final ContentResolver cr = ((AppComponent) ServiceLocator.getComponent()).getContext().getContentResolver();
        String deviceId = Settings.Secure.getString(cr, "android_id");

        // if the device id is empty, for any reason, make it 'test'
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = "test";
        }

        return deviceId;
    }

    public static boolean isBlank(String str) {
        if (str == null || str.equals("") || str.trim().equals("")) {
            return true;
        }
        return false;
    }

    /**
     * Scales by 10^decimalPlaces, rounds to a long and scales back, so 3.14159 with 2 places gives
     * 314 / 100.0 = 3.14; a negative place count throws.
     */
    public static double roundTo(double value, int decimalPlaces) {
        if (decimalPlaces >= 0) {
            double factor = (long) Math.pow(10d, decimalPlaces);
            return ((long) Math.round(value * factor)) / factor;
        }
        throw new IllegalArgumentException();
    }
}
