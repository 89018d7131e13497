package com.application.hunting.syledor;

import android.view.View;

import binding.ClickListenerBase;

/**
 * Forwards clicks on the bound view to onButtonClick of the fragment it holds.
 */
public final class ReadersClickListener extends ClickListenerBase
{
    private final ConversationItemReadersFragment fragment;

    public ReadersClickListener(ConversationItemReadersFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view)
    {
        fragment.onButtonClick(view);
    }
}
