/*
 * Handles the two answers of a dialog that has a "never show again" checkbox. Both answers store
 * the checkbox state. The positive answer then also opens the system settings screen where this
 * app can be exempted from background data restrictions.
 */
package app.helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import app.prefs.Prefs;
import app.prefs.PrefsWriter;

import com.application.hunting.dialogs.SimpleCheckboxDialog;
import com.application.hunting.dialogs.SimpleDialog;

public final class BackgroundDataDialogAction extends SimpleDialog.EmptyDialogAnswerCallbacks {
    public final Context appContext;
    public final SimpleCheckboxDialog checkboxDialog;

    public BackgroundDataDialogAction(Context appContext, SimpleCheckboxDialog checkboxDialog) {
        super();

        this.appContext = appContext;
        this.checkboxDialog = checkboxDialog;
    }

    @Override
    public void onNegativeAnswer(AlertDialog dialog) {
        saveCheckboxPreference();
    }

    @Override
    public void onPositiveAnswer(AlertDialog dialog) {
        // The preference is saved before the settings activity is started, so the choice is stored
        // even if starting the activity throws.
        saveCheckboxPreference();
        String schemeSpecificPart = String.format("package:%s", appContext.getPackageName());
        Intent intent = new Intent(Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS);
        // This settings action needs a package URI naming the app, such as package:<application
        // id>, to open the entry for this app rather than a general screen.
        intent.setData(Uri.parse(schemeSpecificPart));
        // The dialog's context is used for the launch instead of appContext, which is used only
        // for the package name.
        dialog.getContext().startActivity(intent);
    }

    public final void saveCheckboxPreference() {
        // A checked box means the dialog should not be offered again. The same key is written on
        // either answer, so an unchecked box also overwrites an earlier true.
        boolean neverShowAgain = checkboxDialog.isCheckBoxChecked();
        PrefsWriter.putBoolean2(Prefs.preferences, "backgroundDataNeverShowAgainPref", neverShowAgain);
    }
}
