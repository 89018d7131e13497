package watchers;

import android.text.TextWatcher;
import android.widget.EditText;

/**
 * A TextWatcher that keeps the EditText it watches. Nothing happens before a change.
 */
public abstract class EditTextWatcher implements TextWatcher {
    public final EditText editText;

    public EditTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
