package app.map;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.network.error.EHAPIError;

import api.callback.EasyhuntRepository;
import reportevents.ReportItemChangedEvent;

/**
 * Result of saving the item of a report created from the map. Success is announced with
 * ReportItemChangedEvent; an error goes to the callback of the report request, which closes the
 * item screen and shows the message.
 */
public final class ReportItemSavedCallback extends EasyhuntRepository.CancelableCallback {
    private final EasyhuntRepository.ResultCallback reportCallback;

    public ReportItemSavedCallback(final EasyhuntRepository.ResultCallback reportCallback) {
        this.reportCallback = reportCallback;
    }

    @Override
    public void onError(final EHAPIError error) {
        reportCallback.onError(error);
    }

    @Override
    public void onSuccess(final Object result) {
        EasyhuntApp.eventBus.post(new ReportItemChangedEvent());
    }
}
