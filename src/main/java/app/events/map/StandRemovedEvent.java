package app.events.map;

/**
 * Posted once the stand with the given id was removed.
 */
public final class StandRemovedEvent {
    public Long standId;

    public StandRemovedEvent(Long standId) {
        this.standId = standId;
    }
}
