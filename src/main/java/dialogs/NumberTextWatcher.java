package dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.application.hunting.dialogs.StandEditDialog;

/**
 * Follows edits of the stand number: Save is enabled only for a non-blank number, and an error
 * shown for a too long number is hidden once the user edits it. Save checks the length again.
 */
public final class NumberTextWatcher implements TextWatcher {

    public final StandEditDialog dialog;

    public NumberTextWatcher(StandEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (dialog.numberErrorTextView != null) {
            dialog.numberErrorTextView.setVisibility(View.GONE);
        }
        dialog.updatePositiveButton();
    }
}
