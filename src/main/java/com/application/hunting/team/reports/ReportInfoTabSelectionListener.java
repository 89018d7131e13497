/*
 * Forwards tab changes from the report info tab bar to the fragment's presenter. It stores the
 * active tab, tells an attached view, and fetches the feed entry when the comments tab is chosen.
 */
package com.application.hunting.team.reports;

public final class ReportInfoTabSelectionListener implements ReportInfoTabMenuHelper.TabSelectionListener {
    public final HuntingReportInfoFragment2 fragment;

    @Override
    public void onTabChanged(ReportInfoTabMenuHelper.ReportInfoTabBarEnum activeTab) {
        HuntingReportInfoPresenter presenter = fragment.presenter;
        presenter.tabBar = activeTab;
        if (presenter.isViewAttached()) {
            presenter.view.onTabSelected(presenter.tabBar);
        }
        if (activeTab == ReportInfoTabMenuHelper.ReportInfoTabBarEnum.COMMENTS) {
            presenter.fetchFeedEntry();
        }
    }

    public ReportInfoTabSelectionListener(final HuntingReportInfoFragment2 fragment) {
        this.fragment = fragment;
    }
}
