/*
 * Stores the checkbox state under the wrong-standby-bucket never-show-again key, and only when the
 * user gives the positive answer. The negative answer is not overridden in this class, so this
 * class saves nothing for it.
 */
package app.battery;

import app.prefs.Prefs;
import app.prefs.PrefsWriter;
import com.application.hunting.dialogs.SimpleCheckboxDialog;
import com.application.hunting.dialogs.SimpleDialog;

public final class StandbyBucketDialogListener extends SimpleDialog.EmptyDialogAnswerCallbacks {
    public final SimpleCheckboxDialog checkboxDialog;

    public StandbyBucketDialogListener(final SimpleCheckboxDialog checkboxDialog) {
        this.checkboxDialog = checkboxDialog;
    }

    @Override
    public void onPositiveAnswer(final androidx.appcompat.app.AlertDialog dialog) {
        final boolean neverShowAgain = checkboxDialog.isCheckBoxChecked();
        PrefsWriter.putBoolean2(Prefs.preferences, "wrongAppStandbyBucketNeverShowAgainPref", neverShowAgain);
    }
}
