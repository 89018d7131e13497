/*
 * Typed key that hands a user id unchanged to the IdEvent constructor.
 */
package app.dao.keys;

import app.events2.IdEvent;

public final class UserIdKey extends IdEvent {
    public UserIdKey(final Long id) {
        super(id);
    }
}
