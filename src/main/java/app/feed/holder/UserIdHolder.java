/*
 * Holds a primitive long user id in a mutable public field.
 */
package app.feed.holder;

public final class UserIdHolder {
    public long userId;

    public UserIdHolder(long userId) {
        this.userId = userId;
    }
}
