/*
 * Forwards a switch's checked state to the login activity as the hunt-mode setting.
 */
package app.callbacks;

import android.widget.CompoundButton;

import com.application.hunting.activities.LoginActivity;

public final class LoginCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final LoginActivity loginActivity;

    public LoginCheckedChangeListener(final LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isHuntMode) {
        // Runs on every change, in either direction, and passes the new state through unchanged.
        loginActivity.setHuntModeChecked(isHuntMode);
    }
}
