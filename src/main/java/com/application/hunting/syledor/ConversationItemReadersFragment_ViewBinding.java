/*
 * Binds ConversationItemReadersFragment's views in the form ButterKnife generates. The
 * constructor, which ButterKnife.bind reaches for this fragment, looks up the RecyclerView field
 * and installs a ReadersClickListener on the clickable view; unbind reverses both. Each binding
 * can be unbound only once: the first call clears the target, and a second call throws.
 */
package com.application.hunting.syledor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.application.hunting.R;

public class ConversationItemReadersFragment_ViewBinding implements Unbinder
{
    public ConversationItemReadersFragment target;
    public View buttonView;

    public ConversationItemReadersFragment_ViewBinding(final ConversationItemReadersFragment target, View source)
    {
        this.target = target;
        View view;
        // findRequiredView throws when the id is missing from the inflated layout; the quoted
        // description names the field in that error.
        view = Utils.findRequiredView(source, R.id.conversation_readers_recycler_view, "field \'readersRecyclerView\'");
        target.readersRecyclerView = Utils.castView(view, R.id.conversation_readers_recycler_view, "field \'readersRecyclerView\'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fragment_conversation_item_readers, "method \'onButtonClick\'");
        // Kept so unbind can remove the listener later, since the fragment has no field for this
        // view.
        buttonView = view;
        view.setOnClickListener(new ReadersClickListener(target));
    }

    @Override
    public void unbind()
    {
        ConversationItemReadersFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a repeated unbind fails at the null check
        // above instead of touching views again.
        this.target = null;
        target.readersRecyclerView = null;
        buttonView.setOnClickListener((View.OnClickListener) null);
        buttonView = null;
    }
}
