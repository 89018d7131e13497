/*
 * Sends clicks on the features root layout to the fragment's onButtonClick;
 * DebouncingOnClickListener drops rapid repeat clicks.
 */
package com.application.hunting.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class RootClickListener extends DebouncingOnClickListener {
    public final MapClickedFeaturesFragment target;

    public RootClickListener(MapClickedFeaturesFragment target) {
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        target.onButtonClick(view);
    }
}
