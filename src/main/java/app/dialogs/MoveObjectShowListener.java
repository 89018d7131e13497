package app.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

/**
 * Enables "yes" of the move alert only when the map object dialog knows the user's own position,
 * because yes moves the object there. "No" (the full map) and cancel stay enabled.
 */
public final class MoveObjectShowListener implements DialogInterface.OnShowListener {

    public final MoveObjectClickListener owner;

    public MoveObjectShowListener(MoveObjectClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The buttons exist only once the dialog is shown.
        Button positiveButton = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        if (positiveButton != null) {
            positiveButton.setEnabled(owner.fragment.getLocation() != null);
        }
    }
}
