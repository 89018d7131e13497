package events;

/**
 * A click inside an info window: the owner's id and the id of the clicked view.
 */
public final class InfoWindowClickEvent {
    public String ownerId;
    public int viewId;

    public InfoWindowClickEvent(String ownerId, int viewId) {
        this.ownerId = ownerId;
        this.viewId = viewId;
    }
}
