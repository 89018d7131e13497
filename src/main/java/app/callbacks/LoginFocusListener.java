package app.callbacks;

import android.view.View;

import com.application.hunting.activities.LoginActivity;

public final class LoginFocusListener implements View.OnFocusChangeListener {

    public final LoginActivity loginActivity;

    public LoginFocusListener(final LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    /**
     * Clears the password field whenever the watched view gains focus. Losing focus changes
     * nothing.
     */
    @Override public final void onFocusChange(final View view, final boolean any) {
        if (any) {
            loginActivity.binding.loginPasswordEditText.setText("");
        }
    }
}
