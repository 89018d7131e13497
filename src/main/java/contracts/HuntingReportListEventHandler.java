package contracts;

import app.mvp.MvpPresenter;

import events.HuntingReportSaveEvent;
import events.HuntingYearSaveEvent;
import events.ReportItemDeleteEvent;

/**
 * Presenter of the hunting report list that reloads the list on the events below.
 */
public interface HuntingReportListEventHandler extends MvpPresenter<HuntingReportListView> {

    /**
     * Observes {@link HuntingYearSaveEvent} event.
     */
    void onEventMainThread(HuntingYearSaveEvent saveYearEvent);

    /**
     * Observes {@link ReportItemDeleteEvent} event.
     */
    void onEventMainThread(ReportItemDeleteEvent deleteItemEvent);

    /**
     * Observes {@link HuntingReportSaveEvent} event.
     */
    void onEventMainThread(HuntingReportSaveEvent saveReportEvent);
}
