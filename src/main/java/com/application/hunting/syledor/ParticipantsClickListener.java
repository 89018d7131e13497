/*
 * Forwards clicks to ConversationParticipantsFragment.onButtonClick, and only those clicks that
 * ButterKnife's DebouncingOnClickListener base lets through after its repeat-click filtering.
 */
package com.application.hunting.syledor;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ParticipantsClickListener extends DebouncingOnClickListener
{
    private final ConversationParticipantsFragment fragment;

    public ParticipantsClickListener(ConversationParticipantsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view)
    {
        fragment.onButtonClick(view);
    }
}
