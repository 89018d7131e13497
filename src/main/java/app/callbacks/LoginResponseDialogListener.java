/*
 * Handles the confirm button of a dialog shown after a login response. It calls the repository's
 * updateUnsubscribeEmail with false, completes the login with the stored response through the
 * activity, and then dismisses the dialog. The button id is ignored.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.activities.LoginActivity;
import com.application.hunting.network.model.UsernameAndPasswordLogin;

public final class LoginResponseDialogListener implements DialogInterface.OnClickListener {

    public final LoginActivity activity;
    public final UsernameAndPasswordLogin.Response loginResponse;

    @Override
    public void onClick(final DialogInterface dialog, final int id) {
        EasyhuntApp.repository.updateUnsubscribeEmail(false);
        activity.onLoginSuccess(loginResponse);
        dialog.dismiss();
    }

    public LoginResponseDialogListener(final LoginActivity activity, final UsernameAndPasswordLogin.Response response) {
        this.activity = activity;
        this.loginResponse = response;
    }
}
