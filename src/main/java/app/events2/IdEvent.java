/*
 * Event object that carries one boxed item ID, which may be null.
 */
package app.events2;

public class IdEvent {
    public Long itemId;

    public IdEvent(Long l) {
        this.itemId = l;
    }
}
