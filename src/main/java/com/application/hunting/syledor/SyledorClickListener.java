package com.application.hunting.syledor;

import android.view.View;

import binding.ClickListenerBase;

/**
 * Forwards attach button clicks to onButtonClick of the fragment it holds.
 */
public final class SyledorClickListener extends ClickListenerBase
{
    private final SyledorCreateFragment fragment;

    public SyledorClickListener(SyledorCreateFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view)
    {
        fragment.onButtonClick(view);
    }
}
