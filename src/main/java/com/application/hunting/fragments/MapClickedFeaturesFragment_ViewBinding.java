/*
 * Connects a MapClickedFeaturesFragment to its inflated view. The constructor finds the required
 * recycler view and root layout in source. It stores the recycler view on the fragment and wires
 * the root layout's clicks through a RootClickListener. unbind() clears both.
 */
package com.application.hunting.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.hunting.R;

public class MapClickedFeaturesFragment_ViewBinding implements Unbinder {
    public MapClickedFeaturesFragment target;
    public View rootLayout;

    public MapClickedFeaturesFragment_ViewBinding(final MapClickedFeaturesFragment target, View source) {
        this.target = target;

        // findRequiredView fails, naming the field, when the id is absent, and castView fails,
        // naming it too, when the view is not a RecyclerView.
        target.featuresRecyclerView = Utils.castView(
                Utils.findRequiredView(
                        source,
                        R.id.clicked_features_recycler_view,
                        "field 'featuresRecyclerView'"),
                R.id.clicked_features_recycler_view,
                "field 'featuresRecyclerView'",
                RecyclerView.class);

        // The root layout is kept in this binding, not on the fragment, so unbind can remove its
        // listener later.
        rootLayout = Utils.findRequiredView(
                source,
                R.id.fragment_map_clicked_features_root_layout,
                "method 'onButtonClick'");
        rootLayout.setOnClickListener(new RootClickListener(target));
    }

    @Override
    public final void unbind() {
        // A second unbind finds target already null and throws, so each binding can be unbound
        // once.
        MapClickedFeaturesFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.featuresRecyclerView = null;
            rootLayout.setOnClickListener(null);
            rootLayout = null;
        }
    }
}
