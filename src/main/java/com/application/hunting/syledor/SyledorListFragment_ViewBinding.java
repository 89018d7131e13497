/*
 * Assigns SyledorListFragment's three view fields from views found by id in the inflated layout
 * and installs the new button's click listener, then undoes all of it in unbind. Every lookup is
 * required and cast to the field's type, so a missing or wrongly typed view fails while binding,
 * with a message naming the field.
 */
package com.application.hunting.syledor;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.application.hunting.R;

public class SyledorListFragment_ViewBinding implements Unbinder {
    public SyledorListFragment target;

    /**
     * Kept so unbind can remove the click listener after the fragment's newButton field has been
     * nulled.
     */
    public View newButtonView;

    public SyledorListFragment_ViewBinding(SyledorListFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.syledor_list_recycler_view, "field 'syledorConversationRecyclerView'");
        target.syledorConversationRecyclerView = Utils.castView(view, R.id.syledor_list_recycler_view, "field 'syledorConversationRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.new_button, "field 'newButton' and method 'onButtonClick'");
        target.newButton = Utils.castView(view, R.id.new_button, "field 'newButton'", Button.class);
        newButtonView = view;
        view.setOnClickListener(new ButtonClickListener(target));
        target.noNetworkConnectionWarning = Utils.findRequiredView(source, R.id.no_network_connection_warning, "field 'noNetworkConnectionWarning'");
    }


    @Override
    public void unbind() {
        SyledorListFragment target = this.target;
        // Target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.syledorConversationRecyclerView = null;
        target.newButton = null;
        target.noNetworkConnectionWarning = null;

        newButtonView.setOnClickListener(null);
        newButtonView = null;
    }
}
