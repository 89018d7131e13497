package reports;

import app.zalvotor.ui.CheckableListAdapter;

import com.application.hunting.feed.report.ReportFragment;

import java.util.List;

/**
 * Sends the report with the picked reason. Reselecting an item does nothing.
 */
public final class ReasonListener implements CheckableListAdapter.CheckableListener {
    public final ReportFragment fragment;
    public final List<String> reasons;

    public ReasonListener(ReportFragment fragment, List<String> reasons) {
        this.fragment = fragment;
        this.reasons = reasons;
    }

    @Override
    public final void onItemPicked(int position) {
        if (fragment.presenter != null && position >= 0 && position < reasons.size()) {
            fragment.presenter.sendReport(reasons.get(position));
        }
    }

    @Override
    public final void onItemReselected(int position) {
    }
}
