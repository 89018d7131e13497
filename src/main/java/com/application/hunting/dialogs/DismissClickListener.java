/*
 * Dialog button listener that does nothing but close the dialog it belongs to; used here as the
 * Cancel handler.
 */
package com.application.hunting.dialogs;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
