package callbacks;

import com.application.hunting.dao.EHGuestCode;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.ui.map.menu_forms.ConnectWithGuestCodeFragment;

import api.callback.EasyhuntRepository;
import app.events2.EventPoster;
import app.ui.ApiErrorHandler;

/**
 * Answer to the guest code sent from ConnectWithGuestCodeFragment. The request was started after
 * an update event (loading shown); both outcomes end it with a reload event.
 */
public final class GuestCodeCallback extends EasyhuntRepository.CancelableCallback<EHGuestCode> {
    public final ConnectWithGuestCodeFragment fragment;

    public GuestCodeCallback(final ConnectWithGuestCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(final EHGuestCode guestCode) {
        EventPoster.postReloadEvent();
        // The joined team's data is fetched again.
        EventPoster.postRefreshEvent();
    }

    @Override
    public final void onError(final EHAPIError error) {
        EventPoster.postReloadEvent();
        ApiErrorHandler.showErrorMessage(error, message -> fragment.showErrorText((String) message));
    }
}
