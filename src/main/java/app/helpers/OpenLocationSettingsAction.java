/*
 * Dialog answer handler whose positive answer opens the system location source settings; other
 * answers keep the inherited behaviour.
 */
package app.helpers;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.application.hunting.dialogs.SimpleDialog;

public final class OpenLocationSettingsAction extends SimpleDialog.EmptyDialogAnswerCallbacks {
    @Override
    public void onPositiveAnswer(AlertDialog dialog) {
        Intent settingsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The activity is started from the dialog's own context.
        dialog.getContext().startActivity(settingsIntent);
    }

    public OpenLocationSettingsAction() {
        super();
    }
}
