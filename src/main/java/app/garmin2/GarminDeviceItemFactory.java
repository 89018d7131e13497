/*
 * Converts GarminDevice objects into GarminDeviceItem list items through one shared converter
 * instance, and offers a small linear rescaling helper.
 */
package app.garmin2;

import com.application.hunting.common.adapters.recycler_view.Item;
import com.application.hunting.map.etrackers.adapters.GarminDeviceItem;
import com.application.hunting.network.model.etracks.GarminDevice;

public final class GarminDeviceItemFactory implements Item.Converter {

    public static final GarminDeviceItemFactory instance = new GarminDeviceItemFactory();

    /**
     * Returns (value - origin) * scale + offset.
     */
    public static float rescale(float value, float origin, float scale, float offset) {
        // For example, rescale(5, 2, 3, 1) gives (5 - 2) * 3 + 1 = 10.
        return (value - origin) * scale + offset;
    }

    @Override
    public Item convert(Object o) {
        // Any object that is not a GarminDevice fails here with a ClassCastException.
        GarminDevice garminDevice = (GarminDevice) o;
        return new GarminDeviceItem(garminDevice);
    }

}
