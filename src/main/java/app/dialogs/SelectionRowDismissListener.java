package app.dialogs;

import android.content.DialogInterface;

public final class SelectionRowDismissListener implements DialogInterface.OnClickListener {
    public static final SelectionRowDismissListener INSTANCE = new SelectionRowDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Intentionally does nothing
    }
}
