/*
 * Submits the sign-up form on click by calling the static SignUpFragment.submitSignUp, the same
 * path the keyboard Enter/Done listener uses.
 */
package app.map;

import android.view.View;

import com.application.hunting.fragments.SignUpFragment;

public final class SignUpSubmitClickListener implements View.OnClickListener {
    private final SignUpFragment signUpFragment;

    public SignUpSubmitClickListener(final SignUpFragment signUpFragment) {
        this.signUpFragment = signUpFragment;
    }

    @Override
    public void onClick(final View v) {
        SignUpFragment.submitSignUp(signUpFragment);
    }
}
