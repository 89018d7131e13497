/*
 * Forwards clicks to the dog details fragment's onButtonClick through a debouncing base listener,
 * so rapid repeated taps on the bound view are collapsed.
 */
package com.application.hunting.team.members;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DogDetailsClickListener extends DebouncingOnClickListener {
    public final DogDetailsFragment fragment;

    public DogDetailsClickListener(DogDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View p0) {
        this.fragment.onButtonClick(p0);
    }
}
