package contracts;

import app.mvp.MvpPresenter;

import events.ReportSyncedEvent;
import events.ReportUpdatedEvent;
import events.ReportsLoadedEvent;

/**
 * Presenter of the report editor that shows the stored report again on the events below.
 */
public interface HuntingReportEditingActions extends MvpPresenter<HuntingReportEditingView> {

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
}
