/*
 * Binds ZalvoTorListFragment's views. The constructor looks up each required view in the inflated
 * layout, casts it to the field's type and stores it on the fragment, then attaches a debounced
 * click listener to the root layout. unbind nulls every bound field and detaches the listener, and
 * may run only once because the target reference is cleared first.
 */
package com.application.hunting.ui.map.menu_forms;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.application.hunting.R;

public class ZalvoTorListFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind. unbind uses it to detect a repeated call.
     */
    public ZalvoTorListFragment target;

    /**
     * Kept only so that unbind can detach the click listener installed on it.
     */
    public View rootLayout;

    public ZalvoTorListFragment_ViewBinding(final ZalvoTorListFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and castView throws when the view has
        // another type; both errors name the field.
        view = Utils.findRequiredView(source, R.id.tracker_list_scroll_view, "field 'scrollView'");
        target.scrollView = Utils.castView(view, R.id.tracker_list_scroll_view, "field 'scrollView'", NestedScrollView.class);

        view = Utils.findRequiredView(source, R.id.etrackers_header, "field 'eTrackersHeader'");
        target.eTrackersHeader = Utils.castView(view, R.id.etrackers_header, "field 'eTrackersHeader'", TextView.class);

        view = Utils.findRequiredView(source, R.id.etrackers_recycler_view, "field 'eTrackersRecyclerView'");
        target.eTrackersRecyclerView = Utils.castView(view, R.id.etrackers_recycler_view, "field 'eTrackersRecyclerView'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.etrackers_group, "field 'eTrackersGroup'");
        target.eTrackersGroup = Utils.castView(view, R.id.etrackers_group, "field 'eTrackersGroup'", Group.class);

        view = Utils.findRequiredView(source, R.id.garmin_handhelds_header, "field 'garminDevicesHeader'");
        target.garminDevicesHeader = Utils.castView(view, R.id.garmin_handhelds_header, "field 'garminDevicesHeader'", TextView.class);

        view = Utils.findRequiredView(source, R.id.garmin_handhelds_recycler_view, "field 'garminDevicesRecyclerView'");
        target.garminDevicesRecyclerView = Utils.castView(view, R.id.garmin_handhelds_recycler_view, "field 'garminDevicesRecyclerView'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.garmin_handhelds_group, "field 'garminDevicesGroup'");
        target.garminDevicesGroup = Utils.castView(view, R.id.garmin_handhelds_group, "field 'garminDevicesGroup'", Group.class);

        view = Utils.findRequiredView(source, R.id.no_network_connection_warning, "field 'noNetworkConnectionWarning'");
        // Stored as a plain View, so no cast is needed.
        target.noNetworkConnectionWarning = view;

        view = Utils.findRequiredView(source, R.id.fragment_zalvotor_list_root_layout, "method 'onButtonClick'");
        rootLayout = view;
        // The listener holds the fragment, so it is removed on unbind to drop that reference.
        view.setOnClickListener(new ListRootClickListener(target));
    }

    @Override
    public final void unbind() {
        ZalvoTorListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Every field set in the constructor is cleared, so code that reads them after unbind sees
        // null.
        target.scrollView = null;
        target.eTrackersHeader = null;
        target.eTrackersRecyclerView = null;
        target.eTrackersGroup = null;
        target.garminDevicesHeader = null;
        target.garminDevicesRecyclerView = null;
        target.garminDevicesGroup = null;
        target.noNetworkConnectionWarning = null;

        rootLayout.setOnClickListener(null);
        rootLayout = null;
    }
}
