/*
 * Connects the report list fragment to its layout. The constructor finds the recycler view and the
 * root layout in the source view, stores the recycler view on the fragment and gives the root a
 * RootClickListener. unbind reverses both steps. findRequiredView fails if either id is missing
 * from the layout.
 */
package com.application.hunting.team.reports;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.hunting.R;

public class TodayReportListFragment_ViewBinding implements Unbinder {
    public TodayReportListFragment target;

    public View rootView;

    public TodayReportListFragment_ViewBinding(final TodayReportListFragment target, final View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.reports_recycler_view, "field 'reportsRecyclerView'");
        target.reportsRecyclerView = Utils.castView(view
                , R.id.reports_recycler_view, "field 'reportsRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fragment_reports_root_layout, "method 'onButtonClick'");
        this.rootView = view;
        view.setOnClickListener(new RootClickListener(target));
    }

    @Override
    public void unbind() {
        TodayReportListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind throw instead of touching already cleared
        // views.
        this.target = null;

        target.reportsRecyclerView = null;


        // Removing the listener drops the root view's reference to the fragment through
        // RootClickListener.
        this.rootView.setOnClickListener(null);
        this.rootView = null;
    }
}
