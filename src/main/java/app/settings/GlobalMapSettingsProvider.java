package app.settings;

import com.application.hunting.database.EHRoomDB;

import mapsettings.GlobalMapSettings;

/**
 * Reads the stored global map settings (the one row GlobalMapSettings.FIXED_ID of the Room
 * table); null while none have been fetched.
 */
public final class GlobalMapSettingsProvider {

    public GlobalMapSettings getSettings() {
        return EHRoomDB.getInstance().getGlobalMapSettingsDao()
                .findById(GlobalMapSettings.FIXED_ID)
                .blockingGet();
    }
}
