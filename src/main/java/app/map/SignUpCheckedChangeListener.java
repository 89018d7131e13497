/*
 * Reacts to the sign-up checkbox. It reloads the shared form state from the fragment and enables
 * both send buttons only while the form is valid. It hides the approval error text when the box is
 * checked and shows it when unchecked.
 */
package app.map;

import android.view.View;
import android.widget.CompoundButton;

import com.application.hunting.fragments.SignUpFragment;

public final class SignUpCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final SignUpFragment signUpFragment;

    public SignUpCheckedChangeListener(final SignUpFragment signUpFragment) {
        this.signUpFragment = signUpFragment;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        SignUpFragment.FormState formState = signUpFragment.formState;
        // The state must be reloaded before isValid, or validity would reflect earlier input.
        formState.loadFrom(signUpFragment);
        final boolean valid = formState.isValid();
        signUpFragment.toolbarSendButton.setEnabled(valid);
        signUpFragment.bottomSendButton.setEnabled(valid);
        signUpFragment.binding.approveErrorTextView.setVisibility(isChecked ? View.GONE : View.VISIBLE);
    }
}
