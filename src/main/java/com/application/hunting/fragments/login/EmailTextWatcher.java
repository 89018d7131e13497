/*
 * Forwards each change to the email text to the fragment, which recomputes whether the login
 * button is enabled. The before and during callbacks stay empty because only the text after the
 * change matters.
 */
package com.application.hunting.fragments.login;

import android.text.Editable;
import android.text.TextWatcher;

public final class EmailTextWatcher implements TextWatcher {

    public final LoginWithGuestCodeFragment fragment;

    public EmailTextWatcher(LoginWithGuestCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable editable) {
        this.fragment.onTextChanged();
    }
}
