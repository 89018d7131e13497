/*
 * Wraps a primitive long user id, so it can never be null.
 */
package app.feed.holder;

public final class UserIdBox {
    public long userId;

    public UserIdBox(long userId) {
        this.userId = userId;
    }
}
