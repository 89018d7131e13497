/*
 * Dialog button listener that does nothing, and an AlertDialog still closes itself after a button
 * click.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
