/*
 * Cancels the dialog on any button press; the button index is ignored.
 */
package app.callbacks;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

    @Override public final void onClick(final DialogInterface dialog, final int i) {
        dialog.cancel();
    }
}
