package app.map;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.dao.EHHuntingReport;
import com.application.hunting.dao.EHHuntingReportItem;

import api.callback.EasyhuntRepository;

/**
 * Sends a hunting report item made on the map. The map shows its loading indicator until
 * HuntingReportCallback hears back, which on success also posts the item to the chat.
 */
public final class ReportListener {

    public final HuntingMapFragment fragment;
    public final EHHuntingReportItem reportItem;

    public ReportListener(final HuntingMapFragment fragment, final EHHuntingReportItem reportItem) {
        this.fragment = fragment;
        this.reportItem = reportItem;
    }

    /**
     * Creates the item in its own report, or in the pending report when the item names none.
     */
    public void sendReport() {
        final EasyhuntRepository repository = EasyhuntApp.repository;
        final EHHuntingReport pendingReport = repository.pendingReport;
        Long reportId = reportItem.getReportId();
        if (reportId == null && pendingReport != null) {
            reportId = pendingReport.getId();
        }
        fragment.showLoadingIndicator();
        repository.createReportItem(reportId, reportItem, null, new HuntingReportCallback(this));
    }
}
