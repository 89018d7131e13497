/*
 * Completes an update of an existing event. The server's response body is not used, and an
 * attached edit view is told that the event object sent with the request was saved. Errors go to
 * the edit presenter's shared error display.
 */
package calendar.event;

import api.callback.EasyhuntRepository;
import com.application.hunting.dao.EHCalendarEvent;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.team.calendar.EditCalendarEventPresenter;

import retrofit.client.Response;

public final class SaveEventCallback extends EasyhuntRepository.CancelableCallback {
    public final EditCalendarEventPresenter presenter;
    public final EHCalendarEvent calendarEvent;

    public SaveEventCallback(EditCalendarEventPresenter presenter, EHCalendarEvent calendarEvent) {
        this.presenter = presenter;
        this.calendarEvent = calendarEvent;
    }

    @Override
    public void onError(EHAPIError error) {
        EditCalendarEventPresenter.showErrorCause(presenter, error);
    }

    @Override
    public void onSuccess(Object value) {
        Response response = (Response) value;
        // Without a view the reply is dropped and hideLoading is not called.
        if (presenter.isViewAttached()) {
            presenter.hideLoading();
            presenter.view.onEventSaved(calendarEvent);
        }
    }
}
