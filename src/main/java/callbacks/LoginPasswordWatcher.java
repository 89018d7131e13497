/*
 * Hands each finished edit of the password field to the static LoginActivity.updateLoginButton,
 * passing the activity this watcher holds.
 */
package callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.application.hunting.activities.LoginActivity;

// Re-checks the login button whenever the password changes
public final class LoginPasswordWatcher implements TextWatcher {
    public final LoginActivity loginActivity;

    public LoginPasswordWatcher(final LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    /**
     * Only this callback acts, since it runs after the edit is applied and the check then sees the
     * new password; the other two do nothing.
     */
    @Override public final void afterTextChanged(final Editable s) {
        LoginActivity.updateLoginButton(loginActivity);
    }
}
