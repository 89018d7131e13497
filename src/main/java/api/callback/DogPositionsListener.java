package api.callback;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.dao.EHDog;
import com.application.hunting.dao.EHDogPosition;

import app.hunting.query.HuntingQueries;
import app.model.SyncPayload;
import android.text.TextUtils;

import events.DogDetailsChangedEvent;
import status.StatusRefreshEvent;
import sync.SyncSavedEvent;

import java.util.List;

/**
 * Runs after a sync payload is saved: posts the user and dog positions events the map redraws on (and the chat's
 * when messages came), then checks dog positions for dog changes.
 */
public final class DogPositionsListener implements HuntingQueries.Callback2<Void> {
    public final EasyhuntRepository.SyncOwner owner;
    public final SyncPayload response;

    public DogPositionsListener(final EasyhuntRepository.SyncOwner owner, final SyncPayload response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void onSuccess(final Void result) {
        EasyhuntApp.eventBus.post(new app.events.positions.UserPositionsEvent());

        EasyhuntApp.eventBus.post(new app.events.positions.DogPositionsEvent());

        // Stored chat messages reload an open chat, or redraw the chat badge.
        if (response.getChatmessages() != null && !response.getChatmessages().isEmpty()) {
            EasyhuntApp.eventBus.post(new chat.ChatRefreshEvent());
        }

        final List<EHDogPosition> dogPositions = response.getDogPositions();

        // Null or empty positions stop here, after both refresh events are posted.
        if (dogPositions == null || dogPositions.isEmpty()) {
            return;
        }

        // Notify once a modified position refers to an unknown dog or differs in
        // dog name or track colour.
        //
        // Important: EHDogPosition.getDogName() (position info) is distinct from
        //            EHDog.getName() (dog info)!
        final List<EHDog> dogs = HuntingQueries.findAllDogs();
        for (final EHDogPosition position : dogPositions) {
            // A null modified flag counts as modified; only an explicit false is skipped.
            if (position.getModified() != null && !position.getModified()) {
                continue;
            }

            final Long dogId = position.getDogId();
            // Positions without a dog id cannot be matched and are ignored.
            if (dogId == null) {
                continue;
            }

            boolean found = false;
            boolean nameChanged = false;
            boolean colorChanged = false;
            for (final EHDog dog : dogs) {
                if (!dogId.equals(dog.getId())) {
                    continue;
                }

                found = true;
                // An empty name or colour on the position never counts as a change.
                nameChanged = !TextUtils.isEmpty(position.getDogName())
                        && !position.getDogName().equals(dog.getName());
                colorChanged = !TextUtils.isEmpty(position.getTrackColor())
                        && !position.getTrackColor().equals(dog.getTrackColor());
                break;
            }

            // At most one DogDetailsChangedEvent is posted; the first unknown or changed dog ends
            // the scan.
            if (!found || nameChanged || colorChanged) {
                EasyhuntApp.eventBus.post(new DogDetailsChangedEvent());
                return;
            }
        }
    }

    @Override
    public void onError(final Throwable throwable) {
        String errorMsg = throwable.getMessage();

        // Save errors are rethrown as unchecked exceptions instead of being posted on the event
        // bus.
        throw new RuntimeException(throwable);
    }
}
