/*
 * Forwards clicks to ConversationItemReadersFragment.onButtonClick, and only those clicks that
 * ButterKnife's DebouncingOnClickListener base accepts after filtering out quick repeats.
 */
package com.application.hunting.syledor;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ReadersClickListener extends DebouncingOnClickListener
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
