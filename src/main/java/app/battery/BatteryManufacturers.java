package app.battery;

import com.application.hunting.R;

import java.util.HashMap;

/**
 * Battery saver manufacturer specific parameters and items for intent to start on the Settings
 * instance.
 */
public final class BatteryManufacturers {
    /**
     * Xiaomi manufacturer name.
     */
    static final String XIAOMI = "xiaomi";
    /**
     * Keys are matched exactly, so lookups must use the same lowercase form as XIAOMI. The map is
     * mutable so that a failed launch can drop an entry.
     */
    public static final HashMap<String, ManufacturerSettings> manufacturers;

    static {
        manufacturers = new HashMap<>();
        manufacturers.put(
                XIAOMI,
                new ManufacturerSettings());
    }

    /**
     * Custom settings to open the battery saver settings of a given manufacturer.
     */
    public static final class ManufacturerSettings {
        /**
         * Message resource id to show to the user in the alert dialog.
         */
        public int messageResId;
        /**
         * Target package name.
         */
        public String packageName;
        /**
         * Target activity name.
         */
        public String activityName;

        /**
         * The no-arg constructor always fills in the values for the single mapped manufacturer.
         * Any new map entry needs its own values.
         */
        public ManufacturerSettings() {
            this.messageResId = R.string.dialog_goto_manufacturer_battery_saver_message_xiaomi;
            this.packageName = "com.miui.powerkeeper";
            this.activityName = "com.miui.powerkeeper.ui.HiddenAppsContainerManagementActivity";
        }
    }
}
