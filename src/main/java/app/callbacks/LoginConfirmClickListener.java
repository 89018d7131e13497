/*
 * Dialog button handler on the login screen that accepts the pending login after the user
 * confirms.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.activities.LoginActivity;
import com.application.hunting.network.model.UsernameAndPasswordLogin;

public final class LoginConfirmClickListener implements DialogInterface.OnClickListener {
    public final LoginActivity loginActivity;
    public final UsernameAndPasswordLogin.Response loginResponse;

    public LoginConfirmClickListener(final LoginActivity loginActivity, final UsernameAndPasswordLogin.Response loginResponse) {
        this.loginActivity = loginActivity;
        this.loginResponse = loginResponse;
    }

    /**
     * The pressed button index is not checked, so any button of the dialog completes the login.
     */
    @Override public final void onClick(final DialogInterface dialog, final int i) {
        // The unsubscribe-email flag is set to true first, then onLoginSuccess gets the stored
        // response, and the dialog is dismissed last.
        EasyhuntApp.repository.updateUnsubscribeEmail(true);
        loginActivity.onLoginSuccess(loginResponse);
        dialog.dismiss();
    }
}
