/*
 * Holds a bare primitive long id in a mutable public field.
 */
package app.feed.holder;

public final class IdRef {
    public long id;

    public IdRef(long id) {
        this.id = id;
    }
}
