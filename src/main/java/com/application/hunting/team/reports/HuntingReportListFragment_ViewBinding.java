/*
 * Binds the list fragment's recycler view and warning view by id, throwing when either is missing
 * from the layout or the recycler view has the wrong type, and clears both fields on unbind, which
 * throws if called a second time.
 */
package com.application.hunting.team.reports;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.hunting.R;

public class HuntingReportListFragment_ViewBinding implements Unbinder {
  public HuntingReportListFragment target;

  public HuntingReportListFragment_ViewBinding(HuntingReportListFragment target, View source) {
    this.target = target;

    target.huntingReportsRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.reports_list_recycler_view, "field 'huntingReportsRecyclerView'"), R.id.reports_list_recycler_view, "field 'huntingReportsRecyclerView'", RecyclerView.class);
    // The warning is kept as a plain View, so no cast is applied.
    target.noNetworkConnectionWarning = Utils.findRequiredView(source, R.id.no_network_connection_warning, "field 'noNetworkConnectionWarning'");
  }

  @Override
  public void unbind() {
    HuntingReportListFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.huntingReportsRecyclerView = null;
    target.noNetworkConnectionWarning = null;
  }
}
