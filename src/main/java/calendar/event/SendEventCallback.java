/*
 * Finishes a send request from the event details fragment. It clears the changed flag, posts a
 * CalendarEventFeedIds message carrying the event id and feed entry id, and leaves the screen.
 */
package calendar.event;

import android.text.TextUtils;

import api.callback.EasyhuntRepository;
import app.calendar.requests.CalendarEventFeedIds;
import di.AppComponent;
import di.ServiceLocator;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.team.calendar.CalendarEventFragment;

import retrofit.client.Response;

public final class SendEventCallback extends EasyhuntRepository.CancelableCallback {
    public final CalendarEventFragment fragment;

    public SendEventCallback(CalendarEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(EHAPIError error) {
        fragment.hideProgress();
        fragment.showSnackbar(error.getErrorMessage(), true);
    }

    @Override
    public void onSuccess(Object value) {
        Response response = (Response) value;
        // The feed entry id comes from the FEED_ENTRY_ID_ARG argument when present and is null
        // otherwise; CalendarPresenter's handler for this message removes the event from its
        // lists.
        fragment.eventChanged = false;

        // Also fire EventBus event to refresh calendar presenter!
        ((AppComponent) ServiceLocator.getComponent()).getEventBus().post(
                new CalendarEventFeedIds(fragment.calendarEvent.getId(),
                        fragment.requireArguments().containsKey("FEED_ENTRY_ID_ARG")
                                ? Long.valueOf(fragment.requireArguments().getLong("FEED_ENTRY_ID_ARG"))
                                : null));

        fragment.hideProgress();
        // The message is posted before this check, so the calendar updates even when the fragment
        // is no longer added; going back to the fragment's own tag happens only when that tag is
        // non-empty.
        if (!fragment.isAdded()) return;

        if (!TextUtils.isEmpty(fragment.getTag())) {
            fragment.popBackStackTo(fragment.getTag());
        }
    }
}
