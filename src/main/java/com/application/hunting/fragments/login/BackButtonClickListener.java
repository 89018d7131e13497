package com.application.hunting.fragments.login;

import android.view.View;

import binding.ClickListenerBase;

/**
 * Passes back button clicks to the fragment's onClick, which branches on the view id.
 */
public final class BackButtonClickListener extends ClickListenerBase {

    public final LoginWithGuestCodeFragment fragment;

    public BackButtonClickListener(LoginWithGuestCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onClick(view);
    }
}
