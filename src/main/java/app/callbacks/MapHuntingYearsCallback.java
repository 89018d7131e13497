/*
 * Callback that opens the map screen's chat dialog once the list request ends, whether it
 * succeeded or failed.
 */
package app.callbacks;

import com.application.hunting.activities.MapActivity;
import com.application.hunting.network.error.EHAPIError;

import java.util.List;

import api.callback.EasyhuntRepository;

public final class MapHuntingYearsCallback extends EasyhuntRepository.CancelableCallback<List> {
    public final MapActivity mapActivity;

    public MapHuntingYearsCallback(final MapActivity mapActivity) {
        this.mapActivity = mapActivity;
    }

    @Override public final void onError(final EHAPIError error) {
        mapActivity.showChatDialog();
    }

    /**
     * The returned list is not read; only completion matters.
     */
    @Override public final void onSuccess(final List result) {
        mapActivity.showChatDialog();
    }
}
