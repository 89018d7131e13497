/*
 * ButterKnife-style binding for ZalvoTorDogListFragment. The constructor finds the recycler view
 * and the root layout in the inflated view, failing if either is missing, and wires the root
 * click. unbind reverses this and may run only once.
 */
package com.application.hunting.ui.map.menu_forms;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.application.hunting.R;

public class ZalvoTorDogListFragment_ViewBinding implements Unbinder {
    public ZalvoTorDogListFragment target;

    public View rootLayout;

    public ZalvoTorDogListFragment_ViewBinding(final ZalvoTorDogListFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.dogs_recycler_view, "field 'dogsRecyclerView'");
        target.dogsRecyclerView = Utils.castView(view, R.id.dogs_recycler_view, "field 'dogsRecyclerView'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.fragment_zalvotor_dog_list_root_layout, "method 'onButtonClick'");
        rootLayout = view;
        // Clicks go through DogListRootClickListener so they are debounced before reaching
        // onButtonClick.
        view.setOnClickListener(new DogListRootClickListener(target));
    }

    @Override
    public final void unbind() {
        ZalvoTorDogListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling target first makes any second unbind call hit the IllegalStateException above.
        this.target = null;

        target.dogsRecyclerView = null;

        rootLayout.setOnClickListener(null);
        rootLayout = null;
    }
}
