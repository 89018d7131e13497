/*
 * Wraps a boxed Long user id, which may be null, in a field.
 */
package app.feed.holder;

public final class UserIdWrapper {
    public Long userId;

    public UserIdWrapper(Long userId) {
        this.userId = userId;
    }
}
