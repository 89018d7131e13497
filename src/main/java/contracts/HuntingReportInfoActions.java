package contracts;

import app.events.reports.ReportItemUpdatedEvent;
import app.mvp.MvpPresenter;

import events.ReportSyncedEvent;
import events.ReportUpdatedEvent;
import events.ReportsLoadedEvent;

/**
 * Presenter of the report info screen that shows the report again on the events below.
 */
public interface HuntingReportInfoActions extends MvpPresenter<HuntingReportInfoView> {

    /**
     * Observes {@link ReportSyncedEvent} event.
     */
    void onEventMainThread(ReportSyncedEvent event);

    /**
     * Observes {@link ReportUpdatedEvent} event.
     */
    void onEventMainThread(ReportUpdatedEvent event);

    /**
     * Observes {@link ReportsLoadedEvent} event.
     */
    void onEventMainThread(ReportsLoadedEvent event);

    /**
     * Observes {@link ReportItemUpdatedEvent} event.
     */
    void onEventMainThread(ReportItemUpdatedEvent event);
}
