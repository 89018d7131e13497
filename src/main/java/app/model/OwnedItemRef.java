package app.model;

/**
 * The class {@link OwnedItemRef} provides a reference to an item as well as its owner.
 */
public final class OwnedItemRef {

    /**
     * Both ids are boxed and public, so either may be null or be reassigned.
     */
    public Long id;
    public Long ownerId;

    public OwnedItemRef(Long id, Long ownerId) {
        this.id = id;
        this.ownerId = ownerId;
    }
}
