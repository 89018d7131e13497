/*
 * A checkbox dialog that installs an ErrorSupportListener bound to itself as its callbacks when it
 * is constructed.
 */
package com.application.hunting.dialogs;

import java.io.Serializable;

public class ErrorDialogWithSupport extends SimpleCheckboxDialog {
    public static final String TAG3 = ErrorDialogWithSupport.class.getName();
    /**
     * The key is SimpleFragmentDialog's tag plus a fixed suffix.
     */
    public static final String SUPPORT_RESULT_KEY = SimpleFragmentDialog.TAG + ":SupportFromErrorDialog";

    /**
     * Each callback receives the dialog and the checkbox's showAgain flag.
     */
    public interface ErrorDialogCallbacks extends Serializable {
        void onSupport(androidx.appcompat.app.AlertDialog dialog, boolean showAgain);

        void onCancel(androidx.appcompat.app.AlertDialog dialog, boolean showAgain);
    }

    public ErrorDialogWithSupport() {
        setCallbacks(new ErrorSupportListener(this));
    }
}
