/*
 * Passes each finished text edit to the note dialog so its remaining character count is
 * recomputed. The callbacks before and during an edit do nothing.
 */
package com.application.hunting.dialogs;

import android.text.Editable;
import android.text.TextWatcher;

public final class NoteTextWatcher implements TextWatcher {
    public final NoteDialog dialog;

    public NoteTextWatcher(NoteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        dialog.onTextChanged();
    }
}
