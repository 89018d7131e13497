package app.events.map;

import com.application.hunting.dao.EHStand;

/**
 * Posted once a stand was updated.
 */
public final class StandUpdatedEvent {
    public EHStand stand;

    public StandUpdatedEvent(EHStand stand) {
        this.stand = stand;
    }
}
