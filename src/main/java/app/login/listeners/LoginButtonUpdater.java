/*
 * Listens for guest code edits and enables the fragment's login button only while the fragment
 * reports its form as valid.
 */
package app.login.listeners;

import android.view.View;

import com.application.hunting.fragments.login.LoginWithGuestCodeFragment;
import com.application.hunting.ui.GuestCodeFragment;

public final class LoginButtonUpdater implements GuestCodeFragment.CodeChangeListener {
    public final LoginWithGuestCodeFragment fragment;

    public LoginButtonUpdater(final LoginWithGuestCodeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onCodeChanged() {
        View loginButton = this.fragment.loginButton;
        // The fragment may have no button at the moment of the call; the update is then skipped
        // instead of throwing.
        if (loginButton != null)
            loginButton.setEnabled(this.fragment.isFormValid());
    }
}
