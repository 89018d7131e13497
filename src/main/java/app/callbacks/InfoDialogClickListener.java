/*
 * Click handler on the login screen that opens a help dialog.
 */
package app.callbacks;

import android.view.View;

import com.application.hunting.activities.LoginActivity;

import app.dialogs.HelpDialogFragment;

public final class InfoDialogClickListener implements View.OnClickListener {
    public final LoginActivity loginActivity;

    public InfoDialogClickListener(final LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override public final void onClick(final View view) {
        // Each click shows a new HelpDialogFragment under the tag fragment_info_dialog in the
        // activity's support fragment manager.
        new HelpDialogFragment().show(loginActivity.getSupportFragmentManager(), "fragment_info_dialog");
    }
}
