/*
 * Shows a guest-code login form: a child fragment with six code digits plus first name, last name
 * and email fields. The login button is enabled only while all of them are valid. onViewCreated
 * binds the views, hooks the child fragment's change listener, restores any saved LogIn from
 * Prefs, then computes the button state. Edits in the text fields end in a re-check through
 * isFormValid. Back and login clicks arrive in onClick and leave the fragment only as events
 * posted on the app bus. A keyboard-aware scroller listens while the fragment is resumed or
 * visible.
 */
package com.application.hunting.fragments.login;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;

import app.map.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import events.CloseLoginWithGuestCodeEvent;
import app.login.listeners.LoginButtonUpdater;
import app.helpers.ViewHelper;
import app.prefs.Prefs;
import app.ui.KeyboardAwareScroller;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.events.login.LoginWithGuestCodeEvent.LogIn;
import com.application.hunting.ui.FragmentUtils;
import com.application.hunting.ui.GuestCodeFragment;
import java.util.Locale;

public class LoginWithGuestCodeFragment extends BaseFragment implements FragmentUtils.BackRequestListener {

    public static String className = LoginWithGuestCodeFragment.class.getName();

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.scroll_view)
    public ScrollView scrollView;

    @BindView(R.id.email_edit_text)
    public EditText emailEditText;

    @BindView(R.id.first_name_edit_text)
    public EditText firstNameEditText;

    @BindView(R.id.last_name_edit_text)
    public EditText lastNameEditText;

    @BindView(R.id.login_button)
    public Button loginButton;

    /**
     * Created in onViewCreated and null before then, which is why setUserVisibleHint checks it.
     */
    public KeyboardAwareScroller keyboardScroller;

    /**
     * A second unbind throws IllegalStateException, so onDestroy must be its only release.
     */
    public Unbinder unbinder;

    /**
     * Child fragment holding the six digit fields; it may be null, and every use here checks for
     * that.
     */
    public GuestCodeFragment guestCodeFragment;

    @Override
    public final void onBackRequested() {
        // Back is only announced as a CloseLoginWithGuestCodeEvent on the app bus. This fragment does not pop itself.
        EasyhuntApp.eventBus.post(new CloseLoginWithGuestCodeEvent());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                         ViewGroup container,
                         Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the container to the fragment manager.
        return inflater.inflate(R.layout.fragment_login_with_guest_code, container, false);
    }

    @Override
    public final void onViewCreated(View view,
                         Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before anything below touches a view field. The returned Unbinder is released
        // in onDestroy.
        unbinder = ButterKnife.bind(this, view);
        // Built here because it needs the bound scrollView.
        keyboardScroller = new KeyboardAwareScroller(getActivity(), scrollView);

        // Looked up in the child fragment manager because the guest-code fragment is nested in
        // this layout; when it is not found the code-related steps below are skipped.
        guestCodeFragment = (GuestCodeFragment) getChildFragmentManager().findFragmentById(R.id.guest_code_fragment);
        if (guestCodeFragment != null) {
            guestCodeFragment.changeListener = new LoginButtonUpdater(this);
        }

        // Prefs.getLoginWithGuestCode may return null, in which case the form stays empty.
        final LogIn logIn = Prefs.getLoginWithGuestCode();
        if (logIn != null) {
            // set values
            if (guestCodeFragment != null) {
                String guestCode = logIn.getGuestCode();
                // Only a code of exactly six characters is spread over the digit fields, one
                // character each; for example "123456" puts "1" in digit1 through "6" in digit6.
                // Any other length leaves the digits untouched while names and email are still
                // restored.
                if (guestCode != null && guestCode.length() == 6) {
                    String[] codeDigits = new String[6];
                    for (int i = 0; i < 6; i++) {
                        codeDigits[i] = guestCode.substring(i, i + 1);
                    }

                    guestCodeFragment.digit1EditText.setText(codeDigits[0]);
                    guestCodeFragment.digit2EditText.setText(codeDigits[1]);
                    guestCodeFragment.digit3EditText.setText(codeDigits[2]);
                    guestCodeFragment.digit4EditText.setText(codeDigits[3]);
                    guestCodeFragment.digit5EditText.setText(codeDigits[4]);
                    guestCodeFragment.digit6EditText.setText(codeDigits[5]);
                }
            }
            // These setText calls already fire the text watchers attached by bind, each re-running
            // isFormValid.
            firstNameEditText.setText(logIn.getFirstName());
            lastNameEditText.setText(logIn.getLastName());
            emailEditText.setText(logIn.getEmail());
        }

        // Needed because an unrestored form fires no watcher; without it the button keeps whatever
        // enabled state the layout gives it.
        loginButton.setEnabled(isFormValid());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Paired with onPause; setUserVisibleHint can also register or unregister in between as
        // visibility changes.
        keyboardScroller.registerListener();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Nulls the view fields and removes the watchers and click listeners, so no view field may
        // be used after this.
        unbinder.unbind();

        keyboardScroller.detach();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onViewCreated, while keyboardScroller is still null.
        if (keyboardScroller != null) {
            if (isVisibleToUser) {
                keyboardScroller.registerListener();
            } else {
                keyboardScroller.unregisterListener();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        keyboardScroller.unregisterListener();
    }

    @OnClick({R.id.back_image_button, R.id.login_button})
    public void onClick(View view) {

        int vid = view.getId();

        // Back clicks go through onBackRequested. Any id other than back or login, such as the
        // root layout, falls through and does nothing.
        if (vid == R.id.back_image_button) {
            onBackRequested();
        } else
        if (vid == R.id.login_button) {

            // Stays null when there is no child fragment and is then posted as null.
            String guestCode = null;
            if (guestCodeFragment != null) {
                guestCode = guestCodeFragment.getCode();
            }
            String email        = emailEditText.getText().toString().trim().toLowerCase(Locale.ROOT);
            String firstName    = firstNameEditText.getText().toString().trim();
            String lastName     = lastNameEditText.getText().toString().trim();

            // Validity is not rechecked here; the button's enabled state, kept by isFormValid,
            // gates this path.
            EasyhuntApp.eventBus.post(new LogIn(guestCode, email, firstName, lastName));
        }
    }

    /**
     * Checks in this order: a child fragment with a complete code, a non-blank first name, a
     * non-blank last name, then an email matching Patterns.EMAIL_ADDRESS. Any failed step returns
     * false. The email is tested on its raw text, not on the trimmed, lowercased form that onClick
     * posts.
     */
    public final boolean isFormValid() {
        if (guestCodeFragment != null && guestCodeFragment.isCodeComplete()) {
            if (!ViewHelper.isEditTextBlank(firstNameEditText)) {
                if (!ViewHelper.isEditTextBlank(lastNameEditText)) {
                    return Patterns.EMAIL_ADDRESS.matcher(emailEditText.getText().toString()).matches();
                }
            }
        }
        return false;
    }

    @OnTextChanged({R.id.email_edit_text, R.id.first_name_edit_text, R.id.last_name_edit_text})
    public void onTextChanged() {
        // Called from the three text watchers after each edit. The view fields are null after
        // unbind, so this must not run after onDestroy.
        loginButton.setEnabled(isFormValid());
    }
}
