/*
 * Passes clicks accepted by ButterKnife's DebouncingOnClickListener base on to
 * SyledorCreateFragment.onButtonClick; quick repeat clicks are dropped before doClick.
 */
package com.application.hunting.syledor;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SyledorClickListener extends DebouncingOnClickListener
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
