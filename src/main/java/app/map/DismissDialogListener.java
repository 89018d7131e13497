/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed.
 */
package app.map;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
