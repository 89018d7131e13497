/*
 * A GarminDeviceItem for saved devices that sets the primary background color again after the
 * parent constructor. Its static getListFrom hides the parent's and maps devices through
 * ItemMappers.trackingFilter instead of the parent's factory.
 */
package com.application.hunting.map.etrackers.adapters;

import app.helpers.ColorUtils;
import com.application.hunting.R;
import com.application.hunting.common.adapters.recycler_view.Item;
import com.application.hunting.network.model.etracks.GarminDevice;
import java.util.List;
import app.syledor.ItemMappers;

public class GarminDeviceSavedItem extends GarminDeviceItem {

    public GarminDeviceSavedItem(GarminDevice garminDevice) {
        super(garminDevice);
        setBackgroundColor(ColorUtils.getColor(R.color.primary_background));
    }

    public static List<GarminDeviceItem> getListFrom(List<GarminDevice> data) {
        return Item.getListFrom(data, ItemMappers.trackingFilter);
    }
}
