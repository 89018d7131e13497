/*
 * Dialog button listener that dismisses the dialog whatever button index it receives.
 */
package app.ui.common;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
