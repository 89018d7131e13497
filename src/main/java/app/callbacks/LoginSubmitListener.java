/*
 * Click handler that submits the login form.
 */
package app.callbacks;

import android.view.View;

import com.application.hunting.activities.LoginActivity;

// Log in when the view is clicked
public final class LoginSubmitListener implements View.OnClickListener {
    public final LoginActivity loginActivity;

    public LoginSubmitListener(final LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override public final void onClick(final View view) {
        // Uses the same static performLogin entry point as the editor-action handler, so both
        // routes log in the same way.
        LoginActivity.performLogin(loginActivity);
    }
}
