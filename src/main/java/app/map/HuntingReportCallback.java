/*
 * Finishes a hunting report submission using the fragment and report item held by the given
 * ReportListener. On success it hides the loading indicator, clears the repository's pending
 * report, and sends a chat message with the reported animal and position through
 * ChatMessageCallback. On error it hides the indicator and shows the translated error message in a
 * snackbar.
 */
package app.map;

import android.app.Activity;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.dao.EHAnimal;
import com.application.hunting.dao.EHHuntingReportItem;
import com.application.hunting.network.error.EHAPIError;

import api.callback.EasyhuntRepository;
import app.helpers.SnackbarHelper;
import app.hunting.query.HuntingQueries;
import app.model.ShootObservation;
import resources.ResourceProvider;

import java.util.Date;

public final class HuntingReportCallback extends EasyhuntRepository.CancelableCallback {

    private final ReportListener parent;

    public HuntingReportCallback(final ReportListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(final Object result) {
        parent.fragment.hideLoadingIndicator();
        // The server accepted the report, so the repository no longer keeps it as pending.
        EasyhuntApp.repository.setPendingReport(null);

        final HuntingMapFragment huntingMapFragment = parent.fragment;
        final EHHuntingReportItem reportItem = parent.reportItem;

        // build a chat message from the reported item
        final EHAnimal animal = HuntingQueries.findAnimalByCode(reportItem.getAnimalCode()); // find reported species
        // Converts milliseconds to whole seconds by integer division, so 12345678 ms becomes 12345
        // s and the remainder is dropped.
        final long reportTimestamp = new Date().getTime() / 1000; // save current timestamp
        // The latitude and longitude are stored as strings and parsed to float here; a non-numeric
        // value makes parseFloat throw NumberFormatException.
        final ShootObservation chatMessageRequest = new ShootObservation(
                reportTimestamp,
                animal.getName(),
                Float.parseFloat(reportItem.getLat()),
                Float.parseFloat(reportItem.getLon()),
                false,
                reportItem.getId()
        );

        // also send the newly reported event to our chat
        final ChatMessageCallback chatMessageCallback = new ChatMessageCallback(huntingMapFragment, chatMessageRequest);
        EasyhuntApp.repository.sendChatMessage(chatMessageRequest, chatMessageCallback);
    }

    @Override
    public void onError(final EHAPIError responseError) {
        parent.fragment.hideLoadingIndicator();
        Activity activity = parent.fragment.getActivity();
        // With no attached activity there is no view to host the snackbar, so the error is dropped
        // once the indicator is hidden.
        if (activity == null) {
            return;
        }

        SnackbarHelper.makeSnackbar(activity.getWindow().getDecorView().findViewById(android.R.id.content),
                ResourceProvider.getInstance().translate(responseError.getErrorMessage()), null, 0,
                null);
    }
}
