/*
 * Handles the answers to a manufacturer battery-saver prompt. Either answer first stores the
 * checkbox state under the never-show-again key, and the positive answer then launches the
 * settings activity named in params. If that launch throws, the manufacturer's entry is removed
 * from the static BatteryManufacturers map, so later lookups by that name find nothing.
 */
package app.battery;

import android.content.ComponentName;
import android.content.Intent;

import app.prefs.Prefs;
import app.prefs.PrefsWriter;
import com.application.hunting.dialogs.SimpleCheckboxDialog;
import com.application.hunting.dialogs.SimpleDialog;

/**
 * Dialog listener for displaying additional manufacturer's Battery saver settings.
 */
public final class ManufacturerSettingsDialog extends SimpleDialog.EmptyDialogAnswerCallbacks {
    public final BatteryManufacturers.ManufacturerSettings params;
    public final String manufacturer;
    public final SimpleCheckboxDialog checkboxDialog;

    public ManufacturerSettingsDialog(final BatteryManufacturers.ManufacturerSettings params,
                                      final String manufacturer,
                                      final SimpleCheckboxDialog checkboxDialog) {
        this.params = params;
        this.manufacturer = manufacturer;
        this.checkboxDialog = checkboxDialog;
    }

    /**
     * Reads the checkbox when the user answers, so the stored flag is what was ticked at closing
     * time.
     */
    public void saveNeverShowAgain() {
        final boolean neverShowAgain = checkboxDialog.isCheckBoxChecked();
        PrefsWriter.putBoolean2(Prefs.preferences, "batterySaverNeverShowAgainPref", neverShowAgain);
    }

    @Override
    public void onNegativeAnswer(final androidx.appcompat.app.AlertDialog dialog) {
        saveNeverShowAgain();
        dialog.dismiss();
    }

    @Override
    public void onPositiveAnswer(final androidx.appcompat.app.AlertDialog dialog) {
        saveNeverShowAgain();
        final Intent intent = new Intent();
        // An explicit component intent names one package and activity; if the device lacks it,
        // startActivity throws and the catch runs.
        intent.setComponent(
                new ComponentName(
                        params.packageName,
                        params.activityName));
        try {
            dialog.getContext().startActivity(intent);
        } catch (Exception e) {
            e.getMessage();
            // Only the entry under this manufacturer key is removed; a missing key leaves the map
            // unchanged.
            BatteryManufacturers.manufacturers.remove(manufacturer);
        }
        // Reached after both a successful and a failed launch.
        dialog.dismiss();
    }


}
