/*
 * Stores a fetched event on the edit presenter, hides loading when a view is attached, then starts
 * loading the participants.
 */
package calendar.event;

import api.callback.EasyhuntRepository;
import com.application.hunting.dao.EHCalendarEvent;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.team.calendar.EditCalendarEventPresenter;

public final class LoadEventCallback extends EasyhuntRepository.CancelableCallback {
    public final EditCalendarEventPresenter presenter;

    public LoadEventCallback(EditCalendarEventPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(EHAPIError error) {
        presenter.showApiError(error, false);
    }

    @Override
    public void onSuccess(Object value) {
        presenter.calendarEvent = (EHCalendarEvent) value;

        if (presenter.isViewAttached()) {
            presenter.hideLoading();
        }
        // Called with or without a view, once calendarEvent has been set for it to use.
        presenter.loadParticipants();
    }
}
