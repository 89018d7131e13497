/*
 * Dismisses the dialog on any button press, whatever button index arrives.
 */
package app.callbacks;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override public final void onClick(final DialogInterface dialog, final int i) {
        dialog.dismiss();
    }
}
