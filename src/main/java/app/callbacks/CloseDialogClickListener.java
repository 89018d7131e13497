/*
 * Dismisses the dialog on any button press; the button id is ignored.
 */
package app.callbacks;

import android.content.DialogInterface;

public final class CloseDialogClickListener implements DialogInterface.OnClickListener {
    @Override public final void onClick(final DialogInterface dialog, final int id) {
        dialog.dismiss();
    }
}
