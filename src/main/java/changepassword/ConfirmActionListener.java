package changepassword;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.application.hunting.login.change_password.ChangePasswordFragment;

/**
 * Sends the password change when the user presses "ENTER" or the "DONE" action in the confirm
 * field, if the form is valid.
 */
public final class ConfirmActionListener implements TextView.OnEditorActionListener {
    public final ChangePasswordFragment fragment;

    public ConfirmActionListener(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The event is null for plain IME actions.
        if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
            if (fragment.isFormValid()) {
                fragment.submitPasswordChange();
                return true;
            }
        }
        return false;
    }
}
