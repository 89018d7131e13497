/*
 * Positive-button listener that does nothing. NoteDialog replaces this button's click handling in
 * onStart.
 */
package com.application.hunting.dialogs;

import android.content.DialogInterface;

public final class SendClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
