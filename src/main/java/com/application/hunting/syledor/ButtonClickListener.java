/*
 * Relays each click that the debouncing base class lets through to the fragment's onButtonClick;
 * the view binding installs it on the new conversation button.
 */
package com.application.hunting.syledor;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on the new conversation button to {@link SyledorListFragment}.
 */
public final class ButtonClickListener extends DebouncingOnClickListener {
    private final SyledorListFragment fragment;

    public ButtonClickListener(SyledorListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onButtonClick(view);
    }
}
