/*
 * When an AlertDialog is shown, enables its positive button only if the host's fragment reports a
 * location, and a null location leaves the button disabled.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Objects;

public final class StandDialogShowListener implements DialogInterface.OnShowListener {
    public final MoveObjectClickListener host;

    public StandDialogShowListener(MoveObjectClickListener host) {
        this.host = host;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        MoveObjectClickListener host = this.host;
        // A null host fails here with a NullPointerException, before the button lookup is reached.
        Objects.requireNonNull(host);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                .setEnabled(host.fragment.getLocation() != null);
    }
}
