/*
 * Records the newly selected tab on the owning fragment's presenter and, only when the presenter
 * has a view attached, asks that view to show it.
 */
package com.application.hunting.team.reports;

/**
 * Handles {@link ReportInfoTabMenuHelper.TabSelectionListener} callbacks for a {@link HuntingReportInfoFragment}.
 */
public final class ReportTabSelectionHandler implements ReportInfoTabMenuHelper.TabSelectionListener {

    public final HuntingReportInfoFragment owner;

    public ReportTabSelectionHandler(final HuntingReportInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabChanged(final ReportInfoTabMenuHelper.ReportInfoTabBarEnum activeTab) {
        final HuntingReportEditingPresenter presenter = owner.presenter;
        // Stored before the attach check, so a tab chosen while detached is still kept on the
        // presenter.
        presenter.tabBar = activeTab;
        if (presenter.isViewAttached()) {
            presenter.view.showTab(presenter.tabBar);
        }
    }
}
