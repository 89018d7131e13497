/*
 * Lists what an event edit screen must support: showing and reading the form, progress, input and
 * message feedback, and being told that an event has been saved.
 */
package calendar.event;

import app.mvp.MvpView;
import com.application.hunting.dao.EHCalendarEvent;
import com.application.hunting.team.calendar.enums.EditCalendarEventInputError;

public interface EditEventView extends MvpView {

    void onEventSaved(EHCalendarEvent calendarEvent);

    void showEditForm(EventFormData formData);
    void finishEditing();
    void closeForm();
    void showProgress();
    void showInputError(EditCalendarEventInputError inputError);
    void showErrorMessage(String message);
    void showSuccessMessage(String message);

    EventFormData getFormData();
}
