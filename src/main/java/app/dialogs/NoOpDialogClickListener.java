/*
 * Stateless DialogInterface click listener that ignores every click; the framework still closes
 * the dialog after the button press.
 */
package app.dialogs;

import android.content.DialogInterface;

/**
 * No operation dialog click listener
 * */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * One shared instance is enough because the listener holds no state.
     */
    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }

}
