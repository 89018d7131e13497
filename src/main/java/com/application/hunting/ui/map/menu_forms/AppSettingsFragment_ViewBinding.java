/*
 * ButterKnife binding for AppSettingsFragment. The constructor looks up two TextViews and two
 * clickable views in the inflated layout, assigns the TextViews to the fragment and routes clicks
 * on the root layout and on the turn-off row to its onClick. unbind clears those fields and
 * listeners and drops the fragment reference. Because target doubles as the "still bound" flag, a
 * second unbind throws.
 */
package com.application.hunting.ui.map.menu_forms;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.application.hunting.R;

public class AppSettingsFragment_ViewBinding implements Unbinder {
    public AppSettingsFragment target;

    public View rootLayoutView;
    public View turnOffAfterItemView;

    public AppSettingsFragment_ViewBinding(final AppSettingsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, naming the field in the message; castView
        // throws if the view is not a TextView.
        target.turnOffAfterTextView = Utils.castView(Utils.findRequiredView(source, R.id.turnOffAfterTextView, "field 'turnOffAfterTextView'"), R.id.turnOffAfterTextView, "field 'turnOffAfterTextView'", TextView.class);
        target.batteryDetailsTextView = Utils.castView(Utils.findRequiredView(source, R.id.batteryDetailsTextView, "field 'batteryDetailsTextView'"), R.id.batteryDetailsTextView, "field 'batteryDetailsTextView'", TextView.class);
        // Setting a listener also makes the root clickable, so it takes taps that would otherwise
        // fall through. onClick ignores this view's id.
        view = Utils.findRequiredView(source, R.id.fragment_app_settings_root_layout, "method 'onClick'");
        // The view references are kept so that unbind can remove the listeners later.
        rootLayoutView = view;
        view.setOnClickListener(new RootLayoutClickListener(target));
        view = Utils.findRequiredView(source, R.id.turnOffAfterItem, "method 'onClick'");
        turnOffAfterItemView = view;
        view.setOnClickListener(new TurnOffItemClickListener(target));
    }

    @Override
    public final void unbind() {
        AppSettingsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so any later unbind call hits the exception above.
        this.target = null;

        target.turnOffAfterTextView = null;
        target.batteryDetailsTextView = null;

        // Removing the listeners drops their reference to the fragment.
        rootLayoutView.setOnClickListener(null);
        rootLayoutView = null;
        turnOffAfterItemView.setOnClickListener(null);
        turnOffAfterItemView = null;
    }

    /**
     * DebouncingOnClickListener suppresses repeated clicks in quick succession before forwarding
     * to doClick.
     */
    public final static class RootLayoutClickListener extends DebouncingOnClickListener {
        public final AppSettingsFragment fragment;

        public RootLayoutClickListener(AppSettingsFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public final void doClick(View view) {
            this.fragment.onClick(view);
        }
    }

    public final static class TurnOffItemClickListener extends DebouncingOnClickListener {
        public final AppSettingsFragment fragment;

        public TurnOffItemClickListener(AppSettingsFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public final void doClick(View view) {
            this.fragment.onClick(view);
        }
    }
}
