/*
 * Assigns the dialog's recycler view from its layout and clears it again on unbind. The
 * constructor looks up objects_recycler_view in the source view and casts it to RecyclerView;
 * unbind nulls both that field and its own target, so a second call throws IllegalStateException.
 */
package com.application.hunting.dialogs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.application.hunting.R;

public class SimpleSelectionRowDialog_ViewBinding implements Unbinder {

    public SimpleSelectionRowDialog target;

    public SimpleSelectionRowDialog_ViewBinding(SimpleSelectionRowDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.objects_recycler_view, "field 'foundObjectsRecyclerView'");
        target.foundObjectsRecyclerView = Utils.castView(view, R.id.objects_recycler_view, "field 'foundObjectsRecyclerView'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        SimpleSelectionRowDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.foundObjectsRecyclerView = null;
    }
}
