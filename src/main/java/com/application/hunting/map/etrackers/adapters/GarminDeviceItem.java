/*
 * Turns one GarminDevice into a list row of four text fields and one button label, all fixed in
 * the constructor from the device's values at that moment. The background color is a mutable
 * field. It starts as the primary background and can be changed by subclasses or callers. The
 * static getListFrom maps a whole device list into rows through GarminDeviceItemFactory.
 */
package com.application.hunting.map.etrackers.adapters;

import app.helpers.ColorUtils;
import com.application.hunting.R;
import com.application.hunting.common.adapters.recycler_view.Item;
import com.application.hunting.common.adapters.recycler_view.TextFieldsButtonsItem;
import com.application.hunting.network.model.etracks.GarminDevice;
import app.garmin2.GarminDeviceItemFactory;
import java.util.List;
import resources.ResourceProvider;
import utils.StringUtils;

public class GarminDeviceItem extends TextFieldsButtonsItem {

    private final GarminDevice garminDevice;
    private int backgroundColor;

    public GarminDeviceItem(GarminDevice garminDevice) {
        this.garminDevice = garminDevice;
        ResourceProvider resourceProvider = ResourceProvider.getInstance();
        String deviceName = garminDevice.getDisplayName();
        boolean hasMultipleTrackers = garminDevice.getGarminDeviceType().hasMultipleTrackers();
        setItemId(garminDevice.getId());
        setField1Text(String.valueOf(garminDevice.getDeviceNumber()));
        // An empty name, as StringUtils.isEmpty judges it, shows as an empty field.
        setField2Text(StringUtils.isEmpty(deviceName) ? "" : deviceName);
        // The tracker count shows only for device types with multiple trackers, and the button
        // below then reads details instead of edit.
        setField3Text(hasMultipleTrackers ? String.valueOf(garminDevice.getNumberOfTrackers()) : "");
        setField4Text(garminDevice.getDeviceModelLabel());
        setButton1Text(resourceProvider.getString(hasMultipleTrackers ? R.string.text_details : R.string.edit_button));
        setBackgroundColor(ColorUtils.getColor(R.color.primary_background));
    }

    public static List<GarminDeviceItem> getListFrom(List<GarminDevice> data) {
        return Item.getListFrom(data, GarminDeviceItemFactory.instance);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public GarminDevice getGarminDevice() {
        return garminDevice;
    }
}
