package app.map;

import android.view.View;

import com.application.hunting.fragments.SignUpFragment;

public final class BackClickListener implements View.OnClickListener {
    private final SignUpFragment signUpFragment;

    public BackClickListener(final SignUpFragment signUpFragment) {
        this.signUpFragment = signUpFragment;
    }

    @Override
    public void onClick(final View v) {
        // Does nothing when getActivity() returns null, because the call chain below would throw.
        if (signUpFragment.getActivity() != null) {
            signUpFragment.getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
