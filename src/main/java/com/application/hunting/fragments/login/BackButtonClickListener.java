/*
 * Relays debounced clicks on the back button to the fragment's onClick, which matches the view id
 * and posts the close event.
 */
package com.application.hunting.fragments.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackButtonClickListener extends DebouncingOnClickListener {

    public final LoginWithGuestCodeFragment fragment;

    public BackButtonClickListener(LoginWithGuestCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onClick(view);
    }
}
