package com.application.hunting.syledor;

import android.view.View;

import c2.b_2;

/**
 * Forwards clicks on the new conversation button to {@link SyledorListFragment}.
 */
public final class ButtonClickListener extends b_2 {
    private final SyledorListFragment fragment;

    public ButtonClickListener(SyledorListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void a(View view) {
        // Every click is forwarded, and onButtonClick checks the view id itself.
        this.fragment.onButtonClick(view);
    }
}
