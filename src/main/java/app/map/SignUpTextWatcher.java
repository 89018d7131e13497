/*
 * Revalidates the sign-up form after each text edit. It reloads the shared FormState from the
 * fragment and enables both the toolbar and bottom send buttons only while the form is valid. It
 * leaves the approval error text alone.
 */
package app.map;

import android.text.Editable;
import android.text.TextWatcher;

import com.application.hunting.fragments.SignUpFragment;

public final class SignUpTextWatcher implements TextWatcher {
    private final SignUpFragment signUpFragment;

    public SignUpTextWatcher(final SignUpFragment signUpFragment) {
        this.signUpFragment = signUpFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no-op
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // no-op
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only afterTextChanged acts, so the state is read once the edit is applied to the text.
        SignUpFragment.FormState formState = signUpFragment.formState;
        formState.loadFrom(signUpFragment);
        final boolean valid = formState.isValid();
        signUpFragment.toolbarSendButton.setEnabled(valid);
        signUpFragment.bottomSendButton.setEnabled(valid);
    }
}
