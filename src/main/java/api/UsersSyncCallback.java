package api;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.dao.EHUser;
import com.application.hunting.timers.TimerManager;

import api.callback.EasyhuntRepository;
import app.hunting.query.HuntingQueries;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import sync.UsersFetchedEvent;
import teamevents.DataFetchFailedEvent;

/**
 * Syncs the team users into the store with no result callback, like the dogs sync. A failure
 * stops the refetch timer and posts DataFetchFailedEvent; a success restarts the timer, stores the
 * users and posts UsersFetchedEvent once they are saved.
 */
public final class UsersSyncCallback implements Callback<List<EHUser>> {
    public final EasyhuntRepository owner;

    public UsersSyncCallback(final EasyhuntRepository owner) {
        this.owner = owner;
    }

    @Override
    public final void failure(RetrofitError error) {
        error.toString();
        TimerManager.refetchUsersTimer.cancel();
        EasyhuntApp.eventBus.post(new DataFetchFailedEvent());
        this.owner.postError(error);
    }

    @Override
    public final void success(List<EHUser> users, Response response) {
        response.getStatus();
        // The timer restarts before the save, so it keeps running even if saving fails.
        TimerManager.refetchUsersTimer.cancel();
        TimerManager.refetchUsersTimer.start();
        HuntingQueries.linkAddressesAndRoles(users);
        // saveUsers reports a failed write itself and then gives false.
        if (HuntingQueries.saveUsers(users)) {
            EasyhuntApp.eventBus.post(new UsersFetchedEvent());
        }
    }
}
