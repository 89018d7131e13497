/*
 * Submits the sign-up form when the editor reports an Enter key event or the Done action. It
 * always returns false, so the action is not marked as consumed and the default editor handling
 * still runs.
 */
package app.map;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.application.hunting.fragments.SignUpFragment;

public final class SignUpEditorActionListener implements TextView.OnEditorActionListener {

    private final SignUpFragment signUpFragment;

    public SignUpEditorActionListener(final SignUpFragment signUpFragment) {
        this.signUpFragment = signUpFragment;
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // The event check is guarded because a soft-keyboard action can arrive with a null
        // KeyEvent; in that case only actionId decides.
        if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                || actionId == EditorInfo.IME_ACTION_DONE) {
            SignUpFragment.submitSignUp(signUpFragment);
        }
        return false;
    }
}
