/*
 * Static helpers for tracker display and type checks: an ordered map from track color to drawable,
 * a float array read from a typed-array resource, and a test for the Garmin LTE tracker type.
 */
package app.garmin;

import android.content.Context;
import android.content.res.TypedArray;

import app.helpers.CollectionUtils;

import com.application.hunting.R;
import com.application.hunting.dao.EHTracker;
import com.application.hunting.map.ColorEnum;
import com.application.hunting.map.etrackers.GarminDeviceType;

import java.util.LinkedHashMap;
import java.util.List;

public final class TrackerUtils {

    public static LinkedHashMap<ColorEnum, Integer> getTrackerColors() {
        // LinkedHashMap keeps insertion order, so callers iterate red, purple, green, yellow,
        // turquoise, blue, orange. A new map is built on each call.
        final LinkedHashMap<ColorEnum, Integer> trackerColors = new LinkedHashMap<>();
        trackerColors.put(ColorEnum.RED, R.drawable.track_color_red);
        trackerColors.put(ColorEnum.PURPLE, R.drawable.track_color_purple);
        trackerColors.put(ColorEnum.GREEN, R.drawable.track_color_green);
        trackerColors.put(ColorEnum.YELLOW, R.drawable.track_color_yellow);
        trackerColors.put(ColorEnum.TURQUOISE, R.drawable.track_color_turquoise);
        trackerColors.put(ColorEnum.BLUE, R.drawable.track_color_blue);
        trackerColors.put(ColorEnum.ORANGE, R.drawable.track_color_orange);
        return trackerColors;
    }

    public static Float[] getFloatArray(Context context, int arrayId) {
        final TypedArray array = context.getResources().obtainTypedArray(arrayId);
        final List<Float> floatList = CollectionUtils.getFloatList(array, 0.0F);
        // The typed array is recycled once its values are copied out, as TypedArray requires.
        array.recycle();
        return floatList.toArray(new Float[0]);
    }

    public static boolean isGarminLte(EHTracker tracker) {
        return tracker.getGarminDeviceType() == GarminDeviceType.GARMIN_LTE_TRACKER;
    }

}
