/*
 * Shows hunting report years in a paged list with a warning for the offline, logged-out case,
 * driven by HuntingReportListPresenter. onViewCreated binds the views, attaches the presenter to
 * the fragment lifecycle, installs an adapter and a pagination scroll listener over an empty list,
 * and only then registers for bus events and starts the first load. The presenter calls back
 * through showHuntingYears with a full list or onHuntingYearsRefreshed for a redraw, and both
 * update the warning.
 */
package com.application.hunting.team.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.application.hunting.R;
import com.application.hunting.dao.EHHuntingYear;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.map.BaseFragment;
import app.ui.adapters.HuntingReportsAdapter;
import app.helpers.CollectionUtils;
import di.ServiceLocator;
import w5.ReportListScrollListener;
import contracts.HuntingReportListView;

public class HuntingReportListFragment extends BaseFragment implements HuntingReportListView {
  @BindView(R.id.reports_list_recycler_view) public RecyclerView huntingReportsRecyclerView;
  @BindView(R.id.no_network_connection_warning) public View noNetworkConnectionWarning;

  public HuntingReportListPresenter presenter;
  public HuntingReportsAdapter adapter;

  public ReportListScrollListener scrollListener;

  public Unbinder unbinder;

  public HuntingReportListFragment() {
    super();
    // Fails fast with a NullPointerException when the service component has not been set up.
    Objects.requireNonNull(ServiceLocator.getComponent());
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_hunting_report_list, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The unbinder is kept so onDestroy can release the bound views.
    unbinder = ButterKnife.bind(this, view);

    // Set up presenter
    presenter = new HuntingReportListPresenter();
    // The presenter is attached before onStart below, so the first load finds an attached view to
    // deliver to.
    presenter.attach(this, getLifecycle());

    List<EHHuntingYear> years = new ArrayList<>();
    huntingReportsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // Set up adapter
    adapter = new HuntingReportsAdapter(years);
    // Stable ids require the adapter to return a fixed id per row.
    adapter.setHasStableIds(true);
    huntingReportsRecyclerView.setAdapter(adapter);

    //Pagination
    scrollListener = new ReportListScrollListener(this,
        (LinearLayoutManager) huntingReportsRecyclerView.getLayoutManager(), years.size());
    huntingReportsRecyclerView.addOnScrollListener(scrollListener);

    // Registering before onStart means save and delete events that arrive after the first load
    // also trigger reloads.
    presenter.registerToBus();
    presenter.onStart();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    presenter.onStop();
    unbinder.unbind();
  }

  @Override public void showHuntingYears(List<EHHuntingYear> years) {
    if (adapter != null) {
      // The listener's header count tracks the year count, e.g. 3 years sets it to 3, and rows are
      // rebuilt from the new list before the full redraw.
      scrollListener.headersCount = years.size();
      adapter.reports = years;
      adapter.buildRows();
      adapter.notifyDataSetChanged();
    }
    updateNoNetworkWarning(years);
  }

  @Override
  public void onHuntingYearsRefreshed(List<EHHuntingYear> years) {
    // A refresh redraws only the first row, without replacing the adapter's data.
    if (adapter != null)
      adapter.notifyItemChanged(0);
    updateNoNetworkWarning(years);
  }

  // -------------------------------------------------------------------------------------------
  // Helper methods
  // -------------------------------------------------------------------------------------------

  /**
   * Shows the no network connection warning if there are no hunting years to display
   * and {@code isLoggedIn()} of the presenter is false.
   */
  public final void updateNoNetworkWarning(List<EHHuntingYear> years) {

    // Example: an empty list while logged in hides the warning; an empty or null list while logged
    // out shows it.
    boolean showWarning = CollectionUtils.isNullOrEmpty(years) && !presenter.isLoggedIn();
    noNetworkConnectionWarning.setVisibility(showWarning ? View.VISIBLE : View.GONE);
  }
}
