package mapevents;

/**
 * Carries the id of the picked map type.
 */
public final class MapTypeSelectedEvent {
    public int mapTypeId;

    public MapTypeSelectedEvent(int mapTypeId) {
        this.mapTypeId = mapTypeId;
    }
}
