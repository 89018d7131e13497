package dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.application.hunting.dialogs.StandEditDialog;

/**
 * Hides the error shown for a too long stand name once the user edits the name. Save checks the
 * length again.
 */
public final class NameTextWatcher implements TextWatcher {

    public final StandEditDialog dialog;

    public NameTextWatcher(StandEditDialog dialog) {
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
        if (dialog.nameErrorTextView != null) {
            dialog.nameErrorTextView.setVisibility(View.GONE);
        }
    }
}
