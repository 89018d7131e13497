/*
 * Passes debounced clicks on the tracker list root layout to the fragment's onButtonClick; the
 * view binding installs it and removes it on unbind.
 */
package com.application.hunting.ui.map.menu_forms;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ListRootClickListener extends DebouncingOnClickListener {
    public final ZalvoTorListFragment fragment;

    public ListRootClickListener(ZalvoTorListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onButtonClick(view);
    }
}
