/*
 * Sends Send-button clicks to ChangePasswordFragment.onClick; DebouncingOnClickListener drops taps
 * that come too soon after the previous one.
 */
package com.application.hunting.login.change_password;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SendButtonClickListener extends DebouncingOnClickListener {
    public final ChangePasswordFragment fragment;

    public SendButtonClickListener(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void doClick(View view) {
        fragment.onClick(view);
    }
}
