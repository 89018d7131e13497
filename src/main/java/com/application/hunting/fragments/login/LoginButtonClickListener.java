package com.application.hunting.fragments.login;

import android.view.View;

import binding.ClickListenerBase;

/**
 * Passes login button clicks to the fragment's onClick, which branches on the view id.
 */
public final class LoginButtonClickListener extends ClickListenerBase {

    public final LoginWithGuestCodeFragment fragment;

    public LoginButtonClickListener(LoginWithGuestCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onClick(view);
    }
}
