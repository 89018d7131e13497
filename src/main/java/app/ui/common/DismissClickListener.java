/*
 * The button index is ignored; every click dismisses the dialog it came from.
 */
package app.ui.common;

import android.content.DialogInterface;

/**
 * Listener closing dialog
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
