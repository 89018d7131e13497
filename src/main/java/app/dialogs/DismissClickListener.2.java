package app.dialogs;

import android.content.DialogInterface;

/**
 * Closes the dialog whichever button was pressed.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(final DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
