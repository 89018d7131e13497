/*
 * Disables the positive button of an AlertDialog when the user has the guest role. The check runs
 * on show because AlertDialog buttons only exist once the dialog is shown.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.prefs.Prefs;

public final class ButtonEnableOnShowListener implements DialogInterface.OnShowListener {
    /**
     * Holds no state, so one shared instance serves every dialog.
     */
    public static final ButtonEnableOnShowListener instance = new ButtonEnableOnShowListener();

    @Override
    public void onShow(DialogInterface dialog) {
        AlertDialog alertDialog = (AlertDialog) dialog;
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(!Prefs.hasGuestRole());
    }
}
