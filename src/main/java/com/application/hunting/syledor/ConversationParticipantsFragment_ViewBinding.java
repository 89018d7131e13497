/*
 * Binds ConversationParticipantsFragment's views in the form ButterKnife generates. The
 * constructor, which ButterKnife.bind reaches, finds the RecyclerView by id, casts it into
 * participantsRecyclerView and installs a ParticipantsClickListener on the clickable view. unbind
 * clears that field and the listener. It can run only once per binding: the first call nulls the
 * target, and a second call throws IllegalStateException.
 */
package com.application.hunting.syledor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.application.hunting.R;

public class ConversationParticipantsFragment_ViewBinding implements Unbinder
{
    public ConversationParticipantsFragment target;
    public View buttonView;

    public ConversationParticipantsFragment_ViewBinding(final ConversationParticipantsFragment target, View source)
    {
        this.target = target;
        View view;
        // findRequiredView throws when the id is missing; the quoted description names the field
        // in the error message.
        view = Utils.findRequiredView(source, R.id.conversation_readers_recycler_view, "field \'participantsRecyclerView\'");
        target.participantsRecyclerView = Utils.castView(view, R.id.conversation_readers_recycler_view, "field \'participantsRecyclerView\'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fragment_conversation_item_readers, "method \'onButtonClick\'");
        // Kept so unbind can detach the listener, since the fragment itself holds no reference to
        // this view.
        buttonView = view;
        view.setOnClickListener(new ParticipantsClickListener(target));
    }

    @Override
    public void unbind()
    {
        ConversationParticipantsFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeated unbind fail at the null check instead of touching
        // views that are already released.
        this.target = null;
        target.participantsRecyclerView = null;
        buttonView.setOnClickListener((View.OnClickListener) null);
        buttonView = null;
    }
}
