/*
 * Debounced click listener for the profile image button; accepted clicks go to onButtonClick,
 * which opens the photo source popup menu.
 */
package com.application.hunting.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ProfileImageClickListener extends DebouncingOnClickListener {
    public final EditCurrentUserFragment target;

    public ProfileImageClickListener(EditCurrentUserFragment target) {
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        target.onButtonClick(view);
    }
}
