/*
 * Forwards every finished edit of the confirm-password field to the fragment's onTextChanged, so
 * Send's enabled state is checked again. The before-change and during-change callbacks do nothing.
 */
package com.application.hunting.login.change_password;

import android.text.Editable;
import android.text.TextWatcher;

public final class ConfirmPasswordWatcher implements TextWatcher {
    public final ChangePasswordFragment fragment;

    public ConfirmPasswordWatcher(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override public final void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override public final void afterTextChanged(Editable s) {
        fragment.onTextChanged();
    }
}
