package app.callbacks;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.application.hunting.R;
import com.application.hunting.activities.LoginActivity;
import com.application.hunting.fragments.SignUpFragment;

// Show the sign-up screen on click, unless it is already added
public final class SignUpClickListener implements View.OnClickListener {
    public final LoginActivity loginActivity;

    public SignUpClickListener(final LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override public final void onClick(final View view) {
        final String tag = SignUpFragment.class.getName();
        final FragmentManager fm = loginActivity.getSupportFragmentManager();
        // Reuses a fragment already registered under the class-name tag; otherwise it creates a
        // new one.
        SignUpFragment fragment = (SignUpFragment) fm.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = new SignUpFragment();
        }

        // Nothing happens when isVisible() returns true. The same class-name tag is used to add the
        // fragment, so the next click finds it.
        if (!fragment.isVisible()) {
            final FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.slide_up_from_bottom, R.anim.slide_down_from_top, R.anim.slide_up_from_bottom, R.anim.slide_down_from_top);
            ft.add(R.id.loginRootView, fragment, tag);
            ft.addToBackStack(tag);
            ft.commit();
        }
    }
}
