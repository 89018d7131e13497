/*
 * Formats location-related text for display.
 */
package app.helpers;

import android.location.Location;
import android.text.TextUtils;

import com.application.hunting.R;

import di.AppComponent;
import di.ServiceLocator;

public final class LocationFormatUtils {

    public static String appendPeriodIfMissing(String text) {
        if (!TextUtils.isEmpty(text)) {
            if (!text.endsWith(".")) {
                return text + ".";
            }
        }
        return text;
    }

    /**
     * A value of 0 shows the localized "never" text. Any other value is printed with the
     * abbreviation, so 3 and "h" give "3 h".
     */
    public static String formatTurnOffTime(int turnOffAfter, String hoursAbbreviation) {
        return turnOffAfter == 0
                ? ((AppComponent) ServiceLocator.getComponent()).resourceProviderProvider.get().getString(R.string.text_never)
                : String.format("%s %s", turnOffAfter, hoursAbbreviation);
    }

    /**
     * Both values are rounded with precision 5, and negative values are printed as positive with S
     * or W. For example, -33.5 and 151.2 give "33.5S 151.2E". The latitude part carries the
     * separating space.
     */
    public static String formatCoordinates(double latitude, double longitude) {
        double roundedLongitude = AppUtils.roundTo(longitude, 5);
        double roundedLatitude = AppUtils.roundTo(latitude, 5);
        String east = roundedLongitude < 0 ? roundedLongitude * -1 + "W" : roundedLongitude + "E";
        String north = roundedLatitude < 0 ? roundedLatitude * -1 + "S " : roundedLatitude + "N ";
        return north + east;
    }

    public static String formatDistanceBetween(double latitude1, double longitude1, double latitude2, double longitude2) {
        // The empty provider name is only needed to construct the Location objects used for the
        // distance calculation.
        Location l1 = new Location("");
        l1.setLongitude(longitude1);
        l1.setLatitude(latitude1);
        Location l2 = new Location("");
        l2.setLongitude(longitude2);
        l2.setLatitude(latitude2);
        return formatDistance(l1, l2);
    }

    public static String formatDistance(Location firstLocation, Location secondLocation) {
        // A null second location gives null. The first location is not checked.
        if (secondLocation != null) {
            float distance = firstLocation.distanceTo(secondLocation);
            return formatMeters(distance);
        }
        return null;
    }

    public static String formatMeters(float meters) {
        // Distances strictly above 1000 m are shown in km with precision 2, so 1534.7 gives about
        // "1.53 km". Exactly 1000 gives "1000 m", and 999.6 rounds to "1000 m".
        if (meters > 1000.0f) {
            return AppUtils.roundTo(meters / 1000.0f, 2) + " km";
        } else {
            return Math.round(meters) + " m";
        }
    }
}
