package app.team;

import app.mvp.MvpPresenter;
import com.application.hunting.firebase.messaging.MessageCounters.CountersChangedEvent;

/**
 * <p>
 * Presenter of the team view that receives message counter events.
 * </p>
 */
public interface TeamEventSubscriber
extends MvpPresenter<TeamView> {

    /**
     * Observes {@link CountersChangedEvent} event.
     */
    void onEventMainThread(CountersChangedEvent event);
}
