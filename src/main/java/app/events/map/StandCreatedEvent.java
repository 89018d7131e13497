package app.events.map;

import com.application.hunting.dao.EHStand;

/**
 * Posted once a stand was created.
 */
public final class StandCreatedEvent {
    public EHStand stand;

    public StandCreatedEvent(EHStand stand) {
        this.stand = stand;
    }
}
