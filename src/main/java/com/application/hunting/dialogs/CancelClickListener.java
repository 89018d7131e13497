/*
 * Closes the dialog when a dialog button is clicked, whichever button it was.
 */
package com.application.hunting.dialogs;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
