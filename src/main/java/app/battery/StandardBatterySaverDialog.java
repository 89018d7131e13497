/*
 * Handles the answers to the standard battery-saver prompt. Both answers store the checkbox state
 * under the standard never-show-again key, and the positive answer also opens the system
 * battery-optimization settings screen.
 */
package app.battery;

import android.content.Intent;

import app.prefs.Prefs;
import app.prefs.PrefsWriter;
import com.application.hunting.dialogs.SimpleCheckboxDialog;
import com.application.hunting.dialogs.SimpleDialog;

/**
 * Dialog listener for displaying standard Battery saver settings.
 */
public final class StandardBatterySaverDialog extends SimpleDialog.EmptyDialogAnswerCallbacks {
    public final SimpleCheckboxDialog checkboxDialog;

    public StandardBatterySaverDialog(final SimpleCheckboxDialog checkboxDialog) {
        this.checkboxDialog = checkboxDialog;
    }


    public void saveNeverShowAgain() {
        final boolean neverShowAgain = checkboxDialog.isCheckBoxChecked();
        PrefsWriter.putBoolean2(Prefs.preferences, "standardBatterySaverNeverShowAgainPref", neverShowAgain);
    }

    @Override
    public void onNegativeAnswer(final androidx.appcompat.app.AlertDialog dialog) {
        saveNeverShowAgain();
    }

    @Override
    public void onPositiveAnswer(final androidx.appcompat.app.AlertDialog dialog) {
        saveNeverShowAgain();
        try {
            // Any exception from the launch, such as no activity handling this action, is caught;
            // the preference was already saved before the attempt.
            Intent intent2 = new Intent(android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            dialog.getContext().startActivity(intent2);
        }catch (Exception e){
            e.getMessage();
        }
    }
}
