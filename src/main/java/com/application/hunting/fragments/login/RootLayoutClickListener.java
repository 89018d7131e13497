/*
 * Relays debounced clicks on the root layout to the fragment's onClick; that method has no branch
 * for this id, so such a click posts no event.
 */
package com.application.hunting.fragments.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class RootLayoutClickListener extends DebouncingOnClickListener {

    public final LoginWithGuestCodeFragment fragment;

    public RootLayoutClickListener(LoginWithGuestCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onClick(view);
    }
}
