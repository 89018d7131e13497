/*
 * Editor-action handler on the login form.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.application.hunting.activities.LoginActivity;

// Log in when the user presses "ENTER" or the "DONE" action
public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    public final LoginActivity loginActivity;

    public LoginEditorActionListener(final LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override public final boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // event is null for plain IME actions, so it is checked before reading its key code; an
        // ENTER key event or the DONE action each start a login.
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
            LoginActivity.performLogin(loginActivity);
        }
        // Returning false leaves the action unconsumed, so the default handling still runs.
        return false;
    }
}
